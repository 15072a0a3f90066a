/*
 * Account sign-up screen: the user enters a phone number, requests an SMS code, sets and confirms
 * a password, then submits. Code requests and registration both go through the presenter, which
 * answers on onCodeResult and onRegisterResult. A successful code request starts a 60-second
 * countdown that blocks new requests. A successful registration stores the phone and token, then
 * opens the profile step with the returned bean. readInputs must run before any validation,
 * because the checks read the copied fields rather than the views.
 */
package com.example.tianheng.tianheng.shenxing.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.RegisterBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.BannerAddressActivity;
import com.example.tianheng.tianheng.shenxing.mine.AgreementActivity;
import com.example.tianheng.tianheng.shenxing.register.presenter.RegisterPresenter;
import com.example.tianheng.tianheng.shenxing.register.presenter.contract.RegisterContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.PhoneUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.VerificationUtil;

public class RegisterActivity extends BaseActivity<Object> implements RegisterContract.View {
  @BindView(R.id.toolbar_left)
  ImageView toolbarLeft;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.tv_getCode)
  TextView tvGetCode;
  @BindView(R.id.rel_code)
  RelativeLayout relCode;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.image_eyes_password)
  ImageView imageEyesPassword;
  @BindView(R.id.rel_eyes_password)
  RelativeLayout relEyesPassword;
  @BindView(R.id.et_confirm_password)
  EditText etConfirmPassword;
  @BindView(R.id.image_eyes_confirm_password)
  ImageView imageEyesConfirmPassword;
  @BindView(R.id.rel_eyes_confirm_password)
  RelativeLayout relEyesConfirmPassword;
  @BindView(R.id.tv_Agreement)
  TextView tvAgreement;
  @BindView(R.id.tv_register)
  TextImageView tvRegister;
  private ActivityUtils toastUtils;
  private RegisterPresenter presenter;
  /**
   * Snapshots of the inputs, refreshed by readInputs on each code or register tap; the phone kept
   * here is what gets saved after success.
   */
  private String phone, code, password, confirmPassword;
  /**
   * Whole seconds left, recomputed on each tick.
   */
  private int countdownSeconds;//倒计时秒数
  /**
   * Held so onDestroy can cancel it; each successful code request replaces it with a new timer.
   */
  private CountDownTimer countDownTimer;

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.layout_register);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toastUtils = new ActivityUtils(this);
    title.setText("注册");
    presenter = new RegisterPresenter(this, this);
    AppUtil.setStatus(this);
  }

  @Override
  public void onRegisterResult(RegisterBean bean) {
    // Clears the loading dialog shown on register; a null bean stops here silently.
    hideProgress();
    if (bean != null) {
      String code = bean.getCode();
      String msg = bean.getmsg();
      if (code.equals("200")) {
        toastUtils.showToast(msg);
        SpUtil.putString(RegisterActivity.this, "phone", phone);
        // Any previously saved password is replaced with an empty string.
        SpUtil.putString(RegisterActivity.this, "password", "");
        //注册成功后，保存token
        final String token = bean.getToken();
        // The token goes to a private preferences file named token under the key x-auth-token.
        // commit writes synchronously, so the token is stored before the next screen starts.
        SharedPreferences preferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("x-auth-token", token);
        editor.commit();

        //跳转到下一步填写（完善）信息
        PerfectActivity.start(RegisterActivity.this, bean);

        // Closing here means back from the profile step does not return to the filled form.
        finish();
      } else {
        toastUtils.showToast(msg);
      }
    }

  }

  @Override
  public void onCodeResult(RegisterBean bean) {
    // No loading dialog is shown for code requests, so nothing is hidden here; only a 200 code
    // starts the countdown.
    if (bean != null) {
      String code = bean.getCode();
      String msg = bean.getmsg();
      if (code.equals("200")) {
        //显示提示框，开启倒计时
        toastUtils.showToast(msg);
        startCountDown();
      } else {
        toastUtils.showToast(msg);
      }
    }
  }

  private void startCountDown() {
    // 60000 ms in total with 1000 ms steps: onTick fires about once a second and onFinish after
    // one minute.
    countDownTimer = new CountDownTimer(60000, 1000) {
      public void onTick(long millisUntilFinished) {//每秒回调一次，参数为剩余毫秒数
        // The cast applies before the division. For example, 41500 ms left gives 41, so the label
        // shows 41 followed by the resend text.
        countdownSeconds = (int) millisUntilFinished / 1000;
        tvGetCode.setText(countdownSeconds + "秒后重发");
        tvGetCode.setTextColor(getResources().getColor(R.color.color_text_gray));
        // The whole code row is disabled on every tick, so no second request can start while the
        // countdown runs.
        relCode.setEnabled(false);
      }

      public void onFinish() {//表示计时完成后调用此方法
        // Re-enables the code row and restores its label and colour so a new request can be made.
        relCode.setEnabled(true);
        tvGetCode.setText("获取验证码");
        tvGetCode.setTextColor(getResources().getColor(R.color.color_text_bule));
      }
    };
    countDownTimer.start();//开始执行
  }


  /**
   * Copies all four fields at once; the code button needs only the phone but still reads them all.
   */
  private void readInputs() {
    phone = etPhone.getText().toString();
    code = etCode.getText().toString();
    password = etPassword.getText().toString();
    confirmPassword = etConfirmPassword.getText().toString();
  }

  @OnClick({R.id.toolbar_left, R.id.rel_code, R.id.rel_eyes_password, R.id.rel_eyes_confirm_password, R.id.tv_register, R.id.tv_Agreement})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_left:
        finish();
        break;
      case R.id.rel_code:
        readInputs();
        if (StringUtils.isEmpty(phone)) {
          toastUtils.showToast("手机号不能为空");
          return;
        }
        // The phone is checked in the same order as for registration: empty first, then format via
        // PhoneUtil.
        if (!PhoneUtil.isMobileNO(phone)) {
          toastUtils.showToast("手机号格式不正确");
          return;
        }
        //发送短信请求到后台
        presenter.sendVerificationCode(phone);
        break;
      case R.id.rel_eyes_password:
        // Selected means visible. Toggling to selected swaps in HideReturnsTransformationMethod to
        // show plain text, and toggling back restores PasswordTransformationMethod to mask it.
        imageEyesPassword.setSelected(!imageEyesPassword.isSelected());
        if (!imageEyesPassword.isSelected()) {
          etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        break;
      case R.id.rel_eyes_confirm_password:
        // Same toggle for the confirmation field, tracked by its own icon state.
        imageEyesConfirmPassword.setSelected(!imageEyesConfirmPassword.isSelected());
        if (!imageEyesConfirmPassword.isSelected()) {
          etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        break;
      case R.id.tv_register:
        readInputs();
        // Checks stop at the first failure and show one message, in this order: empty phone, phone
        // format, empty code, empty passwords, length, match, then content.
        if (StringUtils.isEmpty(phone)) {
          toastUtils.showToast("手机号不能为空");
          return;
        }
        if (!PhoneUtil.isMobileNO(phone)) {
          toastUtils.showToast("手机号格式不正确");
          return;
        }
        if (StringUtils.isEmpty(code)) {
          toastUtils.showToast("验证码不能为空");
          return;
        }
        if (StringUtils.isEmpty(password)) {
          toastUtils.showToast("密码不能为空");
          return;
        }
        if (StringUtils.isEmpty(confirmPassword)) {
          toastUtils.showToast("确认密码不能为空");
          return;
        }

        // Length is counted after trimming. For example, "abc12 " has length 5 here and is
        // rejected.
        if (password.trim().length() < 6) {
          toastUtils.showToast("密码长度不能小于6位");
          return;
        }
        // Only the password is trimmed, so a confirmation with surrounding spaces never matches.
        if (!password.trim().equals(confirmPassword)) {
          toastUtils.showToast("密码与确认密码不一致");
          return;
        }
        // Once the two match, confirmPassword equals the trimmed password, so the content rule
        // applies to that text.
        if (!VerificationUtil.isValidContent(confirmPassword)) {
          toastUtils.showToast("密码不正确，请使用字母与数字组合!");
          return;
        }

        // The untrimmed password is hashed with MD5, and only the hash is sent to the presenter.
        final String newPassword = MD5.MD5Encode(password);
        showLoadingDialog();
        //发送注册到后台
        presenter.register(phone, code, newPassword);

        break;
      case R.id.tv_Agreement://点击用户协议
        // Opens the agreement screen without reading or checking any input.
        toastUtils.startActivity(AgreementActivity.class);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops pending ticks from updating views after the activity is destroyed. The
    // timer is null until a code request has succeeded.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }
}
