/*
 * Shows a user's rating summary and a list of individual reviews. start packs the summary numbers
 * into String extras; onCreate binds the views, reads the first locally stored user, builds the
 * list adapter, and then bindEvaluateInfo fills the summary, shows progress and asks
 * EvaluateInteractor for the reviews. The reply comes back through onEvaluateLoaded, which hides
 * progress and then shows the empty state, appends the reviews to evaluateList, or toasts the
 * server message. RecycleAdapter draws each row straight from evaluateList, so that list is the
 * state that the screen and the adapter share.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.example.tianheng.tianheng.model.EvaluateBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.EvaluateInteractor;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.EvaluateContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.example.tianheng.tianheng.view.starFocusableBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价详情页
 */

public class UserEvaluateActivity extends BaseActivity<Object> implements EvaluateContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_star)
    TextView tvCommentStar;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.starBar_one)
    starFocusableBar starBarOne;
    @BindView(R.id.starBar_two)
    starFocusableBar starBarTwo;
    @BindView(R.id.starBar_three)
    starFocusableBar starBarThree;
    @BindView(R.id.recl_user_evaluate)
    RecyclerView reclUserEvaluate;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;

    /**
     * An EvaluateInteractor built with this activity as its EvaluateContract.View, so its results
     * arrive in onEvaluateLoaded.
     */
    private EvaluateInteractor presenter;
    private List<UserInfoBean> userInfoList;
    private ActivityUtils activityUtils;
    private String userId;
    private long idcardSeqNo;

    /**
     * Every extra is stored as a String and parsed back in bindEvaluateInfo. goodEvaluateRate and
     * useId may be null: a null rate is stored as null, so it is shown as "0%".
     */
    public static void start(Context context, String goodEvaluateRate, int evaluateNum, float goodsInfo, float attitude, float standard, String useId) {
        Intent intent = new Intent();
        intent.setClass(context, UserEvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodEvaluateRate", goodEvaluateRate);
        // For example an evaluateNum of 12 is stored as "12" and a goodsInfo of 4.5f as "4.5";
        // these numeric extras are never null when set here.
        bundle.putString("evaluateNum", String.valueOf(evaluateNum));
        bundle.putString("goodsInfo", String.valueOf(goodsInfo));
        bundle.putString("attitude", String.valueOf(attitude));
        bundle.putString("standard", String.valueOf(standard));
        bundle.putString("userId", useId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_user_evaluate);
    }

    /**
     * Only grows, by each successful non-empty reply; RecycleAdapter reads its rows from this list
     * by position.
     */
    private List<EvaluateBean.DataBean> evaluateList = new ArrayList<>();

    @Override
    public void onEvaluateLoaded(EvaluateBean evaluateBean) {
        // Progress is hidden first, so it also goes away when the bean is null or the code is not
        // 200.
        hideProgress();
        if (evaluateBean != null) {
            int code = evaluateBean.getCode();
            String msg = evaluateBean.getMsg();
            // Only code 200 counts as success; any other code shows the reply's msg as a toast and
            // leaves the list unchanged.
            if (code == 200) {
                List<EvaluateBean.DataBean> data = evaluateBean.getData();
                // An empty reply shows the empty state, and the result of shouldShowContent
                // decides whether the content area stays visible.
                if (data.isEmpty()) {
                    stateFullLayout.showEmpty();
                    stateFullLayout.showOrHideContent(shouldShowContent());
                } else {
                    // Appends rather than replaces, so rows from earlier replies stay ahead of the
                    // new ones.
                    evaluateList.addAll(data);
                    adapter.setList(evaluateList);
                    stateFullLayout.showContent();
                }

            } else {
                activityUtils.showToast(msg);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view access below, such as title.setText, because the
        // @BindView fields stay null until then.
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        activityUtils = new ActivityUtils(this);
        title.setText("用户评价");
        // Reads every stored UserInfoBean and takes the first; List.get(0) throws
        // IndexOutOfBoundsException on an empty table, so a stored user is a precondition of this
        // screen.
        userInfoList = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        idcardSeqNo = userInfoList.get(0).getIdcardseqno();
        presenter = new EvaluateInteractor(this);
        // The adapter is created before bindEvaluateInfo starts the request, because
        // onEvaluateLoaded passes the results to it.
        initList();
        bindEvaluateInfo();
    }

    private RecycleAdapter adapter;

    private void initList() {
        adapter = new RecycleAdapter(this);
        reclUserEvaluate.setLayoutManager(new LinearLayoutManager(this));
        reclUserEvaluate.setAdapter(adapter);
    }

    private void bindEvaluateInfo() {
        Bundle extras = getIntent().getExtras();
        String goodEvaluateRate = extras.getString("goodEvaluateRate");
        String evaluateNum = extras.getString("evaluateNum");
        // A missing numeric extra makes Float.parseFloat throw, since it cannot parse null.
        float goodsInfo = Float.parseFloat(extras.getString("goodsInfo"));
        float attitude = Float.parseFloat(extras.getString("attitude"));
        float standard = Float.parseFloat(extras.getString("standard"));
        userId = extras.getString("userId");
        // Example: start with rate "95", count 12 and goodsInfo 4.5 gives "95%" in both rate
        // views, "12条评价" for the count, and a mark of 4.5 on the first star bar.
        tvComment.setText(goodEvaluateRate == null ? "0%" : goodEvaluateRate + "%");
        tvCommentStar.setText(goodEvaluateRate == null ? "0%" : goodEvaluateRate + "%");
        tvCommentNumber.setText(evaluateNum == null ? "" : evaluateNum + "条评价");
        starBarOne.setStarMark(goodsInfo);
        starBarTwo.setStarMark(attitude);
        starBarThree.setStarMark(standard);
        // Progress stays visible until onEvaluateLoaded hides it.
        showProgress();
        // Requests the reviews for the user id taken from the extras; the second argument is
        // always the fixed string "1".
        presenter.getUserEvaluate(userId, "1");

    }

    @OnClick({R.id.toolbar_left})
    public void onViewClicked() {
        // The back arrow's only action is to close the screen; the click is wired up in the view
        // binding.
        finish();
    }

    /**
     * Not static, so it can read the activity's evaluateList, which is the list each row is bound
     * from.
     */
    public class RecycleAdapter extends CommonRecyclerAdapter<EvaluateBean.DataBean> {

        public RecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false because RecyclerView attaches the row
            // itself.
            return new EvaluateViewHolder(mInflater.inflate(R.layout.adapter_evaluate_list, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Rows are filled only when evaluateList has data and the holder is an
            // EvaluateViewHolder; otherwise the row is left as it was.
            if (evaluateList != null && !evaluateList.isEmpty()) {
                if (holder instanceof EvaluateViewHolder) {
                    EvaluateViewHolder evaluateViewHolder = (EvaluateViewHolder) holder;
                    EvaluateBean.DataBean info = evaluateList.get(position);
                    if (info != null) {
                        evaluateViewHolder.tvName.setText(info.getName());
                        evaluateViewHolder.tvTime.setText(info.getCreateTime());
                        // A null evaluate becomes an empty string, both for display and because a
                        // switch on a null String throws NullPointerException.
                        String evaluate = evaluateList.get(position).getEvaluate() == null ? "" : evaluateList.get(position).getEvaluate();
                        evaluateViewHolder.tvEvaluate.setText(evaluate);
                        // Each of the three known labels sets a matching icon and text color; any
                        // other text matches no case, so neither is set here.
                        switch (evaluate) {
                            case "好评":
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.best_evaluate);
                                evaluateViewHolder.tvEvaluate.setLeftDrawable(drawable);
                                evaluateViewHolder.tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.color_ff6421_comment));
                                break;
                            case "中评":
                                Drawable middleIcon = mContext.getResources().getDrawable(R.mipmap.sencond_evaluate);
                                evaluateViewHolder.tvEvaluate.setLeftDrawable(middleIcon);
                                evaluateViewHolder.tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.color_f0bb05_comment));
                                break;
                            case "差评":
                                Drawable badIcon = mContext.getResources().getDrawable(R.mipmap.notgood_evaluate);
                                evaluateViewHolder.tvEvaluate.setLeftDrawable(badIcon);
                                evaluateViewHolder.tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.color_999999_comment));
                                break;
                        }
                        // City and district are joined with no separator, and a null part adds
                        // nothing; for example city "A" with a null district shows "A".
                        String loadingAddressCity = evaluateList.get(position).getLoadingAddressCity() == null ? "" : "" + evaluateList.get(position).getLoadingAddressCity();
                        String loadingAddressDistrict = evaluateList.get(position).getLoadingAddressDistrict() == null ? "" : "" + evaluateList.get(position).getLoadingAddressDistrict();
                        evaluateViewHolder.tvUpAddress.setText(loadingAddressCity + loadingAddressDistrict);
                        String unloadingAddressCity = evaluateList.get(position).getUnloadingAddressCity() == null ? "" : "" + evaluateList.get(position).getUnloadingAddressCity();
                        String unloadingAddressDistrict = evaluateList.get(position).getUnloadingAddressDistrict() == null ? "" : "" + evaluateList.get(position).getUnloadingAddressDistrict();
                        evaluateViewHolder.tvDownAddress.setText(unloadingAddressCity + unloadingAddressDistrict);
                        evaluateViewHolder.headImage.setImageURI(StringUtils.safeImageUrl(info.getImageurl()));
                    }
                }
            }
        }

        /**
         * Looks up the row's views once, when the holder is created, so that binding only has to
         * set their content.
         */
        private class EvaluateViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextImageView tvEvaluate;
            private TextView tvUpAddress;
            private TextView tvDownAddress;
            private TextView tvTime;
            private SimpleDraweeView headImage;

            public EvaluateViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvEvaluate = (TextImageView) itemView.findViewById(R.id.tv_comment_evaluate);
                tvUpAddress = (TextView) itemView.findViewById(R.id.tv_up_address);
                tvDownAddress = (TextView) itemView.findViewById(R.id.tv_down_address);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time_evaluate);
                headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImage);
            }
        }
    }
}
