/*
 * Lets the user enter an amount, pick a payment method and start a top-up. The recharge button
 * validates the amount and the method, disables itself and asks RechargeRequester for payment
 * parameters. onPayInfoLoaded re-enables the button, stores the two payment ids and hands the
 * parameters to the WeChat SDK. A later bus event with code 1122 sends those ids back through
 * confirmWeixinPayment. onPaySubmitted then reports the result, and on success it posts event 1141
 * and closes the screen. A text watcher keeps the amount a plain decimal with at most two
 * fractional digits.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.payBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.RechargeRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.PayCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RechargeActivity extends BaseActivity<Object> implements PayCallbacks.PayCallback {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * WXTYPE is also the value passed as the pay type to rechargePresenter.recharge.
     */
    private static final int WXTYPE = 1;
    private static final int ALIPAYTYPE = 2;

    private ActivityUtils activityUtils;
    private RechargeRequester rechargePresenter;

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.moneyText)
    EditText moneyText;
    @BindView(R.id.payAlipayLinear)
    LinearLayout payAlipayLinear;
    @BindView(R.id.payWexinLinear)
    LinearLayout payWexinLinear;
    @BindView(R.id.recharge)
    TextView recharge;
    /**
     * wxApi is created in initViews and must exist before onPayInfoLoaded sends the request.
     * prepayId and orderPayId are written in onPayInfoLoaded and read by onEvent, so a
     * confirmation before any pay info arrives would send nulls.
     */
    private IWXAPI wxApi;
    private String prepayId;
    private String orderPayId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_recharge);
    }


    @Override
    public void onPayInfoLoaded(payBean pay) {
        hideProgress();
        // Undoes the disabled state and gray background set when the recharge button was pressed.
        recharge.setEnabled(true);
        recharge.setBackgroundResource(R.color.bg_294392);
        if (pay != null && 200 == pay.getCode()) {
            payBean.DataBean payData = pay.getData();
            String appId = payData.getAppId();
            String partnerId = payData.getPartnerId();
            //微信预下单接口的支付id
            prepayId = payData.getPrepayId();
            String nonceStr = payData.getNonceStr();
            String timeStamp = payData.getTimestamp();
            String sign = payData.getSign();

            //微信确认支付接口的支付id
            orderPayId = payData.getOrderPayId();

            PayReq payReq = new PayReq();
            payReq.appId = appId;
            payReq.partnerId = partnerId;
            payReq.prepayId = prepayId;
            // The package value is fixed for the WeChat payment request; the other fields come
            // straight from the server response.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = nonceStr;
            payReq.timeStamp = timeStamp;
            payReq.sign = sign;
            wxApi.sendReq(payReq);
        } else {
            activityUtils.showToast(pay != null ? "" + pay.getMsg() : "请求失败");
        }
    }

    @Override
    public void onPaySubmitted(payBean pay) {
        if(pay != null && 200 == pay.getCode()){
            activityUtils.showToast("充值成功");
            //发送充值成功事件
            EventBusUtil.postEvent(new EventBean<>(1141));
            finish();
        }else{
            activityUtils.showToast(pay != null ? pay.getMsg() : "请求失败");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        initViews();
    }

    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        // Confirmation uses the ids saved in onPayInfoLoaded and the phone number read at startup.
        if (eventBean.getEventCode() == 1122) {
            rechargePresenter.confirmWeixinPayment(phone, orderPayId, prepayId, "2");
        }
    }

    private String phone;

    private void initViews() {
        recharge.setEnabled(true);
        activityUtils = new ActivityUtils(this);
        // Read once from shared preferences and reused for the payment confirmation.
        phone = SpUtil.getString(this, "phone");
        rechargePresenter = new RechargeRequester(this);
        title.setText("充值");

        addMoneyWatcher(moneyText);
        //wxApi制定appId
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    /**
     * These are the key-listener character sets: once the text contains a dot, only digits are
     * accepted, so a second dot cannot be typed.
     */
    private String digitsOnly = "0123456789";//仅数字
    private String digitsWithPoint = ".0123456789";//有小数点的
    //判断小数点后输入的位数
    public void addMoneyWatcher(final EditText topAmountValueEt) {
        topAmountValueEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (countOccurrences(s.toString().trim(), ".") > 0) {
                    topAmountValueEt.setKeyListener(DigitsKeyListener.getInstance(digitsOnly));
                } else {
                    topAmountValueEt.setKeyListener(DigitsKeyListener.getInstance(digitsWithPoint));
                }
                // 小数点之后三位无效
                if (s.toString().trim().contains(".")) {
                    // Trims the text to two decimals. For "12.345" the length is 6 and the dot is
                    // at index 2, so 6-1-2=3 exceeds 2 and the text becomes subSequence(0, 5) =
                    // "12.34". setText fires this watcher again, which then finds two decimals and
                    // leaves the text alone.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        topAmountValueEt.setText(s);
                        topAmountValueEt.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero in front: ".5" becomes "0.5", with the caret after the
                // dot at index 2.
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    topAmountValueEt.setText(s);
                    topAmountValueEt.setSelection(2);
                }
                // A leading zero may be followed only by a dot: "05" is reset to "0", while "0.5"
                // is kept.
                if (s.toString().trim().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        topAmountValueEt.setText(s.subSequence(0, 1));
                        topAmountValueEt.setSelection(1);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Counts non-overlapping matches by restarting the search just past each hit. For "1.2.3" and
     * "." it finds index 1, then index 3, and returns 2; an empty str gives 0.
     */
    public int countOccurrences(String str, String sub) {
        int count = 0;
        int index;
        for (int i = 0; i < str.length(); i = index + sub.length()) {
            index = str.indexOf(sub, i);
            if (index == -1) {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * -1 means no method is chosen yet, and the recharge click refuses to proceed until one of the
     * two rows sets it.
     */
    private int payType = -1;

    @OnClick({R.id.toolbar_left, R.id.payWexinLinear, R.id.payAlipayLinear, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.payWexinLinear: // 微信支付
                payType = WXTYPE;
                // Only one method row shows as selected at a time.
                payAlipayLinear.setSelected(false);
                payWexinLinear.setSelected(true);
                break;
            case R.id.payAlipayLinear: // 支付宝支付
                payType = ALIPAYTYPE;
                payAlipayLinear.setSelected(true);
                payWexinLinear.setSelected(false);
                break;
            case R.id.recharge:
                String amount = moneyText.getText().toString();
                // Checks run in order: empty, zero, above 20000, then no method chosen. The first
                // failure shows a toast and returns with the button still enabled. For example,
                // "20000" passes the limit but "20000.01" does not.
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(amount) == 0) {
                    Toast.makeText(this, "充值金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(amount) > 20000) {
                    Toast.makeText(this, "单次充值金额超出限定", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payType == -1) {
                    Toast.makeText(this, "请选择充值方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(payType == ALIPAYTYPE){
                    activityUtils.showToast("开发中,敬请期待!");
                    return;
                }
                // The button stays disabled until onPayInfoLoaded runs, and only the WeChat branch
                // sends a request.
                recharge.setEnabled(false);
                recharge.setBackgroundResource(R.color.font_color_333333_gray);
                showLoadingDialog();
                if (payType == WXTYPE) {
                    //微信充值
                    rechargePresenter.recharge(amount, payType);
                }
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
