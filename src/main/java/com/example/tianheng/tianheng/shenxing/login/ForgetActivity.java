/*
 * Resets a password by phone number: tapping the code area asks ForgetPasswordRequester to send an
 * SMS code, and tapping complete validates the inputs and submits phone, code and an MD5 hash of
 * the new password. Both LoginView callbacks store the LoginBean in loginResult and post a message
 * to the handler, which shows the toast and then acts on a "200" code. On the failure path that
 * code starts the 60-second resend countdown; on the success path it closes the screen.
 */
package com.example.tianheng.tianheng.shenxing.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.LoginBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.login.callback.LoginContract;
import com.example.tianheng.tianheng.shenxing.login.mvp.ForgetPasswordRequester;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.PhoneUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.VerificationUtil;

/**
 * 忘记密码
 */

public class ForgetActivity extends BaseActivity<Object> implements LoginContract.LoginView {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.et_phone_forget)
    EditText etPhoneForget;
    @BindView(R.id.et_code_forget)
    EditText etCodeForget;
    @BindView(R.id.rel_code_forget)
    RelativeLayout relCodeForget;
    @BindView(R.id.et_password_forget)
    EditText etPasswordForget;
    @BindView(R.id.tv_complete_forget)
    TextImageView tvCompleteForget;
    @BindView(R.id.tv_code_forget)
    TextView tvCodeForget;


    /**
     * Both toastUtil and presenter are created in onCreate, so clicks and callbacks rely on
     * onCreate having run.
     */
    private ActivityUtils toastUtil;
    private ForgetPasswordRequester presenter;
    /**
     * Snapshots of the three inputs, refreshed by readInputs before each click action reads them.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * Last result from either callback; the handler reads whatever is here when the message is
     * handled, so a later callback overwrites an earlier one not yet handled.
     */
    private LoginBean loginResult;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_forget);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        loginResult = loginBean;
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onLoginFailure(LoginBean loginBean) {
        loginResult = loginBean;
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    private CountDownTimer countDownTimer;
    private int secondsLeft;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is used right after super.onCreate, so the bound views must be set by then.
        title.setText("忘记密码");
        toastUtil = new ActivityUtils(this);
        presenter = new ForgetPasswordRequester(this);
        AppUtil.setStatus(this);
    }

    /**
     * Built while the activity is constructed on the main thread and without an explicit Looper,
     * so its messages are handled on that thread, where the views may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A null result is ignored and shows nothing.
                    if (loginResult != null) {
                        String code = loginResult.getCode();
                        String msg1 = loginResult.getmsg();
                        // Only the exact string "200" counts as success; any other code just shows
                        // the message.
                        if (code.equals("200")) {
                            toastUtil.showToast(msg1);
                            startCountDown();
                        } else {
                            toastUtil.showToast(msg1);
                        }
                    }
                    break;
                case 1:
                    if (loginResult != null) {
                        String code = loginResult.getCode();
                        String msg1 = loginResult.getmsg();
                        if (code.equals("200")) {
                            toastUtil.showToast(msg1);
                            finish();
                        } else {
                            toastUtil.showToast(msg1);
                        }
                    }
                    break;
            }
        }
    };


    private void startCountDown() {
        countDownTimer = new CountDownTimer(60000, 1000) {// 进入接收短信验证码
            @Override
            public void onTick(long millisUnitilFinished) {// 倒计时间隔
                // The cast binds before the division, so 59000 ms becomes 59 and the label reads
                // 59秒后重发.
                secondsLeft = (int) millisUnitilFinished / 1000;
                tvCodeForget.setText(secondsLeft + "秒后重发");
                tvCodeForget.setTextColor(getResources().getColor(R.color.color_text_gray));
                // Disabling the code area blocks another SMS request until the countdown ends.
                relCodeForget.setEnabled(false);
            }

            @Override
            public void onFinish() { // 倒计时完毕
                relCodeForget.setEnabled(true);
                tvCodeForget.setText("获取验证码");
                tvCodeForget.setTextColor(getResources().getColor(R.color.color_text_bule));
            }
        };
        countDownTimer.start();
    }

    private void readInputs() {
        phone = etPhoneForget.getText().toString();
        code = etCodeForget.getText().toString();
        password = etPasswordForget.getText().toString();
    }

    @OnClick({R.id.toolbar_left, R.id.rel_code_forget, R.id.tv_complete_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rel_code_forget:
                readInputs();
                // Only an empty phone is rejected here, and silently; its format is checked only
                // on submit.
                if (!StringUtils.isEmpty(phone)) {
                    presenter.sendSmsCode(phone);
                }
                break;
            case R.id.tv_complete_forget:
                readInputs();
                // Checks run in order and stop at the first failure with its own toast.
                if (StringUtils.isEmpty(phone)) {
                    toastUtil.showToast("手机号不能为空");
                    return;
                } else if (!PhoneUtil.isMobileNO(phone)) {
                    toastUtil.showToast("手机号格式不正确");
                    return;
                } else if (StringUtils.isEmpty(code)) {
                    toastUtil.showToast("验证码不能为空");
                    return;
                } else if (StringUtils.isEmpty(password)) {
                    toastUtil.showToast("密码不能为空");
                    return;
                } else if (password.trim().length() < 6) {
                    toastUtil.showToast("密码长度不能小于6位");
                    return;
                } else if (!VerificationUtil.isValidContent(password)) {
                    toastUtil.showToast("密码不正确，请使用字母与数字组合!");
                    return;
                }
                // Only the MD5 hash of the password is passed to the presenter, never the plain
                // text.
                String    pwd = MD5.MD5Encode(password);
                presenter.forgetPassword(phone, code, pwd);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is destroyed; the timer
        // stays null if no countdown ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
