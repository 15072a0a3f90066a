/*
 * Shows a picker window anchored to the bottom of the screen for choosing a role, and returns the
 * chosen role id to the caller. init asks RoleListRequest for the list, onPersonnelLoaded turns
 * each entry into a PickerBean and fills the picker, and the picker's selection listener records
 * the chosen id. Confirm returns RESULT_OK with "roleId"; cancel finishes without setting a
 * result, so the caller receives RESULT_CANCELED.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.PersonnelBean;
import com.example.tianheng.tianheng.model.PickerBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.RoleListRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.PersonnelContract;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.view.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

public class RoleDialogActivity extends BaseActivity<Object> implements PersonnelContract.View {

    @BindView(R.id.pickerScrollview)
    PickerScrollView pickerScrollview;

    private ActivityUtils activityUtils;
    private RoleListRequest presenter;
    /**
     * Null until the user moves the picker; confirm then falls back to a default entry.
     */
    private String selectedRoleId;
    /**
     * Filled by onPersonnelLoaded in server order; confirm reads index 2 from it.
     */
    List<PickerBean> pickerList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dialog_way);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, which sets a listener on pickerScrollview.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupWindow();
        init();

    }

    /**
     * Sizes the window to the full screen width and to its content's height, so it sits like a
     * sheet at the bottom.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//底部显示
        //获取windowManager.LayoutParams对象
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框宽度为屏幕宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置对话框高度为内容高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void init() {
        activityUtils = new ActivityUtils(this);
        presenter = new RoleListRequest(this);
        presenter.fetchRoleList();
        pickerScrollview.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(PickerBean pickers) {
                 selectedRoleId = pickers.getPickerId();
            }
        });
    }

    @OnClick({R.id.tv_way_cancel, R.id.tv_way_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_way_cancel:
                finish();
                break;
            case R.id.tv_way_confirm:
                Intent intent = new Intent();
                // With no selection, the id of the third loaded entry (index 2) is returned, or with
                // fewer entries the one the picker shows in the middle; before the list arrives the
                // tap is ignored.
                if (selectedRoleId == null && pickerList.isEmpty()) {
                    break;
                }
                if (selectedRoleId == null) {
                    intent.putExtra("roleId", pickerList.get(pickerList.size() < 3 ? pickerList.size() / 2 : 2).getPickerId());
                } else {
                    intent.putExtra("roleId", selectedRoleId);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 人员数据加载回调
     */
    @Override
    public void onPersonnelLoaded(PersonnelBean personnelBean) {
        // On a 200 code each entry's value becomes the picker id and its name the label; any other
        // code toasts the server message.
        if (personnelBean != null && 200 == personnelBean.getCode()) {
            List<PersonnelBean.DataBean> data = personnelBean.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    PickerBean bean = new PickerBean(data.get(i).getValue(), data.get(i).getName());
                    pickerList.add(bean);
                }
            }
            // Called even when the data is empty, so the picker is still given the current list.
            pickerScrollview.setData(pickerList);
        } else if (personnelBean != null) {
            activityUtils.showToast(personnelBean.getMsg());
        }
    }
}
