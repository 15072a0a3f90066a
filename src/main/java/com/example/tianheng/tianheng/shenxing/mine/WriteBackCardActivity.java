/*
 * Lets the user pick a bank and a card type for a card number passed in by the caller, then
 * submits the binding through BankCardRequest. onCreate binds the views and reads the userId and
 * cardNum extras. Tapping backLinear opens BackListActivity, whose result fills bankName, and
 * tapping cardTypeLinear opens a two-item menu that fills cardTypeName. Tapping next checks both
 * choices before calling bindBankCard. The reply comes back through onBackListInfoLoaded or
 * onError, and a code of 200 opens BindCardResultActivity and closes this screen.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.BackListBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.BankCardRequest;
import com.example.tianheng.tianheng.shenxing.mine.callback.BackListInfoCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.view.PopMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class WriteBackCardActivity extends BaseActivity<Object> implements BackListInfoCallbacks.BackListInfoCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.backName)
    TextView backName;
    /**
     * Set only from the BackListActivity result and still null until the user picks a bank, which
     * is why next checks it first.
     */
    private String bankName;

    private ActivityUtils activityUtils;
    @BindView(R.id.cardType)
    TextView cardType;
    @BindView(R.id.next)
    TextView next;
    /**
     * Both values come from the launching Intent and are passed to bindBankCard unchanged; either
     * is null if the caller omitted it.
     */
    private String cardNum;
    private String userId;
    private BankCardRequest presenter;
    /**
     * Set only by the card-type menu; next refuses to submit while it is empty.
     */
    private String cardTypeName;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_write_backcard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click handlers; it must run before initData
        // or any click uses those views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        activityUtils = new ActivityUtils(this);
        // The presenter is given this activity as its callback, so replies arrive in
        // onBackListInfoLoaded or onError.
        presenter = new BankCardRequest(this);
        userId = getIntent().getStringExtra("userId");
        cardNum = getIntent().getStringExtra("cardNum");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Restores the content view after a failed request, so the form can be used again.
        hideProgress();
    }

    @Override
    public void onBackListInfoLoaded(BackListBean backListBean) {
        hideProgress();
        if (backListBean != null) {
            // String.valueOf makes the check work whatever type getCode returns, and only the
            // exact text "200" counts as success.
            if (String.valueOf(backListBean.getCode()).equals("200")) {
                Intent intent = new Intent(this, BindCardResultActivity.class);

                intent.putExtra("backType",cardTypeName);
                intent.putExtra("backName",bankName);
                startActivity(intent);
                // Finishing removes the form, so Back from the result screen does not return to an
                // already submitted card.
                finish();
            } else {
                activityUtils.showToast("请求失败");
            }
        } else {
            activityUtils.showToast("请求网络失败");
        }
    }




    @OnClick({R.id.back, R.id.backLinear, R.id.next, R.id.cardTypeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.backLinear:
                // The request code 2107 must match the check in onActivityResult, or the chosen
                // bank is ignored.
                startActivityForResult(new Intent(this, BackListActivity.class), 2107);
                break;
            case R.id.next:
                // The bank is checked before the card type, so each tap shows at most one toast.
                if (TextUtils.isEmpty(bankName)) {
                    activityUtils.showToast("请选择银行");

                    return;
                }
                if (TextUtils.isEmpty(cardTypeName)) {
                    activityUtils.showToast("请选择银行卡类型");
                    return;
                }
                showLoadingDialog();
                presenter.bindBankCard(userId, bankName, cardNum, cardTypeName);
                break;
            case R.id.cardTypeLinear:
                showCardTypeDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2107) {
            // resultCode is not checked: any returned Intent sets bankName, and one without a
            // backName extra sets it to null, so next asks for a bank again.
            if (data != null) {
                bankName = data.getStringExtra("backName");
                backName.setText(bankName);
            }
        }
    }
    private void showCardTypeDialog(){
        List<String> mstr = new ArrayList<>();
        mstr.add("储蓄卡");
        mstr.add("信用卡");
        PopMenuDialog dialog = new PopMenuDialog(this);
        dialog.setMenu(mstr);
        dialog.setMenuListener(new PopMenuDialog.MenuListener() {
            @Override
            public void onItem(int position) {
                // Menu position 0 maps to the first string added above and 1 to the second; any
                // other position leaves cardTypeName unchanged but still shows it.
                switch (position){
                    case 0:
                        cardTypeName = "储蓄卡";
                        break;
                    case 1:
                        cardTypeName = "信用卡";
                        break;
                }
                cardType.setText(cardTypeName);
            }
        });
        dialog.show();
    }
}
