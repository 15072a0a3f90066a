/*
 * Shows the wallet balance and performance bond, plus a column chart of money in and out for
 * whichever of the two tabs is selected. WalletRequest fetches the totals with getUserBalance and
 * the chart with getWalletCount, passing 0 for the balance tab and 1 for the performance bond tab.
 * Its results arrive in onWalletLoaded and onTrendMapLoaded. The trend callback stores four in/out
 * lists and a y-axis ceiling in fields that renderChart and the add helpers then read, so those
 * helpers depend on that callback having run. Other buttons open the details, withdraw, recharge
 * and pay-password screens.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.TrendMapBean;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.WalletRequest;
import com.example.tianheng.tianheng.shenxing.mine.callback.WalletCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 我的钱包
 */

public class WalletActivity extends BaseActivity<Object> implements WalletCallbacks.WalletCallback {
    private ActivityUtils activityUtils;
    /**
     * Issues the balance and trend requests, with this activity as the receiver of their
     * callbacks.
     */
    private WalletRequest walletPresenter;
    @BindView(R.id.banlance)
    TextView banlance;
    @BindView(R.id.performanceBond)
    TextView performanceBond;
    @BindView(R.id.banlanceLine)
    TextView banlanceLine;
    @BindView(R.id.banlanceLinear)
    LinearLayout banlanceLinear;
    @BindView(R.id.performanceBondLine)
    TextView performanceBondLine;
    @BindView(R.id.performanceBondLinear)
    LinearLayout performanceBondLinear;
    @BindView(R.id.chart)
    ColumnChartView lineChart;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;

