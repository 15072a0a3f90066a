/*
 * Shows a form for rating one waybill: a good, middle or negative rating, three star bars, and a
 * text box that tag chips can fill. onCreate reads the order id, the launch type and possibly an
 * evaluateId from the intent extras, then builds a three-column grid of fixed tags. Tapping chips
 * toggles their state in CarModelAdapter.selectedStates and rewrites the text box. The submit
 * button checks that a rating and all three stars are set, shows a loading dialog and calls
 * AddEvaluateRequest.addEvaluate. The result comes back through onFleetLoaded, which either posts
 * events and opens a closing dialog or shows the server message.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.AddEvaluateRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.FleetContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.view.StarBar;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
*填写评价界面
*/
public class EvaluateActivity extends BaseActivity<Object> implements FleetContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tiv_good_comment)
    TextImageView tivGoodComment;
    @BindView(R.id.tiv_secondary_comment)
    TextImageView tivSecondaryComment;
    @BindView(R.id.tiv_Negative_comment)
    TextImageView tivNegativeComment;
    @BindView(R.id.recl_evaluate)
    RecyclerView reclEvaluate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.tiv_evaluate_commit)
    TextImageView tivEvaluateCommit;
    @BindView(R.id.starBar_one)
    StarBar starBarOne;
    @BindView(R.id.starBar_two)
    StarBar starBarTwo;
    @BindView(R.id.starBar_three)
    StarBar starBarThree;
    @BindView(R.id.tv_order_evaluate)
    TextView tvOrderEvaluate;
    /**
     * Holds the rating sent to addEvaluate as a string: 2 for the good button, 1 for the middle
     * one, 0 for the negative one. 400 means nothing is chosen, and submit refuses that value.
     */
    private int commentType = 400;
    private BaseItemAdapter multiItemAdapter;
    private List<DateBean> dateBeans;
    private List<DateBean> carModels;
    /**
     * Keeps the selected tag names in the order they were tapped; the click handler joins this
     * list into the text box.
     */
    private List<String> selectedCarNames = new ArrayList<>();
    private CarModelAdapter carModelAdapter;
    private ActivityUtils activityUtils;
    private String selectedNames;
    private String phone;
    private String orderId;
    private AddEvaluateRequest presenter;
    /**
     * Stays empty unless the launch type is "MineEvaluateActivity"; it is passed unchanged to
     * addEvaluate.
     */
    private String evaluateId = "";
    private String type;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_evaluate);

    }

    /**
     * Runs as the FleetContract.View callback after addEvaluate. A code of 200 posts event 1140
     * and shows the confirmation dialog; any other code only shows the returned message as a
     * toast.
     */
    @Override
    public void onFleetLoaded(FleetBean fleetBean) {
        hideProgress();
        String msg = fleetBean.getMsg();
        int code = fleetBean.getCode();
        if (code == 200) {
            EventBusUtil.postEvent(new EventBean<>(1140));
            showEvaluatedDialog();
        } else {
            activityUtils.showToast(msg);
        }
    }


    /**
     * Outside touches cannot cancel the dialog, so its OK button is the only way out. OK posts
     * events 1123 and 1133, then closes both the dialog and this activity.
     */
    private void showEvaluatedDialog() {
        CommonDialog.EvaluateDialog evaluateDialog = new CommonDialog.EvaluateDialog(this);
        evaluateDialog.setCanceledOnTouchOutside(false);
        evaluateDialog.setOnDialogClickListener(new CommonDialog.EvaluateDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                EventBusUtil.postEvent(new EventBean<>(1123));
                EventBusUtil.postEvent(new EventBean<>(1133));

                evaluateDialog.dismiss();
                EvaluateActivity.this.finish();
            }
        });
        evaluateDialog.show();
    }

    /**
     * Puts only "orderId" and "type" in the extras. onCreate reads "evaluateId" when the type is
     * "MineEvaluateActivity", and only startWithEvaluateId puts that key in.
     */
    public static void start(Context from, String data, String type) {
        Intent intent = new Intent();
        intent.setClass(from, EvaluateActivity.class);
        Bundle d = new Bundle();
        d.putString("orderId", data);
        d.putString("type", type);
        intent.putExtras(d);
        from.startActivity(intent);
    }

    public static void startWithEvaluateId(Context from, String data, String type, String evaluateId) {
        Intent intent = new Intent();
        intent.setClass(from, EvaluateActivity.class);
        Bundle d = new Bundle();
        d.putString("orderId", data);
        d.putString("type", type);
        d.putString("evaluateId",evaluateId);
        intent.putExtras(d);

        from.startActivity(intent);
    }

    /**
     * ButterKnife.bind must run before any bound view is used. type is read before evaluateId
     * because it decides whether evaluateId is read at all. initCarModelList needs reclEvaluate,
     * so it runs last.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        title.setText("评价运单");
        AppUtil.setStatus(this);
        activityUtils = new ActivityUtils(this);
        phone = SpUtil.getString(this, "phone");
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        // This type marks edit mode. Besides loading evaluateId, it blocks the middle and negative
        // buttons in onViewClicked.
        if (type.equals("MineEvaluateActivity")){
            evaluateId = extras.getString("evaluateId");
        }
        orderId = extras.getString("orderId");
        tvOrderEvaluate.setText("运单编号: " + orderId);
        presenter = new AddEvaluateRequest(this);
        initCarModelList();
    }

    /**
     * Connects the tag list, the adapter and the click handler. The carModels list, the adapter
     * data and the keys of selectedStates all use the same positions.
     */
    private void initCarModelList() {
        carModels = loadCarModels();
        multiItemAdapter = new BaseItemAdapter();
        carModelAdapter = new CarModelAdapter(this, carModels);
        multiItemAdapter.register(DateBean.class, carModelAdapter);
        reclEvaluate.setLayoutManager(new GridLayoutManager(this, 3));
        reclEvaluate.setNestedScrollingEnabled(false);
        multiItemAdapter.setDataItems((ArrayList) carModels);
        reclEvaluate.setAdapter(multiItemAdapter);

        multiItemAdapter.setOnItemClickListener(new com.freelib.multiitem.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder) {
                int position = viewHolder.getItemPosition();
                String carname = carModels.get(position).getCarname();
                // Flips the flag for the tapped position and calls notifyDataSetChanged, so
                // bindCarModel redraws each chip from the map.
                boolean state = carModelAdapter.selectedStates.get(position);
                if (!state) {
                    carModelAdapter.selectedStates.put(position, true);
                    multiItemAdapter.notifyDataSetChanged();
                    selectedCarNames.add(carname);
                } else {
                    carModelAdapter.selectedStates.put(position, false);
                    multiItemAdapter.notifyDataSetChanged();
                    // List.remove(Object) removes the first equal string. This removes the right
                    // entry because the nine tags are all different.
                    selectedCarNames.remove(carname);
                }
                // Rebuilds the text from scratch on every tap and replaces anything typed by hand.
                // For example, tapping "靠谱" then "态度好" gives "靠谱,态度好"; tapping "靠谱" again gives
                // "态度好"; clearing both gives "".
                if (selectedCarNames.size() <= 0) {
                    etEvaluate.setText("");
                } else {
                    for (int i = 0; i < selectedCarNames.size(); i++) {
                        if (i == 0)
                            selectedNames = selectedCarNames.get(i);
                        else //注意逗号分隔的部分
                            selectedNames += "," + selectedCarNames.get(i);
                    }
                    etEvaluate.setText(selectedNames);
                }
            }
        });
    }

    /**
     * Creates a new list of nine fixed tags on each call and stores it in dateBeans;
     * initCarModelList also keeps it as carModels.
     */
    private List<DateBean> loadCarModels() {
        dateBeans = new ArrayList<>();
        List<String> datas = new ArrayList<>();
        datas.add("速度快");
        datas.add("靠谱");
        datas.add("车厢整洁");
        datas.add("态度好");
        datas.add("服务周到");
        datas.add("和蔼可亲");
        datas.add("很满意");
        datas.add("信息准确");
        datas.add("及时装货");
        for (int i = 0; i < datas.size(); i++) {
            DateBean dateBean = new DateBean();
            dateBean.setCarname(datas.get(i));
            dateBeans.add(dateBean);
        }
        return dateBeans;
    }

    /**
     * The three rating buttons work as one toggle group. Choosing one clears the other two, and
     * tapping the selected one clears all three and sets commentType back to 400.
     */
    @OnClick({R.id.toolbar_left, R.id.tiv_good_comment, R.id.tiv_secondary_comment, R.id.tiv_Negative_comment, R.id.tiv_evaluate_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tiv_good_comment:
                if (tivGoodComment.isSelected()) {
                    tivGoodComment.setSelected(false);
                    tivSecondaryComment.setSelected(false);
                    tivNegativeComment.setSelected(false);
                    commentType = 400;
                } else {
                    tivGoodComment.setSelected(true);
                    tivSecondaryComment.setSelected(false);
                    tivNegativeComment.setSelected(false);
                    commentType = 2;
                }
                break;
            case R.id.tiv_secondary_comment:

                // In "MineEvaluateActivity" mode this button stays unselected, only a toast
                // appears, and commentType does not change. Only the good rating can be chosen
                // there.
                if (type.equals("MineEvaluateActivity")){
                    tivSecondaryComment.setSelected(false);
                    activityUtils.showToast("当前评价只可修改为好评,感谢您的评价~!");

                }else if (tivSecondaryComment.isSelected()) {
                    tivSecondaryComment.setSelected(false);
                    tivGoodComment.setSelected(false);
                    tivNegativeComment.setSelected(false);
                    commentType = 400;
                } else {
                    tivSecondaryComment.setSelected(true);
                    tivGoodComment.setSelected(false);
                    tivNegativeComment.setSelected(false);
                    commentType = 1;
                }
                break;
            case R.id.tiv_Negative_comment:
                if (type.equals("MineEvaluateActivity")){
                    tivNegativeComment.setSelected(false);
                    activityUtils.showToast("当前评价只可修改为好评,感谢您的评价~!");
                }else if (tivNegativeComment.isSelected()) {
                    tivNegativeComment.setSelected(false);
                    tivGoodComment.setSelected(false);
                    tivSecondaryComment.setSelected(false);
                    commentType = 400;
                } else {
                    tivNegativeComment.setSelected(true);
                    tivGoodComment.setSelected(false);
                    tivSecondaryComment.setSelected(false);
                    commentType = 0;
                }
                break;
            // Checks run in a fixed order: rating, then star bars one, two and three, each of
            // which must be above 0. The first failure shows its toast and stops. The text may be
            // empty. The loading dialog is shown before the request, and the reply arrives in
            // onFleetLoaded.
            case R.id.tiv_evaluate_commit:
                String s = etEvaluate.getText().toString();
                float starMarkOne = starBarOne.getStarMark();
                float starMarkTwo = starBarTwo.getStarMark();
                float starMarkThree = starBarThree.getStarMark();
                if (commentType == 400){
                    activityUtils.showToast("请选择交易评价");
                }else if (starMarkOne <=0){
                    activityUtils.showToast("请选择车辆信息星级评价");
                }else if (starMarkTwo <=0){
                    activityUtils.showToast("请选择服务态度星级评价");
                }else if (starMarkThree <=0){
                    activityUtils.showToast("请选择履约情况星级评价");
                }else {
                    showLoadingDialog();
                    presenter.addEvaluate(phone, orderId, evaluateId, String.valueOf(commentType), starMarkOne, starMarkTwo, starMarkThree, s);
                }
                break;
        }
    }

    /**
     * Binds one tag chip per DateBean. selectedStates has one false entry per position at
     * construction; the activity's click handler reads and writes it directly.
     */
    class CarModelAdapter extends com.freelib.multiitem.adapter.holder.BaseViewHolderManager {
        private List<DateBean> carModels;
        private HashMap<Integer, Boolean> selectedStates;
        private Context context;

        public CarModelAdapter(Context context, List<DateBean> carModels) {
            this.context = context;
            this.carModels = carModels;
            initSelectionStates();
        }

        private void initSelectionStates() {
            selectedStates = new HashMap<>();
            for (int i = 0; i < carModels.size(); i++) {
                selectedStates.put(i, false);
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_car_model;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, Object o) {
            DateBean carModel = (DateBean) o;
            bindCarModel(viewHolder, carModel);
        }

        /**
         * Uses the holder's item position as the key into selectedStates. The same flag sets both
         * the row layout and the text view as selected, so their selected-state styling stays the
         * same.
         */
        public void bindCarModel(BaseViewHolder holder, DateBean carModel) {
            RelativeLayout rl = (RelativeLayout) getView(holder, R.id.rel_car_model_item);
            TextView tvCarModel = (TextView) getView(holder, R.id.tv_car_model_item);
            int postion = holder.getItemPosition();
            boolean isSelected = selectedStates.get(postion);
            tvCarModel.setSelected(isSelected);
            rl.setSelected(isSelected);
            tvCarModel.setText(carModel.getCarname());
        }
    }
}
