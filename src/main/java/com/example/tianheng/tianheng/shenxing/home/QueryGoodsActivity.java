/*
 * Shows a driver's profile, opened with a phone number: onCreate asks UserRequest for the user's
 * details and, through loadGisInfo, for the location history, and the replies come back through
 * onUserLoaded and onGisLoaded. onUserLoaded fills the name, vehicle, deal-count and rating views,
 * and keeps the IM user name, nickname, vehicle id and rating values that the click handlers pass
 * on later. onGisLoaded copies up to five history points into hisList, which the list rows and the
 * item-click handler both read by position. A broadcast receiver registered for the screen's
 * lifetime toasts incoming text messages. The screen finishes at once when no phone is supplied.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.model.GisBean;
import com.example.tianheng.tianheng.model.UserBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.DriverLocationActivity;
import com.example.tianheng.tianheng.shenxing.home.api.UserRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.GisContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.view.ConflictListView;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.example.tianheng.tianheng.view.starFocusableBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.ui.VoiceCallActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed as this to UserRequest in onCreate, so both user and location replies come back to the
 * two View callbacks below.
 */
public class QueryGoodsActivity extends BaseActivity<Object> implements GisContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;

    @BindView(R.id.title)
    TextImageView title;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_query_car);
    }

    /**
     * Handles the location-history reply. A null bean is ignored, a non-200 code shows the server
     * message as a toast, an empty history switches to the empty state, and otherwise the first
     * points fill the list.
     */
    @Override
    public void onGisLoaded(GisBean gisBean) {
        if (gisBean != null) {
            int code = gisBean.getCode();
            String msg = gisBean.getMsg();
            if (code == 200) {
                List<GisBean.DataBean.HisBean> hiss = gisBean.getData().getHis();
                if (hiss.isEmpty()) {
                    stateFullLayout.showEmpty();
                } else {
                    //最多保留前5个轨迹点
                    for (int i = 0; i < hiss.size(); i++) {
                        // Indexes 5 and above are skipped, so a history of 8 points keeps entries
                        // 0 to 4; the loop still walks the whole list.
                        if (i < 5) {
                            // Each kept point is copied into a fresh bean holding only address,
                            // time, latitude and longitude.
                            GisBean.DataBean.HisBean hisBean = new GisBean.DataBean.HisBean();
                            String address = hiss.get(i).getAddress();
                            String pointTime = hiss.get(i).getPointTime();
                            double latitude = hiss.get(i).getLatitude();
                            double longitude = hiss.get(i).getLongitude();
                            hisBean.setAddress(address);
                            hisBean.setPointTime(pointTime);
                            hisBean.setLatitude(latitude);
                            hisBean.setLongitude(longitude);
                            // hisList is the list that GisInfoAdapter rows and the item-click
                            // intent both index by position.
                            hisList.add(hisBean);
                        }
                    }
                    // The adapter exists here because loadGisInfo attaches it before it issues
                    // fetchGisInfo.
                    adapter.setItems(hisList);
                    stateFullLayout.showContent();
                }
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    /**
     * Acts only on a 200 code; any other code leaves the views unchanged and shows no message. The
     * fields it stores are read by onViewClicked, so those actions see null or 0 until this reply
     * arrives.
     */
    @Override
    public void onUserLoaded(UserBean userBean) {
        if (userBean.getCode() == 200) {
            UserBean.DataBean dataEntity = userBean.getData();
            // Kept as text because UserEvaluateActivity.start takes it as its last argument.
            idCardSeqNo = String.valueOf(dataEntity.getIdcardseqno());
            nickname = dataEntity.getNickname();
            imUserName = dataEntity.getImUserName();
            vehicleId = dataEntity.getVehicleid();
            tv_car_age.setText("暂无信息");//车龄
            ParameterUtils parameterUtils = ParameterUtils.getInstance();
            String userName = parameterUtils.getUserName(dataEntity.getDrivername(), dataEntity.getNickname());
            parameterUtils.setImageUrl(imageHeadGoods, dataEntity.getImageurl());
            String createDatetime = dataEntity.getCreateDatetime();//注册时间
            int tradeNum = dataEntity.getTradeNum();//成交次数
            evaluateNum = dataEntity.getEvaluateNum();
            comment = parameterUtils.getComment(dataEntity.getGoodEvaluateRate());//好评率
            UserBean.DataBean.VehiclelicenseBean vehiclelicense = dataEntity.getVehiclelicense();
            // Each vehicle figure gets its unit only when present: a length type of 9.6 becomes
            // "9.6m", while null or empty becomes "" so no bare unit is shown.
            String lengthType = vehiclelicense.getLengthtype() == null || TextUtils.isEmpty(vehiclelicense.getLengthtype()) ? "" : vehiclelicense.getLengthtype() + "m";//车长
            String vehiclecapacity = vehiclelicense.getVehiclecapacity() == null || TextUtils.isEmpty(vehiclelicense.getVehiclecapacity()) ? "" : vehiclelicense.getVehiclecapacity() + "吨";//载重
            String vehiclevolume = vehiclelicense.getVehiclevolume() == null || TextUtils.isEmpty(vehiclelicense.getVehiclevolume()) ? "" : vehiclelicense.getVehiclevolume() + "方";//体积
            String licensecode = vehiclelicense.getLicensecode() == null ? "" : vehiclelicense.getLicensecode();
            UserBean.DataBean.OrderEvaluateBean orderEvaluateBean = dataEntity.getOrderEvaluate();
            // Narrowed to float for the rating fields, which feed both the star bars below and
            // UserEvaluateActivity.start.
            goodsInfoRating = (float) orderEvaluateBean.getGoodsInfo();//货物信息准确度
            attitudeRating = (float) orderEvaluateBean.getAttitude();//态度
            standardRating = (float) orderEvaluateBean.getStandard();//标准

            tvNameGoods.setText(userName);//司机名称
            tvDealNum.setText("注册时间 " +createDatetime);//注册时间
            // Parts are joined with two spaces even when empty; with only a capacity of 10 the
            // text is "  10吨  ".
            tv_car_info.setText(lengthType + "  " + vehiclecapacity + "  " + vehiclevolume);//车长 载重 体积
            // Also blanks the literal text "null", so it is never shown as a plate number.
            if (licensecode == null || licensecode.equals("null") || licensecode.equals("")) {
                licensecode = "";
            }
            tvCarCode.setText(licensecode);//车牌信息
            // A tradeNum of 12 shows as "12次".
            tvDealNumber.setText(tradeNum + "次");//成交次数
            tvEvaluateRate.setText(comment);//好评率
            tvEvaluateNum.setText(evaluateNum + "条评价");

            starBarOne.setStarMark(goodsInfoRating);
            starBarTwo.setStarMark(attitudeRating);
            starBarThree.setStarMark(standardRating);
        }
    }

    /**
     * Created in onCreate; the callbacks, the receiver and the click handlers all toast through
     * it.
     */
    private ActivityUtils activityUtils;

    @BindView(R.id.image_head_goods)
    SimpleDraweeView imageHeadGoods;//司机头像

    @BindView(R.id.tv_name_goods)
    TextView tvNameGoods;//司机名称

    @BindView(R.id.rel_add_friend)
    RelativeLayout relAddFriend;//添加好友

    @BindView(R.id.tiv_name_auth)
    TextImageView tivNameAuth;//实名认证
    @BindView(R.id.tiv_headUrl_auth)
    TextImageView tivHeadUrlAuth;//头像认证
    @BindView(R.id.tiv_car_auth)
    TextImageView tivCarAuth;//车辆认证
    @BindView(R.id.tv_car_info)
    TextView tv_car_info;//车型信息
    @BindView(R.id.tv_car_age)
    TextView tv_car_age;//车龄

    @BindView(R.id.tv_deal_number)
    TextView tvDealNumber;

    @BindView(R.id.rel_evaluate_more)
    RelativeLayout relEvaluateMore;

    /**
     * Lists the kept location points; a row's position is also its index in hisList.
     */
    @BindView(R.id.recl_query_goods)
    ConflictListView reclQueryGoods;

    @BindView(R.id.tiv_chat)
    TextImageView tivChat;
    @BindView(R.id.tiv_voice)
    TextImageView tivVoice;
    @BindView(R.id.tiv_phone)
    TextImageView tivPhone;

    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;//注册时间

    @BindView(R.id.tv_evaluate_rate)
    TextView tvEvaluateRate;//好评率

    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;//评价条数

    @BindView(R.id.starBar_one)
    starFocusableBar starBarOne;//准确度

    @BindView(R.id.starBar_two)
    starFocusableBar starBarTwo;//态度

    @BindView(R.id.starBar_three)
    starFocusableBar starBarThree;//标准

    /**
     * Switched to the empty or the content state by onGisLoaded.
     */
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;

    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;

    @BindView(R.id.tv_car_code)
    TextView tvCarCode;//车牌号码信息
    @BindView(R.id.frame_meassage)
    FrameLayout frameMeassage;

    /**
     * Created in onCreate only when a phone is present; loadGisInfo and the click handlers call it.
     */
    private UserRequest presenter;
    /**
     * Holds at most the first five history points from onGisLoaded.
     */
    private List<GisBean.DataBean.HisBean> hisList = new ArrayList<>();
    /**
     * Taken from the "phone" extra; both fetches, and dialPhone, use it.
     */
    private String phone;
    private GisInfoAdapter adapter;
    private String comment;
    /**
     * Set by onUserLoaded and passed unchanged to UserEvaluateActivity.start.
     */
    private int evaluateNum;
    private float attitudeRating, standardRating, goodsInfoRating;
    private String nickname, idCardSeqNo;
    private String imUserName;
    /**
     * Stays 0 until onUserLoaded runs; the join-fleet action sends it as text.
     */
    private int vehicleId;

    /**
     * Puts the phone under the "phone" key that onCreate reads back.
     */
    public static void launch(Context context, String phone) {

        Intent intent = new Intent();
        intent.setClass(context, QueryGoodsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * ButterKnife.bind must come before title and tvTileNext are touched. The receiver is
     * registered before the early finish, so the unregister in onDestroy always has a matching
     * registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activityUtils = new ActivityUtils(this);
        AppUtil.setStatus(this);
        IntentFilter callFilter = new IntentFilter();
        callFilter.addAction("callActivity");
        registerReceiver(messageReceiver, callFilter);

        title.setText("司机简介");
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setText("加入车队");

        phone = getIntent().getExtras().getString("phone");

        // Both requests are keyed by the phone, so without one the screen closes.
        if (TextUtils.isEmpty(phone) || phone == null) {
            finish();
        } else {
            presenter = new UserRequest(this);
            presenter.fetchUserInfo(phone, "1");

            // Must follow the presenter's creation, because loadGisInfo calls
            // presenter.fetchGisInfo.
            loadGisInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(messageReceiver);
    }

    /**
     * Handles "callActivity" broadcasts that carry an EMMessage under "message"; the body is cast
     * to a text body and its text is toasted.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("callActivity")) {
                EMMessage msg = intent.getParcelableExtra("message");
                EMTextMessageBody body = (EMTextMessageBody) msg.getBody();
                String message = body.getMessage();
                activityUtils.showToast(message);
            }
        }
    };

    /**
     * Attaches the adapter before requesting the history so onGisLoaded can fill it. Clicking row
     * N opens DriverLocationActivity with the whole hisList, position N and a type tag naming this
     * screen.
     */
    private void loadGisInfo() {
        adapter = new GisInfoAdapter(this);
        reclQueryGoods.setAdapter(adapter);
        presenter.fetchGisInfo(phone);

        reclQueryGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QueryGoodsActivity.this, DriverLocationActivity.class);
                // hisList is declared as List, so the cast selects the Serializable overload of
                // putExtra; the ArrayList behind it is serializable.
                intent.putExtra("GisBean", (Serializable) hisList);
                intent.putExtra("position", position);
                intent.putExtra("type", "QueryGoodsActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * Chat and add-friend need imUserName; it is null until onUserLoaded runs, and the text "null"
     * is rejected too, both cases ending in a toast.
     */
    @OnClick({R.id.tv_tile_next, R.id.rel_evaluate_more, R.id.rel_add_friend, R.id.tiv_chat, R.id.tiv_voice, R.id.tiv_phone, R.id.toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_add_friend:
                if (imUserName == null || TextUtils.isEmpty(imUserName) || imUserName.equals("null")) {
                    activityUtils.showToast("系统错误，请联系管理员!");
                } else {
                    presenter.addContact(QueryGoodsActivity.this, nickname, imUserName);
                }
                break;
            case R.id.tiv_chat:
                if (imUserName == null || TextUtils.isEmpty(imUserName) || imUserName.equals("null")) {
                    activityUtils.showToast("系统错误，请联系管理员!");
                } else {
                    presenter.openChat(QueryGoodsActivity.this, imUserName);
                }
                break;
            case R.id.tiv_voice:
                // A voice call starts only while the EMClient connection is up; otherwise a toast
                // explains why.
                if (!EMClient.getInstance().isConnected()) {
                    activityUtils.showToast(R.string.not_connect_to_server);
                } else if (imUserName == null || TextUtils.isEmpty(imUserName) || imUserName.equals("null")) {
                    activityUtils.showToast("系统错误，请联系管理员!");
                } else {
                    startActivity(new Intent(QueryGoodsActivity.this, VoiceCallActivity.class).putExtra("username", imUserName).putExtra("isComingCall", false));
                }
                break;
            case R.id.tiv_phone:
                presenter.dialPhone(QueryGoodsActivity.this, phone);
                break;
            case R.id.rel_evaluate_more:
                // Passes the rating values and sequence number stored by onUserLoaded.
                UserEvaluateActivity.start(QueryGoodsActivity.this, comment == null ? null : comment.replace("%", ""), evaluateNum, goodsInfoRating, attitudeRating, standardRating, idCardSeqNo);
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:
                // Sends the vehicle id as text, which is "0" before the user data has loaded.
                FleetMineActivity.start(QueryGoodsActivity.this, String.valueOf(vehicleId));
                break;
        }
    }

    /**
     * Holds a row's address and time views; each row is tagged with one.
     */
    private class ViewHolder {
        private TextView addressView, timeView;
    }

    /**
     * Rows read hisList by position, the same list handed to setItems in onGisLoaded.
     */
    private class GisInfoAdapter extends CommonListAdapter<GisBean.DataBean.HisBean> {

        public GisInfoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh row and tags it with a new ViewHolder.
            final ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_gis_info, null);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_gis_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_gis_time);
            convertView.setTag(holder);
            // A null address or time is shown as empty text.
            String add = hisList.get(position).getAddress() == null ? "" : "" + hisList.get(position).getAddress();//地址
            String time = hisList.get(position).getPointTime() == null ? "" : hisList.get(position).getPointTime();//时间
            holder.addressView.setText(add);
            holder.timeView.setText(time);
            return convertView;
        }
    }

}
