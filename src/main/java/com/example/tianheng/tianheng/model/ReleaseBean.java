/*
 * Holds a server reply as JSON-mapped beans: a status block (code, msg, subCode, subMsg) and a
 * list of order records, each a DataBean with addresses, coordinates, cargo, pricing, loading time
 * and nested driver data. Gson maps JSON keys straight onto fields, so the getters and setters
 * serve app code and play no part in parsing. The only derived values are the loading-time
 * strings: getArriveTime and getLoadingTime both first ask getLoadingTypeTime to build text from
 * loadingDay, the stage and loadingTimeFrom, and use their raw fields only when loadingDay is
 * empty. The nested bean types also implement Serializable, since Java serialization writes the
 * whole object graph.
 */
package com.example.tianheng.tianheng.model;

import android.text.TextUtils;

import com.example.tianheng.tianheng.util.DateUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply wrapper; every field keeps exactly what the JSON held, and a key missing from
 * the JSON leaves its field at the Java default (0 for code, null for the rest), so data must be
 * null-checked before iterating.
 */
public class ReleaseBean implements Serializable {

    /**
     * Primitive int, so a reply without a code key reads as 0 and cannot be told apart from an
     * explicit 0; no value of it is interpreted in this class.
     */
    private int code;
    private String msg;
    /**
     * Kept as a String although code is an int, so comparisons against it must use string
     * equality.
     */
    private String subCode;
    private String subMsg;
    /**
     * Null when the reply has no data key and empty when it holds an empty array; each element is
     * one order record.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record; it implements Serializable so it can be written on its own, which needs
     * its nested driver beans and the stage value to be serializable as well.
     */
    public static class DataBean implements Serializable{

        /**
         * The annotation names the same key as the field, so it changes nothing today but keeps
         * the JSON key loadingDay if the field is renamed; an empty or null value turns off the
         * formatted loading-time text.
         */
        @SerializedName("loadingDay")
        private String loadingDay;
        /**
         * Read from the JSON key loadingDayStage, not from a key named type, and Gson must be able
         * to turn that value into a ShipperStatus.LoadingTimeType; its toString text is what
         * getLoadingTypeTime shows.
         */
        @SerializedName("loadingDayStage")
        private ShipperStatus.LoadingTimeType type;
        /**
         * Appended to the formatted loading time exactly as received, with no parsing; when it is
         * null or empty the fixed suffix is added instead.
         */
        @SerializedName("loadingTimeFrom")
        private String loadingTimeFrom;



