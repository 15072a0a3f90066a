/*
 * Loads the supported bank types through BankTypeRequester and returns the one the user taps to
 * the caller as a RESULT_OK result, with the entry's cname in the "backName" extra. initViews sets
 * up the adapter and tap handler, shows a loading dialog and starts the request. The requester
 * answers through onBackListLoaded or onError, and both hide the progress. The adapter and the tap
 * handler share dataList, so a tapped position indexes the list the rows were drawn from.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.model.BackListBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.BankTypeRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.BackListCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行卡种类
 */
public class BackListActivity extends BaseActivity<Object> implements BackListCallbacks.BackListCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.title)
    TextImageView title;

    private ActivityUtils utils;
    private BackListAdapter adapter;
    /**
     * Shared by the adapter and the tap handler: the row at position i is dataList.get(i).
     */
    private List<BackListBean.DataBean> dataList;
    private BankTypeRequester presenter;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_backlist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        AppUtil.setStatus(this);
        title.setText("选择银行卡");
        dataList = new ArrayList<>();
        utils = new ActivityUtils(this);
        adapter = new BackListAdapter(this);
        listView.setAdapter(adapter);
        presenter = new BankTypeRequester(this);
        // For example, tapping the second row of a three-entry response sets backName to that
        // entry's cname and closes the page, so the caller's onActivityResult receives it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("backName", dataList.get(i).getCname());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The dialog is opened before the request so that whichever callback answers has a dialog
        // to hide.
        showLoadingDialog();
        presenter.requestBankTypes();
    }



    @Override
    public void onError(Throwable error) {
        super.onError(error);
        hideProgress();
    }

    @Override
    public void onBackListLoaded(BackListBean backListBean) {
        hideProgress();
        if (backListBean != null) {
            // The code is compared as text, so only a code that renders as "200" counts as
            // success; any other code gets the generic failure toast and leaves the list as it
            // was.
            if (String.valueOf(backListBean.getCode()).equals("200")) {

                // A success without data still calls setItems, so the adapter is handed the
                // current list either way.
                if(backListBean.getData() != null) {
                    dataList.addAll(backListBean.getData());
                }
                adapter.setItems(dataList);
            }else {
                utils.showToast("请求失败");
            }
        }else {
            utils.showToast("请求网络失败");
        }



    }

    public class BackListAdapter extends CommonListAdapter<BackListBean.DataBean> {

        public BackListAdapter(Context context) {
            super(context);
        }

        /**
         * Inflates a new row on every call instead of reusing view, then fills it from items at
         * position i.
         */
        @Override
        public View getItemView(int i, View view, ViewGroup viewGroup) {
            BackListViewHolder holder = new BackListViewHolder();
            view = inflater.inflate(R.layout.adapter_backlist, null);
            holder.logo = view.findViewById(R.id.logo);
            holder.backName = view.findViewById(R.id.backName);
            view.setTag(holder);
            // The logo is loaded only when a URL is present; otherwise the layout's default image
            // stays.
            if (!TextUtils.isEmpty(items.get(i).getIconUrl())) {
                holder.logo.setImageURI(items.get(i).getIconUrl());
            }
            holder.backName.setText(items.get(i).getCname());
            return view;
        }
    }

    public class BackListViewHolder {
        private SimpleDraweeView logo;
        private TextView backName;
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
