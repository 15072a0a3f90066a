/*
 * Builds the form-field maps that the request classes send, one method per kind of request. Each
 * method puts its arguments into a new HashMap under fixed key names. The key names are the names
 * sent to the server, and several differ from their parameter names or in casing, so the keys must
 * be kept exactly as written. Values pass through as given, with no parsing, trimming or checks.
 */
package com.example.tianheng.tianheng.shenxing.darts.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */

public class RequestParams {
    /**
     * The class holds no other fields, so every map depends only on the arguments passed in.
     */
    private static RequestParams instance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static RequestParams getInstance() {
        if (instance == null) {
            instance = new RequestParams();
        }
        return instance;
    }

    //发货请求参数
    public Map<String, String> shipPaymentParams(String userAccount,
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
        // A new map is made on each call, so a caller may change the returned map without
        // affecting later requests.
        Map<String, String> params = new HashMap<>();
        // This key is lower-case "useraccount", while paymentParams, pageParams and the others use
        // "userAccount".
        params.put("useraccount", userAccount);
        params.put("loadingAddressProvinceID", loadingAddressProvinceID);
        params.put("loadingAddressCityID", loadingAddressCityID);
        params.put("loadingAddressAreaID", loadingAddressAreaID);
        params.put("loadingDetailedAddress", loadingDetailedAddress);
        params.put("unloadingAddressProvinceID", unloadingAddressProvinceID);
        params.put("unloadingAddressCityID", unloadingAddressCityID);
        params.put("unloadingAddressAreaID", unloadingAddressAreaID);
        params.put("unloadingDetailedAddress", unloadingDetailedAddress);
        params.put("receiptAddressProvinceID", receiptAddressProvinceID);
        params.put("receiptAddressCityID", receiptAddressCityID);
        params.put("receiptAddressAreaID", receiptAddressAreaID);
        // The receiptAddress argument is sent under "receiptDetailedAddress", following the
        // loading and unloading key pattern.
        params.put("receiptDetailedAddress", receiptAddress);
        params.put("transferType", transferType);
        params.put("vehicleLengthID", vehicleLengthID);
        params.put("vehicleTypeID", vehicleTypeID);
        params.put("weight", weight);
        params.put("weight1", weight1);
        params.put("volume", volume);
        params.put("volume1", volume1);
        params.put("goodsName", goodsName);
        params.put("loadingTime", loadingTime);
        params.put("loadingType", loadingType);
        params.put("payType", payType);
        params.put("saveAsRegular", saveAsRegular);
        params.put("price", price);
        params.put("deposit", deposit);
        params.put("depositPayType", depositPayType);
        params.put("carrierType", carrierType);
        params.put("carrier", carrier);
        // The origin keys keep a capital L ("oLongitude", "oLatitude"), while the destination keys
        // below are all lower-case ("tlongitude", "tlatitude").
        params.put("oLongitude", oLongitude);
        params.put("oLatitude", oLatitude);
        params.put("tlongitude", tLongitude);
        params.put("tlatitude", tLatitude);
        params.put("goodType", goodType);
        params.put("loadingDay", loadingDay);
        params.put("loadingDayStage", loadingDayStage);
        params.put("loadingTimeFrom", loadingTimeFrom);
        return params;
    }

    //缴纳定金参数查询请求参数
    public Map<String, String> paymentParams(String userAccount, String orderId, String mch_id, String userType) {
        // ShipPaymentRequest.queryDepositPayment passes its orderPayId and prepayId here as
        // orderId and mch_id.
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        // orderId is sent as "orderPayId" and mch_id as "prepayId", so the parameter names do not
        // match the keys.
        params.put("orderPayId", orderId);
        params.put("prepayId", mch_id);
        params.put("userType", userType);
        return params;
    }

    /**
     * 获取订单列表参数
     *
     * @param userAccount
     * @param orderStatus
     * @param pageNum
     * @param searchType
     * @param condition
     * @return
     */
    public Map<String, String> orderListParams(String userAccount, String orderStatus, String pageNum, int searchType, String condition) {
        // The keys sent are "useraccount", "state", "page", "type" and "words", not the parameter
        // names.
        Map<String, String> params = new HashMap<>();
        params.put("useraccount", userAccount);
        params.put("state", orderStatus);
        params.put("page", pageNum);
        // The int is turned into decimal text by string concatenation, so a searchType of 2 is
        // sent as "2".
        params.put("type", searchType + "");
        params.put("words", condition);
        return params;
    }

    /**
     * 分页参数
     *
     * @param userAccount
     * @param page
     * @return
     */
    public Map<String, String> pageParams(String userAccount, String page) {
        // The page is sent under "page" here, while pageNumParams sends it under "pageNum"; the
        // two methods are not interchangeable.
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("page", page);
        return params;
    }

    public Map<String, String> idCardParams(String idcardseqno, String orderId) {
        // Both keys match the parameter names exactly.
        Map<String, String> params = new HashMap<>();
        params.put("idcardseqno", idcardseqno);
        params.put("orderId", orderId);
        return params;
    }

    public Map<String, String> pageNumParams(String userAccount, String pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("pageNum", pageNum);
        return params;
    }

    public Map<String, String> cancelParams(String userAccount, String orderID, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        // This key is "orderID" with capital ID, unlike the "orderId" key in idCardParams and
        // orderPageParams.
        params.put("orderID", orderID);
        params.put("reason", reason);
        return params;
    }

    /**
     * FleetApi.listFleet uses this builder for the fleet-list request.
     */
    public Map<String, String> queryParams(String userAccount, String queryType) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("queryType", queryType);
        return params;
    }

    public Map<String, String> poiSearchParams(String keywords, String type, String location, String city, String citylimit, String dataType, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("type", type);
        params.put("location", location);
        params.put("city", city);
        // citylimit arrives as text; PoiSearchRequest passes String.valueOf of a boolean, so the
        // value is "true" or "false".
        params.put("citylimit", citylimit);
        // dataType is sent under the lower-case key "datatype".
        params.put("datatype", dataType);
        // The key goes out as an ordinary form field named "key", next to the search fields.
        params.put("key", key);
        return params;
    }

    public Map<String, String> orderPageParams(String userAccount, String orderId, int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("orderId", orderId);
        // pageNum is turned into text by concatenation, so 3 is sent as "3". FleetOrderAssigner
        // and OrderAssigner both use this builder.
        params.put("pageNum", pageNum + "");
        return params;
    }
}
