/*
 * Shows a paged, filterable list of wallet transactions for either the balance ledger or the
 * performance-deposit ledger, chosen by the "type" intent extra. initData must run first because
 * it creates the presenter, the details list and the adapter. reloadFirstPage then asks
 * WalletDetailRequest for page 1, and onWalletDetailLoaded appends each page that comes back to
 * details and hands the list to the adapter. Pull-down refresh and the filter popup both restart
 * from page 1 through reloadFirstPage, while pull-up calls loadNextPage. Tapping a row opens
 * WalletDetailsDetailsActivity with that row's id.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.model.WalletDetailBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.WalletDetailRequest;
import com.example.tianheng.tianheng.shenxing.mine.callback.WalletDetailCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.Util;
import com.example.tianheng.tianheng.view.WalletDetailsPopwindowDialog;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailsActivity extends BaseActivity<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate, WalletDetailCallbacks.WalletDetailCallback {
    private WalletDetailRequest presenter;
    /**
     * Accumulates rows across pages; list positions index straight into it, so it must stay in the
     * order the adapter shows.
     */
    private List<WalletDetailBean.DataBean> details;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.choose)
    ImageView choose;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.bgaRefreshLayout)
    cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout;
    private WalletDetailsAdapter adapter;
    private List<String> filterOptions;
    /**
     * Sent to the server as a string: 0 for the balance ledger (types 0 and 1), 1 for the deposit
     * ledger (type 2).
     */
    private int category = 0;
    /**
     * One-based page counter; reloadFirstPage resets it and loadNextPage advances it.
     */
    private int page = 1;
    private List<UserInfoBean> users;
    private String idCardSeqNo;
    /**
     * The launching "type" extra, forwarded unchanged as "index" to the detail screen.
     */
    private int type;
    /**
     * Position in filterOptions that the server receives as the time-range filter; 0 is the first
     * option ("all").
     */
    private int filterIndex = 0;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_wallet_details);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        // initData has to come before reloadFirstPage, which would otherwise use a null presenter and
        // details list.
        initData();
        initItemClickListener();
        initRefreshLayout();
        showLoadingDialog();
        reloadFirstPage();

    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        // An unlisted type keeps category 0 and leaves the title as the layout sets it.
        switch (type) {
            case 0:
                category = 0;
                title.setText("余额明细");
                break;
            case 1:
                title.setText("余额明细");
                category = 0;
                break;
            case 2:
                category = 1;
                title.setText("履约金明细");
                break;
        }
        presenter = new WalletDetailRequest(this);
        adapter = new WalletDetailsAdapter(this);
        details = new ArrayList<>();
        listView.setAdapter(adapter);
        // Only the first stored user is read; with no stored users idCardSeqNo stays null.
        users = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        if (users != null && users.size() > 0) {
            idCardSeqNo = users.get(0).getIdcardseqno() + "";
        }
        // The order of these labels is the filter index sent to the server, so inserting one
        // shifts every later code.
        filterOptions = new ArrayList<>();
        filterOptions.add("全部");
        filterOptions.add("七天");
        filterOptions.add("近三个月");
        filterOptions.add("近六个月");
        filterOptions.add("近一年");
        filterOptions.add("近三年");
    }

    private void initItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on details and the adapter holding the same rows in the same order.
                int walletId = details.get(position).getId();
                Intent intent = new Intent(WalletDetailsActivity.this, WalletDetailsDetailsActivity.class);
                intent.putExtra("walletId", walletId);
                intent.putExtra("index", type);
                startActivity(intent);
            }
        });
    }

    private class WalletDetailsAdapter extends CommonListAdapter<WalletDetailBean.DataBean> {
        public WalletDetailsAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            String type = null;
            String amount = null;
            ViewHolder viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_wallet_details, null);
            viewHolder.typeText = convertView.findViewById(R.id.type);
            viewHolder.moneyText = convertView.findViewById(R.id.money);
            viewHolder.restMoneyText = convertView.findViewById(R.id.restMoney);
            viewHolder.timeText = convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
            // A null type becomes "" because a switch on a null String throws
            // NullPointerException.
            String item = items.get(position).getType() == null ? "" : items.get(position).getType();
            double money = items.get(position).getMoney();
            int color = -1;
            int highColor = R.color.color_text_bule;

            switch (item) {
                case "0":
                    type = "充值";
                    amount = "+";
                    color = 0;
                    break;
                case "1":
                    type = "消费";
                    amount = "-";
                    color = 1;
                    break;
                case "2":
                    type = "系统返还";
                    amount = "+";
                    color = 0;
                    break;
                case "3":
                    type = "提现";
                    amount = "-";
                    color = 1;
                    break;
                default:
                    type = null;
                    amount = "";
                    break;
            }
            // The colour step is kept apart from the label step so that codes sharing a sign share
            // a colour.
            switch (color) {
                case 0:
                    highColor = R.color.color_text_bule;
                    break;
                case 1:
                    highColor = R.color.bg_color_e52f17_red;
                    break;
                default:
                    highColor = R.color.color_text_bule;
                    break;
            }
            viewHolder.typeText.setText(type);
            viewHolder.moneyText.setText(amount + money);
            viewHolder.moneyText.setTextColor(getResources().getColor(highColor));
            viewHolder.timeText.setText(items.get(position).getCreateTime() == null ? "" : items.get(position).getCreateTime());
            // The balance after this transaction, shown next to the label "余额".
            viewHolder.restMoneyText.setText("余额: " + items.get(position).getBalance());
            return convertView;
        }
    }

    /**
     * Registers this activity as the delegate, so pull-down calls reloadFirstPage and pull-up calls
     * loadNextPage.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    public void reloadFirstPage() {
        // Resetting the page and clearing details first means the response replaces the rows
        // instead of adding to them.
        page = 1;
        details.clear();
        presenter.getWalletDetails(page, filterIndex, category + "");
    }

    public void loadNextPage() {
        page++;
        // The result is appended in onWalletDetailLoaded; onError rolls page back if the request
        // fails.
        presenter.getWalletDetails(page, filterIndex, category + "");
    }

    private class ViewHolder {
        private TextView typeText;
        private TextView moneyText;
        private TextView restMoneyText;
        private TextView timeText;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadNextPage();
        // Returns true on every pull-up, so each one asks for the next page; the loading state
        // ends in the response or error callback.
        return true;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (page > 1) {
            page--;
        }
        // Ends the refresh or load-more spinner even on failure, so the list can be pulled again.
        hideProgress();
        Util.endLoadList(refreshLayout);
    }

    @Override
    public void onWalletDetailLoaded(WalletDetailBean walletDetailBean) {
        hideProgress();
        // Loading ends before the code check, so any reply, even a rejected one, stops the
        // spinner.
        Util.endLoadList(refreshLayout);
        // String.valueOf lets the check hold whatever numeric type getCode returns, e.g. 200
        // becomes "200".
        if (walletDetailBean != null && String.valueOf(walletDetailBean.getCode()).equals("200")) {
            if (walletDetailBean.getData() != null && walletDetailBean.getData().size() > 0) {
                noMessLinear.setVisibility(View.GONE);
                details.addAll(walletDetailBean.getData());
                adapter.setItems(details);
            } else {
                // An empty later page leaves the shown rows alone; the empty placeholder appears
                // only when nothing has been loaded at all.
                if (details.size() <= 0) {
                    adapter.setItems(details);
                    noMessLinear.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onWalletDetailWalletLoaded(WalletBean walletBean) {

    }

    @Override
    public void onWalletReleaseLoaded(ReleaseBean releaseBean) {
    }

    @OnClick({R.id.back, R.id.choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choose:
                showFilterPopup();
                break;
            default:
                break;
        }
    }

    private void showFilterPopup() {
        WalletDetailsPopwindowDialog popup = new WalletDetailsPopwindowDialog(this);
        // The current filterIndex is passed so the popup can mark the option in use.
        popup.setList(this.filterIndex, filterOptions);
        popup.setOnItemClickListener(new WalletDetailsPopwindowDialog.OnItemClickListener() {
            @Override
            public void onChooseItem(int num) {
                popup.dismiss();
                // The new filter is stored before reloadFirstPage so the page-1 request carries it along
                // with the current category.
                WalletDetailsActivity.this.filterIndex = num;
                reloadFirstPage();
            }

            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });

        popup.showAsDropDown(choose);
    }
}
