package com.example.tianheng.tianheng.shenxing.darts.requests;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.payBean;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.darts.callback.PayCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**支付请求类
 */

public class ShipPaymentRequest {

    private PayCallbacks.PayCallback callback;

    public ShipPaymentRequest(PayCallbacks.PayCallback callback) {
        this.callback = callback;
    }

    /**
     * 发货请求
     * @param userAccount
     * @param loadingAddressProvinceID
     * @param loadingAddressCityID
     * @param loadingAddressAreaID
     * @param loadingDetailedAddress
     * @param unloadingAddressProvinceID
     * @param unloadingAddressCityID
     * @param unloadingAddressAreaID
     * @param unloadingDetailedAddress
     * @param receiptAddressProvinceID
     * @param receiptAddressCityID
     * @param receiptAddressAreaID
     * @param receiptAddress
     * @param transferType
     * @param vehicleLengthID
     * @param vehicleTypeID
     * @param weight
     * @param weight1
     * @param volume
     * @param volume1
     * @param goodsName
     * @param loadingTime
     * @param loadingType
     * @param payType
     * @param saveAsRegular
     * @param price
     * @param deposit
     * @param depositPayType
     * @param carrierType
     * @param carrier
     * @param oLongitude
     * @param oLatitude
     * @param tLongitude
     * @param tLatitude
     * @param goodType
     * @param loadingDay
     * @param loadingDayStage
     * @param loadingTimeFrom
     */
    public void submitShipment(
            String userAccount,
            String loadingAddressProvinceID,
            String loadingAddressCityID,
            String loadingAddressAreaID,
            String loadingDetailedAddress,
            String unloadingAddressProvinceID,
            String unloadingAddressCityID,
            String unloadingAddressAreaID,
            String unloadingDetailedAddress,
            String receiptAddressProvinceID,
            String receiptAddressCityID,
            String receiptAddressAreaID,
            String receiptAddress,
            String transferType,
            String vehicleLengthID,
            String vehicleTypeID,
            String weight,
            String weight1,
            String volume,
            String volume1,
            String goodsName,
            String loadingTime,
            String loadingType,
            String payType,
            String saveAsRegular,
            String price,
            String deposit,
            String depositPayType,
            String carrierType,
            String carrier,
            String oLongitude,
            String oLatitude,
            String tLongitude,
            String tLatitude,
            String goodType,
            String loadingDay,
            String loadingDayStage,
            String loadingTimeFrom) {
        // The 38 arguments are passed in the same order as shipPaymentParams declares them, and
        // many are Strings placed next to each other; swapping two of them still compiles but
        // sends wrong values.
        Map<String, String> params = RequestParams.getInstance()
                .shipPaymentParams(userAccount, loadingAddressProvinceID,
                        loadingAddressCityID, loadingAddressAreaID, loadingDetailedAddress,
                        unloadingAddressProvinceID, unloadingAddressCityID,
                        unloadingAddressAreaID, unloadingDetailedAddress, receiptAddressProvinceID,
                        receiptAddressCityID, receiptAddressAreaID, receiptAddress, transferType,
                        vehicleLengthID, vehicleTypeID, weight, weight1, volume, volume1, goodsName,
                        loadingTime, loadingType, payType, saveAsRegular, price, deposit, depositPayType,
                        carrierType, carrier, oLongitude,
                        oLatitude, tLongitude, tLatitude, goodType, loadingDay,
                        loadingDayStage, loadingTimeFrom);
        // Posts the shipment as a form, and the reply is read as a payment bean for the deposit
        // step.
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/shiprequest", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                // Both requests in this class report failure to the same callback.onError, so
                // the caller cannot tell which request failed.
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                payBean pay = GsonUtil.GsonToBean(result, payBean.class);
                callback.onPaySuccess(pay);
            }
        });
    }

    /**
     * 查询定金支付结果
     *
     * @param userAccount
     * @param orderPayId
     * @param prepayId
     * @param userType
     */
    public void queryDepositPayment(final String userAccount,
                                    String orderPayId,
                                    String prepayId,
                                    String userType) {
        // orderPayId and prepayId are passed in paymentParams' orderId and mch_id slots, which go
        // out as "orderPayId" and "prepayId".
        Map<String, String> params = RequestParams.getInstance()
                .paymentParams(userAccount, orderPayId, prepayId, userType);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/query/depositWeixinPaymentResult",
                params, new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e:" + e);
                        callback.onError(e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("result" + result);
                        payBean paySuccess = GsonUtil.GsonToBean(result, payBean.class);
                        // This reply goes to onPayFailed, not onPaySuccess, so the caller can tell
                        // it apart from the shipment reply.
                        callback.onPayFailed(paySuccess);
                    }
                }
        );
    }
}
