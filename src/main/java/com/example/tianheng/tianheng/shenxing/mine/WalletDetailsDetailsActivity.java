/*
 * Shows one wallet transaction, chosen by the "walletId" extra, and can open the waybill linked to
 * it. loadDetail sets the title from the "index" extra and asks WalletDetailRequest for the
 * transaction; onWalletDetailWalletLoaded fills the fields and stores tradeId. Tapping done sends
 * tradeId through getOrderInfo, and onWalletReleaseLoaded opens TransDetailsActivity with the
 * first order found or shows a toast.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.model.WalletDetailBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.TransDetailsActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.WalletDetailRequest;
import com.example.tianheng.tianheng.shenxing.mine.callback.WalletDetailCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;

public class WalletDetailsDetailsActivity extends BaseActivity<Object> implements WalletDetailCallbacks.WalletDetailCallback {
    private WalletDetailRequest presenter;
    @BindView(R.id.detailsType)
    TextView detailsType;
    @BindView(R.id.detailsAmount)
    TextView detailsAmount;
    @BindView(R.id.detailsLeft)
    TextView detailsLeft;
    @BindView(R.id.detailsRight)
    TextView detailsRight;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.title)
    TextImageView title;
    /**
     * Copy of the "index" extra: 0 and 1 give the balance title, 2 gives the deposit title.
     */
    private int type = 0;
    /**
     * Set only when the detail reply succeeds; the done button's order lookup uses it.
     */
    private String tradeId;
    private ActivityUtils activityUtils;

    private int walletId = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_wallet_details_details);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        loadDetail();
    }

    private void loadDetail() {
        type = getIntent().getIntExtra("index", 0);
        walletId = getIntent().getIntExtra("walletId", 0);
        switch (type) {
            case 0:
                title.setText("余额详情");
                break;
            case 1:
                title.setText("余额详情");
                break;
            case 2:
                title.setText("履约金详情");
                break;
        }
        // activityUtils is created before the request, so the toast in onWalletReleaseLoaded has
        // something to call.
        activityUtils = new ActivityUtils(this);
        presenter = new WalletDetailRequest(this);
        presenter.getWalletDetailInfo(walletId);
    }

    @Override
    public void onWalletDetailWalletLoaded(WalletBean walletBean) {
        // The local String type below hides the int field of the same name inside this method.
        if (walletBean != null && walletBean.getCode() == 200) {
            WalletBean.DataBean bean = walletBean.getData();
            String type = bean.getType();
            String createTime = bean.getCreateTime() == null ? "" : bean.getCreateTime();
            int resource = bean.getResource();
            double balance = bean.getBalance();
            String description = bean.getRemark() == null ? "" : bean.getRemark();
            double money = bean.getMoney();
            int optType = bean.getOptType();
            String changeText = "";
            String changeDetails = null;
            String changeMethod = null;
            String changeNumber = null;
            String changeAmount = null;
            int color = -1;
            int highColor = R.color.bg_color_e52f17_red;
            // Codes "0" and "2" are income with refund labels and a blue "+"; "1" and "3" are
            // spending with payment labels and a red "-".
            switch (type) {
                case "0":
                    //收入
                    changeNumber = "收入";
                    changeAmount = "+";
                    changeDetails = "退还方式";
                    changeMethod = "退还时间";
                    color = 0;
                    break;
                case "1":
                    //支出
                    changeNumber = "支出";
                    changeMethod = "支付时间";
                    changeDetails = "支付方式";
                    changeAmount = "-";
                    color = 1;
                    break;
                case "2":
                    //收入
                    changeNumber = "收入";
                    changeAmount = "+";
                    changeDetails = "退还方式";
                    changeMethod = "退还时间";
                    color = 0;
                    break;
                case "3":
                    //支出
                    changeNumber = "支出";
                    changeMethod = "支付时间";
                    changeDetails = "支付方式";
                    changeAmount = "-";
                    color = 1;
                    break;
                default:
                    changeMethod = null;
                    changeNumber = null;
                    changeAmount = "";
                    break;
            }

            // Codes 1 to 3 name an outside payment channel (3 is bank card) and 4 is the balance;
            // any other code leaves the label empty.
            switch (resource) {
                case 1:
                    changeText = "支付宝";
                    break;
                case 2:
                    changeText = "微信";
                    break;
                case 3:
                    changeText = "银行卡";
                    break;
                case 4:
                    changeText = "余额";
                    break;
            }

            // Only optType 1 shows the done button that leads to the order; other values keep the
            // layout's visibility.
            switch (optType) {
                case 0:
                    done.setVisibility(View.GONE);
                    break;
                case 1:
                    done.setVisibility(View.VISIBLE);
                    break;
            }

            switch (color) {
                case 0:
                    highColor = R.color.color_text_bule;
                    break;
                case 1:
                    highColor = R.color.bg_color_e52f17_red;
                    break;
                default:
                    highColor = 0;
                    break;
            }
            detailsType.setText(description == null ? "" : "" + description);
            detailsAmount.setText(changeAmount + money);
            if (highColor != 0) {
                detailsAmount.setTextColor(getResources().getColor(highColor));
            }
            // The left column holds five labels and the right column five values, joined by line
            // breaks so the rows line up.
            detailsLeft.setText("当前状态\n" + changeMethod + "\n" + changeDetails + "\n备注\n余额");
            // With type "1", money 50.0 and balance 120.0, the amount reads "-50.0" in red, and
            // the right column lists "支出", the time, the channel, the remark and "120.0元".
            detailsRight.setText(changeNumber + "\n" + createTime + "\n" + changeText + "\n" + description +
                    "\n" + balance + "元");
            tradeId = bean.getTradeId();
        }
    }

    @Override
    public void onWalletReleaseLoaded(ReleaseBean releaseBean) {
        if (releaseBean != null && releaseBean.getCode() == 200
                && releaseBean.getData() != null && !releaseBean.getData().isEmpty()) {
            // Opens only the first order in the reply, tagged "MINE_ORDER" for
            // TransDetailsActivity.
            TransDetailsActivity.start(this, releaseBean.getData().get(0).getOrderId(), "MINE_ORDER");
        } else {
            activityUtils.showToast("运单信息查询失败");
        }
    }

    @Override
    public void onWalletDetailLoaded(WalletDetailBean walletDetailBean) {

    }

    @OnClick({R.id.done, R.id.toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.done:
                // Sends whatever tradeId the last successful detail reply left in place.
                presenter.getOrderInfo(tradeId);
                break;
            default:
                break;
        }
    }

}
