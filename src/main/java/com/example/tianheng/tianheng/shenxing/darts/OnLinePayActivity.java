/*
 * Runs the online payment screen for a shipment. The start helper packs the shipment details into
 * Intent extras, and readIntentExtras copies them into fields. The user then picks a deposit
 * amount (a preset of 100, 200 or 500, or a typed amount) and a payment channel. Pressing pay with
 * WeChat selected sends the shipment and amount through ShipPaymentRequest, whose PayCallback
 * methods store the payBean and hand it to resultHandler as message 0 or 1. Message 0 with code
 * 200 launches a WeChat payment and keeps orderPayId and prepayId, which event 1122 later uses to
 * query the payment, while the money and payType fields carry the user's choice from the listeners
 * to the submit call.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.payBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.requests.ShipPaymentRequest;
import com.example.tianheng.tianheng.shenxing.darts.callback.PayCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.ViewUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 此界面为在线支付
 */
public class OnLinePayActivity extends BaseActivity<Object> implements PayCallbacks.PayCallback {

        /**
         * Row holding the custom amount EditText. It is shown while typing and hidden again, with
         * tvMoneyCustom shown in its place, on the Done key or when the input timer fires.
         */
        @BindView(R.id.lin_money_four)
        LinearLayout linMoneyFour;
        @BindView(R.id.rel_weChat_pay)
        RelativeLayout relWeChatPay;
        @BindView(R.id.rel_alipay_pay)
        RelativeLayout relAlipayPay;
        @BindView(R.id.confirm_weChat)
        ImageView confirmWeChat;
        @BindView(R.id.confirm_alipay)
        ImageView confirmAlipay;
        @BindView(R.id.rel_soon_pay)
        RelativeLayout relSoonPay;
        /**
         * Pay button text, with the chosen amount appended after ￥ whenever one is set.
         */
        @BindView(R.id.tv_price_pay)
        TextView tvPricePay;
        @BindView(R.id.toolbar_left)
        ImageView toolbarLeft;
        @BindView(R.id.title)
        TextImageView title;
        @BindView(R.id.tv_money_one)
        TextView tvMoneyOne;
        @BindView(R.id.tv_money_two)
        TextView tvMoneyTwo;
        @BindView(R.id.tv_money_three)
        TextView tvMoneyThree;
        /**
         * EditText for a custom amount. bindMoneyInput attaches its touch, text and editor
         * listeners, which keep the money field in step with its text.
         */
        @BindView(R.id.tv_money_four)
        EditText tvMoneyFour;
        @BindView(R.id.tv_money_unit)
        TextView tvMoneyUnit;
        /**
         * Label that opens the custom amount input when tapped. Once input ends, it shows the
         * typed amount followed by 元 in the selected state.
         */
        @BindView(R.id.tv_money_custom)
        TextView tvMoneyCustom;

    /**
     * Starts as the phone stored in SpUtil under "phone" in onCreate and is then replaced by the
     * "mobile" extra. It is sent with both the order and the payment query.
     */
    private  String userAccount;
    /**
     * Loading, unloading and receipt location ids and addresses are copied from the extras in
     * readIntentExtras. They are passed to submitShipment as they are, except the receipt ids,
     * which are turned from null into "".
     */
    private String loadingProvinceId;
    private String loadingCityId;
    private  String loadingAreaId;
    private String loadingDetailAddress;
    private  String unloadingProvinceId;
    private  String unloadingCityId;
    private String unloadingAreaId;
    private  String unloadingDetailAddress;
    private String receiptProvinceId;
    private String receiptCityId;
    private  String receiptAreaId;
    private  String receiptDetailAddress;
    private String transferType;
    private String  vehicleLengthId;
    private String vehicleTypeId;
    private String weightMin;
    private  String weightMax;
    private String volumeMin;
    private String volumeMax;
    private  String goodsName;
    private  String second;
    private String wayCode;
    private String wayPay;
    private String isChecked;
        /**
         * Chosen amount as a string: "100", "200" or "500" from the presets, the typed text, or
         * "0" when the custom field is empty. It stays null until one of these runs.
         */
        private String money;
        private ShipPaymentRequest payPresenter;
       private  String priceOrder;
    private String orderPayId;
    /**
     * Set from the data of a successful order in message 0 and later passed, with orderPayId, to
     * queryDepositPayment.
     */
    private String prepayId;
        /**
         * Last result delivered by either PayCallback method, read by resultHandler when the
         * matching message runs.
         */
        private payBean payResult;
        private IWXAPI wxApi;
         private  ActivityUtils activityUtils;
        /**
         * Selected channel: 1 is WeChat and is the default, 2 is Alipay. It is also sent to the
         * server as a string.
         */
        private int payType = 1;
    private String carrierType;
    private String position;
    private String fleetId;
    private  String originLongitude;
    private String originLatitude;
    private String targetLatitude;
    private  String targetLongitude;
    private  String goodType;
    private String loadingDay;
    private String loadingDayStage;
    private String loadingTimeFrom;
        /**
         * Called with the order result. It stores the result and posts message 0, so the WeChat
         * launch runs inside resultHandler rather than in the callback itself.
         */
        @Override
        public void onPaySuccess(payBean wxPay){

            hideProgress();
            // payResult must be set before the message is sent, because handleMessage reads this
            // field, not the message.
            payResult = wxPay;
            Message msg = new Message();
            msg.what = 0;
            resultHandler.sendMessage(msg);

        }
        /**
         * Stores the result and posts message 1 for resultHandler to act on.
         */
        @Override
        public void onPayFailed(payBean wxPay){
              payResult = wxPay;
              Message msg1 = new Message();
              msg1.what = 1;
              resultHandler.sendMessage(msg1);

        }

