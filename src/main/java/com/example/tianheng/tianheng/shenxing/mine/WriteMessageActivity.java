/*
 * A one-field editor used for three values, chosen by the "index" extra: 0 nickname, 1 detail
 * address, 2 team name. initEditMode reads editType once and sets the title, hint and prefilled text,
 * and save and the watcher then branch on that same editType. A nickname is sent to the server
 * through NicknameRequest, and the reply in onReleaseInfoLoaded updates the stored user and
 * returns the new name. An address or team name is never sent to the server: it is checked and
 * handed straight back to the caller with setResult.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.NicknameRequest;
import com.example.tianheng.tianheng.shenxing.mine.callback.ReleaseInfoCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.SpUtil;

import java.util.List;

/**
 * 编辑信息
 */

public class WriteMessageActivity extends BaseActivity<Object> implements ReleaseInfoCallbacks.ReleaseInfoCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.postvoucher)
    EditText postvoucher;
    @BindView(R.id.delete)
    ImageView delete;
    //index为0是修改昵称
    //index为1是修改详细地址
    //index为2是修改队名
    private int editType = 0;
    /**
     * Created with this activity as its callback, so the modifyNickname reply arrives in
     * onReleaseInfoLoaded.
     */
    private NicknameRequest presenter;
    /**
     * The original values are kept so save can reject an unchanged entry.
     */
    private String nickname;
    private ActivityUtils activityUtils;
    private String detailAddress;
    private String fleetName;
    /**
     * In mode 2 this bean from the Intent is edited in place and returned whole under the same
     * key.
     */
    private FleetBean.DataBean fleetBean;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_writemessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        initEditMode();
        // The watcher is added after initEditMode prefills the text, so the prefill does not change
        // the delete icon; the icon keeps its layout visibility until the first edit.
        setupEditWatcher();
    }

    private void initEditMode() {
        presenter = new NicknameRequest(this);
        activityUtils = new ActivityUtils(this);
        // A missing extra gives 0, so the nickname mode is the default; a value outside 0 to 2
        // leaves the layout's own title and text, and save does nothing.
        editType = getIntent().getIntExtra("index", 0);
        switch (editType) {
            case 0:
                title.setText("修改昵称");
                // A missing nickname extra shows an empty field and leaves nickname null, so any
                // non-empty entry counts as a change.
                nickname = getIntent().getStringExtra("nickname");
                postvoucher.setText(nickname);
                break;
            case 1:
                title.setText("详细地址");
                postvoucher.setHint("请输入详细地址");
                detailAddress = getIntent().getStringExtra("detailAddress");
                postvoucher.setText(detailAddress);
                break;
            case 2:
                title.setText("修改队名");
                postvoucher.setHint("请输入队名");
                // Mode 2 requires the fleetBean extra, because the next line reads from it
                // directly.
                fleetBean = (FleetBean.DataBean) getIntent().getSerializableExtra("fleetBean");
                fleetName = fleetBean.getFleetname();
                postvoucher.setText(fleetName);
                break;
        }
    }

    /**
     * All three modes install the same watcher; any other editType installs none.
     */
    private void setupEditWatcher() {
        switch (editType) {
            case 0:
                addTextWatcher();
                break;
            case 1:
                addTextWatcher();
                break;
            case 2:
                addTextWatcher();
                break;
        }
    }

    private void addTextWatcher() {
        postvoucher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is shown only while the field holds text; example: erasing the
                // last character hides it.
                if (s.toString().length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.toolbar_left, R.id.delete, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.delete:
                // Clearing the text fires the watcher, which also hides the delete icon.
                postvoucher.setText("");
                break;
            case R.id.save:
                save();
                break;
        }
    }

    /**
     * 修改信息
     */
    private void save() {
        // The phone is read for every mode but used only by the nickname request.
        String phone = SpUtil.getString(this, "phone");
        switch (editType) {
            case 0:
                if (TextUtils.isEmpty(postvoucher.getText().toString())) {
                    activityUtils.showToast("请输入昵称");
                    return;
                }
                // The comparison is exact, so "Tom " differs from "Tom" and would be submitted.
                if (postvoucher.getText().toString().equals(nickname)) {
                    activityUtils.showToast("昵称没有任何变化");
                    return;
                }
                // The screen stays open here; it closes only when the server reply arrives.
                presenter.modifyNickname(phone, postvoucher.getText().toString());
                break;
            case 1:
                if (TextUtils.isEmpty(postvoucher.getText().toString())) {
                    activityUtils.showToast("请输入详细地址");
                    return;
                }
                if (postvoucher.getText().toString().equals(detailAddress)) {
                    activityUtils.showToast("详细地址没有任何变化");
                    return;
                }
                Intent intent1 = new Intent();
                intent1.putExtra("detailAddress", postvoucher.getText().toString());
                // The new address goes back to the caller under "detailAddress" with RESULT_OK.
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case 2:
                if (TextUtils.isEmpty(postvoucher.getText().toString())) {
                    activityUtils.showToast("请输入队名");
                    return;
                }
                if (postvoucher.getText().toString().equals(fleetName)) {
                    activityUtils.showToast("队名没有任何改变");
                    return;
                }
                fleetBean.setFleetname(postvoucher.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("fleetBean", fleetBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onReleaseInfoLoaded(ReleaseBean releaseBean) {
        // Any code other than the text "200" shows the server's message and keeps the screen open
        // for another try.
        if (String.valueOf(releaseBean.getCode()).equals("200")) {
            Intent intent = new Intent();
            // Only the first stored user row is updated, and the success toast appears only if a
            // row exists; the result is returned either way.
            List<UserInfoBean> mList = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
            if (mList != null && mList.size() > 0) {
                mList.get(0).setNickname(postvoucher.getText().toString());
                SxApp.getInstance().getDaoSession().getUserInfoBeanDao().update(mList.get(0));
                activityUtils.showToast("昵称修改成功!");
            }
            // The returned name is read from the field again at reply time, so it is the text
            // currently shown, not a saved copy.
            intent.putExtra("nickname", postvoucher.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            activityUtils.showToast(releaseBean.getMsg());
        }
    }
}
