/*
 * Declares a listener that receives a loaded MineBean plus the error callbacks inherited from
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.MineBean;

public class MineCallbacks {
    public interface MineListener extends ErrorListener<Object> {
        void onMineLoaded(MineBean mineBean);
    }
}
