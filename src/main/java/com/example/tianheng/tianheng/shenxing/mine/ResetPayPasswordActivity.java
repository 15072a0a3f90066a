/*
 * Lets the user set a six-digit payment password (mode 0) or change an existing one (mode 1), with
 * the mode taken from the launching intent's "data" extra. onCreate binds the views. initViews
 * then relabels the title and both fields for the mode and creates the ActivityUtils helper and a
 * PayPasswordRequester that reports back to this activity. Tapping the confirm view runs
 * submitPassword, which validates the fields, shows a loading dialog and sends MD5 hashes to the
 * requester. The result arrives through onPwdSuccess or onError, and both hide the progress
 * indicator.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.StringUtils;

public class ResetPayPasswordActivity extends BaseActivity<Object> implements LoginCallbacks.LoginCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.payPassword)
    EditText payPassword;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_pwd_again)
    TextView tvPwdAgain;
    @BindView(R.id.newPayPassword)
    EditText newPayPassword;
    @BindView(R.id.newIcon)
    ImageView newIcon;
    private ActivityUtils activityUtils;
    private PayPasswordRequester presenter;
    /**
     * Read once in initViews; it picks the labels, the toast texts and which requester call
     * submitPassword makes.
     */
    private int mode;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_reset_paypassword);
    }

    @Override
    public void onPwdSuccess(PwdBean pwdBean) {
        hideProgress();
        // Only code 200 counts as success, which shows the server message and closes the screen.
        // Any other code, or a null bean, keeps the screen open so the user can retry.
        if (pwdBean != null && pwdBean.getCode() == 200) {
            activityUtils.showToast("" + pwdBean.getMsg());
            finish();
        } else {
            activityUtils.showToast(pwdBean != null ? "" + pwdBean.getMsg() : "密码修改失败");
        }
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initViews, because initViews writes to the bound text views.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // A missing extra falls back to 0, the set-password mode, and only 0 and 1 relabel the
        // views.
        mode = getIntent().getIntExtra("data", 0);
        switch (mode) {
            case 0:
                tvPwd.setText("支付密码");
                tvPwdAgain.setText("再次输入");
                title.setText("设置支付密码");
                break;
            case 1:
                tvPwd.setText("旧密码");
                tvPwdAgain.setText("新密码");
                title.setText("修改支付密码");
                break;
        }
        activityUtils = new ActivityUtils(this);
        presenter = new PayPasswordRequester(this);
    }

    @OnClick({R.id.toolbar_left, R.id.icon, R.id.newIcon, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.newIcon:
                // The icon's selected state doubles as the visibility flag: selected shows the
                // typed characters, and unselected masks them again.
                newIcon.setSelected(!newIcon.isSelected());
                if (newIcon.isSelected()) {
                    newPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.icon:
                icon.setSelected(!icon.isSelected());
                if (icon.isSelected()) {
                    payPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    payPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.sure:
                submitPassword();
                break;
        }
    }

    //提交支付密码
    private void submitPassword() {
        // Checks run in a fixed order and stop at the first failure with one toast: first field
        // empty, second empty, first not six characters, second not six, then in mode 0 the two
        // must match. For example, in mode 1 an old 123456 and a new 12345 pass the empty checks
        // and stop at the new-password length.
        String paypassword = payPassword.getText().toString();
        String newpaypassword = newPayPassword.getText().toString();
        //检验输入的密码是否正确
        if (StringUtils.isEmpty(paypassword)) {
            switch (mode) {
                case 0:
                    activityUtils.showToast("支付不能为空");
                    break;
                case 1:
                    activityUtils.showToast("旧密码不能为空");
                    break;
            }
            return;
        }
        if (StringUtils.isEmpty(newpaypassword)) {
            switch (mode) {
                case 0:
                    activityUtils.showToast("再次输入的密码不能为空");
                    break;
                case 1:
                    activityUtils.showToast("新密码不能为空");
                    break;
            }
            return;
        }

        // Length is measured after trim(), so surrounding spaces do not count toward the six.
        if (paypassword.trim().length() != 6) {
            switch (mode) {
                case 0:
                    activityUtils.showToast("支付密码长度不正确");
                    break;
                case 1:
                    activityUtils.showToast("旧密码长度不正确");
                    break;
            }
            return;
        }
        if (newpaypassword.trim().length() != 6) {
            switch (mode) {
                case 0:
                    activityUtils.showToast("再次输入的密码长度不正确");
                    break;
                case 1:
                    activityUtils.showToast("新密码长度不正确");
                    break;
            }
            return;
        }
        // Only the set mode needs a confirmation match, because in change mode the two fields hold
        // different passwords.
        if (mode == 0 && !(paypassword.trim()).equals(newpaypassword)) {
            activityUtils.showToast("两次输入的密码不一致，请重新输入");
            return;
        }

        //修改密码接口
        showLoadingDialog();
        //新密码加密
        String password = MD5.MD5Encode(newpaypassword);
        // Both entries are hashed before leaving the activity. Mode 0 sends only the new hash, and
        // mode 1 sends the new hash followed by the old one.
        String oldPassword = MD5.MD5Encode(paypassword);
        switch (mode) {
            case 0:
                presenter.setPayPassword(password);
                break;
            case 1:
                presenter.updatePayPassword(password, oldPassword);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Hides the loading dialog opened by submitPassword before showing the generic failure
        // toast.
        hideProgress();
        activityUtils.showToast("密码修改失败");
    }
}
