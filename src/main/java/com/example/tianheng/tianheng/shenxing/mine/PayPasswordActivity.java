/*
 * Shows whether a payment password still has to be set or can be changed, and opens
 * SettingPayPasswordActivity for either case. loadPayPasswordState asks PayPasswordRequester for the status.
 * onPwdSuccess stores the returned value in passwordState and sets the label. A tap on stateLinear
 * forwards that value as the "data" extra, then closes this screen.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class PayPasswordActivity extends BaseActivity<Object> implements LoginCallbacks.LoginCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.state)
    TextView state;
    private ActivityUtils activityUtils;
    /**
     * Starts at 0 and is forwarded unchanged, so a tap before onPwdSuccess has run sends 0 to
     * SettingPayPasswordActivity.
     */
    private int passwordState;
    private PayPasswordRequester payPasswordPresenter;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_paypassword);
    }

    @Override
    public void onLoginSuccess(LoginBean data) {

    }

    @Override
    public void onPwdSuccess(PwdBean pwd) {
        if (pwd != null && pwd.getCode() == 200) {
            passwordState = pwd.getData();
            // Values other than 0 and 1 are still stored in passwordState but leave the label text
            // unchanged.
            switch (pwd.getData()) {
                case 0:
                    state.setText("设置");
                    break;
                case 1:
                    state.setText("修改");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields before loadPayPasswordState writes to title.
        ButterKnife.bind(this);
        loadPayPasswordState();
    }


    private void loadPayPasswordState() {
        title.setText("设置支付密码");
        activityUtils = new ActivityUtils(this);
        payPasswordPresenter = new PayPasswordRequester(this);
        payPasswordPresenter.requestPayPassword();
    }

    @OnClick({R.id.toolbar_left, R.id.stateLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.stateLinear:
                Intent intent = new Intent(this, SettingPayPasswordActivity.class);
                intent.putExtra("data", passwordState);
                startActivity(intent);
                // Finishing right after startActivity means that going back from the setting
                // screen does not return here.
                finish();
                break;
        }
    }
}
