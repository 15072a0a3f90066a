/*
 * Shows one evaluation record passed in through the intent: three star ratings, the route, name
 * and goods text, an avatar, a good/medium/bad label, and the remark tags in a two-column grid.
 * The "status" extra decides whose evaluation this is (0: his evaluation of me, 1: my evaluation
 * of him) and relabels the three star rows. For status 1 it also shows the commit button for
 * medium or bad ratings and hides it for good ones. onCreate binds the views and then fills them
 * in showEvaluation. The commit button opens EvaluateActivity for the same order and record, and
 * an event-bus event with code 1133 closes the screen.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.MineEvaluateBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.EvaluateActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.starFocusableBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluateActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.headImage)
    SimpleDraweeView headImage;
    @BindView(R.id.fromAddress)
    TextView fromAddress;
    @BindView(R.id.toAddress)
    TextView toAddress;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.comment)
    TextImageView comment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.starBarOne_evaluate)
    starFocusableBar starBarOne;
    @BindView(R.id.starBarTwo_evaluate)
    starFocusableBar starBarTwo;
    @BindView(R.id.starBarThree_evaluate)
    starFocusableBar starBarThree;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_Performance)
    TextView tvPerformance;

    private ActivityUtils activityUtils;
    /**
     * Read from the "MineEvaluateBean" extra, which the caller must supply; it is dereferenced
     * with no null check.
     */
    private MineEvaluateBean.DataBean evaluateData;
    /**
     * One DateBean per comma-separated piece of the record's remark; it backs the grid adapter.
     */
    private List<DateBean> remarks;
    /**
     * orderId and recordId are taken from the record only to be passed to EvaluateActivity when
     * commit is tapped.
     */
    private String orderId;
    private String recordId;


    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_mine_evaluate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before showEvaluation, which writes to the bound views.
        ButterKnife.bind(this);
        showEvaluation();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        if (eventBean.getEventCode() == 1133) {
            finish();
        }
    }

    private void showEvaluation() {
        title.setText("我的评价");
        remarks = new ArrayList<>();
        activityUtils = new ActivityUtils(this);
        Intent intent = getIntent();
        // A missing extra counts as 0; any value other than 0 or 1 leaves the four labels as the
        // layout sets them.
        int status = intent.getIntExtra("status", 0);
        switch (status) {
            case 0:
                tvEvaluate.setText("他对我的评价");
                tvGoods.setText("货物描述");
                tvService.setText("服务态度");
                tvPerformance.setText("履约情况");
                break;
            case 1:
                tvEvaluate.setText("我对他的评价");
                tvGoods.setText("服务态度");
                tvService.setText("行车安全");
                tvPerformance.setText("履约情况");
                break;
        }

        evaluateData = (MineEvaluateBean.DataBean) getIntent().getSerializableExtra("MineEvaluateBean");
        orderId = evaluateData.getOrderId();
        recordId = evaluateData.getId();

        float goodsInfoStars, attitudeStars, standardStars;
        // The three ratings are cast to float because setStarMark takes a float.
        goodsInfoStars = (float) evaluateData.getGoodsInfo();
        attitudeStars = (float) evaluateData.getAttitude();
        standardStars = (float) evaluateData.getStandard();
        starBarOne.setStarMark(goodsInfoStars);
        starBarTwo.setStarMark(attitudeStars);
        starBarThree.setStarMark(standardStars);
        String fromCity, fromDistrict, toCity, toDistrict;
        // Each null part is dropped and each present part gets its suffix. For example, city "A"
        // and district "B" give "A市B区", and a null district gives just "A市".
        fromCity = evaluateData.getLoadingAddressCity() == null ? "" : evaluateData.getLoadingAddressCity() + "市";
        fromDistrict = evaluateData.getLoadingAddressDistrict() == null ? "" : evaluateData.getLoadingAddressDistrict() + "区";
        fromAddress.setText(fromCity + fromDistrict);
        toCity = evaluateData.getUnloadingAddressCity() == null ? "" : evaluateData.getUnloadingAddressCity() + "市";
        toDistrict = evaluateData.getUnloadingAddressDistrict() == null ? "" : evaluateData.getUnloadingAddressDistrict() + "区";
        toAddress.setText(toCity + toDistrict);
        String messageName, messageGoods;
        messageName = evaluateData.getName() == null ? "" : evaluateData.getName();
        // The goods name is appended after " /", so name "N" and goods "G" show as "N /G"; a null
        // goods name leaves only the name.
        messageGoods = evaluateData.getGoodsname() == null ? "" : " /" + evaluateData.getGoodsname();
        details.setText(messageName + messageGoods);
        headImage.setImageURI(StringUtils.safeImageUrl(evaluateData.getImageurl()));
        String scoreStatus, remark;
        // anInt holds a drawable resource id and string holds a colour resource id. Both stay 0
        // when the label matches no case, which skips the styling below.
        int anInt = 0, string = 0;
        scoreStatus = evaluateData.getEvaluate() == null ? "" : evaluateData.getEvaluate();
        // A label outside the three cases still shows as text, but without colour or icon, and the
        // commit button keeps the layout's visibility. For status 0, no case changes the commit
        // button.
        switch (scoreStatus) {
            case "好评":
                anInt = R.mipmap.best_evaluate;
                string = R.color.color_ff6421_comment;
                if (status == 1) {
                    tvCommit.setVisibility(View.GONE);
                }
                break;
            case "中评":
                anInt = R.mipmap.sencond_evaluate;
                string = R.color.color_f0bb05_comment;
                if (status == 1) {
                    tvCommit.setVisibility(View.VISIBLE);
                }
                break;
            case "差评":
                anInt = R.mipmap.notgood_evaluate;
                string = R.color.color_999999_comment;
                if (status == 1) {
                    tvCommit.setVisibility(View.VISIBLE);
                }
                break;
        }
        comment.setText(scoreStatus);
        if (anInt != 0) {
            comment.setTextColor(context.getResources().getColor(string));
            comment.setLeftDrawable(context.getResources().getDrawable(anInt));
        }
        remark = evaluateData.getRemark() == null ? "" : evaluateData.getRemark();
        if (!StringUtils.isEmpty(remark)) {
            // String.split drops trailing empty strings, so "a,b," gives two tags while "a,,b"
            // gives three, one of them empty.
            for (int i = 0; i < remark.split(",").length; i++) {
                remarks.add(new DateBean(remark.split(",")[i]));
            }
            // The adapter is attached only when there are remarks; with an empty remark the
            // RecyclerView gets no layout manager or adapter.
            setupRecyclerView();
        }
    }

    private void setupRecyclerView() {
        RecycleAdapter adapter = new RecycleAdapter(this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(adapter);
        adapter.setList(remarks);
    }

    @OnClick({R.id.toolbar_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_commit:
                // The literal "MineEvaluateActivity" is passed along with the order and record ids
                // to identify where the evaluation screen was opened from.
                EvaluateActivity.startWithEvaluateId(this, orderId, "MineEvaluateActivity", recordId);
                break;
        }
    }

    /**
     * Each grid cell shows the getCarname text of one DateBean in remarks.
     */
    public class RecycleAdapter extends CommonRecyclerAdapter<DateBean> {

        public RecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView adds the item view itself.
            return new RemarkViewHolder(mInflater.inflate(R.layout.adapter_remark_evaluate, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only RemarkViewHolder is ever created, so this check always passes here.
            if (holder instanceof RemarkViewHolder) {
                ((RemarkViewHolder) holder).remarkText.setText(mList.get(position).getCarname());
            }
        }

        private class RemarkViewHolder extends RecyclerView.ViewHolder {
            private TextView remarkText;

            public RemarkViewHolder(View itemView) {
                super(itemView);
                remarkText = (TextView) itemView.findViewById(R.id.tv_remark_item);
            }
        }
    }

}
