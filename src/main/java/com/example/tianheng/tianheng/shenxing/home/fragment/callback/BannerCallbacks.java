/*
 * Declares a listener that receives a loaded BannerBean and a loaded HomeBean, in addition to the
 * error callbacks it inherits from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.BannerBean;
import com.example.tianheng.tianheng.model.HomeBean;

public class BannerCallbacks {
    public interface HomeListener extends ErrorListener<Object> {
        void onBannerLoaded(BannerBean bannerBean);
        void onHomeLoaded(HomeBean homeBean);
    }
}
