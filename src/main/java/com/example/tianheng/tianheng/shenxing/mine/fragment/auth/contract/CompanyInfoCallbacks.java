/*
 * Declares the view side that AuthContract reports to: one method per request result, plus the
 * onError failure hook inherited from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.IdCardBean;

public class CompanyInfoCallbacks {

    public interface CompanyInfoCallback extends ErrorListener<Object> {
        void onLicenseRecognized(IdCardBean result);

        void onAdPicUploaded(IdCardBean result);

        void onAuthSubmitted(IdCardBean result);
    }

}
