/*
 * Lists company staff sorted by pinyin with a letter side bar for jumping, and lets admins add,
 * delete and re-role staff. onCreate binds views and calls initViews only once the permission
 * helper runs its callback; that creates the helper and presenter, builds the list, then asks for
 * admin status and the account list. Results return through the CompanyAccountContract.View
 * callbacks, where code 200 means success. Adding or re-roling staff goes through
 * startActivityForResult; the results come back in onActivityResult, which reloads or updates
 * through the presenter. sortModelList is shared between the adapter and item actions, so
 * positions always refer to the sorted list.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.ManagerAdapter;
import com.example.tianheng.tianheng.model.AdminBean;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.PersonnelBean;
import com.example.tianheng.tianheng.model.SortModel;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.CompanyAccountInteractor;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.CompanyAccountContract;
import com.example.tianheng.tianheng.shenxing.home.fragment.addPersonActivity;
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

public class StaffManageActivity extends BaseActivity<Object> implements ManagerAdapter.OnItemActionListener, CompanyAccountContract.View {


    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sideBar)
    WaveSideBarView mSideBar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rel_add)
    RelativeLayout relAdd;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;
    private ManagerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TitleItemDecoration itemDecoration;
    /**
     * Filled with the single list response, which GetBookDataUtil turns into sortModelList.
     */
    private List<PersonnelBean> personnelList = new ArrayList<>();
    private List<SortModel> sortModelList = new ArrayList<>();
    private ActivityUtils activityUtils;
    private CompanyAccountInteractor presenter;
    private PinyinComparator pinyinComparator;
    /**
     * The two request codes tell apart results from the add screen and the role screen in
     * onActivityResult.
     */
    private final int addRequestCode = 9999;
    private final int roleRequestCode = 10000;
    /**
     * Holds the id of the staff member chosen in onItemSet until the role screen returns.
     */
    private String selectedId;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.query_address_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        PermissionUtil.getInstance().onPermissionsRun(this, ApiConfig.PERMISSIONS, new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        });
    }

    /**
     * The list is set up before the two requests, so the adapter exists when their callbacks
     * arrive.
     */
    private void initViews() {
        activityUtils = new ActivityUtils(this);
        presenter = new CompanyAccountInteractor(this);
        title.setText("员工列表");
        relAdd.setVisibility(View.VISIBLE);
        // The count label starts empty and is filled in by onAccountListLoaded.
        tvSend.setBackgroundResource(R.color.background);
        tvSend.setTextColor(getResources().getColor(R.color.font_color_999999_gray));
        tvSend.setText("");
        setupRecyclerView();
        presenter.getCompanyAdmin();
        presenter.getCompanyAccountList();
    }

    private void setupRecyclerView() {
        pinyinComparator = new PinyinComparator();
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // The adapter returns -1 when no entry starts with the touched letter; in that
                // case nothing scrolls.
                int position = adapter.getPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the matching entry at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        adapter=new ManagerAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.toolbar_left, R.id.rel_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rel_add:
                startActivityForResult(new Intent(StaffManageActivity.this, addPersonActivity.class), addRequestCode);
        }
    }


    @Override
    public void onPersonnelLoaded(PersonnelBean baseResp) {

    }

    @Override
    public void onPersonnelDeleted(PersonnelBean baseResp, int position) {
        // On success the list is fetched again so the removed entry disappears; otherwise only the
        // server message is shown.
        if (baseResp != null && 200 == baseResp.getCode()) {
            activityUtils.showToast(baseResp.getMsg());
            presenter.getCompanyAccountList();
        } else if (baseResp != null) {
            activityUtils.showToast(baseResp.getMsg());
        }

    }

    @Override
    public void onInfoAdded(PersonnelBean baseResp) {

    }

    @Override
    public void onPersonnelUpdated(PersonnelBean baseResp) {
        // A successful role change reloads the list; a failure shows the message.
        if (baseResp != null && 200 == baseResp.getCode()) {
            presenter.getCompanyAccountList();
        } else if (baseResp != null) {
            activityUtils.showToast(baseResp.getMsg());
        }
    }

    @Override
    public void onAccountListLoaded(PersonnelBean baseResp) {
        if (baseResp != null && 200 == baseResp.getCode()) {
            // Cleared first so each response replaces the previous one instead of adding to it.
            personnelList.clear();
            personnelList.add(baseResp);
            // An empty staff list shows the "no staff" view.
            if (baseResp.getData() != null && baseResp.getData().size() > 0) {
                noMessLinear.setVisibility(View.GONE);
                if (personnelList.get(0).getData().size()>0){
                    // For example, a response whose data holds 3 entries shows "3位员工".
                    tvSend.setText(personnelList.get(0).getData().size() + "位员工");
                }
                else {
                    tvSend.setText("暂无员工");
                }
                sortModelList = GetBookDataUtil.getInstance().getPinYingStaffData(personnelList,pinyinComparator);
                adapter.setList(sortModelList);
                // The old decoration is removed before a new one is added, so section headers are
                // not drawn twice after a reload.
                if (itemDecoration != null) {
                    recyclerview.removeItemDecoration(itemDecoration);
                }
                // Built from the same sortModelList the adapter shows, so headers line up with
                // rows.
                itemDecoration = new TitleItemDecoration(this, sortModelList);
                recyclerview.addItemDecoration(itemDecoration);
            } else {
                noMessLinear.setVisibility(View.VISIBLE);
                tvSend.setText("暂无员工");
                adapter.setList(new ArrayList<SortModel>());
            }
        } else if (baseResp != null) {
            activityUtils.showToast(baseResp.getMsg());
        }
    }

    @Override
    public void onParametersLoaded(AppConstantBean baseResp) {

    }

    @Override
    public void onAdminLoaded(AdminBean baseResp) {
        if (baseResp != null && 200 == baseResp.getCode()) {
            // isData true means the user may manage staff: the add button shows and rows can slide
            // to reveal actions; false hides the button and locks sliding.
            if (baseResp.isData()) {
                relAdd.setVisibility(View.VISIBLE);
                adapter.setSlideLocked(false);
            } else {
                relAdd.setVisibility(View.GONE);
                adapter.setSlideLocked(true);
            }
        } else if (baseResp != null) {
            activityUtils.showToast(baseResp.getMsg());
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemDelete(View view, int position) {
        // The position indexes sortModelList, the sorted list the adapter was given, not
        // personnelList.
        String s = sortModelList.get(position).getId();
        presenter.deleteConsignorInfo(s, position);
    }

    @Override
    public void onItemSet(View view, int position) {
        // Remembered here because the role screen returns only the role id, not which staff member
        // it is for.
        selectedId = sortModelList.get(position).getId();
        startActivityForResult(new Intent(StaffManageActivity.this, RoleDialogActivity.class), roleRequestCode);//跳转设置权限的页面

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result intent counts; resultCode is not checked, so a screen that
        // returns data also triggers the reload.
        if (requestCode == addRequestCode && data != null) {
            presenter.getCompanyAccountList();
        }
        if (requestCode == roleRequestCode && data != null) {
            // The chosen role is sent together with the id saved in onItemSet.
            String roleId = data.getStringExtra("roleId");
            presenter.updateCompanyInfo(selectedId, roleId);

        }
    }
}
