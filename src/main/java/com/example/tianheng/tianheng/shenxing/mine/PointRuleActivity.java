/*
 * Shows the list of points rules. On creation it binds views, attaches an empty RuleAdapter to the
 * ListView and asks IntegralRequester for the rules, passing itself as the callback. The response
 * arrives in onIntegralRulesLoaded, which feeds the rule list to the adapter. Each row shows a
 * rule name above its descriptions, joined line by line. The other two point callbacks belong to
 * the interface and do nothing here.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.model.IntegralRulesBean;
import com.example.tianheng.tianheng.model.PointBean;
import com.example.tianheng.tianheng.model.PointDescriptionBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.IntegralRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.PointCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.StatusBarCompat;

import java.util.List;

public class PointRuleActivity extends BaseActivity<Object> implements PointCallbacks.PointCallback {

    private RuleAdapter ruleAdapter;
    private IntegralRequester pointPresenter;

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.listView)
    ListView listView;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_point_rule);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before loadRules, because loadRules uses listView.
        ButterKnife.bind(this);
        loadRules();
    }

    private void loadRules(){
        StatusBarCompat.setStatusStyle(this);
        activityUtils = new ActivityUtils(this);

        // The adapter is attached before the request, so the response only has to replace its
        // items.
        ruleAdapter = new RuleAdapter(this);
        listView.setAdapter(ruleAdapter);
        pointPresenter = new IntegralRequester(this);
        pointPresenter.requestIntegralRules();
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    private ActivityUtils activityUtils;
    @Override
    public void onIntegralRulesLoaded(IntegralRulesBean integralRules) {
        if (integralRules != null) {
            // The code is compared as text, so any value that prints as 200 matches. A null
            // response is ignored with no message, a 200 with null data leaves the list as it was,
            // and any other code shows a "rules query failed" toast.
            if(String.valueOf(integralRules.getCode()).equals("200")){
                if (integralRules.getData() != null) {

                    List<IntegralRulesBean.DataBean> data = integralRules.getData();

                    ruleAdapter.setItems(data);
                }
            }else{
                activityUtils.showToast("积分规则查询失败!");
            }

        }
    }

    /**
     * No-op, because this screen issues only the rules request.
     */
    @Override
    public void onPointLoaded(PointBean point) {
    }

    @Override
    public void onPointDescriptionLoaded(PointDescriptionBean pointDescription) {
    }

    private class RuleAdapter extends CommonListAdapter<IntegralRulesBean.DataBean> {
        public RuleAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and the passed-in convertView is replaced, so
            // the holder set as the tag is rebuilt each time.
            RuleViewHolder holder = new RuleViewHolder();
            convertView = inflater.inflate(R.layout.adapter_pointrule, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.detailsView = (TextView) convertView.findViewById(R.id.details);
            convertView.setTag(holder);

            List<IntegralRulesBean.DataBean.UserIntegralRulesBean> list = items.get(position).getUserIntegralRules();
            // A null rule name shows as an empty title.
            holder.titleView.setText(items.get(position).getRuleName() == null?"":items.get(position).getRuleName());

            // Descriptions are joined with newlines, the first without a leading break:
            // ["A","B","C"] gives "A\nB\nC", and an empty list leaves the details blank.
            String str = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    str = list.get(i).getRuleDescription();
                } else {
                    str = str + "\n" + list.get(i).getRuleDescription();
                }
            }
            holder.detailsView.setText(str);

            return convertView;
        }
    }

    private class RuleViewHolder {
        private TextView titleView;
        private TextView detailsView;
    }
}
