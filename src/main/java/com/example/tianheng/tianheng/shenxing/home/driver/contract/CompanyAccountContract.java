/*
 * Callbacks CompanyAccountInteractor delivers, one per network method. Five of them carry a
 * PersonnelBean, so the view tells results apart by which method is called, not by type. onError,
 * used for every transport failure, is inherited from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.AdminBean;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.PersonnelBean;

public class CompanyAccountContract {

    public interface View extends ErrorListener<Object> {

        void onPersonnelLoaded(PersonnelBean personnel);

        void onPersonnelDeleted(PersonnelBean personnel, int position);

        void onPersonnelUpdated(PersonnelBean personnel);

        void onInfoAdded(PersonnelBean personnel);

        void onAccountListLoaded(PersonnelBean personnel);

        void onAdminLoaded(AdminBean admin);

        void onParametersLoaded(AppConstantBean constant);
    }
}
