/*
 * Listener contract with three result methods receiving a ReleaseBean, a WalletBean and a
 * WalletDetailBean respectively, each through its own method, on top of the inherited
 * error-listener methods.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.model.WalletDetailBean;

public class WalletDetailCallbacks {

    public interface WalletDetailCallback extends ErrorListener<Object> {
        void onWalletReleaseLoaded(ReleaseBean bean);

        void onWalletDetailWalletLoaded(WalletBean bean);

        void onWalletDetailLoaded(WalletDetailBean bean);
    }
}
