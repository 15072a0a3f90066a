/*
 * Runs the phone verification step that comes before the payment password screen. It shows the
 * stored phone number, asks PayPasswordRequester to send a code and submits the entered code for
 * checking. The requester reports back to this activity. onLoginSuccess handles the send-code
 * reply and starts a 60-second resend countdown. onPwdSuccess handles the check reply and, on
 * success, opens ResetPayPasswordActivity, and onError covers failures.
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

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.LoginBean;
import com.example.tianheng.tianheng.model.PwdBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.PayPasswordRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.LoginCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;

public class SettingPayPasswordActivity extends BaseActivity<Object> implements LoginCallbacks.LoginCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sure)
    TextView sure;
    private ActivityUtils activityUtils;
    private PayPasswordRequester presenter;
    private CountDownTimer countDownTimer;
    /**
     * Not used for any choice here; it is forwarded unchanged to ResetPayPasswordActivity,
     * defaulting to 0 when the extra is absent.
     */
    private int mode;
    /**
     * Read once from SpUtil under the key "phone" and used as the number to send codes to.
     */
    private String phoneNumber;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_setting_paypassword);
    }

    @Override
    public void onPwdSuccess(PwdBean pwdBean) {
        hideProgress();
        if (pwdBean != null && pwdBean.getCode() == 200) {
            //跳转设置密码界面
            Intent intent = new Intent(this, ResetPayPasswordActivity.class);
            intent.putExtra("data", mode);
            startActivity(intent);
            finish();
        } else {
            activityUtils.showToast(pwdBean != null ? "" + pwdBean.getMsg() : "操作失败");
        }
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        if (loginBean != null) {
            String code = loginBean.getCode();
            String msg = loginBean.getmsg();
            // The send-code reply compares its code with the string "200". Only then does the
            // countdown start; any other code just shows the server message, and a null reply is
            // ignored.
            if (code.equals("200")) {
                activityUtils.showToast(msg);
                startCountdown();
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The selected state styles getCode as available. The countdown clears it while running,
        // and onFinish restores it.
        getCode.setSelected(true);
        mode = getIntent().getIntExtra("data", 0);
        title.setText("设置支付密码");
        activityUtils = new ActivityUtils(this);
        presenter = new PayPasswordRequester(this);
        phoneNumber = SpUtil.getString(SettingPayPasswordActivity.this, "phone");
        phone.setText(phoneNumber);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // sure looks active only after more than four characters, such as a five-digit
                // code. This is visual only, since the click handler checks just for emptiness.
                if (s.length() > 4) {
                    sure.setSelected(true);
                } else {
                    sure.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        hideProgress();
        activityUtils.showToast("操作失败");
    }

    @OnClick({R.id.toolbar_left, R.id.getCode, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.getCode://获取验证码
                // No loading dialog is shown for sending, so onLoginSuccess has none to hide.
                presenter.sendPayPwdCode(phoneNumber);
                break;
            case R.id.sure://提交验证码
                String code = codeEt.getText().toString();
                //判断手机号
                String phoneNum = phone.getText().toString();
                // The number is read back from the on-screen text, so an empty stored phone stops
                // the submit here.
                if (StringUtils.isEmpty(phoneNum)) {
                    activityUtils.showToast("手机号不能为空");
                    return;
                }
                //判断验证码是否为空
                if (StringUtils.isEmpty(code)) {
                    activityUtils.showToast("验证码不能为空");
                    return;
                }
                showLoadingDialog();
                presenter.checkMobileCode(phoneNum, code);
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    private void startCountdown() {
        // Counts down 60 000 ms in 1 000 ms steps. Each tick shows whole seconds left (59 999 ms
        // gives 59) and disables getCode, so no new code can be requested until onFinish
        // re-enables it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            private int temp;

            @Override
            public void onTick(long millisUntilFinished) {
                temp = (int) millisUntilFinished / 1000;
                getCode.setText(temp + "秒后重发");
                getCode.setSelected(false);
                getCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
                getCode.setSelected(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks from touching views after the activity is destroyed. The timer is still
        // null if no code was ever sent successfully.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
