/*
 * A view with one callback for a loaded PersonnelBean, plus the error callback inherited from
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.PersonnelBean;

public class PersonnelContract {

    public interface View extends ErrorListener<Object> {
        void onPersonnelLoaded(PersonnelBean personnel);
    }
}
