/*
 * Listener contract with two result methods, one receiving a TrendMapBean and one a WalletBean,
 * plus the inherited error-listener methods.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.TrendMapBean;
import com.example.tianheng.tianheng.model.WalletBean;

public class WalletCallbacks {

    public interface WalletCallback extends ErrorListener<Object> {
        void onTrendMapLoaded(TrendMapBean bean);

        void onWalletLoaded(WalletBean bean);
    }
}
