/*
 * Shows one transport order's progress as four steps (loading, in transit, unloading, receipt),
 * with the photos, exception details, place and time of the selected step. initData reads the
 * order from the arguments and asks TransOrderModel to load its execution records.
 * onOrderDetailsLoaded stores them, sets stepCount to their number and shows the latest step.
 * Tapping a step calls showStepDetail, which redraws the icons through updateStepView and fills
 * the details from that step's record. The receipt button opens a confirm dialog, and
 * onOrderActionLoaded then hides the button and posts an event.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.TransOrderDetsilsBean;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.OrderCallbacks;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.TransOrderModel;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.SpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements OrderCallbacks.OrderListener so the TransOrderModel created in initData can hand load
 * and receipt results back to this fragment.
 */
public class TransOrderFragment extends BaseFragment<Object> implements OrderCallbacks.OrderListener {

    @BindView(R.id.stepOne)
    ImageView stepOne;
    @BindView(R.id.stepTwo)
    ImageView stepTwo;
    @BindView(R.id.stepThree)
    ImageView stepThree;
    @BindView(R.id.stepFour)
    ImageView stepFour;

    @BindView(R.id.picTvDescrible)
    TextView picTvDescrible;
    @BindView(R.id.returnPicLinear)
    LinearLayout returnPicLinear;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.stateLinear)
    LinearLayout stateLinear;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.exceptionPicLinear)
    LinearLayout exceptionPicLinear;
    @BindView(R.id.exceptionLinear)
    LinearLayout exceptionLinear;
    @BindView(R.id.returnTv)
    TextView returnTv;
    @BindView(R.id.addressAndTime)
    TextView addressAndTime;
    @BindView(R.id.line)
    View line;

    /**
     * picUrls and exceptionPics are reused buffers that showStepDetail clears and refills for
     * whichever step is shown.
     */
    private List<String> picUrls;


    /**
     * Created in initData with this fragment as its listener; every network call and image display
     * in this class goes through it.
     */
    private TransOrderModel presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transorder;
    }

    /**
     * Taken from the order bean in initData and sent with both the execution load and the receipt
     * confirmation.
     */
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs only after super.onCreateView returns, because it sets returnTv's
        // visibility and so needs the view fields already set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        return view;
    }


    /**
     * Order status from the arguments bean; the receipt button is offered only when it equals 2.
     */
    private int status;

    @OnClick({R.id.stepOneLinear, R.id.stepTwoLinear, R.id.stepThreeLinear, R.id.stepFourLinear, R.id.returnTv})
    public void onViewClicked(View view) {
        // Dispatches on view id: the four step rows show the matching step (1 to 4) even if that
        // step has no record yet, and returnTv opens the receipt confirmation.
        switch (view.getId()) {
            case R.id.returnTv:
                showReturnDialog();
                break;
            case R.id.stepOneLinear:
                showStepDetail(1);
                break;
            case R.id.stepTwoLinear:
                showStepDetail(2);
                break;
            case R.id.stepThreeLinear:
                showStepDetail(3);
                break;
            case R.id.stepFourLinear:
                showStepDetail(4);
                break;
            default:
                break;
        }
    }

    /**
     * Number of records from the last successful load, reset to 0 when a load fails;
     * updateStepView marks that many steps done, and showStepDetail shows place and time only for
     * steps up to it.
     */
    private int stepCount = 0;
    private List<String> exceptionPics;
    private List<TransOrderDetsilsBean.DataBean> transOrderDetails;
    /**
     * Read from SpUtil under the key "phone" and used as the account when confirming the receipt.
     */
    private String phone;
    private void initData() {
        phone = SpUtil.getString(getBaseActivity(), "phone");
        presenter = new TransOrderModel(this);
        // Precondition: the arguments must hold a serialized ReleaseBean.DataBean under "bean" and
        // a string under "type"; a missing "type" makes the equals call throw.
        ReleaseBean.DataBean bean = (ReleaseBean.DataBean) getArguments().getSerializable("bean");

        // A COMPANY_ORDER hides the receipt button from the start, and onOrderDetailsLoaded checks
        // this type again before ever showing it.
        if (getArguments().getString("type").equals("COMPANY_ORDER")){
            returnTv.setVisibility(View.GONE);
        }
        ReleaseBean.DataBean.DriverinfoBean info = bean.getDriverinfo();
        orderId = bean.getOrderId();
        status = bean.getStatus();
        picUrls = new ArrayList<>();
        exceptionPics = new ArrayList<>();
        // The account sent with the load is the driver info's user account when driverinfo is
        // present, otherwise the order's driver mobile number.
        transOrderDetails = new ArrayList<>();String account = info != null ? info.getUseraccount() : bean.getDriverMobile();
        dismissProgress();
        presenter.loadOrderExecution(account,orderId);
    }

    @Override
    public void onOrderDetailsLoaded(TransOrderDetsilsBean bean) {
        dismissProgress();
        // Only a code of 200 replaces the records; any other code resets stepCount to 0 but leaves
        // transOrderDetails as it was.
        if (bean.getCode() == 200) {
            transOrderDetails.clear();
            transOrderDetails.addAll(bean.getData());
            stepCount = transOrderDetails == null ? 0 : transOrderDetails.size();
            // The receipt button appears only when all four steps exist, the receipt is not yet
            // confirmed, the order status is 2 and it is not a company order; otherwise it is hidden.
            if (bean.getIsConfirmReceipt() == 0 && stepCount == 4 && status == 2 && !"COMPANY_ORDER".equals(getArguments().getString("type"))){
                returnTv.setVisibility(View.VISIBLE);
            }else {
                returnTv.setVisibility(View.GONE);
            }
        } else {
            stepCount = 0;
            // A missing or empty server message falls back to a generic request-failed text.
            String msg = bean.getMsg() != null && !"".equals(bean.getMsg()) ? bean.getMsg() : "请求失败";
            Toast.makeText(getBaseActivity(),msg,Toast.LENGTH_SHORT).show();
        }
        // The detail area ends on step stepCount, the latest step with a record; with 3 records it
        // shows unloading and marks steps 1 to 3 done.
        showStepDetail(stepCount);
    }

    @Override
    public void onOrderActionLoaded(TransOrderDetsilsBean bean) {
        dismissProgress();
        // On success the receipt button is hidden so it cannot be confirmed again from this
        // screen, and an EventBean with code 1123 is posted through EventBusUtil.
        if (bean.getCode() == 200) {
            returnTv.setVisibility(View.GONE);
            EventBusUtil.postEvent(new EventBean<>(1123));
        }
        // The server message is shown whether or not the action succeeded.
        Toast.makeText(getBaseActivity(),bean.getMsg(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class's error handling runs first, then the progress indicator is closed.
        super.onError(throwable);
        dismissProgress();
    }

    private void showReturnDialog() {
        // The OK handler dismisses the dialog, shows progress and sends phone and orderId to
        // confirmReceipt; onOrderActionLoaded and onError both close that progress.
        final CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(getActivity());
        dialog.setTitle("是否确认回单?");
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                dialog.dismiss();
                showProgress();
                presenter.confirmReceipt(phone, orderId);
            }
        });
        dialog.show();
    }

    /**
     * step is 1 to 4 for the four stages; any other value, such as 0 after a failed load, leaves
     * the label unchanged and the data fields at their empty defaults.
     */
    private void showStepDetail(int step) {
        // Icons are redrawn first, and from stepCount, so they stay correct even when the early
        // return below is taken.
        updateStepView(step);
        String type = "";
        String reason = "";
        String addr = "";
        long time = 0L;
        // The shared lists are cleared first so photos from the previously selected step are not
        // shown again.
        picUrls.clear();
        exceptionPics.clear();
        // With no records the screen shows the not-executed text and hides the divider, exception
        // block and place/time, whatever step was tapped.
        if (transOrderDetails.size() == 0) {
            picTvDescrible.setText("未执行");
            line.setVisibility(View.GONE);
            exceptionLinear.setVisibility(View.GONE);
            addressAndTime.setVisibility(View.GONE);
            return;
        }
        line.setVisibility(View.VISIBLE);
        switch (step) {
            case 1:
                picTvDescrible.setText("装货");
                // Step n reads record n-1 only if the list is long enough; for a step past the
                // records, such as step 4 with 2 records, URLs stay empty, type and reason stay
                // blank and place/time is hidden below.
                if (transOrderDetails.size() > 0) {
                    picUrls.addAll(splitPicUrls(transOrderDetails.get(0).getPicUrl()));
                    exceptionPics.addAll(splitPicUrls(transOrderDetails.get(0).getExceptionPic()));
                    type = transOrderDetails.get(0).getExceptionType();
                    reason = transOrderDetails.get(0).getExceptionMark();
                    // A null node address is shown as an unknown-location text.
                    addr = transOrderDetails.get(0).getNodeAddress() == null ? "未知位置" : transOrderDetails.get(0).getNodeAddress();
                    time = transOrderDetails.get(0).getCreateTimeMilli();
                }
                break;
            case 2:
                picTvDescrible.setText("在途");
                if (transOrderDetails.size() > 1) {
                    picUrls.addAll(splitPicUrls(transOrderDetails.get(1).getPicUrl()));
                    exceptionPics.addAll(splitPicUrls(transOrderDetails.get(1).getExceptionPic()));
                    type = transOrderDetails.get(1).getExceptionType();
                    reason = transOrderDetails.get(1).getExceptionMark();
                    addr = transOrderDetails.get(1).getNodeAddress() == null ? "未知位置" : transOrderDetails.get(1).getNodeAddress();
                    time = transOrderDetails.get(1).getCreateTimeMilli();
                }
                break;
            case 3:
                picTvDescrible.setText("卸货");
                if (transOrderDetails.size() > 2) {
                    picUrls.addAll(splitPicUrls(transOrderDetails.get(2).getPicUrl()));
                    exceptionPics.addAll(splitPicUrls(transOrderDetails.get(2).getExceptionPic()));
                    type = transOrderDetails.get(2).getExceptionType();
                    reason = transOrderDetails.get(2).getExceptionMark();
                    addr = transOrderDetails.get(2).getNodeAddress() == null ? "未知位置" : transOrderDetails.get(2).getNodeAddress();
                    time = transOrderDetails.get(2).getCreateTimeMilli();
                }
                break;
            case 4:
                picTvDescrible.setText("回单");
                if (transOrderDetails.size() > 3) {
                    picUrls.addAll(splitPicUrls(transOrderDetails.get(3).getPicUrl()));
                    exceptionPics.addAll(splitPicUrls(transOrderDetails.get(3).getExceptionPic()));
                    type = transOrderDetails.get(3).getExceptionType();
                    reason = transOrderDetails.get(3).getExceptionMark();
                    addr = transOrderDetails.get(3).getNodeAddress() == null ? "未知位置" : transOrderDetails.get(3).getNodeAddress();
                    time = transOrderDetails.get(3).getCreateTimeMilli();
                }
                break;
        }
        // The step's photos are always handed to the model, even when the list is empty.
        presenter.showImages(getBaseActivity(), picUrls, returnPicLinear);

        // The exception block appears only for a non-empty exception type, together with its
        // reason and thumbnail photos.
        if (!TextUtils.isEmpty(type) && type != null) {
            exceptionLinear.setVisibility(View.VISIBLE);
            state.setText(type == null ? "" : type);
            remark.setText(reason == null ? "" : reason);
            presenter.showThumbnails(getBaseActivity(), exceptionPics, exceptionPicLinear);
        } else {
            exceptionLinear.setVisibility(View.GONE);
        }

        // Place and time are shown only for steps that have a record: with stepCount 2, steps 1
        // and 2 show them and steps 3 and 4 hide them.
        if (step <= stepCount) {
            line.setVisibility(View.VISIBLE);
            addressAndTime.setVisibility(View.VISIBLE);
            // If formatting the time throws, only the place/time line is hidden and the rest of
            // the step stays visible.
            try {
                addressAndTime.setText("位置: " + addr + "\n时间: " + formatTime(time, "yyyy-MM-dd HH:mm:ss"));
            }catch (Exception e){
                addressAndTime.setVisibility(View.GONE);
            }
        } else {
            line.setVisibility(View.GONE);
            addressAndTime.setVisibility(View.GONE);
        }
    }

    /**
     * 把时间毫秒数转化成字符串
     *
     * @param time    毫秒
     * @param pattern 时间格式
     */
    public String formatTime(long time, String pattern) {
        // A new SimpleDateFormat on each call formats in the device's default time zone and
        // locale; a time of 0 gives the epoch instant in that zone, and an invalid pattern throws
        // IllegalArgumentException.
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);

    }

    /**
     * Per-step exception markers; updateStepView shows each one only when that step's record has
     * an exception type.
     */
    @BindView(R.id.ex1)
    ImageView ex1;
    @BindView(R.id.ex2)
    ImageView ex2;
    @BindView(R.id.ex3)
    ImageView ex3;
    @BindView(R.id.ex4)
    ImageView ex4;

    /**
     * Icon state follows stepCount, not step: the first stepCount icons get the done image and the
     * rest the default image. The selected step then gets the blue highlight if it is done and the
     * plain highlight if not. For example, stepCount 2 with step 3 marks steps 1 and 2 done and
     * gives step 3 the plain highlight. A stepCount above 4 matches no case and leaves the icons
     * as they were.
     */
    private void updateStepView(int step) {
        switch (stepCount) {
            // With no records every marker is hidden and every icon reset, and the selected step
            // gets no highlight.
            case 0:
                ex1.setVisibility(View.INVISIBLE);
                ex2.setVisibility(View.INVISIBLE);
                ex3.setVisibility(View.INVISIBLE);
                ex4.setVisibility(View.INVISIBLE);
                stepOne.setImageResource(R.mipmap.circle_stepdefault);
                stepTwo.setImageResource(R.mipmap.circle_stepdefault);
                stepThree.setImageResource(R.mipmap.circle_stepdefault);
                stepFour.setImageResource(R.mipmap.circle_stepdefault);
                break;
            case 1:
                // Indexes read here stay below stepCount, which after any load is either the list
                // size or 0, so they are in range.
                setExceptionVisible(ex1, transOrderDetails.get(0).getExceptionType());
                ex2.setVisibility(View.INVISIBLE);
                ex3.setVisibility(View.INVISIBLE);
                ex4.setVisibility(View.INVISIBLE);
                stepOne.setImageResource(R.mipmap.circle_stepdone);
                stepTwo.setImageResource(R.mipmap.circle_stepdefault);
                stepThree.setImageResource(R.mipmap.circle_stepdefault);
                stepFour.setImageResource(R.mipmap.circle_stepdefault);

                switch (step) {
                    case 1:
                        stepOne.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 2:
                        stepTwo.setImageResource(R.drawable.bg_transorder_click);
                        break;
                    case 3:
                        stepThree.setImageResource(R.drawable.bg_transorder_click);
                        break;
                    case 4:
                        stepFour.setImageResource(R.drawable.bg_transorder_click);
                        break;
                }

                break;
            case 2:
                setExceptionVisible(ex1, transOrderDetails.get(0).getExceptionType());
                setExceptionVisible(ex2, transOrderDetails.get(1).getExceptionType());
                ex3.setVisibility(View.INVISIBLE);
                ex4.setVisibility(View.INVISIBLE);
                stepOne.setImageResource(R.mipmap.circle_stepdone);
                stepTwo.setImageResource(R.mipmap.circle_stepdone);
                stepThree.setImageResource(R.mipmap.circle_stepdefault);
                stepFour.setImageResource(R.mipmap.circle_stepdefault);

                switch (step) {
                    case 1:
                        stepOne.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 2:
                        stepTwo.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 3:
                        stepThree.setImageResource(R.drawable.bg_transorder_click);
                        break;
                    case 4:
                        stepFour.setImageResource(R.drawable.bg_transorder_click);
                        break;
                }
                break;
            case 3:
                setExceptionVisible(ex1, transOrderDetails.get(0).getExceptionType());
                setExceptionVisible(ex2, transOrderDetails.get(1).getExceptionType());
                setExceptionVisible(ex3, transOrderDetails.get(2).getExceptionType());
                ex4.setVisibility(View.INVISIBLE);
                stepOne.setImageResource(R.mipmap.circle_stepdone);
                stepTwo.setImageResource(R.mipmap.circle_stepdone);
                stepThree.setImageResource(R.mipmap.circle_stepdone);
                stepFour.setImageResource(R.mipmap.circle_stepdefault);

                switch (step) {
                    case 1:
                        stepOne.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 2:
                        stepTwo.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 3:
                        stepThree.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 4:
                        stepFour.setImageResource(R.drawable.bg_transorder_click);
                        break;
                }
                break;
            case 4:
                setExceptionVisible(ex1, transOrderDetails.get(0).getExceptionType());
                setExceptionVisible(ex2, transOrderDetails.get(1).getExceptionType());
                setExceptionVisible(ex3, transOrderDetails.get(2).getExceptionType());
                setExceptionVisible(ex4, transOrderDetails.get(3).getExceptionType());
                stepOne.setImageResource(R.mipmap.circle_stepdone);
                stepTwo.setImageResource(R.mipmap.circle_stepdone);
                stepThree.setImageResource(R.mipmap.circle_stepdone);
                stepFour.setImageResource(R.mipmap.circle_stepdone);
                switch (step) {
                    case 1:
                        stepOne.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 2:
                        stepTwo.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 3:
                        stepThree.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                    case 4:
                        stepFour.setImageResource(R.drawable.bg_transorder_click_blue);
                        break;
                }
                break;
        }
    }

    private void setExceptionVisible(ImageView ex, String exceptionType) {
        // INVISIBLE rather than GONE keeps the marker's space, so the step icons do not shift when
        // a marker is hidden.
        if (TextUtils.isEmpty(exceptionType) || exceptionType == null) {
            ex.setVisibility(View.INVISIBLE);
        } else {
            ex.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Splits a comma-separated URL string: "a,b" gives two entries and an empty string gives one
     * empty entry. The result is a fixed-size view, so callers copy it with addAll rather than
     * changing it.
     */
    private List<String> splitPicUrls(String urls) {
        return Arrays.asList(urls.split(","));
    }
}
