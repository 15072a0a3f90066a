/*
 * Listener contract that hands a loaded WalletBean to its implementer, extending the shared error
 * listener.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.WalletBean;

public class WalletInfoCallbacks {

    public interface WalletInfoCallback extends ErrorListener<Object> {
        void onWalletInfoLoaded(WalletBean bean);
    }
}
