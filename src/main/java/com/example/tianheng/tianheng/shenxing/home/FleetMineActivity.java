/*
 * Shows the user's fleets in two collapsible lists split by fleet type, and lets the user open,
 * add, edit or delete a fleet. On create it binds views, reads the stored phone and the locally
 * saved user, and sets up one adapter per list. It then asks the presenter for the fleet list, and
 * the presenter answers through the callback methods, which refresh or trim the lists or show the
 * server message. Edits go to a form opened for a result with request code 2106, and the returned
 * fleet is sent to the presenter. A bus event with code 1124, or a successful add callback,
 * triggers a full reload.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.FleetRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.FleetMemberContract;
import com.example.tianheng.tianheng.shenxing.mine.WriteMessageActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.view.MaxRecyclerView;
import com.example.tianheng.tianheng.view.PopMenuDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: FleetRequest is created with this activity and reports back
 * through the contract methods below.
 */
public class FleetMineActivity extends BaseActivity<Object> implements FleetMemberContract.View {
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.innerArrow)
    ImageView innerArrow;
    @BindView(R.id.innerRecycleView)
    MaxRecyclerView innerRecycleView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.outArrow)
    ImageView outArrow;
    @BindView(R.id.outRecycleView)
    MaxRecyclerView outRecycleView;

    private ActivityUtils activityUtils;
    private FleetRequest presenter;
    private String phone;
    /**
     * Every row the local user table holds; idCardSeqNo is taken from it only when there is
     * exactly one.
     */
    private List<UserInfoBean> userInfos;
    /**
     * The full list from the last successful load; the response list replaces it wholesale, and
     * splitFleets rebuilds both sub-lists from it.
     */
    private List<FleetBean.DataBean> fleets = new ArrayList<>();
    /**
     * Fleets with type 0; every other type goes to outFleets. Both lists are reused across loads
     * and cleared before each split.
     */
    private List<FleetBean.DataBean> innerFleets = new ArrayList<>();
    private List<FleetBean.DataBean> outFleets = new ArrayList<>();

    private FleetAdapter innerAdapter;
    private FleetAdapter outAdapter;
    /**
     * Stays empty unless exactly one user is stored; it is sent with every delete and update
     * request.
     */
    private String idCardSeqNo = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_fleet_mine);
    }

    /**
     * Set to the tapped row's position when the edit form is opened; -1 means no edit has been
     * started.
     */
    private int editingPosition = -1;
    private String vehicleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppUtil.setStatus(this);

        initViews();
        loadFleets();
    }

    private void initViews() {
        // Null when the activity is started without this extra; start() always puts it, and row
        // clicks pass it on.
        vehicleId = getIntent().getStringExtra("vehicleid");
        title.setIconVisible(false);
        title.setText("我的车队");
        activityUtils = new ActivityUtils(this);
        presenter = new FleetRequest(this);

        // 获取保存的电话号码
        phone = SpUtil.getString(this, "phone");

        // 获取本地保存的用户信息
        userInfos = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        if (userInfos.size() == 1) {
            // Appending an empty string turns the stored value into text, whatever its type.
            idCardSeqNo = userInfos.get(0).getIdcardseqno() + "";
        }

        // 显示车队
        innerAdapter = new FleetAdapter(this);
        innerRecycleView.setLayoutManager(new LinearLayoutManager(this));
        innerRecycleView.setAdapter(innerAdapter);

        outAdapter = new FleetAdapter(this);
        outRecycleView.setLayoutManager(new LinearLayoutManager(this));
        outRecycleView.setAdapter(outAdapter);
    }

    private void loadFleets() {
        // The dialog is closed in onFleetLoaded or onError, whichever the presenter calls.
        showLoadingDialog();
        fleets.clear();
        presenter.listFleets(phone, "-1");
    }

    @Override
    public void onFleetLoaded(FleetBean fleetBean) {
        // Closes the loading dialog first, even when the response is null, so no path leaves it
        // showing.
        hideProgress();
        if (null != fleetBean) {
            // Converting the code to text lets the check work whatever type getCode returns; only
            // the exact text 200 counts as success.
            String code = String.valueOf(fleetBean.getCode());
            String msg = fleetBean.getMsg();

            if (code.equals("200")) {
                // The list from the response replaces the field unless it is null; on a null list
                // the adapters keep their old rows.
                if (null != fleetBean.getData()) {
                    fleets = fleetBean.getData();
                    splitFleets();
                }
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    @Override
    public void onMemberAdded(FleetBean fleetBean, FleetBean.DataBean newFleet) {
        // Both sub-lists are emptied before the result is checked, whether or not the add
        // succeeded.
        innerFleets.clear();
        outFleets.clear();

        if (fleetBean != null) {
            if (String.valueOf(fleetBean.getCode()).equals("200")) {
                // On success the whole list is fetched again rather than inserting newFleet
                // locally.
                loadFleets();
            } else {
                activityUtils.showToast(fleetBean.getMsg());
            }
        } else {
            activityUtils.showToast("编辑车队失败");
        }
    }

    @Override
    public void onMemberUpdated(FleetBean fleetBean, FleetBean.DataBean member) {

        if (null != fleetBean) {
            if (String.valueOf(fleetBean.getCode()).equals("200")) {
                // Type 0 rows live in the inner adapter and all others in the outer one, as in
                // splitFleets, so the member is removed from the list that showed it.
                if (member.getFleetType() == 0)
                    innerAdapter.remove(member);
                else
                    outAdapter.remove(member);
            } else {
                activityUtils.showToast(fleetBean.getMsg());
            }
        } else {
            activityUtils.showToast("删除车队失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Lets the base class handle the error before the loading dialog is closed.
        super.onError(e);
        hideProgress();
    }

    /**
     * 按车队类型拆分
     */
    private void splitFleets() {

        // Clearing first keeps rows from a previous load from piling up on reload.
        innerFleets.clear();
        outFleets.clear();

        // On a null or empty list the method returns before setList, so neither adapter is
        // refreshed.
        if (null == fleets || fleets.size() == 0) {
            return;
        }

        // Example: types 0, 2, 0 give two inner rows and one outer row, each in its original
        // order.
        for (int j = 0; j < fleets.size(); j++) {
            if (fleets.get(j).getFleetType() == 0)
                innerFleets.add(fleets.get(j));
            else
                outFleets.add(fleets.get(j));
        }
        innerAdapter.setList(innerFleets);
        outAdapter.setList(outFleets);
    }

    @OnClick({R.id.toolbar_left, R.id.innerLinear, R.id.outLinear, R.id.tv_add_fleet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.innerLinear:
                // A selected arrow means the section is open: this click hides it, and the
                // selection is then flipped below so the arrow state follows visibility.
                if (innerArrow.isSelected()) {
                    innerRecycleView.setVisibility(View.GONE);
                    // The divider line belongs to the inner section and is shown and hidden with
                    // it.
                    line.setVisibility(View.GONE);
                } else {
                    innerRecycleView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
                innerArrow.setSelected(!innerArrow.isSelected());
                break;
            case R.id.outLinear:
                if (outArrow.isSelected())
                    outRecycleView.setVisibility(View.GONE);
                else
                    outRecycleView.setVisibility(View.VISIBLE);
                outArrow.setSelected(!outArrow.isSelected());
                break;
            case R.id.tv_add_fleet:
                // The add screen is started without a request code, so onActivityResult does not
                // hear from it.
                activityUtils.startActivity(AddFleetActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2106 is the request code the edit menu item uses; other results are ignored.
        if (requestCode == 2106) {
            if (null != data) {
                // Reads the fleet back under the key fleetBean, the same key the edit menu uses to
                // send it.
                FleetBean.DataBean fleetBean = (FleetBean.DataBean) data.getSerializableExtra("fleetBean");

                presenter.updateFleet(idCardSeqNo, fleetBean);
            }
        }
    }

    @Override
    public void onEvent(EventBean e) {
        super.onEvent(e);

        // 新增车队后重新加载
        if (e.getEventCode() == 1124) {
            loadFleets();
        }

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Puts the vehicle id under the key initViews reads, so row clicks can pass it on to
     * FleetNameActivity.
     */
    public static void start(Context context, String vehicleId) {
        Intent intent = new Intent();
        intent.setClass(context, FleetMineActivity.class);
        intent.putExtra("vehicleid", vehicleId);
        context.startActivity(intent);
    }

    /**
     * A non-static inner class, so each adapter can reach the activity's presenter, idCardSeqNo,
     * vehicleId and startActivityForResult; one instance serves each list.
     */
    public class FleetAdapter extends CommonRecyclerAdapter<FleetBean.DataBean> {

        public FleetAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(mInflater.inflate(R.layout.item_fleet_name_mine, null));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row shows only the fleet name of the item at its position.
            FleetBean.DataBean fleetBean = mList.get(position);

            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).fleetName.setText(fleetBean.getFleetname());
            }
        }

        /**
         * Menu indexes follow the order the labels are added below: 0 deletes the row's fleet, 1
         * opens the edit form, and 2 closes with no action.
         */
        private void showItemMenu(int position) {
            PopMenuDialog popRegionMenu = new PopMenuDialog(mContext);
            ArrayList<String> menus = new ArrayList<>();
            menus.add("删除");
            menus.add("编辑");
            menus.add("取消");

            popRegionMenu.setMenu(menus);
            popRegionMenu.setMenuListener(new PopMenuDialog.MenuListener() {
                @Override
                public void onItem(int type) {
                    switch (type) {
                        case 0:
                            // The position is fixed when the menu opens, and the fleet is looked
                            // up in mList at the moment an item is picked.
                            presenter.deleteFleet(idCardSeqNo, mList.get(position));
                            break;
                        case 1:
                            editingPosition = position;

                            Intent intent1 = new Intent(mContext, WriteMessageActivity.class);
                            // Index 2 and the fleet are passed to the form; the cast throws if the
                            // fleet object is not Serializable.
                            intent1.putExtra("index", 2);
                            intent1.putExtra("fleetBean", (Serializable) mList.get(position));
                            // Called on the activity, so the result comes back to its
                            // onActivityResult with code 2106.
                            startActivityForResult(intent1, 2106);

                            break;
                        case 2:

                            break;
                    }
                }
            });
            popRegionMenu.show();
        }

        /**
         * Inner to the adapter so its listeners can read that adapter's mList and mContext.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_fleet_name)
            TextView fleetName;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition is read at click time, so the fleet matches the row as
                        // it is currently laid out.
                        FleetNameActivity.start(mContext, mList.get(getLayoutPosition()).getFleetname()
                                , mList.get(getLayoutPosition()).getFleetId() + "", vehicleId);
                    }
                });

                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showItemMenu(getLayoutPosition());
                        // 消费长按, 避免同时触发点击
                        return true;
                    }
                });
            }
        }
    }
}
