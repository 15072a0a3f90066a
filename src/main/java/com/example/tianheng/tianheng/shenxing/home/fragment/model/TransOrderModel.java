/*
 * Loads an order's execution details, posts a receipt confirmation for an order, and fills a
 * LinearLayout with tappable image previews. Both network calls parse the reply into
 * TransOrderDetsilsBean but report it through different listener methods, onOrderDetailsLoaded and
 * onOrderActionLoaded, and both send failures to onError. The two public image methods share one
 * renderer, which clears the container, shows at most four images and opens an album screen at the
 * tapped image.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.TransOrderDetsilsBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.OrderCallbacks;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rajesh.zlbum.ui.AlbumActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TransOrderModel {
    private OrderCallbacks.OrderListener listener;

    public TransOrderModel(OrderCallbacks.OrderListener orderListener) {
        this.listener = orderListener;
    }

    /**
     * 请求订单详情
     *
     * @param userAccount 账号
     * @param orderId     订单id
     */
    public void loadOrderExecution(String userAccount, String orderId) {
        // Posts the account with the order id; the parsed details go to
        // onOrderDetailsLoaded.
        Map<String, String> paramsOrderExecution = RequestParams.getInstance().buildOrderParams(userAccount, orderId);
        String urlResponse = ApiConfig.baseUrl + "/driver/queryorderexecution";
        HttpClient.postForm(urlResponse, paramsOrderExecution, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                TransOrderDetsilsBean transOrderDetsilsBean = GsonUtil.GsonToBean(result, TransOrderDetsilsBean.class);
                listener.onOrderDetailsLoaded(transOrderDetsilsBean);
            }
        });
    }

    /**
     * 请求订单动作
     *
     * @param userAccount 货主账号
     * @param orderId     订单id
     */
    public void confirmReceipt(String userAccount, String orderId) {
        Map<String, String> paramsOrderActions = RequestParams.getInstance().buildOrderIdParams(userAccount, orderId);
        // The reply to this action is parsed with the same bean class as the order details, yet it
        // is delivered through onOrderActionLoaded, so the listener can tell the two apart.
        String urlActions = ApiConfig.baseUrl + "/consignor/confirmreceipt";
        HttpClient.postForm(urlActions, paramsOrderActions, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                //订单动作结果封装Bean
                TransOrderDetsilsBean transOrderDetsilsBeanNew = GsonUtil.GsonToBean(result, TransOrderDetsilsBean.class);
                listener.onOrderActionLoaded(transOrderDetsilsBeanNew);
            }

        });
    }

    /**
     * 显示图片
     */
    public void showImages(Context context, List<String> images, LinearLayout llyImages) {
        // Identical to showThumbnails: both only forward to renderImages, so images and thumbnails
        // render the same way.
        renderImages(context, images, llyImages);
    }

    /**
     * 显示缩略图
     */
    public void showThumbnails(Context context, List<String> thumbnails, LinearLayout thumbnailsContainer) {
        renderImages(context, thumbnails, thumbnailsContainer);
    }

    /**
     * Touches views, so it must run on the thread that owns container. Calling it again replaces
     * the previous images, because the container is cleared first.
     */
    private void renderImages(final Context context, final List<String> images, LinearLayout container) {
        // 1. 先把所有原来的图片删除
        container.removeAllViews();

        // 2. 如果已经没有图片了，直接结束
        if (images == null || images.size() == 0) {
            // A null or empty list leaves the container empty instead of failing, since the views
            // were already removed above.
            return;
        }

        // 3. 遍历图片集合，显示图片
        final ArrayList<String> urls = new ArrayList<>();
        // With six images, only indexes 0 to 3 get views, and urls ends with four entries.
        final int maxImages = 4;
        LayoutInflater layoutInflater = LayoutInflater.from(context);  //将Xml布局转换为view对象的
        for (int i = 0; i < images.size() && i < maxImages; i++) { //最多只显示4张
            View addImage = layoutInflater.inflate(R.layout.item_addimage, null);
            SimpleDraweeView iv = (SimpleDraweeView) addImage.findViewById(R.id.iv);
            String uri = images.get(i);
            //处理不是完整url的情况
            uri = StringUtils.safeImageUrl(uri);
            iv.setImageURI(uri);
            // urls is filled as the loop runs, and every click listener holds this same list, so
            // by the time of a tap it contains all shown URLs, in the form returned by
            // safeImageUrl rather than the raw input.
            urls.add(uri);
            // The anonymous listener needs a final copy of i; tapping the third view opens the
            // album at index 2 of urls.
            final int finalI = i;
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("extra_image", urls);
                    intent.putExtra("extra_index", finalI);
                    context.startActivity(intent);
                }
            });
            container.addView(addImage);
        }
    }
}
