/*
 * Drives the login screen for two login modes, password and SMS code, plus WeChat and QQ
 * third-party login. Clicks validate input and hand requests to a LoginRequester, whose replies
 * come back through the AppInitView callbacks, which save the token and phone number in
 * SharedPreferences before LoginHelper takes over navigation. WeChat login happens in two steps:
 * it fetches a server parameter, then sends an auth request, and the profile returns later as an
 * EventBus event. QQ login runs through QqLoginListener and onActivityResult. A hidden five-tap
 * gesture lets the user switch ApiConfig between production and test hosts.
 */
package com.example.tianheng.tianheng.shenxing.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.common.ActivityDispatcher;
import com.example.tianheng.tianheng.common.LoginHelper;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.LoginBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.BannerAddressActivity;
import com.example.tianheng.tianheng.shenxing.login.callback.AppInitContract;
import com.example.tianheng.tianheng.shenxing.login.mvp.LoginRequester;
import com.example.tianheng.tianheng.shenxing.mine.AgreementActivity;
import com.example.tianheng.tianheng.shenxing.mine.BindPhoneActivity;
import com.example.tianheng.tianheng.shenxing.register.RegisterActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.PermissionUtil;
import com.example.tianheng.tianheng.util.PhoneUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.VerificationUtil;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<Object> implements AppInitContract.AppInitView {
    @BindView(R.id.login)
    TextImageView login;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.phonePassword)
    EditText phonePassword;
    @BindView(R.id.phoneCode)
    EditText phoneCode;
    @BindView(R.id.passLinear)
    LinearLayout passLinear;
    @BindView(R.id.codeLinear)
    LinearLayout codeLinear;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.deletePhone)
    RelativeLayout deletePhone;
    @BindView(R.id.registerAndForgetReative)
    RelativeLayout registerAndForgetReative;
    @BindView(R.id.agreementLinear)
    LinearLayout agreementLinear;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.loginBack)
    LinearLayout loginBack;

    /**
     * Chooses the branch in doLogin: true sends phone plus SMS code to speedLogin, false sends
     * phone plus hashed password to login; set only by the fastLogin and acountLogin buttons.
     */
    private boolean isFastLogin = false;
    private ActivityUtils activityUtils;
    /**
     * Filled in the permission callback in onCreate and sent with every login request; stays empty
     * until permissions are granted.
     */
    private String deviceId = "";
    private LoginRequester presenter;
    private String phone = "";
    private String password = "";
    private String smsCode = "";
    /**
     * Drives the 60-second resend lock on getCode; cancelled in onDestroy so ticks never touch
     * views after the activity is gone.
     */
    private CountDownTimer countDownTimer;
    private int secondsLeft;
    /**
     * Created in setContentLayout and used by both login paths to move on once the server accepts
     * the user.
     */
    private LoginHelper mainNavigator;
    private UserInfoBeanDao userInfoDao;

    @Override
    protected void setContentLayout() {
        AppUtil.setWindowImmersiveState(this);
        mainNavigator = new LoginHelper(this);
        setContentView(R.layout.layout_login);
    }

    @Override
    public void onLoginSuccess(LoginBean login) {
        hideProgress();
        if (null != login) {
            String code = login.getCode();
            String msg = login.getmsg();
            // code is compared with equals, so the reply must carry a non-null code; any code
            // other than "200" only shows the server message.
            if (code.equals("200")) {
                String phoneNum = phoneNumber.getText().toString();
                if (!StringUtils.isEmpty(phoneNum)) {
                    SpUtil.putString(LoginActivity.this, "phone", phoneNum);
                    // The number is saved twice; this SP_phone copy is the one onCreate reads back
                    // to prefill the phone field next time.
                    SharedPreferences sharedPreferences = getSharedPreferences("SP_phone", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("phone", phoneNum);
                    edit.commit();
                }
                // commit writes synchronously, so the token is stored under x-auth-token before
                // mainNavigator.login runs and the next screens read it.
                String token = login.getToken();
                //存取token
                SharedPreferences sharedTokenPreferences = getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedTokenPreferences.edit();
                editor.putString("x-auth-token", token);
                editor.commit();
                mainNavigator.login(phoneNum);

            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    @Override
    public void onLoginFailure(LoginBean loginBean) {
        hideProgress();
        if (null != loginBean) {
            String code = loginBean.getCode();
            String msg = loginBean.getmsg();
            if (code.equals("200")) {
                activityUtils.showToast(msg);
                startCountDown();//开始验证码发送的回调
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    @Override
    public void onAppConstantSuccess(AppConstantBean appConstantBean) {
        if (null != appConstantBean) {
            int code = appConstantBean.getCode();
            if (code == 200) {
                SpUtil.putString(LoginActivity.this, "appConstant", appConstantBean.getData().getParameterValue());
                //调取微信api;
                if (AppUtil.isAvilible(LoginActivity.this, "com.tencent.mm")) {
                    //判断是否安装微信，如果没有安装微信则提示安装微信!
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for profile access; the result is not returned
                    // here but arrives later in onEvent with code 1142.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test_neng";
                    wxApi.sendReq(req);
                } else {
                    activityUtils.showToast("检测到您的手机尚未安装微信,请先安装微信!");
                }
            } else {
                activityUtils.showToast("服务器异常,请稍后重试!");
            }
        }

    }

    @Override
    public void onAppConstantFailure(AppConstantBean appConstantBean) {
        if (null != appConstantBean) {
            int code = appConstantBean.getCode();
            String msg = appConstantBean.getMsg();
            if (code == 200) {
                activityUtils.showToast(msg);
                AppConstantBean.DataBean data = appConstantBean.getData();
                String token = data.getToken();
                String idcardseqno = data.getIdcardseqno();
                String useraccount = data.getUseraccount();
                boolean needregister = data.isNeedRegister();
                boolean needboundmobile = data.isNeedBoundMobile();
                //存储token
                SharedPreferences sharedTokenPreferences = getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedTokenPreferences.edit();
                edit.putString("x-auth-token", token);
                edit.commit();
                UserInfoBean userInfoBean = new UserInfoBean();
                // Long.parseLong throws NumberFormatException if idcardseqno is null or not
                // numeric, which would stop the rest of this branch.
                userInfoBean.setIdcardseqno(Long.parseLong(idcardseqno));
                userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
                // deleteAll before insert keeps exactly one UserInfoBean row, so later reads of
                // the table get the current user.
                userInfoDao.deleteAll();
                userInfoDao.insert(userInfoBean);
                // Both needregister branches do the same thing, so in practice only
                // needboundmobile decides: true opens BindPhoneActivity with an empty phone, false
                // logs in with useraccount.
                if (needregister) {
                    if (needboundmobile) {
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        intent.putExtra("phone", "");
                        startActivity(intent);
                    } else {
                        mainNavigator.login(useraccount);
                    }
                } else {
                    if (needboundmobile) {
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        intent.putExtra("phone", "");
                        startActivity(intent);
                    } else {
                        mainNavigator.login(useraccount);
                    }
                }
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ButterKnife must bind before anything touches the @BindView fields, including the
        // watcher added in the permission callback.
        ButterKnife.bind(this);
        ActivityDispatcher.getInstance().dispatch(this);
        // All setup below runs only once the required permissions are granted; until then
        // activityUtils, presenter, tencent and wxApi stay null, and the click handlers and
        // callbacks depend on them.
        PermissionUtil.getInstance().onPermissionsRun(this, ApiConfig.requiredPermissions, new Runnable() {
            @Override
            public void run() {
                activityUtils = new ActivityUtils(LoginActivity.this);
                presenter = new LoginRequester(LoginActivity.this);

                phoneNumber.addTextChangedListener(phoneTextWatcher);
                initTencent();
                initWxApi();
                // This local phone hides the field of the same name; it only prefills the input
                // from the SP_phone file written after a successful login.
                SharedPreferences sharedPreferences = getSharedPreferences("SP_phone", Context.MODE_PRIVATE);
                String phone = sharedPreferences.getString("phone", "");
                if (!TextUtils.isEmpty(phone)) {
                    phoneNumber.setText(phone);
                }

                // If the platform gives no device id, a UUID-based code is used instead, and the
                // chosen value is also saved under deviceId for other screens.
                deviceId = AppUtil.getDeviceId(LoginActivity.this);
                if (TextUtils.isEmpty(deviceId))
                    deviceId = AppUtil.getCodeByUuid();
                SpUtil.putString(context, "deviceId", deviceId);
            }
        });
    }

    /**
     * Both SDK handles are created in the permission callback; wxApi sends the WeChat auth request
     * and tencent runs QQ login and holds its openid and token.
     */
    private IWXAPI wxApi;
    private Tencent tencent;

    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // registerApp must run before sendReq in onAppConstantSuccess, or WeChat will not accept
        // requests from this app id.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts into the EventBus so onEvent receives the WeChat result posted from outside this
        // activity.
        return true;
    }

    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        // 1142: wxapi.WXEntryActivity got the WeChat token and profile {accessToken, openId, nickname, headimgurl, sex}.
        if (event.getEventCode() == 1142 && presenter != null) {
            String[] wechatUser = (String[]) event.getData();
            // The array order must match the posted data: token, openId, nickname, headimgurl,
            // sex. In this file's calls the second argument is "1" for WeChat and "2" for QQ.
            presenter.thirdPartyLogin("2", "1", wechatUser[0], wechatUser[1], wechatUser[2], wechatUser[3], wechatUser[4], deviceId);
        }
    }

    private void startCountDown() {
        // Runs for 60 s and ticks every 1 s, disabling getCode and showing the seconds left until
        // onFinish enables it again.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The long is cast to int before the division, so 59500 ms gives 59500 / 1000 = 59
                // in integer division, shown as 59 seconds.
                secondsLeft = (int) millisUntilFinished / 1000;
                getCode.setText(secondsLeft + "秒后重发");
                getCode.setTextColor(getResources().getColor(R.color.color_text_gray));
                getCode.setEnabled(false);
            }


            @Override
            public void onFinish() {
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
                getCode.setTextColor(getResources().getColor(R.color.color_text_bule));
            }
        };
        countDownTimer.start();
    }

    /**
     * 监听号码edittext的改变
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any edit shows the clear button; afterTextChanged runs after this for the same edit
            // and hides it again if the field ended up empty.
            deletePhone.setVisibility(View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field, by typing or by the deletePhone button, hides the button, so it
            // is visible only while there is text.
            if (StringUtils.isEmpty(s)) {
                deletePhone.setVisibility(View.GONE);
            }
        }
    };


    /**
     * qq授权登录回调的回调
     */
    public class QqLoginListener implements IUiListener {
        /**
         * Set from the login reply so the inner profile listener can send it to the server; it
         * stays null if parsing the reply fails.
         */
        private String accessToken;

        @Override
        public void onComplete(Object o) {
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            try {
                // The login reply holds openid, access_token and expires_in; storing them on
                // tencent lets getQQToken below build an authorised UserInfo request.
                String openId = ((JSONObject) o).getString("openid");
                tencent.setOpenId(openId);
                tencent.setAccessToken(((JSONObject) o).getString("access_token"), ((JSONObject) o).getString("expires_in"));
                Log.v("TAG", "-------------" + openId);
                accessToken = ((JSONObject) o).getString("access_token");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the parsing above threw, the exception is only printed and the profile request
            // still runs with whatever token Tencent already holds.
            QQToken qqToken = tencent.getQQToken();
            UserInfo userInfo = new UserInfo(getApplicationContext(), qqToken);
            // This anonymous subclass overrides all three callbacks, so the outer login toasts
            // never show for the profile step; accessToken here is the field of the outer
            // listener, since private fields are not inherited.
            userInfo.getUserInfo(new QqLoginListener() {

                @Override
                public void onComplete(Object o) {
                    try {
                        String openId = tencent.getOpenId();
                        String nickname = ((JSONObject) o).getString("nickname");
                        String sex = ((JSONObject) o).getString("gender");
                        String headImgUrl = ((JSONObject) o).getString("figureurl_qq_2");
                        String deviceId=AppUtil.getDeviceId(LoginActivity.this);
                        // The device id is read again here instead of using the deviceId field, so
                        // the UUID fallback from onCreate is not applied on this path.
                        presenter.thirdPartyLogin("2", "2", accessToken, openId, nickname, headImgUrl, sex,deviceId);
                        Log.v("UserInfo", o.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    Log.v("UserInfo", "onError");
                }

                @Override
                public void onCancel() {
                    Log.v("UserInfo", "onCancel");
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "取消登陆", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the Tencent SDK with a fresh listener, so QQ login replies
        // reach QqLoginListener even if they were started elsewhere.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, new QqLoginListener());
            }
        }
    }

    @OnClick({R.id.login, R.id.wChat, R.id.QQ, R.id.register, R.id.forgetpassword,
            R.id.getCode, R.id.deletePhone, R.id.fastLogin, R.id.acountLogin, R.id.agreementLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                doLogin();
                break;
            case R.id.wChat: //微信登录
                // WeChat login begins with this server parameter fetch; the actual auth request is
                // sent in onAppConstantSuccess.
                presenter.fetchParameters("wechat_app_secret_consignor");
                break;
            case R.id.QQ://qq登录
                // QQ login starts only when the QQ package is installed; the scope "all" asks for
                // every permission, and the reply comes through QqLoginListener.
                if (AppUtil.isAvilible(LoginActivity.this, "com.tencent.mobileqq")) {
                    //判断是否安装qq，如果没有安装qq则提示安装qq!
                    tencent.login(LoginActivity.this, "all", new QqLoginListener());
                } else {
                    activityUtils.showToast("检测到您的手机尚未安装QQ,请先安装QQ!");
                }
                break;
            case R.id.register: //注册
                activityUtils.startActivity(RegisterActivity.class);
                break;
            case R.id.forgetpassword://忘记密码
                activityUtils.startActivity(ForgetActivity.class);
                break;
            case R.id.getCode://获取验证码
                // The number is checked for being empty and for mobile format before any SMS
                // request, and the countdown starts only after the server confirms.
                phone = phoneNumber.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    activityUtils.showToast("手机号不能为空");
                    return;
                } else if (!PhoneUtil.isMobileNO(phone)) {
                    activityUtils.showToast("手机号格式不正确");
                    return;
                }
                presenter.sendSmsCode(phone);
                break;
            case R.id.deletePhone:
                // Clearing the text triggers the watcher, which hides this button again.
                phoneNumber.setText("");
                break;
            case R.id.fastLogin: //快捷登录
                // Fast mode swaps the password row for the SMS-code row, hides register and
                // forgot-password links and shows the agreement link; acountLogin reverses each
                // change.
                isFastLogin = true;
                loginBack.setBackgroundResource(R.mipmap.background_fast);
                passLinear.setVisibility(View.GONE);
                codeLinear.setVisibility(View.VISIBLE);
                registerAndForgetReative.setVisibility(View.GONE);
                agreementLinear.setVisibility(View.VISIBLE);
                break;
            case R.id.acountLogin: //普通登录
                isFastLogin = false;
                loginBack.setBackgroundResource(R.mipmap.background_login);
                passLinear.setVisibility(View.VISIBLE);
                codeLinear.setVisibility(View.GONE);
                registerAndForgetReative.setVisibility(View.VISIBLE);
                agreementLinear.setVisibility(View.GONE);
                break;
            case R.id.agreementLinear: //用户协议
                activityUtils.startActivity(AgreementActivity.class);
                break;
        }
    }

    private void doLogin() {
        // All three inputs are read on every attempt, but only the one matching isFastLogin is
        // checked and sent.
        phone = phoneNumber.getText().toString();
        password = phonePassword.getText().toString();
        smsCode = phoneCode.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            activityUtils.showToast("手机号不能为空");
            return;
        } else if (!PhoneUtil.isMobileNO(phone)) {
            activityUtils.showToast("手机号格式不正确");
            return;
        }
        if (isFastLogin) {
            if (StringUtils.isEmpty(smsCode)) {
                activityUtils.showToast("请输入短信验证码");
                return;
            } else {
                showProgress();
                presenter.speedLogin(phone, smsCode, deviceId, "2");
            }
        } else { //普通登录
            if (StringUtils.isEmpty(password)) {
                activityUtils.showToast("密码不能为空");
                return;
            } else if (password.trim().length() < 6) {
                activityUtils.showToast("密码长度不能小于6位");
                return;
            } else if (!VerificationUtil.isValidContent(password)) {
                activityUtils.showToast("密码不正确，请使用字母与数字组合!");
                return;
            }
            // Only the MD5 hash of the password goes to login; showProgress here is undone by
            // hideProgress in the reply callbacks.
            String encodedPassword = MD5.MD5Encode(password); // password MD5加密
            showProgress();
            presenter.login(phone, encodedPassword, deviceId); //调普通登录
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK drops the existing
        // back stack so Back cannot return to screens of the previous session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 5次点击事件
     */
    public void onChangeIp(View view) {
        // Fires the server switch dialog when five taps land within 1000 ms.
        checkRapidClicks(5, 1 * 1000);
    }

    /**
     * Sliding window of the last five tap times in uptime milliseconds; an entry of 0 means there
     * was no tap in that slot yet.
     */
    long[] clickTimestamps = new long[5];

    private void checkRapidClicks(int expectedClicks, long durationMillis) {
        // Shifts every timestamp one slot left, dropping the oldest, then stores the new tap in
        // the last slot.
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        // Taps at 10000, 10200, 10400, 10600 and 10800 ms leave slot 0 at 10000, which is at least
        // 10800 - 1000 = 9800, so the dialog opens; if the fifth tap came at 11100 instead, 10000
        // < 10100 and nothing happens.
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - durationMillis)) {
            // Resetting to zeros means the next trigger needs five fresh taps instead of one more
            // quick tap.
            clickTimestamps = new long[expectedClicks];
            showServerSwitchDialog();
        }
    }

    private void showServerSwitchDialog() {
        // The dialog's camera button picks production and its album button picks test; each sets
        // both ApiConfig URLs and then calls dispatch again as onCreate does.
        CommonDialog.CameraDialog dialog = new CommonDialog.CameraDialog(this);
        dialog.showAlbum();
        dialog.setCameraName("生产环境");
        dialog.setAlbumName("测试环境");
        dialog.setOnDialogClickListener(new CommonDialog.CameraDialog.OnDialogClickListener() {
            @Override
            public void isCamera() {
                ApiConfig.baseUrl = ApiConfig.productionHost + "/sx/api";// 生产环境
                ApiConfig.webUrl = ApiConfig.productionHost + "/sx";
                ActivityDispatcher.getInstance().dispatch(LoginActivity.this);
                dialog.dismiss();
            }

            @Override
            public void isAlbum() {
                ApiConfig.baseUrl = ApiConfig.testHost + "/sx/api"; // 测试环境
                ApiConfig.webUrl = ApiConfig.testHost + "/sx";
                ActivityDispatcher.getInstance().dispatch(LoginActivity.this);
                dialog.dismiss();
            }

        });
        dialog.show();
    }
}
