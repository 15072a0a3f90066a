package com.example.tianheng.tianheng.shenxing.home.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.TransOrderDetsilsBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.chat.ui.ChatActivity;
import com.example.tianheng.tianheng.shenxing.home.TransOrderDetailActivity;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.ReleaseContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.SpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 运单列表: lists the user's or the company's orders by status and keyword, cancels an order with
 * a reason, confirms a receipt, and starts the row actions (detail, chat, dial) for a
 * ReleaseContract view.
 */
public class OrderRequest {

    private ReleaseContract.View view;

    public OrderRequest(ReleaseContract.View view) {
        this.view = view;
    }

    /**
     * @param page    页码
     * @param status  运单状态 2进行中 4已完成 5已取消
     * @param phone   用户名
     * @param state   1我的运单 2公司运单
     * @param keyword 搜索关键字 (null is dropped)
     */
    public void listOrders(int page, int status, String phone, int state, String keyword) {
        Map<String, String> params = com.example.tianheng.tianheng.shenxing.darts.params.RequestParams.getInstance()
                .orderListParams(phone, String.valueOf(status), String.valueOf(page), state, keyword);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.RELEASE_LIST, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                ReleaseBean release = GsonUtil.GsonToBean(result, ReleaseBean.class);
                view.onReleaseLoaded(release);
            }
        });
    }

    /**
     * 取消运单: the user picks a reason, then the order is cancelled; on success the row's
     * position goes back through onReleaseDeleted.
     */
    public void showCancelDialog(final Context context, TextView anchor, final int position, final String orderId) {
        final CommonDialog.CancelReasonsDialog dialog = new CommonDialog.CancelReasonsDialog(context);
        dialog.setOnDialogClickListener(new CommonDialog.CancelReasonsDialog.OnDialogClickListener() {
            @Override
            public void isOK(String reasons) {
                dialog.dismiss();
                cancelOrder(context, SpUtil.getString(context, "phone"), orderId, reasons, position);
            }
        });
        dialog.show();
    }

    private void cancelOrder(final Context context, String phone, String orderId, String reason, final int position) {
        Map<String, String> params = com.example.tianheng.tianheng.shenxing.darts.params.RequestParams.getInstance()
                .cancelParams(phone, orderId, reason);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.CANCEL_RELEASE, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                ReleaseBean release = GsonUtil.GsonToBean(result, ReleaseBean.class);
                if (release == null) {
                    Toast.makeText(context, "取消运单失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, release.getMsg(), Toast.LENGTH_SHORT).show();
                if (release.getCode() == 200) {
                    view.onReleaseDeleted(position);
                }
            }
        });
    }

    /**
     * 确认回单
     */
    public void confirmReceipt(String phone, String orderId) {
        Map<String, String> params = RequestParams.getInstance().buildOrderParams(phone, orderId);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.SURE_TRANS_ORDER, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                TransOrderDetsilsBean details = GsonUtil.GsonToBean(result, TransOrderDetsilsBean.class);
                view.onTransOrderDetailsLoaded(details);
            }
        });
    }

    /**
     * 查看状态: opens the order's execution snapshot tab, with the same extras TransDetailsActivity
     * sends.
     */
    public void openOrderDetail(Context context, String type, ReleaseBean.DataBean bean) {
        Intent intent = new Intent(context, TransOrderDetailActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * 聊天: opens the conversation with the driver's chat account.
     */
    public void openChat(Context context, String imUserName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", imUserName);
        context.startActivity(intent);
    }

    /**
     * 拨打电话: fills the dialer with the driver's number.
     */
    public void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
