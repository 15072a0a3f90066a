package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.AdminBean;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.PersonnelBean;
import com.example.tianheng.tianheng.model.SortModel;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.QueryAddressBookActivity;
import com.example.tianheng.tianheng.shenxing.home.api.CompanyAccountInteractor;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.CompanyAccountContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.GetBookDataUtil;
import com.example.tianheng.tianheng.util.PermissionUtil;
import com.example.tianheng.tianheng.view.PinyinComparator;
import com.example.tianheng.tianheng.view.TitleItemDecoration;
import com.example.tianheng.tianheng.view.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 添加员工. The phone book is uploaded; the reply lists the contacts (with whether
 * each one is registered), sorted by pinyin with a letter side bar. The chosen contacts are added
 * as staff; those not registered yet get the "new_user_send" text by SMS. Closes with RESULT_OK
 * and a non-null Intent, which makes StaffManageActivity reload.
 */
public class addPersonActivity extends BaseActivity<Object> implements CompanyAccountContract.View {

    private TextImageView title;
    private RecyclerView recyclerView;
    private WaveSideBarView sideBar;
    private TextView tvSend;
    private LinearLayout noMessLinear;

    private ActivityUtils activityUtils;
    private CompanyAccountInteractor presenter;
    private PersonAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TitleItemDecoration itemDecoration;
    /**
     * 新用户短信内容, from the "new_user_send" parameter; empty until it has loaded.
     */
    private String smsText = "";
    private List<SortModel> addedList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.query_address_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityUtils = new ActivityUtils(this);
        presenter = new CompanyAccountInteractor(this);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerview);
        sideBar = findViewById(R.id.sideBar);
        tvSend = findViewById(R.id.tv_send);
        noMessLinear = findViewById(R.id.noMessLinear);
        title.setText("添加员工");
        findViewById(R.id.rel_add).setVisibility(View.GONE);
        findViewById(R.id.toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSend.setText("添加");
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPersons();
            }
        });

        adapter = new PersonAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                int position = adapter.getPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        PermissionUtil.getInstance().onPermissionsRun(this, ApiConfig.PERMISSIONS, new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                presenter.uploadPhoneBook(QueryAddressBookActivity.readContacts(addPersonActivity.this));
                presenter.getParameters();
            }
        });
    }

    private void addPersons() {
        List<SortModel> selected = adapter.getSelected();
        if (selected.isEmpty()) {
            activityUtils.showToast("请选择联系人");
            return;
        }
        addedList = selected;
        showLoadingDialog();
        presenter.addCompanyInfo(selected);
    }

    /**
     * 通讯录上传的返回: the contacts, each with its registration status.
     */
    @Override
    public void onPersonnelLoaded(PersonnelBean personnel) {
        hideProgress();
        if (personnel != null && 200 == personnel.getCode()) {
            List<PersonnelBean> list = new ArrayList<>();
            list.add(personnel);
            List<SortModel> sortModels = GetBookDataUtil.getInstance().getPinYingStaffData(list, new PinyinComparator());
            noMessLinear.setVisibility(sortModels.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setList(sortModels);
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new TitleItemDecoration(this, sortModels);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            noMessLinear.setVisibility(View.VISIBLE);
            activityUtils.showToast(personnel == null ? "通讯录上传失败" : personnel.getMsg());
        }
    }

    /**
     * 添加员工的返回: on success the unregistered ones are invited by SMS, then the screen closes.
     */
    @Override
    public void onInfoAdded(PersonnelBean personnel) {
        hideProgress();
        if (personnel != null && 200 == personnel.getCode()) {
            activityUtils.showToast(personnel.getMsg());
            final List<String> phones = new ArrayList<>();
            for (SortModel sortModel : addedList) {
                if (sortModel.getStatus() == 0) {
                    phones.add(sortModel.getTelPhone());
                }
            }
            if (!phones.isEmpty() && !TextUtils.isEmpty(smsText)) {
                PermissionUtil.getInstance().onPermissionsRun(this, new String[]{Manifest.permission.SEND_SMS}, new Runnable() {
                    @Override
                    public void run() {
                        List<String> messages = new ArrayList<>();
                        messages.add(smsText);
                        for (String phone : phones) {
                            presenter.sendSms(addPersonActivity.this, SmsManager.getDefault(), phone, messages);
                        }
                    }
                });
            }
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            activityUtils.showToast(personnel == null ? "添加员工失败" : personnel.getMsg());
        }
    }

    @Override
    public void onParametersLoaded(AppConstantBean constant) {
        if (constant != null && 200 == constant.getCode() && constant.getData() != null
                && constant.getData().getParameterValue() != null) {
            smsText = constant.getData().getParameterValue();
        }
    }

    @Override
    public void onPersonnelDeleted(PersonnelBean personnel, int position) {

    }

    @Override
    public void onPersonnelUpdated(PersonnelBean personnel) {

    }

    @Override
    public void onAccountListLoaded(PersonnelBean personnel) {

    }

    @Override
    public void onAdminLoaded(AdminBean admin) {

    }

    /**
     * Phone-book rows with a check box, and the first row of each letter for the side bar.
     */
    private class PersonAdapter extends QueryAddressBookActivity.ContactAdapter<SortModel> {

        PersonAdapter(Context context) {
            super(context);
        }

        @Override
        protected String nameOf(SortModel item) {
            return item.getName();
        }

        @Override
        protected String phoneOf(SortModel item) {
            return item.getTelPhone();
        }

        int getPositionForLetter(int letter) {
            for (int i = 0; i < mList.size(); i++) {
                String letters = mList.get(i).getLetters();
                if (!TextUtils.isEmpty(letters) && letters.toUpperCase().charAt(0) == letter) {
                    return i;
                }
            }
            return -1;
        }
    }
}
