/*
 * Lets the user create a fleet by typing a name, choosing a type in a dialog and pressing save. On
 * save, the screen reads both fields and toasts if either is empty; otherwise it calls
 * AddFleetRequest.addFleet with the stored phone, the name and the type code the dialog returned.
 * The reply comes back through onPayLoaded, which stores it in payResult and sends a what=0
 * message to handler. The handler hides progress and toasts the server message. On code 200 it
 * also posts EventBean 1124 and finishes.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.payBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.AddFleetRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.PayContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;

public class AddFleetActivity extends BaseActivity<Object> implements PayContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.et_name_fleet)
    EditText etNameFleet;
    @BindView(R.id.tv_type_fleet)
    TextView tvTypeFleet;
    @BindView(R.id.tv_save_fleet)
    TextImageView tvSaveFleet;

    private AddFleetRequest model;
    private payBean payResult;
    /**
     * Read from SpUtil under "phone" in onCreate and sent unchanged as the account for addFleet.
     */
    private String phone;
    /**
     * Stays "" until a type is picked in the dialog. Save validation checks the label shown in
     * tvTypeFleet, not this code.
     */
    private String typeCode = "";
    private String fleetName;
    private String fleetType;
    private ActivityUtils utils;

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper
     * and can touch views and finish().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (payResult != null) {
                    // String.valueOf gives the same text for a numeric or string code, so 200
                    // compares equal to "200".
                    String code = String.valueOf(payResult.getCode());
                    String msg1 = payResult.getMsg();
                    hideProgress();
                    // Any other code, for example 500, only shows the server message and keeps the
                    // screen open so the user can retry.
                    if (code.equals("200")) {
                        utils.showToast(msg1);
                        EventBusUtil.postEvent(new EventBean<>(1124));
                        finish();
                    } else {
                        utils.showToast(msg1);
                    }
                }
            }
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_add_fleet);
    }


    @Override
    public void onPayLoaded(payBean addFleet) {
        // Written before the message is sent, so the handler reads this reply. A second reply
        // arriving before the first message is handled replaces it, and both messages then show
        // the newer one.
        payResult = addFleet;
        // Hand the result over to the main thread
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setIconVisible(false);
        title.setText("新建车队");
        utils = new ActivityUtils(this);
        // The request object gets this activity as its PayContract.View, which is how replies
        // reach onPayLoaded.
        model = new AddFleetRequest(this);
        phone = SpUtil.getString(this, "phone");
    }

    @OnClick({R.id.toolbar_left, R.id.tv_type_fleet, R.id.tv_save_fleet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_type_fleet:
                showFleetTypeDialog();
                break;
            case R.id.tv_save_fleet:
                // Refreshes fleetName and fleetType from the views on every save, so edits made
                // after an earlier failed save are picked up.
                readInputs();
                if (StringUtils.isEmpty(fleetName)) {
                    utils.showToast("请输入车队名称");
                } else if (StringUtils.isEmpty(fleetType)) {
                    utils.showToast("请选择车队类型");
                } else {
                    // Reached only when both the name and the type label are non-empty; the name
                    // is checked first, so an empty name hides a missing type.
                    model.addFleet(phone, fleetName, typeCode);
                }
                break;
        }
    }

    private void showFleetTypeDialog() {
        CommonDialog.FleetTypeDialog dialog = new CommonDialog.FleetTypeDialog(this);
        dialog.setOnDialogClickListener(new CommonDialog.FleetTypeDialog.OnDialogClickListener() {

            @Override
            public void isOK(String content, String select) {
                // content is the label shown to the user, while select is the code sent to the
                // server as typeCode.
                tvTypeFleet.setText(content);
                typeCode = select;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void readInputs() {
        fleetName = etNameFleet.getText().toString();
        fleetType = tvTypeFleet.getText().toString();
    }
}
