/*
 * Withdrawal form: the user picks a bank card, sees its account number, enters an amount and
 * submits it through WithdrawRequest. A TextWatcher keeps the amount a plain decimal with at most
 * two fraction digits. It also disables the submit button while the amount exceeds the balance
 * passed in the Intent. The card choice arrives as an event-bus event that sets bankId, and the
 * submit path validates in order before calling the presenter. onWalletInfoLoaded receives the
 * result, restores the button, and shows either a success dialog or a failure toast.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.BankBean;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.WithdrawRequest;
import com.example.tianheng.tianheng.shenxing.mine.callback.WalletInfoCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.StringUtils;

public class WithDrawActivity extends BaseActivity<Object>  implements WalletInfoCallbacks.WalletInfoCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.withDrawType)
    TextView withDrawType;
    @BindView(R.id.withDrawAcount)
    EditText withDrawAcount;
    @BindView(R.id.withDrawMoney)
    EditText withDrawMoney;
    @BindView(R.id.withDrawRest)
    TextView withDrawRest;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.withDrawAll)
    TextView withDrawAll;
    /**
     * Allowed key sets: digits only once a decimal point exists, digits plus the point otherwise.
     */
    private String integerDigits = "0123456789";
    private String decimalDigits = ".0123456789";
    /**
     * Comes from the "balanceMoney" extra, 0 if absent; both the over-limit check and the
     * withdraw-all button read it.
     */
    private double balanceMoney;
    private ActivityUtils toastUtils;
    private WithdrawRequest presenter;
    /**
     * Stays 0 until an event with code 1136 supplies a card, and submission refuses any value of 0
     * or below.
     */
    private int bankId;
    /**
     * Starts at 3, the mode that sends the request; onViewClicked also handles -1 and 1.
     */
    private int withDrawMode = 3;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        initViews();
    }

    private void initViews() {
        recharge.setEnabled(true);
        balanceMoney = getIntent().getDoubleExtra("balanceMoney",0);
        withDrawRest.setText("可提现余额￥"+ balanceMoney);
        toastUtils = new ActivityUtils(this);
        // The activity is passed as the callback, so results come back through onWalletInfoLoaded.
        presenter = new WithdrawRequest(this);
        title.setText("提现");
        addAmountWatcher(withDrawMoney);
    }

    public void addAmountWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                //已有小数点时不允许再输入小数点
                if(countOccurrences(s.toString().trim(), ".") > 0){
                    // Swapping the key listener keeps a second decimal point from being typed.
                    editText.setKeyListener(DigitsKeyListener.getInstance(integerDigits));
                }else{
                    editText.setKeyListener(DigitsKeyListener.getInstance(decimalDigits));
                }
                //判断小数点后只能输入两位
                if(s.toString().trim().contains(".")) {
                    // Cuts to two fraction digits: "12.345" has 6 chars with the point at index 2,
                    // 6-1-2 = 3 > 2, so it becomes "12.34". setText re-enters this watcher with
                    // the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                //如果第一个输入的是小数点，自动补零
                if(s.toString().trim().startsWith(".")){
                    // ".5" becomes "0.5", and the cursor goes after the point, at position 2.
                    s = "0"+s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                //以0开头时第二位只能是小数点
                if(s.toString().trim().startsWith("0")
                        &&s.toString().trim().length()>1
                        &&!s.toString().substring(1, 2).equals(".")){
                    // A leading zero followed by a digit, as in "05", is reduced to "0".
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after the corrections above, so the text is a decimal Double.valueOf can
                // parse. An empty field leaves the button and message as they were.
                if(!StringUtils.isEmpty(s.toString())){
                    double inputMoney = Double.valueOf(s.toString());
                    if(inputMoney>  balanceMoney){
                        withDrawAll.setVisibility(View.GONE);
                        recharge.setEnabled(false);
                        withDrawRest.setText("输入金额已超过可提现金额");
                        withDrawRest.setTextColor(getResources().getColor(R.color.color_info_red));
                    } else{
                        withDrawAll.setVisibility(View.VISIBLE);
                        recharge.setEnabled(true);
                        withDrawRest.setText("可提现余额￥"+ balanceMoney);
                        withDrawRest.setTextColor(getResources().getColor(R.color.black_333333));
                    }

                }
            }
        });
    }

    //计算字符串出现的次数
    public int countOccurrences(String str1,String str2)
    {
        // Counts non-overlapping matches by jumping past each hit: "1.2.3" with "." gives 2.
        int counter=0;
        for(int i=0; i< str1.length(); ){
            int flag=str1.indexOf(str2,i);
            if(flag!=-1){
                counter++;
                i=flag+str2.length();
            }else {
                break;
            }
        }
        return counter;
    }
    @OnClick({R.id.toolbar_left,R.id.withDrawType,R.id.recharge,R.id.withDrawAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                // Checks run in this order: card, account, amount present, amount non-zero, amount
                // at most 20000, mode. The first failure shows a toast and stops.
                String count = withDrawMoney.getText().toString();
                String account = withDrawAcount.getText().toString();
                if(bankId <= 0){
                    Toast.makeText(this, "请选择银行卡类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(account)){
                    Toast.makeText(this, "请输入提现账户", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(count)){
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Double.parseDouble(count)==0){
                    Toast.makeText(this, "提现金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Double.parseDouble(count)>20000){
                    Toast.makeText(this, "单次提现金额超出限定", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (withDrawMode==-1){
                    Toast.makeText(this, "请选择提现方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 1 only shows a notice and sends nothing.
                if (withDrawMode==1){
                    toastUtils.showToast("开发中,敬请期待!");
                }

                if (withDrawMode==3){
                    showLoadingDialog();
                    // The button stays disabled and grey until onWalletInfoLoaded re-enables it,
                    // so a second submit cannot start while the request is pending.
                    recharge.setEnabled(false);
                    recharge.setBackgroundResource(R.color.font_color_333333_gray);
                    presenter.withdraw(Double.parseDouble(count),withDrawMode,bankId);
                }
                break;

            case R.id.withDrawAll:
                // Writing the balance, e.g. 150.0 as "150.0", passes through the watcher, which
                // finds it within the balance.
                withDrawMoney.setText(""+balanceMoney);
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.withDrawType:
                // Opens card selection; onEvent reads the chosen card back.
                toastUtils.startActivity(BankTypeActivity.class);
                break;

        }

    }

    @Override
    public void onWalletInfoLoaded(WalletBean walletInfo) {
        hideProgress();
        recharge.setEnabled(true);
        recharge.setBackgroundResource(R.color.bg_294392);
        // Only a non-null result with code 200 counts as success; event 1141 is posted before the
        // dialog opens.
        if (walletInfo!=null&&walletInfo.getCode()==200){
            EventBusUtil.postEvent(new EventBean<>(1141));
            showSuccessDialog();
        }else {
            toastUtils.showToast("提现失败!");
        }
    }

    private void showSuccessDialog() {
        final CommonDialog.EvaluateDialog dialog = new CommonDialog.EvaluateDialog(this);
        dialog.setTitle("提现成功,正在审核中...");
        // Tapping outside does not close the dialog; OK dismisses it and finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDialogClickListener(new CommonDialog.EvaluateDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true is what lets onEvent receive event-bus posts.
        return true;
    }

    @Override
    public void onEvent(EventBean item) {
        super.onEvent(item);
        if (item.getEventCode() == 1136) {
            // Events with code 1136 are cast to BankBean.DataBean; its id becomes bankId, and its
            // type and number fill the two fields.
            BankBean.DataBean dataBean = (BankBean.DataBean) item.getData();
            bankId = dataBean.getId();
            String type = dataBean.getType();
            String num = dataBean.getNum();
            withDrawType.setText(type);
            withDrawAcount.setText(num);
        }
    }
}