    /**
     * Top of the y axis; it keeps its last value when a response has no positive maximum.
     */
    private int chartMaxValue;
    /**
     * Kept so that the withdraw button can pass the current balance on.
     */
    private double balanceMoney;
    /**
     * Sub-column values for the column being built; renderChart gives it a new list for each
     * column.
     */
    private List<SubcolumnValue> columnValues;
    /**
     * X-axis labels; cleared on every trend response so that a reload does not append to old
     * labels.
     */
    private List<AxisValue> chartLabels = new ArrayList<>();
    private List<TrendMapBean.DataBean.BalanceInListBean> balanceInList;
    private List<TrendMapBean.DataBean.BalanceOutListBean> balanceOutList;
    private List<TrendMapBean.DataBean.KeepInListBean> keepInList;
    private List<TrendMapBean.DataBean.KeepOutListBean> keepOutList;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        initPresenters();
    }

    private void setStatusBar() {
        // Both branches set the same status bar colour; from API 23 onward the status bar text
        // colour is set as well.
        if (Build.VERSION.SDK_INT > 19) {
            if (Build.VERSION.SDK_INT >= 23) {
                AppUtil.setDarkStatusBarTextColor(this, R.color.bg_294392);//  设置状态栏字体颜色
            }
            StatusBarCompat.setStatusBarColor(WalletActivity.this,getResources().getColor(R.color.bg_294392));
        } else {
            StatusBarCompat.setStatusBarColor(WalletActivity.this,getResources().getColor(R.color.bg_294392));
        }
    }

    private void initPresenters() {
        activityUtils = new ActivityUtils(this);
        walletPresenter = new WalletRequest(this);
        // The balance tab is selected first, which also requests the balance trend.
        selectBalanceTab();//选择余额
        loadWallet();//加载钱包信息
    }
    private void loadWallet() {
        walletPresenter.getUserBalance();
    }
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
    @Override
    public void onEvent(EventBean e) {
        super.onEvent(e);
        // Code 1141 reloads the totals and the trend of the highlighted tab without changing
        // which tab is highlighted.
        if (e.getEventCode() == 1141) {
            loadWallet();
            if (performanceBondLinear.isSelected()) {
                loadPerformanceTrend();
            } else {
                loadBalanceTrend();
            }
        }
    }


    @Override
    public void onWalletLoaded(WalletBean walletBean) {
        // Only code 200 updates the totals; any other result shows the response message.
        if (walletBean != null && walletBean.getCode() == 200) {
            WalletBean.DataBean data = walletBean.getData();
            balanceMoney = data.getBalanceMoney();
            double keepMoney = data.getKeepMoney();
            // Concatenating with an empty string prints the double as it is, so 12.5 shows as
            // "12.5".
            banlance.setText("" + balanceMoney);//余额
            tvPerformance.setText("" + keepMoney);//保证金
        } else {
            activityUtils.showToast(walletBean != null ? "" + walletBean.getMsg() : "请求失败");
        }
    }

    @OnClick({R.id.back, R.id.details, R.id.payPassword, R.id.banlanceLinear, R.id.performanceBondLinear, R.id.reCharge, R.id.withDraw, R.id.banlanceTopLinear, R.id.performanceBondTopLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.details:
                Intent intentDetails = new Intent(WalletActivity.this, WalletDetailsActivity.class);//账单明细
                // The type extra tells apart the three ways into WalletDetailsActivity: 0 from
                // details, 1 from the balance header and 2 from the performance bond header.
                intentDetails.putExtra("type", 0);
                startActivity(intentDetails);
                break;
            case R.id.withDraw:
                Intent intent = new Intent(WalletActivity.this, WithDrawActivity.class);
                // Passes the balance last stored by onWalletLoaded, or 0.0 if that has not arrived
                // yet.
                intent.putExtra("balanceMoney", balanceMoney);
                startActivity(intent);
                break;
            case R.id.payPassword:
                activityUtils.startActivity(PayPasswordActivity.class);//支付密码
                break;
            case R.id.banlanceTopLinear:
                Intent intentBalance = new Intent(WalletActivity.this, WalletDetailsActivity.class);//余额明细
                intentBalance.putExtra("type", 1);
                startActivity(intentBalance);
                break;
            case R.id.performanceBondTopLinear:
                Intent intentPerformance = new Intent(WalletActivity.this, WalletDetailsActivity.class);//保证金明细
                intentPerformance.putExtra("type", 2);
                startActivity(intentPerformance);
                break;
            case R.id.banlanceLinear:
                selectBalanceTab();
                break;
            case R.id.performanceBondLinear:
                selectPerformanceTab();
                break;
            case R.id.reCharge:
                activityUtils.startActivity(RechargeActivity.class);
                break;
        }
    }

    /**
     * 余额去趋势图
     */
    private void selectBalanceTab() {
        // Each tab's selected state and underline mark it as active, and the other tab is cleared
        // so only one looks active.
        banlanceLinear.setSelected(true);//余额
        banlanceLine.setVisibility(View.VISIBLE);
        performanceBondLinear.setSelected(false);//保证金
        performanceBondLine.setVisibility(View.GONE);
        loadBalanceTrend();
    }

    private void loadBalanceTrend() {
        walletPresenter.getWalletCount(0);
    }

    /**
     * 保证金趋势图
     */
    private void selectPerformanceTab() {
        banlanceLinear.setSelected(false);
        banlanceLine.setVisibility(View.GONE);
        performanceBondLinear.setSelected(true);
        performanceBondLine.setVisibility(View.VISIBLE);
        loadPerformanceTrend();
    }

    private void loadPerformanceTrend() {
        walletPresenter.getWalletCount(1);
    }

    @Override
    public void onTrendMapLoaded(TrendMapBean trendMapBean) {
        if (trendMapBean != null && trendMapBean.getCode() == 200) {
            // Labels are cleared before the new data arrives, because renderChart only appends to
            // them.
            chartLabels.clear();
            TrendMapBean.DataBean data = trendMapBean.getData();
            balanceInList = data.getBalanceInList();//余额收入
            balanceOutList = data.getBalanceOutList();//余额支出
            keepInList = data.getKeepInList();//保证金收入
            keepOutList = data.getKeepOutList();//保证金支出
            Integer balnceInMax = data.getBalnceInMax();
            Integer balnceOutMax = data.getBalnceOutMax();
            Integer keepInMax = data.getKeepInMax();
            Integer keepOutMax = data.getKeepOutMax();
            // The ceiling is the larger of the in and out maxima plus 10; for example, in 50 and
            // out 80 gives 90. When both the balance and performance bond maxima are positive, the
            // larger of the two ceilings is kept.
            boolean balanceMaxSet = false;
            if (balnceInMax != null && balnceInMax>0) {
                balanceMaxSet = true;
                if (balnceOutMax == null || balnceInMax> balnceOutMax) {
                    chartMaxValue = balnceInMax + 10;
                } else {
                    chartMaxValue = balnceOutMax + 10;
                }
            }
            if (keepInMax != null && keepInMax>0) {
                int keepMax;
                if (keepOutMax == null || keepInMax > keepOutMax) {
                    keepMax = keepInMax + 10;
                } else {
                    keepMax = keepOutMax + 10;
                }
                if (!balanceMaxSet || keepMax > chartMaxValue) {
                    chartMaxValue = keepMax;
                }
            }
            renderChart();//绘制圆柱表
        }
    }

    /**
     * 这个是绘制圆柱的方法
     */
    private void renderChart() {
        // Clears the previous values; each pass of the loop below also starts a fresh list.
        if (columnValues != null && columnValues.size() > 0) {
            columnValues.clear();
        }
        // Balance labels are used when present, otherwise performance bond labels, numbered from
        // 0, giving one label per entry of that in list.
        if (balanceInList != null && balanceInList.size() > 0) {
            for (int i = 0; i < balanceInList.size(); i++) {
                chartLabels.add(new AxisValue(i).setLabel(balanceInList.get(i).getDateDay()));//x轴标签
            }
        } else if (keepInList != null && keepInList.size() > 0) {
            for (int i = 0; i < keepInList.size(); i++) {
                chartLabels.add(new AxisValue(i).setLabel(keepInList.get(i).getDateDay()));//x轴标签
            }
        }
        List<Column> columns = new ArrayList<>();
        // One column is built per label, and column i takes the i-th entry of each non-empty list.
        // Every non-empty list therefore needs at least as many entries as there are labels, or
        // get(index) throws.
        for (int i = 0; i < chartLabels.size(); i++) {
            columnValues = new ArrayList<>();
            addColumnValues(i);//把每个柱子的值，添加到每个点上
            Column column = new Column(columnValues);
            columns.add(column);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(true);
            // Value labels on the columns are formatted with one decimal digit.
            column.setFormatter(new SimpleColumnChartValueFormatter(1));
        }
        ColumnChartData columnData = new ColumnChartData(columns);
        // Zoom is turned off but interaction stays on, so the chart still responds to touch.
        lineChart.setZoomEnabled(false);//不支持缩放
        lineChart.setInteractive(true);//是否可交互
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        // The x axis reuses chartLabels, so each label sits at the same index as its column.
        Axis axisX = new Axis(chartLabels);
        Axis axisY = new Axis();
        axisY.setHasLines(true);
        axisY.hasLines();
        axisX.setTextSize(12);
        axisX.setTextColor(getResources().getColor(R.color.black_333333));
        axisY.setTextColor(getResources().getColor(R.color.black_333333));
        columnData.setFillRatio(0.5f);
        columnData.setValueLabelsTextColor(getResources().getColor(R.color.black_333333));
        columnData.setValueLabelBackgroundEnabled(false);
        columnData.setAxisXBottom(axisX);
        columnData.setAxisYLeft(axisY);
        lineChart.setColumnChartData(columnData);//填充数据
        // The maximum viewport keeps the full data width and fixes the y range at 0 to
        // chartMaxValue. The current viewport then narrows x to -0.5 through 6, so only columns 0
        // to 6 are visible at first.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.top = chartMaxValue;//这里设置Y轴最大值
        v.bottom = 0;
        lineChart.setMaximumViewport(v);
        v.left = -0.5f;//设置可见区域的左边x轴值
        v.right = 6;//设置可见区域的右边x轴值
        lineChart.setCurrentViewport(v);
    }

    /**
     * 加值
     */
    private void addColumnValues(int index) {
        // Within each column the in values come first and the out values after. For example,
        // balance in 100 and out 40 at index 2 give column 2 the sub-columns 100 and 40.
        addBalanceValues(index);
        addPerformanceValues(index);
    }

    private void addBalanceValues(int index) {
        if (balanceInList != null && balanceInList.size() > 0) {
            // All in lists share one colour and all out lists another, so the two kinds of
            // sub-column are told apart by colour.
            columnValues.add(new SubcolumnValue((float) balanceInList.get(index).getTotalMoney(), getResources().getColor(R.color.color_f294392_comment)));
        }
        if (keepInList != null && keepInList.size() > 0) {
            columnValues.add(new SubcolumnValue((float) keepInList.get(index).getTotalMoney(), getResources().getColor(R.color.color_f294392_comment)));
        }
    }

    private void addPerformanceValues(int index) {
        if (balanceOutList != null && balanceOutList.size() > 0) {
            columnValues.add(new SubcolumnValue((float) balanceOutList.get(index).getTotalMoney(), getResources().getColor(R.color.color_ffecf2a_comment)));
        }
        if (keepOutList != null && keepOutList.size() > 0) {
            columnValues.add(new SubcolumnValue((float) keepOutList.get(index).getTotalMoney(), getResources().getColor(R.color.color_ffecf2a_comment)));
        }
    }


}
