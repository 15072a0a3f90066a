/*
 * First step of adding a bank card: shows the user's name from the locally stored user record,
 * takes a card number and passes it on. The user rows come from the greenDAO UserInfoBeanDao when
 * the screen is created, and only the first row is used. On next, the card number goes to
 * WriteBackCardActivity together with that user's ID-card sequence number. A text watcher
 * recolours the next button as the field switches between empty and non-empty. An info button
 * explains that only the verified owner's card can be bound.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;

import java.util.List;

public class AddBackCardActivity extends BaseActivity {
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cardNo)
    EditText cardNo;
    @BindView(R.id.next)
    TextView next;
    private ActivityUtils activityUtils;
    private UserInfoBeanDao userInfoDao;
    /**
     * All stored user rows, loaded once in initData; only index 0 is ever read, for the name label
     * and when moving to the next step.
     */
    private List<UserInfoBean> userInfoList;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_add_backcard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initCardNoWatcher();
    }

    private void initData() {
        activityUtils = new ActivityUtils(this);
        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        // Reads the whole table during onCreate; an empty table leaves the name label at its
        // layout default.
        userInfoList = userInfoDao.loadAll();
        title.setText("添加银行卡");
        if (userInfoList != null && userInfoList.size() > 0) {
            // The empty-string prefix turns a null consignor name into the text "null" rather than
            // passing null to setText.
            name.setText("" + userInfoList.get(0).getConsignorname());
        }
    }

    @OnClick({R.id.back, R.id.next, R.id.takePhoto, R.id.introduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.takePhoto://拍照
                takePhoto();
                break;
            case R.id.introduce://说明
                showOwnCardOnlyDialog();
                break;

            case R.id.next:
                // Validation is by length only: empty input and anything under 10 characters get a
                // toast, so a 9-digit entry stops here, while 10 or more characters of any kind
                // pass.
                if (TextUtils.isEmpty(cardNo.getText().toString())) {
                    activityUtils.showToast("请输入银行卡卡号");
                    return;
                } else if (cardNo.getText().toString().length() < 10) {
                    activityUtils.showToast("银行卡卡号不正确");
                    return;
                }
                if (userInfoList == null || userInfoList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(this, WriteBackCardActivity.class);
                // The next screen receives the ID-card sequence number under userId and the raw
                // card text under cardNum.
                intent.putExtra("userId", "" + userInfoList.get(0).getIdcardseqno());
                intent.putExtra("cardNum", cardNo.getText().toString());
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Shows the owner-only rule in a confirm dialog; confirming only dismisses it.
     */
    public void showOwnCardOnlyDialog() {
        final CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
        dialog.hideCancel();
        dialog.setTitle("为保证账户资金安全，只能绑定认证用户本人的银行卡");
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void takePhoto() {
        startActivity(new Intent(this, IDCardTakeActivity.class));
    }

    private void initCardNoWatcher() {
        cardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Light colour for an empty field, dark once anything is typed; the colour does
                // not block taps, which the next button's own checks handle.
                if (s.toString().length() == 0) {
                    next.setBackgroundColor(getResources().getColor(R.color.bg_a2b4f3));
                } else {
                    next.setBackgroundColor(getResources().getColor(R.color.bg_294392));
                }
            }
        });
    }
}