        /**
         * Fields without an annotation take their JSON key from the field name with the same
         * spelling and case, so renaming any of them silently stops it from being filled.
         */
        private String imUserName;
        private DriverinfoBean driverinfo;
        private DriverinfoExtraBean driverinfoExtra;
        /**
         * The o and t coordinate pairs are primitive doubles, so a missing key reads as 0.0; the
         * key spelling must match Longtitude as written here.
         */
        private double oLongtitude;
        private double oLatitude;
        private double tLongtitude;
        private double tLatitude;
        private String fleetId;
        private String orderId;
        private int userId;
        /**
         * Object fields take whatever JSON type arrives; with Gson's default settings that is a
         * String, a Boolean, a Double for any number, or a map or list for nested values, so
         * callers must check the type before casting.
         */
        private Object flowId;
        private String createTime;
        private int orderType;
        private int status;
        private int loadingAddressId;
        private String loadingAddress;
        private int unloadingAddressId;
        private String unloadingAddress;
        private int returnAddressId;
        private String returnAddress;
        private int loadingType;
        private String arriveTime;
        private String vehicleLengthId;
        private String vehicleTypeId;
        /**
         * Boxed Double, so it is null when the key is missing and unboxing it into a double would
         * throw a NullPointerException; weight1 and volume1 are filled from their own separate
         * keys.
         */
        private Double weight;
        private Double weight1;
        private String goodsname;
        private Double volume;
        private Double volume1;
        private Object priceType;
        private Double price;
        private Double deposit;
        private Object exceptionPay;
        private String financialType;
        private Object payType;
        private Object distributionType;
        /**
         * Defaults to false when the key is missing, the same as an explicit false.
         */
        private boolean deleteFlag;
        private String goodtype;
        private int transferType;
        private int carrierType;
        private int distance;
        private int isAllCarrier;
        /**
         * Int province and city ids here are separate from the String fields spelled with a
         * capital ID further down; the keys differ by case, so both sets are filled independently
         * and may disagree.
         */
        private int loadingAddressProvinceId;
        private String loadingAddressProvince;
        private int loadingAddressCityId;
        private String loadingAddressCity;
        private String loadingAddressDistrict;
        private String loadingAddressDetail;
        private int unloadingAddressProvinceId;
        private String unloadingAddressProvince;
        private int unloadingAddressCityId;
        private String unloadingAddressCity;
        private String unloadingAddressDistrict;
        private String unloadingAddressDetail;
        private int returnAddressProvinceId;
        private String returnAddressProvince;
        private int returnAddressCityId;
        private String returnAddressCity;
        private String returnAddressDistrict;
        private String returnAddressDetail;
        private Object mainOrderId;
        private String useraccount;
        /**
         * String ids with capital ID, filled from different keys than the int ...Id fields above.
         */
        private String loadingAddressProvinceID;
        private String loadingAddressCityID;
        private String loadingAddressAreaID;
        private String loadingDetailedAddress;
        private String unloadingAddressProvinceID;
        private String unloadingAddressCityID;
        private String unloadingAddressAreaID;
        private String unloadingDetailedAddress;
        /**
         * Receipt address parts exist only in this String-id form; there are no matching int id
         * fields for it.
         */
        private String receiptAddressProvinceID;
        private String receiptAddressCityID;
        private String receiptAddressAreaID;
        private String receiptDetailAddress;
        /**
         * Filled from the key goodsName, while the lowercase goodsname field reads a different
         * key; getGoodsName and getGoodsname return these two fields separately.
         */
        private String goodsName;
        /**
         * Raw loading time from the JSON; getLoadingTime returns it only when loadingDay is empty.
         */
        private String loadingTime;
        private Object depositPayType;
        private Object cancelledCount;
        private Object finishedCount;
        private Object companyname;
        /**
         * Primitive long, so a missing key reads as 0, whereas grabTimeMilliSeconds below is an
         * Object and arrives as a Double or null.
         */
        private long createTimeMilliSeconds;
        private String driverMobile;
        private Object driverIMID;
        private Object driverName;
        private Object vehicleID;
        private Object state;
        private Object carryingCount;
        private Object goodComment;
        private Object grabTimeMilliSeconds;
        /**
         * Int flag taken as received; no value of it is interpreted in this class.
         */
        private int isCancelFlag;
        private Object licensecode;
        private Object vehicleCode;
        private String nickName;
        private Object imageurl;
        private boolean evaluatedByConsignor;


        /**
         * Annotated with its own name, so the key stays consignorQrCodeContent even if the field
         * is renamed.
         */
        @SerializedName("consignorQrCodeContent")
        private String consignorQrCodeContent;


        public String getConsignorQrCodeContent() {
            return consignorQrCodeContent;
        }

        public void setConsignorQrCodeContent(String consignorQrCodeContent) {
            this.consignorQrCodeContent = consignorQrCodeContent;
        }

        public String getLoadingDay() {
            return loadingDay;
        }

        public void setLoadingDay(String loadingDay) {
            this.loadingDay = loadingDay;
        }

        /**
         * Returns the raw stage, which is null when the JSON had no loadingDayStage key.
         */
        public ShipperStatus.LoadingTimeType getType() {
            return type;
        }

        public void setType(ShipperStatus.LoadingTimeType type) {
            this.type = type;
        }

        public String getLoadingTimeFrom() {
            return loadingTimeFrom;
        }

        public void setLoadingTimeFrom(String loadingTimeFrom) {
            this.loadingTimeFrom = loadingTimeFrom;
        }

