/*
 * Shows a paged list of point rule records in a pull-to-refresh list. Pull-down and load-more
 * callbacks from BGARefreshLayout call refreshData or loadMoreData, which send the page number and
 * the type filter to PointRuleModel. The model reports back through onPointRuleLoaded, onRetry or
 * onError. The rules field holds every page loaded since the last refresh, and the adapter is
 * handed that same list after each successful page. The tab position from the fragment arguments
 * picks the type filter once, when the views are set up.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.PointRuleBean;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.PointRuleModel;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.RuleCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PointAndExchangeFragment extends BaseFragment<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate, RuleCallbacks.PointRuleListener {
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.recl_point_exchange)
    RecyclerView recyclerView;

    private PointRuleModel presenter;
    private RecycleAdapter adapter;
    /**
     * One-based page number sent with each request; it is reset to 1 on refresh and rolled back by
     * onError after a failed later page.
     */
    private int page = 1;

    private ActivityUtils activityUtils;
    private List<PointRuleBean.DataBean> rules;
    /**
     * Type filter sent with each request; it stays null unless the tab position is 1, in which
     * case it is "5".
     */
    private String type;

    /**
     * A null bean is ignored. A code of 200 appends the page's data to rules and rebinds the
     * adapter to the whole list, so page 2 shows below the page 1 rows. Any other code shows the
     * message as a toast and leaves the list as it was.
     */
    @Override
    public void onPointRuleLoaded(PointRuleBean bean) {
        if (bean != null) {
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 200) {
                List<PointRuleBean.DataBean> data = bean.getData();
                rules.addAll(data);
                adapter.setList(rules);
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    @Override
    public void onRetry() {
        // Passes the layout to Util.endLoadList; page and rules are left as they are.
        Util.endLoadList(refreshLayout);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Undoes the increment from loadMoreData so the next load-more asks for the same page
        // again: a failed page 3 sets page back to 2. Page 1 is never decremented.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews and initRefreshLayout both use the @BindView fields, so they are called only
        // after super.onCreateView has produced the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void initViews() {
        rules = new ArrayList<>();
        activityUtils = new ActivityUtils(getBaseActivity());
        presenter = new PointRuleModel(this);
        // Any position other than 1, including the default 0 when the key is absent, leaves type
        // null.
        int position = getArguments().getInt("position", 0);
        switch (position) {
            case 0:
                break;
            case 1:
                type = "5";
                break;
        }

        adapter = new RecycleAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);

        // The first page is requested as soon as the list is set up.
        refreshData();
    }

    public void refreshData() {
        // Clearing before the request keeps onPointRuleLoaded's append from stacking a new page 1
        // on top of the old rows.
        rules.clear();
        page = 1;
        presenter.loadPointRules(String.valueOf(page), type);
    }


    public void loadMoreData() {
        page++;
        presenter.loadPointRules(String.valueOf(page), type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_exchange;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMoreData();
        // Returning true tells BGARefreshLayout that more data is being loaded.
        return true;
    }

    public class RecycleAdapter extends CommonRecyclerAdapter<PointRuleBean.DataBean> {

        public RecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new PointExchangeViewHolder(mInflater.inflate(R.layout.adapter_point_exchange, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            if (vh instanceof PointExchangeViewHolder) {
                PointExchangeViewHolder viewHolder = (PointExchangeViewHolder) vh;
                // Each row shows the rule name, the creation time and the point count, which is
                // turned into text by string concatenation.
                viewHolder.titleText.setText(mList.get(position).getRule().getRuleName());
                viewHolder.timeText.setText(mList.get(position).getCreateTime());
                viewHolder.pointsText.setText(mList.get(position).getIntegralNum() + "");
            }
        }

        private class PointExchangeViewHolder extends RecyclerView.ViewHolder {

            private TextView titleText;
            private TextView timeText;
            private TextView pointsText;

            public PointExchangeViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.tv_title_point);
                timeText = (TextView) itemView.findViewById(R.id.tv_time_point);
                pointsText = (TextView) itemView.findViewById(R.id.tv_point_num);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No action on item click
                    }
                });
            }
        }
    }
}
