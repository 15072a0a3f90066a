/*
 * Shows a pull-to-refresh list of evaluations in one of two modes. With listMode 0 it asks the
 * presenter for evaluations filtered by a status taken from the "position" argument; any other
 * mode asks for the user's self evaluations. The matching EvaluateView callback appends rows to
 * that mode's list, gives the list to the adapter and toggles the empty placeholder. setListMode
 * must be called before the view is created. Pull-down and bus event 1133 both reload, and
 * load-more is declined.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.MineEvaluateBean;
import com.example.tianheng.tianheng.shenxing.mine.MineEvaluateActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.EvaluateContract.EvaluateView;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.EvaluateContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PubEvaluateFragment extends BaseFragment<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate,EvaluateView{

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;
    /**
     * Built in initView with this fragment as its view, before the first loadData call.
     */
    private EvaluateContract presenter;
    /**
     * typedList holds mode-0 rows and untypedList holds the other mode's rows; loadData clears one
     * before each request, the matching callback appends to it, and the adapter is handed that
     * same list object.
     */
    private List<MineEvaluateBean.DataBean> typedList;
    private List<MineEvaluateBean.DataBean> untypedList;
    private EvaluateAdapter adapter;
    /**
     * 0 selects the status-filtered request; any other value selects the self-evaluation request,
     * both here and in the detail intent's "status" extra.
     */
    private int listMode=0;//列表状态
    /**
     * Sent as a string to the presenter; initView maps position 0, 1, 2 and 3 to 3, 2, 1 and 0,
     * and any other position to 3.
     */
    private int evaluateType=3;//评论状态
    private ActivityUtils activityUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pubevaluate;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Takes effect only if called before onCreateView, because initView reads listMode to decide
     * whether to read the position argument at all.
     */
    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView and initRefresh run after the superclass returns the view, since both use the
        // bound recycleview and refreshLayout fields.
        View view=super.onCreateView(inflater,container,savedInstanceState);
        initView();
        initRefresh();
        return view;
    }

    @Override
    public void onEvent(final EventBean eventBean) {
        super.onEvent(eventBean);
        // Only code 1133 triggers a reload; every other code is left to the superclass handler.
        switch (eventBean.getEventCode()){
            case 1133:
                loadData();
                break;
        }
    }

    /**
     * 回调：评论列表获取成功
     */
    @Override
    public void onEvaluationsLoaded(MineEvaluateBean bean) {
        // The refresh indicator is ended first, so it stops even when the bean is null or the code
        // is not 200.
        Util.endLoadList(refreshLayout);
        if (bean!=null){
            int code=bean.getCode();
            String msg=bean.getMsg();
            if (code == 200) {
                MineEvaluateBean.UserEvaluateBean userEvaluate = bean.getUserEvaluate();
                // The three rating scores are cast to float and passed with the evaluation count
                // and rate to GetEvaluateFragment's static setter before the rows are handled.
                GetEvaluateFragment.setEvaluateStats((float) userEvaluate.getGoodsInfo(),(float) userEvaluate.getAttitude(),(float) userEvaluate.getStandard(),bean.getEvaluateNum(),bean.getEvaluateRate());
                final List<MineEvaluateBean.DataBean> list = bean.getData();
                // An empty page shows the placeholder and hands the cleared list to the adapter,
                // so rows from an earlier list do not stay underneath it.
                if(list.isEmpty()){
                    adapter.setList(typedList);
                    noMessLinear.setVisibility(View.VISIBLE);
                }else{
                    // Appending is correct because loadData cleared the list before the request
                    // and load-more is off; for example 5 rows shown, then a refresh returning 3,
                    // leaves exactly 3.
                    typedList.addAll(list);
                    adapter.setList(typedList);
                    noMessLinear.setVisibility(View.GONE);
                }
            } else {
                // On a non-200 code only the server message is shown, and the list and placeholder
                // keep their previous state.
                activityUtils.showToast(msg);
            }
        }
    }

    /**
     * 回调：自评获取成功
     */
    @Override
    public void onSelfEvaluationLoaded(MineEvaluateBean bean) {
        // Same flow as the status-filtered callback but for self evaluations, filling untypedList
        // and pushing no summary scores.
        Util.endLoadList(refreshLayout);
        if (bean!=null){
            int code=bean.getCode();
            String msg=bean.getMsg();
            if (code == 200) {
                final List<MineEvaluateBean.DataBean> list = bean.getData();
                if(list.isEmpty()){
                    adapter.setList(untypedList);
                    noMessLinear.setVisibility(View.VISIBLE);
                }else{
                    untypedList.addAll(list);
                    adapter.setList(untypedList);
                    noMessLinear.setVisibility(View.GONE);
                }
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    /**
     * 回调：数据获取失败
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Ends the refresh after the base error handling so a failed request does not leave the
        // indicator spinning.
        Util.endLoadList(refreshLayout);
    }

    private void initView() {
        activityUtils =new ActivityUtils(getBaseActivity());

        presenter=new EvaluateContract(this);
        //根据位置参数选择评价状态
        if (listMode==0){
            // In mode 0 the fragment must have been given arguments, since getArguments is read
            // without a null check; for example position 1 makes the request use "2".
            int position=getArguments().getInt("position",0);
            switch (position){
                case 0:
                    evaluateType=3;
                    break;
                case 1:
                    evaluateType=2;
                    break;
                case 2:
                    evaluateType=1;
                    break;
                case 3:
                    evaluateType=0;
                    break;
                default:
                    evaluateType=3;
                    break;
            }
        }
        // The lists are created just before the first load; until then loadData sees null and does
        // nothing.
        typedList=new ArrayList<>();
        untypedList=new ArrayList<>();
        adapter=new EvaluateAdapter(getBaseActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recycleview.setAdapter(adapter);
       // Starts the first load as soon as the adapter is attached, without waiting for a
       // pull-down.
       loadData();
    }
    /**
     * Also called from pull-down and the 1133 event; it clears only the current mode's list and
     * leaves the callback to refill it.
     */
    public void loadData() {
        // Guards calls that come before initView, such as an early bus event, when the lists are
        // still null.
        if (typedList!=null&&untypedList!=null){
            if (listMode==0){
                typedList.clear();
                presenter.loadEvaluationByStatus(String.valueOf(evaluateType));
            }else {
                untypedList.clear();
                presenter.loadSelfEvaluation();
            }
        }

    }
    //设置BG刷新
    private void initRefresh() {
        refreshLayout.setDelegate(this);
        // The true argument turns on the loading-more footer, although the delegate below never
        // starts a load-more.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getBaseActivity(),true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    /**
     * 回调：下拉刷新时触发
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData();
    }
    /**
     * 回调：加载更多时被调用
     * @param refreshLayout
     * @return true:处理执行加载更多，false:不处理，加载更多功能不开始执行
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means load-more never begins, so every list comes from a single request.
        return false;
    }

    //-----------------------ViewHolder---------------------------//

    private class EvaluateViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView headImageView;
        private TextView
                fromAddressText,
                toAddressText,
                detailsText,
                timeText,
                watchStatusText;
        private TextImageView commentText;
        private View lineView;
        public EvaluateViewHolder(@NonNull View itemView) {
            super(itemView);
            fromAddressText= (TextView) itemView.findViewById(R.id.fromAddress);
            toAddressText= (TextView)itemView.findViewById(R.id.toAddress);
            detailsText= (TextView) itemView.findViewById(R.id.details);
            commentText= (TextImageView) itemView.findViewById(R.id.comment);
            timeText= (TextView) itemView.findViewById(R.id.time);
            watchStatusText=(TextView)itemView.findViewById(R.id.watchStatus);
            lineView=itemView.findViewById(R.id.line);
            headImageView=(SimpleDraweeView)itemView.findViewById(R.id.headImage);
        }
    }

    //---------------------Adapter-------------------------//
    /**
     * 评论列表适配器
     */
    private class EvaluateAdapter extends CommonRecyclerAdapter<MineEvaluateBean.DataBean>{
        public EvaluateAdapter(Context context) {
            super(context);
        }
        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new EvaluateViewHolder(mInflater.inflate(R.layout.adapter_pubevaluate,parent,false));
        }
        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (mList!=null&&!mList.isEmpty()){
                if (viewHolder instanceof EvaluateViewHolder){
                    EvaluateViewHolder holder= (EvaluateViewHolder) viewHolder;
                    //最后一项隐藏分割线
                    int size=mList.size();
                    // The divider is hidden only on the last row; with 4 rows, position 3 hides it
                    // and positions 0 to 2 show it.
                    if (position==size-1){
                        holder.lineView.setVisibility(View.GONE);
                    }else {
                        holder.lineView.setVisibility(View.VISIBLE);
                    }

                    MineEvaluateBean.DataBean dataBean=mList.get(position);
                    if (dataBean!=null){

                        //设置头像
                        String pic =StringUtils.safeImageUrl(dataBean.getImageurl());
                        holder.headImageView.setImageURI(pic);

                        //显示装卸货地
                        //装货市
                        String loadCity= dataBean.getLoadingAddressCity()==null?"":dataBean.getLoadingAddressCity()+"市"
                                //包含装货区
                                ,loadDisctrict=dataBean.getLoadingAddressDistrict()==null?"":dataBean.getLoadingAddressDistrict()+"区";
                        // A null city or district becomes an empty string and a present one gets
                        // its suffix, so a city with no district shows as the city name followed
                        // by 市.
                        holder.fromAddressText.setText(loadCity+loadDisctrict);
                        //卸货市
                        String unloadCity= dataBean.getUnloadingAddressCity()==null?"":dataBean.getUnloadingAddressCity()+"市"
                                //包含卸货区
                                ,unloadDisctrict=dataBean.getUnloadingAddressDistrict()==null?"":dataBean.getUnloadingAddressDistrict()+"区";
                        holder.toAddressText.setText(unloadCity+unloadDisctrict);

                        //显示详情（用户信息和货物信息）
                        String name=dataBean.getName()==null?"":dataBean.getName(),
                                goodsName=dataBean.getGoodsname()==null?"":" /"+dataBean.getGoodsname()
                                        ;
                        // The goods name is prefixed with " /", so name A and goods B show "A /B",
                        // and a null goods name leaves just "A".
                        holder.detailsText.setText(name+goodsName);

                        //获取评论类型并填充评价类型
                        String commentTypeText=dataBean.getEvaluate()==null?"":dataBean.getEvaluate();
                        // The defaults stay 0 when the evaluate text is none of the three labels,
                        // and then the color and drawable are not set.
                        int commentIcon=0;
                        int commentColor=0;
                        switch (commentTypeText){
                            case "好评":
                                commentIcon= R.mipmap.best_evaluate;
                                commentColor=R.color.color_ff6421_comment;
                                break;
                            case "中评":
                                commentIcon= R.mipmap.sencond_evaluate;
                                commentColor=R.color.color_f0bb05_comment;
                                break;
                            case "差评":
                                commentIcon= R.mipmap.notgood_evaluate;
                                commentColor=R.color.color_999999_comment;
                                break;
                            default:
                                break;
                        }
                        // The label text is set even when it matches none of the three cases,
                        // including an empty string for a null evaluate.
                        holder.commentText.setText(commentTypeText);
                        if (commentIcon!=0){
                            holder.commentText.setTextColor(mContext.getResources().getColor(commentColor));
                            holder.commentText.setLeftDrawable(mContext.getResources().getDrawable(commentIcon));
                        }

                        //评论时间
                        holder.timeText.setText(mList.get(position).getCreateTime()==null?""
                                :mList.get(position).getCreateTime());
                    }
                    // The listener captures the bind-time position and ignores the click when a
                    // refresh has emptied the list before the rows were drawn again.
                    holder.watchStatusText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (position>=mList.size()) return;
                            MineEvaluateBean.DataBean mineEvaluateBean=mList.get(position);
                            // The row bean is put in the intent under "MineEvaluateBean", which
                            // needs DataBean to be Serializable or Parcelable, and listMode goes
                            // unchanged under "status".
                            Intent intent=new Intent(getBaseActivity(), MineEvaluateActivity.class);
                            intent.putExtra("MineEvaluateBean",mineEvaluateBean);
                            intent.putExtra("status",listMode);
                            mContext.startActivity(intent);
                        }
                    });

                }
            }
        }
    }





}