        /**
         * Built with the no-argument constructor while the activity is created, so it uses the
         * main thread's Looper. The toasts, the WeChat call and finish therefore all run on the
         * main thread.
         */
        private Handler resultHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case 0:
                        // A null result is ignored silently in both cases.
                        if (payResult != null){

                            int code = payResult.getCode();
                            // Any code other than 200 counts as an error: the server message is
                            // shown as a toast and no WeChat call is made.
                            if (code != 200){
                                String message = payResult.getMsg();
                                activityUtils.showToast(message);
                            }else {
                                // Fields of the server's prepay data are copied one to one into
                                // the WeChat PayReq. prepayId and orderPayId are also kept in
                                // fields for the later status query.
                                payBean.DataBean data = payResult.getData();
                                String AppId = data.getAppId();
                                String PartnerId = data.getPartnerId();
                                prepayId = data.getPrepayId();
                                String NonceStr = data.getNonceStr();
                                String Timestamp = data.getTimestamp();
                                String Sign = data.getSign();
                                orderPayId = data.getOrderPayId();
                                PayReq req = new PayReq();
                                req.appId = AppId;
                                req.partnerId = PartnerId;
                                req.prepayId = prepayId;
                                // Fixed package value that the WeChat SDK expects for app payment
                                // requests.
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = NonceStr;
                                req.timeStamp = Timestamp;
                                req.sign = Sign;
                                // Hands the request to the WeChat app. The outcome is not returned
                                // by this call; the status is only queried once event 1122
                                // arrives.
                                wxApi.sendReq(req);
                            }

                        }

                        break;
                      case 1 :{
                          // Message 1 comes from onPayFailed. This is also the path taken by the
                          // status query, so code 200 here means the payment went through.
                          if (payResult != null){
                              int code = payResult.getCode();
                              String message = payResult.getMsg();
                              if (code == 200){

                                  // Broadcasts event code 1123 before finish, so screens
                                  // subscribed to the event bus can react.
                                  EventBusUtil.postEvent(new EventBean<>(1123));
                                  finish();
                              }else {

                                  activityUtils.showToast(message);
                              }

                          }
                      }


