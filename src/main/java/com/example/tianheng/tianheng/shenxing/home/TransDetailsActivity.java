/*
 * Shows one waybill. It reads an order id and type from its Intent, asks OrderDetailInteractor for
 * the order, and fills the route, vehicle, goods, payment, deposit and driver views when the
 * result comes back through onOrderDetailLoaded. The loaded bean and the driver info are kept in
 * fields so the click handler can pass the bean to TransOrderDetailActivity, dial or message the
 * driver, or open the driver's goods. start() writes the two extras that loadOrderDetail reads.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.SendMessageActivity;
import com.example.tianheng.tianheng.shenxing.home.api.OrderDetailInteractor;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.OrderDetailContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TransDetailsActivity extends BaseActivity<Object> implements OrderDetailContract.View {
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.fromAddress)
    TextView fromAddress;//出发地
    @BindView(R.id.toAddress)
    TextView toAddress;//目的地
    @BindView(R.id.tv1)
    TextView tv1;//车型、车长
    @BindView(R.id.tv2)
    TextView tv2;//货物，重量，体积
    @BindView(R.id.tv3)
    TextView tv3;//时间、装卸类型、地址
    @BindView(R.id.tv4)
    TextView tv4;//支付类型、金额
    @BindView(R.id.tv5)
    TextView tv5;//押金
    @BindView(R.id.transLinear)
    LinearLayout transLinear;
    @BindView(R.id.headImage)
    SimpleDraweeView headImage;//头像
    @BindView(R.id.name)
    TextView name;//名字
    @BindView(R.id.position)
    TextView position;//电话
    @BindView(R.id.orderNumber)
    TextView orderNumber;//运单号
    @BindView(R.id.orderTime)
    TextView orderTime;//下单时间
    @BindView(R.id.sequenceRel)
    RelativeLayout sequenceRel;
    @BindView(R.id.transRel)
    RelativeLayout transRel;
    /**
     * The loaded order's status; a cancelled order (5) hides transLinear.
     */
    private int status = 0;
    private OrderDetailInteractor presenter;
    private ActivityUtils activityUtils;
    private ReleaseBean.DataBean orderBean;
    /**
     * Tab positions sent as "index": TransOrderDetailActivity selects tab 0 for a sequenceRel
     * click and tab 1 for a transRel click.
     */
    private final int sequenceIndex = 0;
    private final int transIndex = 1;
    /**
     * Order type from the "type" extra, passed on unchanged to TransOrderDetailActivity.
     */
    private String transType;
    private ReleaseBean.DataBean.DriverinfoBean driverInfo;
    /**
     * Driver account from the last load, used both as the dial number and, masked, as the
     * displayed phone.
     */
    private String phoneNumber;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_transdetails);
    }

    /**
     * 打开运单详情，传入运单号和类型
     */
    public static void start(Context context, String orderId, String orderType) {
        // The extra keys "orderId" and "type" must match the ones loadOrderDetail reads.
        Intent intent = new Intent(context, TransDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow super.onCreate so the layout's views exist, and must come before
        // loadOrderDetail, which writes to title.
        ButterKnife.bind(this);
        loadOrderDetail();
    }

    public void loadOrderDetail() {
        String orderId= getIntent().getStringExtra("orderId");
        transType = getIntent().getStringExtra("type");
        title.setText("详情");
        // The interactor gets this activity as its view, so the result returns through
        // onOrderDetailLoaded. activityUtils is created here because copy uses it for its toast.
        presenter = new OrderDetailInteractor(this);
        activityUtils = new ActivityUtils(this);
        presenter.getOrderDetail(orderId);
    }

    @OnClick({R.id.toolbar_left, R.id.sequenceRel, R.id.transRel, R.id.phone, R.id.message, R.id.driveLinear, R.id.copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.sequenceRel:
                Intent detailIntent = new Intent(this, TransOrderDetailActivity.class);
                detailIntent.putExtra("index", sequenceIndex);
                detailIntent.putExtra("type", transType);
                // The bean travels as a Serializable extra and is read back with
                // getSerializableExtra in TransOrderDetailActivity.
                detailIntent.putExtra("bean", orderBean);
                startActivity(detailIntent);
                break;
            case R.id.transRel:
                Intent intent = new Intent(this, TransOrderDetailActivity.class);
                intent.putExtra("index", transIndex);
                intent.putExtra("type", transType);
                intent.putExtra("bean", orderBean);
                startActivity(intent);
                break;
            case R.id.phone:// 拨打电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
            case R.id.message:// 聊天
                if (driverInfo == null) {
                    break;
                }
                Intent chatIntent = new Intent(this, SendMessageActivity.class);
                // The chat id wraps the driver's account, so account 13812345678 gives
                // sxbim_13812345678_1.
                chatIntent.putExtra("userId", "sxbim_" + driverInfo.getUseraccount() + "_1");
                startActivity(chatIntent);
                break;
            case R.id.driveLinear:
                if (driverInfo == null) {
                    break;
                }
                QueryGoodsActivity.launch(this, driverInfo.getUseraccount());
                break;
            case R.id.copy:// 复制
                copy(orderNumber.getText().toString(), this);
                break;
        }
    }

    /**
     * 复制文本
     */
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing spaces of the order number are trimmed before it is put on the
        // clipboard.
        cmb.setText(content.trim());
        activityUtils.showToast("已复制运单号");
    }

    @Override
    public void onOrderDetailLoaded(ReleaseBean releaseBean) {
        if (releaseBean != null) {
            // Only code 200 updates the screen; a null response or any other code leaves the views
            // as they are.
            if (200 == releaseBean.getCode()) {
                // Only the first element of the data list is used, and the cast expects that
                // element to be a DataBean.
                orderBean = releaseBean.getData().isEmpty() ? null : (ReleaseBean.DataBean) releaseBean.getData().get(0);
                if (orderBean == null) {
                    // A successful response without an order closes the screen rather than showing
                    // empty fields.
                    finish();
                    return;
                }
                status = orderBean.getStatus();
                if (status == 5) {
                    transLinear.setVisibility(View.GONE);
                } else {
                    transLinear.setVisibility(View.VISIBLE);
                }

                // Any exception while filling views is printed and the rest of the block is
                // skipped. Views set before the failure keep their new text, and the others keep
                // their old text.
                try {
                    // Appending "" turns the order id into text whatever its type; a null id shows
                    // as empty.
                    orderNumber.setText(orderBean.getOrderId() == null ? "" : orderBean.getOrderId() + "");
                    orderTime.setText(orderBean.getCreateTime() == null ? "" : orderBean.getCreateTime());

                    ParameterUtils parameterUtil = ParameterUtils.getInstance();
                    //装卸货地址
                    String fromAddressText = parameterUtil.getLocationCity(orderBean.getLoadingAddressProvince(),
                            orderBean.getLoadingAddressCity(), orderBean.getLoadingAddressDistrict(), orderBean.getLoadingAddress());
                    String toAddressText = parameterUtil.getLocationCity(orderBean.getUnloadingAddressProvince(),
                            orderBean.getUnloadingAddressCity(), orderBean.getUnloadingAddressDistrict(), orderBean.getUnloadingAddress());

                    fromAddress.setText(fromAddressText);
                    toAddress.setText(toAddressText);

                    //车型 车长
                    String vechiledInfo = parameterUtil.getVechiledInfo(orderBean.getVehicleLengthId());
                    String vechiledTypeInfo = parameterUtil.getVechiledTypeInfo(orderBean.getVehicleTypeId());
                    // Vehicle type comes first, then vehicle length, separated by two spaces.
                    tv1.setText(vechiledTypeInfo + "  " + vechiledInfo);

                    //货物、重量、体积
                    String goodsName = orderBean.getGoodsname() == null ? "" : orderBean.getGoodsname();
                    String weightText = parameterUtil.getWeight(orderBean.getWeight(), orderBean.getWeight1());
                    String volumeText = parameterUtil.getVolume(orderBean.getVolume(), orderBean.getVolume1());
                    // Goods name, weight and volume are joined with two spaces; a null goods name
                    // becomes empty text.
                    tv2.setText(goodsName + "  " + weightText + "  " + volumeText);

                    //装货时间、装卸类型、地址
                    String loadingTimeText = (orderBean.getLoadingTime() == null || orderBean.getLoadingTime().equals("")) ? "" : orderBean.getLoadingTime();
                    String loadingTypeText = parameterUtil.getUpLoadingType(orderBean.getLoadingType());
                    String startAddress = parameterUtil.getAddress("装货", orderBean.getLoadingAddress());
                    String endAddress = parameterUtil.getAddress("卸货", orderBean.getUnloadingAddress());
                    String backAddress = parameterUtil.getAddress("回单", orderBean.getReturnAddress());
                    // Four lines: loading time and loading type on the first, then the loading,
                    // unloading and return addresses, each labelled by getAddress.
                    tv3.setText(loadingTimeText + "   " + loadingTypeText + "\n" + startAddress
                            + "\n" + endAddress + "\n" + backAddress);

                    //运费类型、金额
                    String financialType = String.valueOf(orderBean.getFinancialType());
                    String price = orderBean.getPrice() == null ? "" : orderBean.getPrice() + "";
                    // Price is shown first, then the financial type; a null price leaves only the
                    // spaces and the type.
                    tv4.setText(price + "  " + financialType);

                    //押金
                    String deposit = orderBean.getDeposit() == null ? "" : orderBean.getDeposit() + "元";
                    tv5.setText(deposit);

                    //司机信息
                    driverInfo = orderBean.getDriverinfo();
                    //司机图片
                    String imageUrl = driverInfo.getImageurl();
                    // An empty url skips loading and shows header_url directly; otherwise
                    // header_url is passed as both fallback images for the load.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        GlideUtil.loadImage(this, StringUtils.safeImageUrl(imageUrl), headImage, R.mipmap.header_url, R.mipmap.header_url);
                    } else {
                        headImage.setImageResource(R.mipmap.header_url);
                    }
                    //司机姓名
                    String driverName = parameterUtil.getUserName(driverInfo.getDrivername(), driverInfo.getNickname());
                    name.setText(driverName);
                    //司机手机号
                    phoneNumber = driverInfo.getUseraccount();
                    // Only numbers longer than four characters are masked: the first three and
                    // last four characters stay. For example, 13812345678 shows as 138****5678. A
                    // shorter or null number leaves position unchanged, while phoneNumber still
                    // keeps the full value for dialling.
                    if (phoneNumber != null && phoneNumber.length() > 4) {
                        position.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length()));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }
}
