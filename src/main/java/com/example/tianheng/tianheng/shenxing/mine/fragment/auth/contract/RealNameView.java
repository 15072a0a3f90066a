/*
 * Declares the callbacks PersonAuthContract reports to, one for each of its requests. The two
 * image-upload replies get separate methods so they can be told apart.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.IdCardBean;
import com.example.tianheng.tianheng.model.PersonBean;

public class RealNameView {

    public interface  Callback extends ErrorListener<Object> {
        void onIdentityRecognized(IdCardBean result);
        void onUserInfoLoaded(PersonBean result);
        void onFaceAdUploaded(IdCardBean result);
        void onAdPicSecondUploaded(IdCardBean result);
        void onPersonAuthSubmitted(IdCardBean result);
    }

}
