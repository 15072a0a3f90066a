/*
 * Serializable data holder for one vehicle entry shown in lists, covering vehicle identity,
 * position, load capacity, order and address fields, two separate selection flags, and a map of
 * AreaBean children keyed by string. Every accessor just stores or returns a field, so an unset
 * field reads as null, 0, 0.0 or false. Serializing an instance also serializes the childs map, so
 * any AreaBean placed there must be serializable or writing the object fails.
 */
package com.example.tianheng.tianheng.model;

import java.io.Serializable;
import java.util.Map;

/**
 * description :车辆列表数据封装类
 */

public class DateBean implements Serializable {
    /**
     * carname is the only field the two short constructors fill; all other fields keep their
     * defaults.
     */
    private String carname;
    private String carcode;

    private String fleetName;  //车队名称
    private String licenseCode; //车牌号码
    private String imageurl;   //车辆图片路径
    /**
     * Latitude and longitude are primitives, so an entry never given a position reads 0.0, not
     * null.
     */
    private double latitude;   //车辆所在的位置
    private double longitude;
    private String detailAddress; // 详细地址
    private String vehicleLengthId;//车辆长度编号
    private String vehicleTypeId;//车辆类别编号
    /**
     * Weight and volume values, including the 1 variants, are kept as text with no parsing or unit
     * check.
     */
    private String weight;//车辆承重信息
    private String weight1;//车辆承重信息
    private String volume;//车辆容载信息
    private String volume1;//车辆容载信息
    /**
     * isSelect and isChecked are independent flags, both false by default; setting one never
     * changes the other.
     */
    private boolean isSelect = false;
    /**
     * createTime is a long here but a String in FleetBean.DataBean, so values copied between them
     * need converting.
     */
    private long createTime;

    private String loadingAddress;//发货地址
    private String unloadingAddress;//收货地址

    private String orderId;//订单ID
    private String vehicleId;//车辆id

    public String getGoodComment() {
        return goodComment;
    }

    public void setGoodComment(String goodComment) {
        this.goodComment = goodComment;
    }

    /**
     * goodComment and grabTime are Strings here, while FleetBean.DataBean holds them as double and
     * int, so copying between the two needs conversion.
     */
    private String goodComment, grabTime;


    /**
     * These names sit beside vehicleLengthId and vehicleTypeId; nothing here keeps a name and its
     * id in step.
     */
    private String lengthType;  //车辆长度
    private String vehicleType; //车辆类型

    public String getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }



    public String getLengthType() {
        return lengthType;
    }

    public void setLengthType(String lengthType) {
        this.lengthType = lengthType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }


    private String type;
    /**
     * Children keyed by string; the map is null until setChilds is called.
     */
    private Map<String, AreaBean> childs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this bean.
     */
    public Map<String, AreaBean> getChilds() {
        return childs;
    }

    public void setChilds(Map<String, AreaBean> childs) {
        this.childs = childs;
    }

    private boolean isChecked;
    public boolean isSelect() {
        return isSelect;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Leaves every field at its default; fields are then filled through setters.
     */
    public DateBean() {
    }


    /**
     * Builds an entry with a name and an initial selection state; for example, new DateBean(name,
     * true) starts already selected.
     */
    public DateBean(String carname,boolean isSelect) {
        this.carname = carname;
        this.isSelect=isSelect;
    }

    public DateBean(String carname) {
        this.carname = carname;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight1() {
            return weight1;
    }

    public void setWeight1(String weight1) {
        this.weight1 = weight1;
    }


    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume1() {
        return volume1;
    }

    public void setVolume1(String volume1) {
        this.volume1 = volume1;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getUnloadingAddress() {
        return unloadingAddress;
    }

    public void setUnloadingAddress(String unloadingAddress) {
        this.unloadingAddress = unloadingAddress;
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


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }






    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarcode() {
        return carcode;
    }

    public void setCarcode(String carcode) {
        this.carcode = carcode;
    }


}