                        break;
                }
            }
        };

        @Override
        protected void setContentLayout() {

            setContentView(R.layout.layout_online_pay);
        }
        //用于启动Activity
        public static void start(Context context,
                                 String number,
                                 String provinceId,
                                 String cityId,
                                 String districId,
                                 String up_detail_address,
                                 String downProvinceId,
                                 String downCityId,
                                 String downDistricId,
                                 String down_detail_address,
                                 String recepiptProvinceId,
                                 String recepiptCityId,
                                 String recepiptDistricId,
                                 String receipt_detail_address,
                                 String carTypeCode,
                                 String carLength,
                                 String carModel,
                                 String startWeights,
                                 String endWeights,
                                 String startVolumes,
                                 String endVolumes,
                                 String goodsName,
                                 String second,
                                 String wayCode,
                                 String wayPay,
                                 String isChecked,
                                 String priceOrder,
                                 String caocheck,
                                 String FleetId,
                                 double oLongitude,
                                 double oLatitude,
                                 double tLongitude,
                                 double tLatitude,
                                 String goodType, String loadingDay,
                                 String loadingDayStage,
                                 String loadingTimeFrom){
            // Each argument is stored as a string under a fixed key that readIntentExtras reads
            // back, so a key renamed here must be renamed there too. Spellings such as
            // "districId", "recepiptProvinceId" and "ischecked" must match exactly.
            Intent intent = new Intent();
            intent.setClass(context, OnLinePayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mobile", number);
            bundle.putString("provinceId",provinceId);
            bundle.putString("cityId",cityId);
            bundle.putString("districId",districId);
            bundle.putString("up_detail_address",up_detail_address);
            bundle.putString("downProvinceId",downProvinceId);
            bundle.putString("downCityId",downCityId);
            bundle.putString("downDistricId",downDistricId);
            bundle.putString("down_detail_address",down_detail_address);
            bundle.putString("recepiptProvinceId",recepiptProvinceId);
            bundle.putString("recepiptCityId",recepiptCityId);
            bundle.putString("recepiptDistricId",recepiptDistricId);
            bundle.putString("receipt_detail_address",receipt_detail_address);
            bundle.putString("carTypeCode",carTypeCode);
            bundle.putString("carLength",carLength);
            bundle.putString("carModel",carModel);
            bundle.putString("startWeights",startWeights);
            bundle.putString("endWeights",endWeights);
            bundle.putString("startVolumes",startVolumes);
            bundle.putString("endVolumes",endVolumes);
            bundle.putString("goodsName",goodsName);
            bundle.putString("second",second);
            bundle.putString("wayCode",wayCode);
            bundle.putString("wayPay",wayPay);
            bundle.putString("ischecked",isChecked);
            // The caocheck argument is stored under "carrierType" and read back into the
            // carrierType field.
            bundle.putString("carrierType",caocheck);
            bundle.putString("priceOrder",priceOrder);
            bundle.putString("FleetId",FleetId);
            // Coordinates go in as String.valueOf text, for example 116.4 becomes "116.4", and
            // stay strings in the fields.
            bundle.putString("oLongitude",String.valueOf(oLongitude));
            bundle.putString("oLatitude",String.valueOf(oLatitude));
            bundle.putString("tLatitude",String.valueOf(tLatitude));
            bundle.putString("tLongitude",String.valueOf(tLongitude));
            bundle.putString("goodType",goodType);
            bundle.putString("loadingDay",loadingDay);
            bundle.putString("loadingDayStage",loadingDayStage);
            bundle.putString("loadingTimeFrom",loadingTimeFrom);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Views must be bound before readIntentExtras runs, because it attaches listeners to
            // tvMoneyFour.
            ButterKnife.bind(this);
                AppUtil.setStatus(this);

            title.setText("支付");
            activityUtils = new ActivityUtils(this);
            // This stored phone is overwritten a few lines below by the "mobile" extra, which is
            // null when that key is absent.
            userAccount = SpUtil.getString(this, "phone");
            // The activity is passed to the presenter, and the activity implements PayCallback,
            // the interface whose methods receive the results.
            payPresenter = new ShipPaymentRequest(this);

            // Creates the WeChat API object and registers the app id with it. Both steps happen
            // before wxApi.sendReq can be reached in message 0.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            //读取传递过来的参数
            readIntentExtras();

        }

        /**
         * Copies each extra written by start into its matching field, then attaches the custom
         * amount listeners. It reads the extras through getExtras.
         */
        private void readIntentExtras(){
            Bundle bundle = getIntent().getExtras();
            userAccount = bundle.getString("mobile");
            loadingProvinceId  = bundle.getString("provinceId");
            loadingCityId  = bundle.getString("cityId");
            loadingAreaId = bundle.getString("districId");
            loadingDetailAddress  = bundle.getString("up_detail_address");
            unloadingProvinceId  = bundle.getString("downProvinceId");
            unloadingCityId = bundle.getString("downCityId");
            unloadingAreaId = bundle.getString("downDistricId");
            unloadingDetailAddress = bundle.getString("down_detail_address");
            receiptProvinceId = bundle.getString("recepiptProvinceId");
            receiptCityId = bundle.getString("recepiptCityId");
            receiptAreaId = bundle.getString("recepiptDistricId");
            receiptDetailAddress = bundle.getString("receipt_detail_address");
            transferType = bundle.getString("carTypeCode");
            vehicleLengthId = bundle.getString("carLength");
            vehicleTypeId = bundle.getString("carModel");
            weightMin = bundle.getString("startWeights");
            weightMax = bundle.getString("endWeights");
            volumeMin = bundle.getString("startVolumes");
            volumeMax = bundle.getString("endVolumes");
            goodsName = bundle.getString("goodsName");
            second = bundle.getString("second");
            wayCode = bundle.getString("wayCode");
            wayPay = bundle.getString("wayPay");
            isChecked = bundle.getString("ischecked");
            priceOrder = bundle.getString("priceOrder");
            position = bundle.getString("position");
            carrierType = bundle.getString("carrierType");
            fleetId = bundle.getString("FleetId");
            originLongitude = bundle.getString("oLongitude");
            originLatitude = bundle.getString("oLatitude");
            targetLatitude = bundle.getString("tLatitude");
            targetLongitude = bundle.getString("tLongitude");
            goodType = bundle.getString("goodType");
            loadingDay = bundle.getString("loadingDay");
            loadingDayStage = bundle.getString("loadingDayStage");
            loadingTimeFrom = bundle.getString("loadingTimeFrom");
            bindMoneyInput(tvMoneyFour);
        }
    /**
     * Every event first goes to super.onEvent. Code 1122 then starts a payment status query with
     * the saved ids and the fixed type "2".
     */
    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        // The query result comes back through onPayFailed as message 1. Code 200 there posts
        // event 1123 and closes the screen.
        if (event.getEventCode()== 1122){

            // orderPayId and prepayId are only set by a successful message 0, so before that they
            // are null here.
            payPresenter.queryDepositPayment(userAccount,orderPayId,prepayId,"2");
        }
    }
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Handles every clickable view on the screen: channel selection, the pay button, back, the
     * amount presets and the custom label.
     */
    @OnClick({R.id.rel_weChat_pay, R.id.rel_alipay_pay, R.id.rel_soon_pay,R.id.toolbar_left,R.id.tv_money_one,R.id.tv_money_two,R.id.tv_money_three,R.id.tv_money_custom})
        public void onViewClicked(View view) {
            // The extras are read again on every click. This resets the fields to the values
            // passed in the Intent, which undoes the earlier "" fill of the receipt ids, and it binds
            // the money listeners on tvMoneyFour once more.
            readIntentExtras();

            switch (view.getId()) {
                case R.id.rel_weChat_pay:
                    payType = 1;
                    confirmAlipay.setVisibility(View.GONE);
                    confirmWeChat.setVisibility(View.VISIBLE);
                    break;
                case R.id.rel_alipay_pay:
                    payType = 2;
                    confirmAlipay.setVisibility(View.VISIBLE);
                    confirmWeChat.setVisibility(View.GONE);
                    break;
                case R.id.rel_soon_pay:

                        // An empty money stops the pay click with a prompt to choose an amount.
                        if (StringUtils.isEmpty(money)) {

                            activityUtils.showToast("请选择支付金额");
                            return;
                        }else {
                            // Parses the amount. A custom field left empty has set money to "0",
                            // which parses to 0.0 and triggers the toast below.
                            double amount = Double.valueOf(money);

                            if (amount<=0){

                                activityUtils.showToast("价格需大于0,否则无法支付!");
                                return;
                            }
                        }

                        // Only WeChat submits the order. The amount is sent as the raw money
                        // string, for example "12.5".
                        if (payType == 1) {
                            showLoadingDialog();
                        // Receipt ids that are null are sent as empty strings. The loading and
                        // unloading ids are sent as they are.
                        receiptProvinceId = receiptProvinceId == null ? "":receiptProvinceId;
                        receiptCityId = receiptCityId == null ? "":receiptCityId;
                        receiptAreaId = receiptAreaId == null ? "":receiptAreaId;
                            // second is trimmed, and transferType and isChecked are passed through
                            // String.valueOf, which turns null into the text "null".
                            payPresenter.submitShipment(userAccount,
                                    loadingProvinceId,
                                    loadingCityId,
                                    loadingAreaId,
                                    loadingDetailAddress,
                                    unloadingProvinceId,
                                    unloadingCityId,
                                    unloadingAreaId,
                                    unloadingDetailAddress,
                                    receiptProvinceId,
                                    receiptCityId,
                                    receiptAreaId,
                                    receiptDetailAddress,
                                    String.valueOf(transferType),
                                    vehicleLengthId,
                                    vehicleTypeId,
                                    weightMin,
                                    weightMax,
                                    volumeMin,
                                    volumeMax,
                                    goodsName,
                                    String.valueOf(second).trim(),
                                    wayCode,
                                    wayPay,
                                    String.valueOf(isChecked),
                                    priceOrder,
                                    money,
                                    String.valueOf(payType),
                                    carrierType, fleetId,
                                    originLongitude,
                                    originLatitude,
                                    targetLongitude,
                                    targetLatitude,
                                    goodType, loadingDay,
                                    loadingDayStage,
                                    loadingTimeFrom);


                        }
                        // Alipay only shows a toast; nothing is submitted and no loading dialog is
                        // opened.
                        if (payType == 2) {

                            activityUtils.showToast("开发中,敬请期待!");
                        }
                    break;
                    /**
                     * 返回
                     * */
                case R.id.toolbar_left :
                    finish();

                    break;
                // Each preset sets money, marks only its own label as selected, updates the pay
                // button text and closes the keyboard. For example, the first preset sets money to
                // "100" and the button to 立即支付 ￥100.
                case R.id.tv_money_one:
                    money = "100";
                    tvMoneyOne.setSelected(true);
                    tvMoneyTwo.setSelected(false);
                    tvMoneyThree.setSelected(false);
                    tvMoneyCustom.setSelected(false);
                    tvPricePay.setText("立即支付 ￥" + money);
                    hideKeyboard();
                    break;
                case R.id.tv_money_two:
                    money = "200";
                    tvMoneyOne.setSelected(false);
                    tvMoneyTwo.setSelected(true);
                    tvMoneyThree.setSelected(false);
                    tvMoneyCustom.setSelected(false);
                    tvPricePay.setText("立即支付 ￥" + money);
                    hideKeyboard();
                    break;
                case R.id.tv_money_three:
                    money = "500";
                    tvMoneyOne.setSelected(false);
                    tvMoneyTwo.setSelected(false);
                    tvMoneyThree.setSelected(true);
                    tvMoneyCustom.setSelected(false);
                    tvPricePay.setText("立即支付 ￥" + money);
                    hideKeyboard();
                    break;
                // Switches from the custom label to the input row. If the field held text,
                // clearing it fires the TextWatcher, whose afterTextChanged sets money to "0", so
                // an earlier preset is not kept.
                case R.id.tv_money_custom:
                    tvMoneyOne.setSelected(false);
                    tvMoneyTwo.setSelected(false);
                    tvMoneyThree.setSelected(false);
                    tvMoneyFour.getText().clear();
                    tvMoneyCustom.setVisibility(View.GONE);
                    linMoneyFour.setVisibility(View.VISIBLE);

                    ViewUtils.showKeyboard(this);
                    break;

            }

        }
    /**
     * Hides the keyboard only when the window's soft input mode is SOFT_INPUT_STATE_UNSPECIFIED;
     * any other mode leaves it as it is.
     */
    public void hideKeyboard() {

        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {

            ViewUtils.hideKeyboard(this);
        }
    }
    /**
     * Wires the custom amount EditText. A touch copies its text into money, and text changes
     * filter the input and restart the 3 second input timer. The Done key or that timer swaps the
     * row back to the label showing the amount.
     */
    public void bindMoneyInput(EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tvMoneyOne.setSelected(false);
                        tvMoneyTwo.setSelected(false);
                        tvMoneyThree.setSelected(false);
                        tvMoneyFour.setSelected(false);
                        // On touch the presets are deselected and money takes the field's current
                        // text, or "0" when it is empty. This way the button shows the typed
                        // amount again after a preset was chosen.
                        String s = editText.getText().toString();
                        if (s.length() > 0) {
                            money = s;
                            tvMoneyUnit.setVisibility(View.VISIBLE);
                            tvPricePay.setText("立即支付 ￥" + money);
                        } else {
                            money = "0";
                            tvMoneyUnit.setVisibility(View.GONE);
                            tvPricePay.setText("立即支付");
                        }
                        break;
                }

                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work as usual.
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    inputHandler.removeCallbacks(inputDoneRunnable);
                    // Each non-empty change cancels the pending runnable and posts it again, so
                    // the row collapses 3000 ms after the last edit. An edit that empties the
                    // field cancels nothing, so any earlier timer keeps running.
                    inputHandler.postDelayed(inputDoneRunnable, 3000);
                }
                // Once the text holds a dot, only digits are accepted, so a second dot cannot be
                // typed. Without a dot, the dot is allowed again, for example after it was
                // deleted.
                if (countOccurrences(s.toString().trim(), ".") > 0) {
                    editText.setKeyListener(DigitsKeyListener.getInstance(integerDigits));
                } else {
                    editText.setKeyListener(DigitsKeyListener.getInstance(decimalDigits));
                }
                if (s.toString().trim().contains(".")) {
                    // Keeps at most two digits after the dot. For "12.345" the dot is at index 2,
                    // and 6 - 1 - 2 = 3 is over 2, so the text is cut at index 5 to "12.34" and
                    // the cursor goes to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText here calls this watcher again with the shortened text, which
                        // then passes the checks unchanged.
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero before it, so "." becomes "0." with the cursor after
                // the dot at index 2.
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().trim().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local money shadows the field, so the field is written through
                // OnLinePayActivity.this.
                String money = s.toString();
                // Non-empty text becomes the amount and shows the unit label. Empty text sets
                // money to "0" and hides the unit, and the pay click then refuses that amount.
                if (money.length() > 0) {
                    OnLinePayActivity.this.money = money;
                    tvMoneyUnit.setVisibility(View.VISIBLE);
                    tvPricePay.setText("立即支付 ￥" + OnLinePayActivity.this.money);
                } else {
                    OnLinePayActivity.this.money = "0";
                    tvMoneyUnit.setVisibility(View.GONE);
                    tvPricePay.setText("立即支付");
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action closes the keyboard and collapses the input into the label, the
                // same way the input timer does.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        ViewUtils.hideKeyboard(OnLinePayActivity.this);
                        linMoneyFour.setVisibility(View.GONE);
                        tvMoneyCustom.setVisibility(View.VISIBLE);
                        tvMoneyCustom.setText(money + "元");
                        tvMoneyCustom.setSelected(true);
                        break;
                }
                // Returns true for every action id, so the editor action is consumed even when it
                // is not Done.
                return true;
            }
        });
    }



    /**
     * Counts non-overlapping matches by restarting the search just past each match. For "1.2.3"
     * and "." the matches are at 1 and 3, giving 2; an empty haystack gives 0.
     */
    public int countOccurrences(String haystack, String needle) {
        int count = 0;
        int index;
        for (int i = 0; i < haystack.length(); i = index + needle.length()) {
            index = haystack.indexOf(needle, i);
            if (index == -1) {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * Character sets for DigitsKeyListener: integerDigits is used once a dot is present,
     * decimalDigits otherwise.
     */
    private String integerDigits = "0123456789";
    private String decimalDigits = ".0123456789";

    /**
     * Message code that inputHandler checks before collapsing the custom input.
     */
    private final int inputDoneWhat = 10001;
    /**
     * Runs on the main thread's Looper. On inputDoneWhat it hides the input row and shows the
     * label with money followed by 元 in the selected state, matching the Done key.
     */
    private Handler inputHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (inputDoneWhat == msg.what) {
                LogUtils.d("handleMessage() returned:输入完成 ");
                linMoneyFour.setVisibility(View.GONE);
                tvMoneyCustom.setVisibility(View.VISIBLE);
                tvMoneyCustom.setText(money + "元");
                tvMoneyCustom.setSelected(true);
            }
        }
    };
    /**
     * Posted with a 3000 ms delay by the TextWatcher and removed on each new non-empty edit. When
     * it runs, it sends inputDoneWhat to inputHandler.
     */
    private Runnable inputDoneRunnable = new Runnable() {
        @Override
        public void run() {
            inputHandler.sendEmptyMessage(inputDoneWhat);
        }
    };
    }
