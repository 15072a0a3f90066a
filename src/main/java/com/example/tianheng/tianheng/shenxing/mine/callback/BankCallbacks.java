/*
 * Listener contract handing a loaded BankBean to its implementer, extending the shared error
 * listener.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.BankBean;

public class BankCallbacks {

    public interface BankCallback extends ErrorListener<Object> {
        void onBankLoaded(BankBean bean);
    }
}
