/*
 * Fetches the user's bank entries through UserBankRequester and shows their type and number in a
 * list inside a StatefulLayout. onBankLoaded reports failures as toasts. It shows the empty state
 * for an empty result, or fills the shared dataList and shows the content. Tapping a row does not
 * return an activity result. It posts the chosen DataBean on the event bus under code 1136 and
 * closes the page, so the receiving screen must be subscribed to that event before this one opens.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.model.BankBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.UserBankRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.BankCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.view.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡类型页面
 */
public class BankTypeActivity extends BaseActivity<Object> implements BankCallbacks.BankCallback {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    @BindView(R.id.listView)
    ListView listView;
    private UserBankRequester presenter;
    private BankTypeAdapter adapter;
    /**
     * Backs both the adapter and the tap handler; a tapped position i reads dataList.get(i).
     */
    private List<BankBean.DataBean> dataList;
    private ActivityUtils utils;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_bank_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initViews, which uses title and listView straight away.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        dataList = new ArrayList<>();
        title.setText("银行卡类型");
        utils = new ActivityUtils(this);
        presenter = new UserBankRequester(this);
        adapter = new BankTypeAdapter(this);
        listView.setAdapter(adapter);
        // The request starts before the tap listener is set; that works because taps only come
        // once rows exist, which needs a loaded result.
        presenter.requestUserBank();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BankBean.DataBean dataBean = dataList.get(i);
                // Any subscriber listening for code 1136 receives this exact entry; changing the
                // code breaks that link.
                EventBusUtil.postEvent(new EventBean<>(1136, dataBean));
                finish();
            }
        });
    }

    @Override
    public void onBankLoaded(BankBean bankBean) {
        // A null response toasts the network error. A non-200 response toasts the server's msg,
        // and the + "" makes a null msg print as text instead of failing.
        if (bankBean == null || bankBean.getCode() != 200) {
            utils.showToast(bankBean == null ? "请求网络失败" : bankBean.getMsg() + "");
            return;
        }
        List<BankBean.DataBean> list = bankBean.getData();
        // An empty result switches the layout to its empty view and leaves dataList and the
        // adapter untouched.
        if (list.isEmpty()) {
            stateFullLayout.showEmpty();
            return;
        } else {
            dataList.addAll(list);
            adapter.setItems(dataList);
            stateFullLayout.showContent();
        }
    }

    public class BankTypeAdapter extends CommonListAdapter<BankBean.DataBean> {

        public BankTypeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int i, View view, ViewGroup viewGroup) {
            BankTypeViewHolder holder = new BankTypeViewHolder();
            view = inflater.inflate(R.layout.adapter_bank_type, null);
            holder.bankName = view.findViewById(R.id.tv_bank);
            holder.bankNum = view.findViewById(R.id.tv_bank_num);
            view.setTag(holder);
            // Null type or num values are shown as empty strings, so a row never shows the word
            // null.
            holder.bankName.setText(items.get(i).getType() == null ? "" : items.get(i).getType());
            holder.bankNum.setText(items.get(i).getNum() == null ? "" : items.get(i).getNum());
            return view;
        }
    }

    public class BankTypeViewHolder {
        private TextView bankName;
        private TextView bankNum;
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
