/*
 * Listener contract with four result methods; AppConstantBean arrives through two of them, one
 * after a load and one after an update, while the other two carry the recommand bean and its
 * point-number bean.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.RecommandBean;
import com.example.tianheng.tianheng.model.RecommandPointNumBean;

public class RecommandCallbacks {

    public interface RecommandCallback extends ErrorListener<Object> {
        void onAppConstantLoaded(AppConstantBean bean);

        void onRecommandLoaded(RecommandBean bean);

        void onRecommandPointNumLoaded(RecommandPointNumBean bean);

        void onAppConstantUpdated(AppConstantBean bean);
    }
}
