/*
 * Changes the signed-in user's password. Three password fields each have an eye icon that toggles
 * plain-text display. Submitting runs local checks and then sends MD5 hashes of the old and new
 * passwords, together with the stored phone number, through PasswordRequester. Replies come back
 * through the RegisterInfoCallback methods or onError, and both hide the loading state. The screen
 * closes only when the reply's code is 200.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.RegisterBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.PasswordRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.RegisterInfoCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.VerificationUtil;

public class ModifyPasswordActivity extends BaseActivity<Object>
        implements RegisterInfoCallbacks.RegisterInfoCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.oldIcon)
    ImageView oldIcon;
    @BindView(R.id.oldEdit)
    EditText oldEdit;
    @BindView(R.id.newIcon)
    ImageView newIcon;
    @BindView(R.id.newEdit)
    EditText newEdit;
    @BindView(R.id.cirformIcon)
    ImageView cirformIcon;
    @BindView(R.id.cirformEdit)
    EditText cirformEdit;
    private ActivityUtils activityUtils;
    /**
     * Built with this activity, which implements RegisterInfoCallback, so request results arrive
     * in onRegisterInfoLoaded or onError.
     */
    private PasswordRequester presenter;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_modifypassword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        title.setText("修改密码");
        activityUtils = new ActivityUtils(this);
        presenter = new PasswordRequester(this);
    }

    @OnClick({R.id.toolbar_left, R.id.oldIcon, R.id.newIcon, R.id.cirformIcon, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.oldIcon: {
                //切换密码显示
                oldIcon.setSelected(!oldIcon.isSelected());
                if (oldIcon.isSelected()) {
                    oldEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            }
            case R.id.newIcon: {
                //切换密码显示
                newIcon.setSelected(!newIcon.isSelected());
                if (newIcon.isSelected()) {
                    newEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            }
            case R.id.cirformIcon: {
                //切换密码显示
                cirformIcon.setSelected(!cirformIcon.isSelected());
                if (cirformIcon.isSelected()) {
                    cirformEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cirformEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            }
            case R.id.sure: {
                submit();
                break;
            }
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops: empty old, empty
     * new, empty confirm, new too short, new and confirm differ, then content rule.
     */
    private void submit() {
        String oldPassword = oldEdit.getText().toString();
        String newPassword = newEdit.getText().toString();
        String confirmPassword = cirformEdit.getText().toString();
        //验证原密码
        if (StringUtils.isEmpty(oldPassword)) {
            activityUtils.showToast("旧密码不能为空");
            return;
        }
        //验证新密码
        if (StringUtils.isEmpty(newPassword)) {
            activityUtils.showToast("新密码不能为空");
            return;
        }
        //验证确认密码
        if (StringUtils.isEmpty(confirmPassword)) {
            activityUtils.showToast("确认密码不能为空");
            return;
        }
        // Trimming applies only to the length and match checks. " abc123 " passes as six
        // characters, and "abc123 " matches "abc123". isValidContent and the hash still get the
        // untrimmed text.
        if (newPassword.trim().length() < 6) {
            activityUtils.showToast("密码长度不能小于6位");
            return;
        }
        if (!newPassword.trim().equals(confirmPassword.trim())) {
            activityUtils.showToast("两次输入的密码不一致，请重新输入");
            return;
        }
        if (!VerificationUtil.isValidContent(newPassword)) {
            activityUtils.showToast("密码不正确，请使用字母与数字组合!");
            return;
        }

        //请求修改密码
        String phone = SpUtil.getString(this, "phone");
        // The loading dialog shown here is closed by hideProgress in both onError and
        // onRegisterInfoLoaded.
        showLoadingDialog();
        // Both passwords are sent as MD5 hashes, not as typed text.
        presenter.changePassword(phone, MD5.MD5Encode(oldPassword), MD5.MD5Encode(newPassword));
    }

    @Override
    public void onError(Throwable throwable) {
        // The base handler runs first; then the progress is hidden and a generic failure toast is
        // shown.
        super.onError(throwable);
        hideProgress();
        activityUtils.showToast("密码修改失败");
    }

    @Override
    public void onRegisterInfoLoaded(RegisterBean bean) {
        hideProgress();
        // The server's message is shown whatever the outcome.
        activityUtils.showToast(bean.getmsg());
        // String.valueOf makes the comparison work for a numeric or string code; any code other
        // than 200 keeps the screen open for another try.
        if (String.valueOf(bean.getCode()).equals("200")) {
            finish();
        }
    }
}
