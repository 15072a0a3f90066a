/*
 * Signs a user in by phone number against the consignor user-info endpoint. login records the
 * sign-in with the analytics agent, posts the phone with a fixed account type, and then waits for
 * the HttpClient callback. If the response code reads as 200, the callback saves the phone in
 * preferences and replaces the locally cached UserInfoBean with one copied field by field from the
 * response data. It then opens MainActivity, binds the IM user name and finishes the calling
 * activity. A network failure or any other code only logs or shows a toast, and stored data is
 * left untouched.
 */
package com.example.tianheng.tianheng.common;

import android.app.Activity;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.PersonBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.hyphenate.chatuidemo.utils.EaseDemoUserCacheBinder;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class LoginHelper {

    /**
     * Built from the same activity in the constructor; the callback uses it for the toasts and to
     * launch MainActivity.
     */
    private final ActivityUtils activityUtils;
    private Activity activity;
    /**
     * Stays null until a successful response, when it is fetched from the app-wide DaoSession held
     * by SxApp.
     */
    private UserInfoBeanDao userInfoDao;

    public LoginHelper(Activity activity) {
        this.activity = activity;
        activityUtils = new ActivityUtils(activity);
    }

    /**
     * A null phone returns at once with no request, toast or analytics event; an empty string is
     * still sent.
     */
    public void login(final String phone) {

        if (phone != null) {
            MobclickAgent.onProfileSignIn(phone);
            MobclickAgent.onEvent(activity, "login");
            // The account type is the fixed string "2", passed unchanged with the phone to build
            // the form fields.
            Map params = RequestParams.getInstance().buildUserAccountType(phone, "2");
            HttpClient.postForm(ApiConfig.baseUrl + "/consignor/getUserInfoByUserType", params, new HttpClient.Callback() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    LogUtils.e("IOException e:" + e);
                    activityUtils.showToast("获取用户信息失败");
                }

                @Override
                public void requestSuccess(final String result) throws Exception {
                    LogUtils.e("result received");

                    PersonBean personBean = GsonUtil.GsonToBean(result, PersonBean.class);
                    // String.valueOf makes the check work whether getCode returns a number or
                    // text, e.g. int 200 and "200" both give "200"; any other code goes to the
                    // error toast.
                    if (String.valueOf(personBean.getCode()).equals("200")) {
                        // The phone is saved only after the server accepted it, never on failure.
                        SpUtil.putString(activity, "phone", phone);
                        //缓存用户信息
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setIdcardseqno(personBean.getData().getIdcardseqno());
                        userInfoBean.setUseraccount(personBean.getData().getUseraccount());
                        userInfoBean.setPassword(personBean.getData().getPassword());
                        userInfoBean.setFaceurl(personBean.getData().getFaceurl());
                        userInfoBean.setState(personBean.getData().getState());
                        userInfoBean.setNickname(personBean.getData().getNickname());
                        userInfoBean.setImageurl(personBean.getData().getImageurl());
                        userInfoBean.setIdcardfronturl(personBean.getData().getIdcardfronturl());
                        userInfoBean.setIdcardbackurl(personBean.getData().getIdcardbackurl());
                        // Only consignorname is defaulted to an empty string; every other string
                        // field may stay null, which the DAO stores as a NULL column.
                        userInfoBean.setConsignorname(personBean.getData().getConsignorname() == null ? "" : personBean.getData().getConsignorname());
                        userInfoBean.setId(personBean.getData().getId());
                        userInfoBean.setSex(personBean.getData().getSex());
                        userInfoBean.setNation(personBean.getData().getNation());
                        userInfoBean.setBirthday(personBean.getData().getBirthday());
                        userInfoBean.setAddress(personBean.getData().getAddress());
                        userInfoBean.setAuthority(personBean.getData().getAuthority());
                        userInfoBean.setTimelimit(personBean.getData().getTimelimit());
                        userInfoBean.setCompanyid(personBean.getData().getCompanyid());
                        userInfoBean.setImUserName(personBean.getData().getImUserName());
                        userInfoBean.setImUserPassword(personBean.getData().getImUserPassword());

                        // deleteAll before insert leaves exactly one row after each successful
                        // login, and it avoids a primary-key clash on a repeat login, since the
                        // row key is the server's idcardseqno.
                        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
                        userInfoDao.deleteAll();
                        userInfoDao.insert(userInfoBean);

                        // finish comes last so the activity is still usable as the Context for the
                        // IM binding and the toast.
                        activityUtils.startActivity(MainActivity.class);
                        EaseDemoUserCacheBinder.bindUser(activity, userInfoBean.getImUserName());
                        activityUtils.showToast("登录成功");
                        activity.finish();
                    } else {
                        activityUtils.showToast("获取用户信息失败");
                    }
                }
            });
        }
    }
}