        public String getImUserName() {
            return imUserName;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public DriverinfoBean getDriverinfo() {
            return driverinfo;
        }

        public void setDriverinfo(DriverinfoBean driverinfo) {
            this.driverinfo = driverinfo;
        }

        public DriverinfoExtraBean getDriverinfoExtra() {
            return driverinfoExtra;
        }

        public void setDriverinfoExtra(DriverinfoExtraBean driverinfoExtra) {
            this.driverinfoExtra = driverinfoExtra;
        }

        /**
         * The lowercase-o and uppercase-O accessor pairs (getoLongtitude and getOLongtitude, and
         * the others) read and write the same fields, so either spelling sees the other's changes.
         */
        public double getoLongtitude() {
            return oLongtitude;
        }

        public void setoLongtitude(double oLongtitude) {
            this.oLongtitude = oLongtitude;
        }

        public double getoLatitude() {
            return oLatitude;
        }

        public void setoLatitude(double oLatitude) {
            this.oLatitude = oLatitude;
        }

        public double gettLongtitude() {
            return tLongtitude;
        }

        public void settLongtitude(double tLongtitude) {
            this.tLongtitude = tLongtitude;
        }

        public double gettLatitude() {
            return tLatitude;
        }

        public void settLatitude(double tLatitude) {
            this.tLatitude = tLatitude;
        }

        public String getFleetId() {
            return fleetId;
        }

        public void setFleetId(String fleetId) {
            this.fleetId = fleetId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Returns the Object as Gson produced it; a numeric flowId comes back as a Double, not an
         * Integer.
         */
        public Object getFlowId() {
            return flowId;
        }

        public void setFlowId(Object flowId) {
            this.flowId = flowId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLoadingAddressId() {
            return loadingAddressId;
        }

        public void setLoadingAddressId(int loadingAddressId) {
            this.loadingAddressId = loadingAddressId;
        }

        public String getLoadingAddress() {
            return loadingAddress;
        }

        public void setLoadingAddress(String loadingAddress) {
            this.loadingAddress = loadingAddress;
        }

        public int getUnloadingAddressId() {
            return unloadingAddressId;
        }

        public void setUnloadingAddressId(int unloadingAddressId) {
            this.unloadingAddressId = unloadingAddressId;
        }

        public String getUnloadingAddress() {
            return unloadingAddress;
        }

        public void setUnloadingAddress(String unloadingAddress) {
            this.unloadingAddress = unloadingAddress;
        }

        public int getReturnAddressId() {
            return returnAddressId;
        }

        public void setReturnAddressId(int returnAddressId) {
            this.returnAddressId = returnAddressId;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

        public void setReturnAddress(String returnAddress) {
            this.returnAddress = returnAddress;
        }

        public int getLoadingType() {
            return loadingType;
        }

        public void setLoadingType(int loadingType) {
            this.loadingType = loadingType;
        }

        /**
         * Display arrival time: the formatted loading time wins whenever loadingDay is non-empty,
         * so the arriveTime field is returned only for records without a loadingDay.
         */
        public String getArriveTime() {
            // getLoadingTypeTime returns null for an empty loadingDay and otherwise a non-empty
            // string, so this check picks between exactly those two cases.
            String time = getLoadingTypeTime();
            if (!TextUtils.isEmpty(time)) {
                return time;
            }
            return arriveTime;
        }

        //处理获取时间返回数据
        public String getLoadingTypeTime() {
            // TextUtils.isEmpty is true for both null and "", so either one gives null and sends
            // callers to their raw fields.
            if (TextUtils.isEmpty(loadingDay)) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            // The day text comes from DateUtil.isTodayorTomorrow; the space appended after it
            // means the builder is never empty from here on, so callers always return this string
            // once loadingDay is set.
            builder.append(DateUtil.isTodayorTomorrow(loadingDay)).append(" ");
            // The stage text is appended with no separator, so a stage followed by a non-empty
            // loadingTimeFrom runs straight into the time text.
            if(type != null){
                builder.append(type.toString());
            }
            if (!TextUtils.isEmpty(loadingTimeFrom)) {
                builder.append(loadingTimeFrom);
            }
            // Both halves need loadingTimeFrom to be null or empty and together cover a null and a
            // non-null type, so the suffix depends on loadingTimeFrom alone; with loadingDay set,
            // no type and loadingTimeFrom "08:00" the result is day text, a space and "08:00",
            // while a stage and empty loadingTimeFrom give day text, space, stage text and " 都可以",
            // and no type with empty loadingTimeFrom gives two spaces before the suffix.
            if ((type == null && TextUtils.isEmpty(loadingTimeFrom))
                    || (type != null && TextUtils.isEmpty(loadingTimeFrom))) {
                builder.append(" 都可以");
            }
            return builder.toString();
        }

        /**
         * A value stored here is visible through getArriveTime only while loadingDay is empty, but
         * the field itself is still what Gson writes out.
         */
        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getVehicleLengthId() {
            return vehicleLengthId;
        }

        public void setVehicleLengthId(String vehicleLengthId) {
            this.vehicleLengthId = vehicleLengthId;
        }

        public String getVehicleTypeId() {
            return vehicleTypeId;
        }

        public void setVehicleTypeId(String vehicleTypeId) {
            this.vehicleTypeId = vehicleTypeId;
        }

        /**
         * May be null, since the field is a boxed Double filled only when the key is present.
         */
        public Double getWeight() {
            return weight;
        }

        public void setWeight(Double weight) {
            this.weight = weight;
        }

        public Double getWeight1() {
            return weight1;
        }

        public void setWeight1(Double weight1) {
            this.weight1 = weight1;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public Double getVolume() {
            return volume;
        }

        public void setVolume(Double volume) {
            this.volume = volume;
        }

        public Double getVolume1() {
            return volume1;
        }

        public void setVolume1(Double volume1) {
            this.volume1 = volume1;
        }

        /**
         * Object-typed, so a numeric price type arrives as a Double under Gson's defaults.
         */
        public Object getPriceType() {
            return priceType;
        }

        public void setPriceType(Object priceType) {
            this.priceType = priceType;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getDeposit() {
            return deposit;
        }

        public void setDeposit(Double deposit) {
            this.deposit = deposit;
        }

        public Object getExceptionPay() {
            return exceptionPay;
        }

        public void setExceptionPay(Object exceptionPay) {
            this.exceptionPay = exceptionPay;
        }

        public String getFinancialType() {
            return financialType;
        }

        public void setFinancialType(String financialType) {
            this.financialType = financialType;
        }

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public Object getDistributionType() {
            return distributionType;
        }

        public void setDistributionType(Object distributionType) {
            this.distributionType = distributionType;
        }

        public boolean isDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        /**
         * Same field as getoLongtitude above; the two spellings are interchangeable.
         */
        public double getOLongtitude() {
            return oLongtitude;
        }

        public void setOLongtitude(double oLongtitude) {
            this.oLongtitude = oLongtitude;
        }

        public double getOLatitude() {
            return oLatitude;
        }

        /**
         * Writes the same field as setoLatitude.
         */
        public void setOLatitude(double oLatitude) {
            this.oLatitude = oLatitude;
        }

        public String getGoodtype() {
            return goodtype;
        }

        public void setGoodtype(String goodtype) {
            this.goodtype = goodtype;
        }

        public int getTransferType() {
            return transferType;
        }

        public void setTransferType(int transferType) {
            this.transferType = transferType;
        }

        /**
         * Same field as gettLongtitude; both spellings return the t longitude.
         */
        public double getTLongtitude() {
            return tLongtitude;
        }

        public void setTLongtitude(double tLongtitude) {
            this.tLongtitude = tLongtitude;
        }

        public double getTLatitude() {
            return tLatitude;
        }

        public void setTLatitude(double tLatitude) {
            this.tLatitude = tLatitude;
        }

        public int getCarrierType() {
            return carrierType;
        }

        public void setCarrierType(int carrierType) {
            this.carrierType = carrierType;
        }

        /**
         * Whole number read as an int; a missing key gives 0.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        /**
         * Int as received; no meaning is assigned to its values here.
         */
        public int getIsAllCarrier() {
            return isAllCarrier;
        }

        public void setIsAllCarrier(int isAllCarrier) {
            this.isAllCarrier = isAllCarrier;
        }

        public int getLoadingAddressProvinceId() {
            return loadingAddressProvinceId;
        }

        public void setLoadingAddressProvinceId(int loadingAddressProvinceId) {
            this.loadingAddressProvinceId = loadingAddressProvinceId;
        }

        public String getLoadingAddressProvince() {
            return loadingAddressProvince;
        }

        public void setLoadingAddressProvince(String loadingAddressProvince) {
            this.loadingAddressProvince = loadingAddressProvince;
        }

        public int getLoadingAddressCityId() {
            return loadingAddressCityId;
        }

        public void setLoadingAddressCityId(int loadingAddressCityId) {
            this.loadingAddressCityId = loadingAddressCityId;
        }

        public String getLoadingAddressCity() {
            return loadingAddressCity;
        }

        public void setLoadingAddressCity(String loadingAddressCity) {
            this.loadingAddressCity = loadingAddressCity;
        }

        public String getLoadingAddressDistrict() {
            return loadingAddressDistrict;
        }

        public void setLoadingAddressDistrict(String loadingAddressDistrict) {
            this.loadingAddressDistrict = loadingAddressDistrict;
        }

        public String getLoadingAddressDetail() {
            return loadingAddressDetail;
        }

        public void setLoadingAddressDetail(String loadingAddressDetail) {
            this.loadingAddressDetail = loadingAddressDetail;
        }

        public int getUnloadingAddressProvinceId() {
            return unloadingAddressProvinceId;
        }

        public void setUnloadingAddressProvinceId(int unloadingAddressProvinceId) {
            this.unloadingAddressProvinceId = unloadingAddressProvinceId;
        }

        public String getUnloadingAddressProvince() {
            return unloadingAddressProvince;
        }

        public void setUnloadingAddressProvince(String unloadingAddressProvince) {
            this.unloadingAddressProvince = unloadingAddressProvince;
        }

        public int getUnloadingAddressCityId() {
            return unloadingAddressCityId;
        }

        public void setUnloadingAddressCityId(int unloadingAddressCityId) {
            this.unloadingAddressCityId = unloadingAddressCityId;
        }

        public String getUnloadingAddressCity() {
            return unloadingAddressCity;
        }

        public void setUnloadingAddressCity(String unloadingAddressCity) {
            this.unloadingAddressCity = unloadingAddressCity;
        }

        public String getUnloadingAddressDistrict() {
            return unloadingAddressDistrict;
        }

        public void setUnloadingAddressDistrict(String unloadingAddressDistrict) {
            this.unloadingAddressDistrict = unloadingAddressDistrict;
        }

        public String getUnloadingAddressDetail() {
            return unloadingAddressDetail;
        }

        public void setUnloadingAddressDetail(String unloadingAddressDetail) {
            this.unloadingAddressDetail = unloadingAddressDetail;
        }

        public int getReturnAddressProvinceId() {
            return returnAddressProvinceId;
        }

        public void setReturnAddressProvinceId(int returnAddressProvinceId) {
            this.returnAddressProvinceId = returnAddressProvinceId;
        }

        public String getReturnAddressProvince() {
            return returnAddressProvince;
        }

        public void setReturnAddressProvince(String returnAddressProvince) {
            this.returnAddressProvince = returnAddressProvince;
        }

        public int getReturnAddressCityId() {
            return returnAddressCityId;
        }

        public void setReturnAddressCityId(int returnAddressCityId) {
            this.returnAddressCityId = returnAddressCityId;
        }

        public String getReturnAddressCity() {
            return returnAddressCity;
        }

        public void setReturnAddressCity(String returnAddressCity) {
            this.returnAddressCity = returnAddressCity;
        }

        public String getReturnAddressDistrict() {
            return returnAddressDistrict;
        }

        public void setReturnAddressDistrict(String returnAddressDistrict) {
            this.returnAddressDistrict = returnAddressDistrict;
        }

        public String getReturnAddressDetail() {
            return returnAddressDetail;
        }

        public void setReturnAddressDetail(String returnAddressDetail) {
            this.returnAddressDetail = returnAddressDetail;
        }

        /**
         * Object-typed, so its runtime type depends on the JSON, for example a String or a Double.
         */
        public Object getMainOrderId() {
            return mainOrderId;
        }

        public void setMainOrderId(Object mainOrderId) {
            this.mainOrderId = mainOrderId;
        }

        /**
         * Record-level account, filled separately from the useraccount inside DriverinfoBean.
         */
        public String getUseraccount() {
            return useraccount;
        }

        public void setUseraccount(String useraccount) {
            this.useraccount = useraccount;
        }

        public String getLoadingAddressProvinceID() {
            return loadingAddressProvinceID;
        }

        public void setLoadingAddressProvinceID(String loadingAddressProvinceID) {
            this.loadingAddressProvinceID = loadingAddressProvinceID;
        }

        public String getLoadingAddressCityID() {
            return loadingAddressCityID;
        }

        public void setLoadingAddressCityID(String loadingAddressCityID) {
            this.loadingAddressCityID = loadingAddressCityID;
        }

        public String getLoadingAddressAreaID() {
            return loadingAddressAreaID;
        }

        public void setLoadingAddressAreaID(String loadingAddressAreaID) {
            this.loadingAddressAreaID = loadingAddressAreaID;
        }

        public String getLoadingDetailedAddress() {
            return loadingDetailedAddress;
        }

        public void setLoadingDetailedAddress(String loadingDetailedAddress) {
            this.loadingDetailedAddress = loadingDetailedAddress;
        }

        public String getUnloadingAddressProvinceID() {
            return unloadingAddressProvinceID;
        }

        public void setUnloadingAddressProvinceID(String unloadingAddressProvinceID) {
            this.unloadingAddressProvinceID = unloadingAddressProvinceID;
        }

        public String getUnloadingAddressCityID() {
            return unloadingAddressCityID;
        }

        public void setUnloadingAddressCityID(String unloadingAddressCityID) {
            this.unloadingAddressCityID = unloadingAddressCityID;
        }

        public String getUnloadingAddressAreaID() {
            return unloadingAddressAreaID;
        }

        public void setUnloadingAddressAreaID(String unloadingAddressAreaID) {
            this.unloadingAddressAreaID = unloadingAddressAreaID;
        }

        public String getUnloadingDetailedAddress() {
            return unloadingDetailedAddress;
        }

        public void setUnloadingDetailedAddress(String unloadingDetailedAddress) {
            this.unloadingDetailedAddress = unloadingDetailedAddress;
        }

        public String getReceiptAddressProvinceID() {
            return receiptAddressProvinceID;
        }

        public void setReceiptAddressProvinceID(String receiptAddressProvinceID) {
            this.receiptAddressProvinceID = receiptAddressProvinceID;
        }

        public String getReceiptAddressCityID() {
            return receiptAddressCityID;
        }

        public void setReceiptAddressCityID(String receiptAddressCityID) {
            this.receiptAddressCityID = receiptAddressCityID;
        }

        public String getReceiptAddressAreaID() {
            return receiptAddressAreaID;
        }

        public void setReceiptAddressAreaID(String receiptAddressAreaID) {
            this.receiptAddressAreaID = receiptAddressAreaID;
        }

        public String getReceiptDetailAddress() {
            return receiptDetailAddress;
        }

        public void setReceiptDetailAddress(String receiptDetailAddress) {
            this.receiptDetailAddress = receiptDetailAddress;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Uses the same rule as getArriveTime, so for a record with loadingDay set both getters
         * return the same formatted string and only differ when falling back to their own raw
         * fields.
         */
        public String getLoadingTime() {
            String time = getLoadingTypeTime();
            if (!TextUtils.isEmpty(time)) {
                return time;
            }
            return loadingTime;
        }

        /**
         * Stored text shows through getLoadingTime only when loadingDay is empty.
         */
        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public Object getDepositPayType() {
            return depositPayType;
        }

        public void setDepositPayType(Object depositPayType) {
            this.depositPayType = depositPayType;
        }

        public Object getCompanyname() {
            return companyname;
        }

        public void setCompanyname(Object companyname) {
            this.companyname = companyname;
        }

        /**
         * Returns 0 when the JSON had no createTimeMilliSeconds key.
         */
        public long getCreateTimeMilliSeconds() {
            return createTimeMilliSeconds;
        }

        public void setCreateTimeMilliSeconds(long createTimeMilliSeconds) {
            this.createTimeMilliSeconds = createTimeMilliSeconds;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

        public Object getDriverIMID() {
            return driverIMID;
        }

        public void setDriverIMID(Object driverIMID) {
            this.driverIMID = driverIMID;
        }

        public Object getDriverName() {
            return driverName;
        }

        public void setDriverName(Object driverName) {
            this.driverName = driverName;
        }

        /**
         * Object-typed here, while DriverinfoBean keeps an int vehicleid from a different key.
         */
        public Object getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(Object vehicleID) {
            this.vehicleID = vehicleID;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        /**
         * The finished, carrying and cancelled counts are Objects, so numbers come back as Doubles
         * and need converting before use as counters.
         */
        public Object getFinishedCount() {
            return finishedCount;
        }

        public void setFinishedCount(Object finishedCount) {
            this.finishedCount = finishedCount;
        }

        public Object getCarryingCount() {
            return carryingCount;
        }

        public void setCarryingCount(Object carryingCount) {
            this.carryingCount = carryingCount;
        }

        public Object getCancelledCount() {
            return cancelledCount;
        }

        public void setCancelledCount(Object cancelledCount) {
            this.cancelledCount = cancelledCount;
        }

        public Object getGoodComment() {
            return goodComment;
        }

        public void setGoodComment(Object goodComment) {
            this.goodComment = goodComment;
        }

        /**
         * Unlike createTimeMilliSeconds this is an Object, so a numeric value must be converted
         * from Double to long by the caller.
         */
        public Object getGrabTimeMilliSeconds() {
            return grabTimeMilliSeconds;
        }

        public void setGrabTimeMilliSeconds(Object grabTimeMilliSeconds) {
            this.grabTimeMilliSeconds = grabTimeMilliSeconds;
        }

        public int getIsCancelFlag() {
            return isCancelFlag;
        }

        public void setIsCancelFlag(int isCancelFlag) {
            this.isCancelFlag = isCancelFlag;
        }

        public Object getLicensecode() {
            return licensecode;
        }

        public void setLicensecode(Object licensecode) {
            this.licensecode = licensecode;
        }

        public Object getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(Object vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Object here, while DriverinfoBean.imageurl is a String read from the nested driver
         * object.
         */
        public Object getImageurl() {
            return imageurl;
        }

        public void setImageurl(Object imageurl) {
            this.imageurl = imageurl;
        }

        /**
         * False both when the key is missing and when it is explicitly false.
         */
        public boolean isEvaluatedByConsignor() {
            return evaluatedByConsignor;
        }

        public void setEvaluatedByConsignor(boolean evaluatedByConsignor) {
            this.evaluatedByConsignor = evaluatedByConsignor;
        }

        /**
         * Extra driver figures as three primitive ints, each 0 when its key is missing;
         * Serializable so a DataBean holding it can be serialized.
         */
        public static class DriverinfoExtraBean implements Serializable{

            private int idcardseqno;
            private int receiptNum;
            private int goodRate;

            public int getIdcardseqno() {
                return idcardseqno;
            }

            public void setIdcardseqno(int idcardseqno) {
                this.idcardseqno = idcardseqno;
            }

            public int getReceiptNum() {
                return receiptNum;
            }

            public void setReceiptNum(int receiptNum) {
                this.receiptNum = receiptNum;
            }

            public int getGoodRate() {
                return goodRate;
            }

            public void setGoodRate(int goodRate) {
                this.goodRate = goodRate;
            }
        }

        /**
         * Nested driver profile filled from the driverinfo object of a record; Serializable for
         * the same reason as DataBean.
         */
        public static class DriverinfoBean implements Serializable{

            private int idcardseqno;
            /**
             * accesstoken is an Object while token is a String, and they are filled from different
             * keys.
             */
            private Object accesstoken;
            private String faceurl;
            /**
             * Int state of the driver, separate from the Object state field on DataBean.
             */
            private int state;
            private String nickname;
            private String imageurl;
            private String idcardfronturl;
            private String idcardbackurl;
            private String drivername;
            /**
             * String id, while idcardseqno and vehicleid are ints; each keeps its JSON type.
             */
            private String id;
            private String sex;
            private String timelimit;
            private String driverlicenseurl;
            private int vehicleid;
            private String useraccount;
            private String deviceId;
            private String password;

            /**
             * Both expiry fields are Objects, so their runtime type depends on the JSON value, for
             * example a String or a Double.
             */
            private Object expiresDatetime;
            private Object expiresin;
            private String token;

            private String address;
            private String nation;
            private String authority;
            private String birthday;

            public int getIdcardseqno() {
                return idcardseqno;
            }

            public void setIdcardseqno(int idcardseqno) {
                this.idcardseqno = idcardseqno;
            }

            public String getUseraccount() {
                return useraccount;
            }

            public void setUseraccount(String useraccount) {
                this.useraccount = useraccount;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getFaceurl() {
                return faceurl;
            }

            public void setFaceurl(String faceurl) {
                this.faceurl = faceurl;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getIdcardfronturl() {
                return idcardfronturl;
            }

            public void setIdcardfronturl(String idcardfronturl) {
                this.idcardfronturl = idcardfronturl;
            }

            public String getIdcardbackurl() {
                return idcardbackurl;
            }

            public void setIdcardbackurl(String idcardbackurl) {
                this.idcardbackurl = idcardbackurl;
            }

            public String getDrivername() {
                return drivername;
            }

            public void setDrivername(String drivername) {
                this.drivername = drivername;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAuthority() {
                return authority;
            }

            public void setAuthority(String authority) {
                this.authority = authority;
            }

            public String getTimelimit() {
                return timelimit;
            }

            public void setTimelimit(String timelimit) {
                this.timelimit = timelimit;
            }

            public String getDriverlicenseurl() {
                return driverlicenseurl;
            }

            public void setDriverlicenseurl(String driverlicenseurl) {
                this.driverlicenseurl = driverlicenseurl;
            }

            /**
             * Fields declared between accessors are still mapped, since Gson and Java
             * serialization read every non-static, non-transient field wherever it is declared.
             */
            private Object driverlisence;

            public Object getDriverlisence() {
                return driverlisence;
            }

            public void setDriverlisence(Object driverlisence) {
                this.driverlisence = driverlisence;
            }

            /**
             * Object-typed, so a date here arrives as whatever JSON type the server sends, such as
             * a String, and is never parsed in this class.
             */
            private Object dl1sttime;

            public Object getDl1sttime() {
                return dl1sttime;
            }

            public void setDl1sttime(Object dl1sttime) {
                this.dl1sttime = dl1sttime;
            }

            private Object dlExpire;

            public Object getDlExpire() {
                return dlExpire;
            }

            public void setDlExpire(Object dlExpire) {
                this.dlExpire = dlExpire;
            }

            /**
             * The wechat, qq and their openid fields are Objects and are null when their keys are
             * missing.
             */
            private Object wechat;

            public Object getWechat() {
                return wechat;
            }

            public void setWechat(Object wechat) {
                this.wechat = wechat;
            }

            private Object qq;

            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            /**
             * Primitive int, so a missing vehicleid key reads as 0.
             */
            public int getVehicleid() {
                return vehicleid;
            }

            public void setVehicleid(int vehicleid) {
                this.vehicleid = vehicleid;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            /**
             * Filled from the key qqOpenid with that exact casing.
             */
            private Object qqOpenid;

            public Object getQqOpenid() {
                return qqOpenid;
            }

            public void setQqOpenid(Object qqOpenid) {
                this.qqOpenid = qqOpenid;
            }

            private Object wechatOpenid;

            public Object getWechatOpenid() {
                return wechatOpenid;
            }

            public void setWechatOpenid(Object wechatOpenid) {
                this.wechatOpenid = wechatOpenid;
            }

            public Object getAccesstoken() {
                return accesstoken;
            }

            public void setAccesstoken(Object accesstoken) {
                this.accesstoken = accesstoken;
            }

            public Object getExpiresin() {
                return expiresin;
            }

            public void setExpiresin(Object expiresin) {
                this.expiresin = expiresin;
            }

            public Object getExpiresDatetime() {
                return expiresDatetime;
            }

            public void setExpiresDatetime(Object expiresDatetime) {
                this.expiresDatetime = expiresDatetime;
            }

            /**
             * Returns the String token field, which is separate from the Object accesstoken.
             */
            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }
    }
}
