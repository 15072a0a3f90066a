/*
 * Listener contract whose four methods all receive a RegisterBean, told apart only by the step:
 * previous or new mobile check, SMS code sending, or binding after third-party login.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.RegisterBean;

public class RegisterCallbacks {

    public interface RegisterCallback extends ErrorListener<Object> {
        void onPreviousMobileChecked(RegisterBean bean);

        void onNewMobileChecked(RegisterBean bean);

        void onSmsCodeSent(RegisterBean bean);

        void onBoundAfterThirdPartyLogin(RegisterBean bean);
    }
}
