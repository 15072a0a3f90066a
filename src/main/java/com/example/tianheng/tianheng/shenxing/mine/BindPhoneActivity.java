/*
 * Lets the user bind a phone number, or change an already bound one, by confirming an SMS code.
 * The "phone" intent extra picks the mode: an empty value means a first binding, and any other
 * value starts a two-round change flow in which the old number is verified before a new one.
 * Clicks are sent to MobileBindRequester, and its replies come back through the RegisterCallback
 * methods. Those methods reset the form, start or cancel the 60-second resend countdown, and write
 * the number to SpUtil and to the local user table. After a successful first binding,
 * fetchUserInfo reloads the user record from the server, replaces the local rows with it and opens
 * MineAuthActivity.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.PersonBean;
import com.example.tianheng.tianheng.model.RegisterBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.MobileBindRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.RegisterCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.PhoneUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Serves as the RegisterCallback that it passes to MobileBindRequester, so every server reply for
 * this screen arrives in the on...() methods below.
 */
public class BindPhoneActivity extends BaseActivity<Object> implements RegisterCallbacks.RegisterCallback  {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * Sends the SMS, bind and check requests; each result returns to this activity through a
     * callback method.
     */
    private MobileBindRequester presenter;
    private ActivityUtils toaster;
    /**
     * Round counter for the change flow: 0 while verifying the old number, raised once the old
     * number is confirmed in onPreviousMobileChecked, after which codes and checks target the new number.
     */
    private int resendCount=0;
    /**
     * The currently bound number from the intent, never reassigned. An empty string selects bind
     * mode, and in change mode it is sent as the old number to checkNewMobile.
     */
    private String phoneNumber;
    /**
     * Null until the first successful SMS send. Each startCountDown replaces it, so only the
     * latest timer can be cancelled through this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Snapshot of the local user rows, loaded once in initViews and not reloaded. In bind mode it
     * supplies the idcardseqno.
     */
    private List<UserInfoBean> userInfos;
    /**
     * Assigned only when fetchUserInfo succeeds.
     */
    private UserInfoBeanDao userInfoDao;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_bindphone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are null until this binding runs, so initViews must follow it.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        userInfos = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        toaster = new ActivityUtils(this);
        presenter=new MobileBindRequester(this);
        phoneNumber= getIntent().getStringExtra("phone");
        // In bind mode the number field starts empty and editable. In change mode it is prefilled
        // with the old number and locked.
        if (phoneNumber.equals("")){
            title.setText("绑定手机号");
            getCode.setSelected(false);
            getCode.setEnabled(true);
            getCode.setText("获取验证码");
            phoneEt.setEnabled(true);
            phoneTv.setText("绑定手机号");
            sure.setText("确认绑定");
            phoneEt.setText("");
            codeEt.setText("");
        }else {
            title.setText("修改绑定手机号");
            phoneEt.setText(phoneNumber);
            // Set by hand because the watchers are added after the prefill, so the prefilled text
            // never reaches them.
            getCode.setSelected(true);
            phoneEt.setEnabled(false);
        }
            //验证码超过4位时，确认按钮变为选中状态
            codeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    // A 4-character code leaves the button unselected, and a 5th character selects
                    // it. The state is only visual, because the sure click runs its own checks and
                    // never reads it.
                    if (s.length() > 4) {
                        sure.setSelected(true);
                    } else {
                        sure.setSelected(false);
                    }
                }
            });
            //手机号超过10位时，获取验证码按钮变为选中状态
            phoneEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    // An 11-digit number (length 11) selects getCode. The click handler still
                    // checks the format through PhoneUtil, whatever this state is.
                    if (s.length() > 10) {
                        getCode.setSelected(true);
                    } else {
                       getCode.setSelected(false);
                    }
                }
            });
    }

    @Override
    public void onError(Throwable error) {
        // Hides the loading dialog shown before the check calls, so a failed request does not
        // leave it on screen.
        super.onError(error);
        hideProgress();
        toaster.showToast("操作失败");
    }

    @OnClick({R.id.toolbar_left,R.id.getCode,R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:

                // Bind mode asks for confirmation first, because leaving takes the user back to
                // login instead of returning to an earlier screen.
                if (phoneNumber.equals("")){
                    showExitDialog();
                }else {
                  finish();
                }
                break;
            case R.id.getCode:
                final String phoneNum = phoneEt.getText().toString();
                if (StringUtils.isEmpty(phoneNum)) {
                    toaster.showToast("手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isMobileNO(phoneNum)) {
                    toaster.showToast("手机号格式不正确");
                    return;
                }
                // Picks the SMS type: "1" in bind mode, and in change mode "4" while resendCount
                // is 0 (old-number round) and "5" once it is nonzero (new-number round).
                if (phoneNumber.equals("")){
                    presenter.sendSmsCode("1",phoneEt.getText().toString());
                }else {
                    //第一次老手机
                    if (resendCount==0) {
                        presenter.sendSmsCode("4",phoneEt.getText().toString());
                    }else {
                        //新手机验证码
                        presenter.sendSmsCode("5", phoneEt.getText().toString());
                    }
                }
                break;
            case R.id.sure:
                final String phone = phoneEt.getText().toString();
                final String code = codeEt.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    toaster.showToast("手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isMobileNO(phone)) {
                    toaster.showToast("手机号格式不正确");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    toaster.showToast("验证码不能为空");
                    return;
                }
                // Bind mode binds the entered number to the first local user row, with type "2".
                // No loading dialog is shown on this path.
                if (phoneNumber.equals("")) {
                    // Assumes the local user table holds at least one row, as loaded in initViews;
                    // an empty table throws IndexOutOfBoundsException here.
                    long idcardseqno=userInfos.get(0).getIdcardseqno();
                    presenter.boundAfterThirdPartyLogin(idcardseqno,phone,code,"2");
                }else {
                    //第一次老手机
                    if (resendCount==0) {
                        showLoadingDialog();
                        presenter.checkPreviousMobile(phone,code);
                    }else {
                        showLoadingDialog();
                        // Sends the unchanged old number together with the new number and code the
                        // user just entered.
                        presenter.checkNewMobile(phoneNumber,phone,code);
                    }
                }
                break;
        }
    }
    /**
     * OK starts LoginActivity with NEW_TASK|CLEAR_TASK, which clears this activity and the rest of
     * the task, so Back cannot return here.
     */
    private void showExitDialog(){
        final CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
        dialog.setTitle("将无法进入app,是否确认返回?");
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                dialog.dismiss();
                Intent intent = new Intent(BindPhoneActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }



    @Override
    public void onPreviousMobileChecked(RegisterBean registerBean) {
        hideProgress();
        if (registerBean.getCode().equals("200")){
            // Stops the running countdown (if a code was asked for here); the button text and
            // state are then restored by hand, because onFinish is not called after cancel.
            if (null != countDownTimer) countDownTimer.cancel();
            getCode.setSelected(false);
            getCode.setEnabled(true);
            getCode.setText("获取验证码");
            phoneEt.setEnabled(true);
            phoneTv.setText("绑定手机号");
            sure.setText("确认绑定");
            phoneEt.setText("");
            codeEt.setText("");
             // Any nonzero value is treated the same way, so a count above 1 changes nothing.
             resendCount++;
        }else {
            toaster.showToast(registerBean.getmsg());
        }
    }

    @Override
    public void onNewMobileChecked(RegisterBean registerBean) {
        hideProgress();
        toaster.showToast(registerBean.getmsg());
        if(registerBean.getCode().equals("200")){
            if (null != countDownTimer) countDownTimer.cancel();
            // phoneEt still holds the new number here, because nothing clears the field after a
            // successful new-number check.
            SpUtil.putString(BindPhoneActivity.this, "phone", phoneEt.getText().toString());

            List<UserInfoBean> userInfoBeans = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
            if (userInfoBeans!= null&&userInfoBeans.size() >0) {
                userInfoBeans.get(0).setUseraccount(phoneEt.getText().toString());
                SxApp.getInstance().getDaoSession().getUserInfoBeanDao().update(userInfoBeans.get(0));
            }

                  final CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
                  dialog.setTitle("修改绑定手机号成功!");
                  dialog.hideCancel();
                  dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
                                @Override
                                public void isOk() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
            dialog.show();
        }
    }

    @Override
    public void onSmsCodeSent(RegisterBean registerBean) {
        toaster.showToast(registerBean.getmsg());
        if (registerBean.getCode().equals("200")) {
            startCountDown();
        }
    }
    @Override
    public void onBoundAfterThirdPartyLogin(RegisterBean registerBean) {
        if (registerBean != null) {
            String code = registerBean.getCode();
            String content = registerBean.getmsg();
            if (code.equals("200")) {
                String userAccount = registerBean.getUseraccount();
                //存入到sp中
                SpUtil.putString(BindPhoneActivity.this, "phone", userAccount);
                // Runs asynchronously; MineAuthActivity is opened once the reloaded user info is stored.
                fetchUserInfo(userAccount);
            } else {
                toaster.showToast(content);
            }
        }
    }

    /**
     * Counts 60000 ms in 1000 ms ticks. Each tick disables getCode and shows the remaining
     * seconds, for example 45200 ms left gives (int)45200/1000 = 45, shown as "45秒后重发". onFinish
     * enables and selects the button again.
     */
    private void startCountDown(){
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds=(int)millisUntilFinished/1000;
                getCode.setText(seconds+"秒后重发");
                getCode.setSelected(false);
                getCode.setEnabled(false);
            }
            @Override
            public void onFinish() {
                getCode.setText("获取验证码");
                getCode.setEnabled(true);
                getCode.setSelected(true);

            }
        };
        countDownTimer.start();
    }



    /**
     * Does nothing for a null account. Otherwise it records an analytics sign-in and a "login"
     * event, then posts the account with user type "2". On code "200" it copies the returned data
     * into a new UserInfoBean, stores it, opens MineAuthActivity with its state and finishes.
     * Every failure shows "获取用户信息失败".
     */
    public void fetchUserInfo(String account) {
        if (account != null) {
            MobclickAgent.onProfileSignIn(account);
            MobclickAgent.onEvent(SxApp.getInstance(), "login");
            Map<String, String> stringStringMap = RequestParams.getInstance().buildAccountUserType(account, "2");
            HttpClient.postForm(ApiConfig.baseUrl + "/consignor/getUserInfoByUserType", stringStringMap, new HttpClient.Callback() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    LogUtils.e("IOException e:" + e);
                    toaster.showToast("获取用户信息失败");
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    LogUtils.e("result:" + result);
                    final PersonBean personBean = GsonUtil.GsonToBean(result, PersonBean.class);
                    // String.valueOf lets the code be compared as text, whatever type getCode
                    // returns.
                    if (String.valueOf(personBean.getCode()).equals("200")) {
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
                        // The consignor name is taken from the drivername field, and null becomes
                        // "".
                        userInfoBean.setConsignorname(personBean.getData().getDrivername() == null ? "" : personBean.getData().getDrivername());
                        userInfoBean.setId(personBean.getData().getId());
                        userInfoBean.setSex(personBean.getData().getSex());
                        userInfoBean.setNation(personBean.getData().getNation());
                        userInfoBean.setBirthday(personBean.getData().getBirthday());
                        userInfoBean.setAddress(personBean.getData().getAddress());
                        userInfoBean.setAuthority(personBean.getData().getAuthority());
                        userInfoBean.setTimelimit(personBean.getData().getTimelimit());
                        userInfoBean.setImUserName(personBean.getData().getImUserName());
                        userInfoBean.setImUserPassword(personBean.getData().getImUserPassword());

                        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
                        // Deleting before inserting leaves exactly one row, which is the row that
                        // get(0) reads elsewhere in this class.
                        userInfoDao.deleteAll();
                        userInfoDao.insert(userInfoBean);
                        toaster.showToast("登录成功");
                        //跳转到实名认证界面
                        MineAuthActivity.start(BindPhoneActivity.this, userInfoBean.getState());
                        finish();
                    } else {
                        toaster.showToast("获取用户信息失败");
                    }
                }
            });
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from updating views of a destroyed activity.
        if (null!=countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
