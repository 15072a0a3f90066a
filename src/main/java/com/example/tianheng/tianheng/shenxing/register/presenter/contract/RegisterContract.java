/*
 * Declares the View callbacks RegisterPresenter reports to; errors come through the inherited
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.register.presenter.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.RegisterBean;

public class RegisterContract  {

    public interface View extends ErrorListener<Object> {
        /**
         * Receives results of register and of both profile-update paths.
         */
        void onRegisterResult(RegisterBean bean);
        /**
         * Receives only the SMS verification code reply.
         */
        void onCodeResult(RegisterBean bean);

    }

}
