/*
 * Holds a list response decoded by Gson: a numeric status code, a message and a list of driver
 * records carrying identity, vehicle, position and rating data. With no @SerializedName
 * annotations, each JSON key must equal a field name exactly, case included. Neither class
 * implements Serializable, so instances cannot be written with Java serialization and must be
 * passed by reference or re-encoded as JSON.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

public class SourceHallBean {

    /**
     * Stays 0 when the key is missing, so a response without "code" cannot be told apart from one
     * whose code is 0.
     */
    private int code;
    private String msg;
    /**
     * Left null rather than empty when the key is absent or JSON null, so callers iterating it
     * need a null check first.
     */
    private List<DriverDataBean> driverData;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DriverDataBean> getDriverData() {
        return driverData;
    }

    public void setDriverData(List<DriverDataBean> driverData) {
        this.driverData = driverData;
    }

    public static class DriverDataBean {

        /**
         * Object-typed fields take whatever type Gson derives from the JSON: numbers arrive as
         * Double, so an id of 12 reads back as 12.0; strings arrive as String and objects as Map;
         * null or missing keys stay null. Casting such a value to Integer or Long throws
         * ClassCastException.
         */
        private Object id;
        private Object idcardseqno;
        private Object createTime;
        /**
         * Gson matching is case-sensitive, so "fleetname" lands here and "fleetName" lands in the
         * separate fleetName field further down; each getter sees only its own key.
         */
        private Object fleetname;
        private Object ifBlack;
        private Object fleetType;
        private String fleetId;
        private String userAccount;
        private String driverName;
        private String driverLicense;
        private String lengthType;
        private String vehicleType;
        /**
         * Coordinates are kept as text, so numeric use needs parsing, e.g.
         * Double.parseDouble("30.5"), which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String longitude;
        private String latitude;
        /**
         * goodComment defaults to 0.0 and grabTime to 0 when absent, so a zero rating or count may
         * simply mean the key was not sent.
         */
        private double goodComment;
        private int grabTime;
        private String licenseCode;
        private String imageurl;
        private Object fleetName;
        private Object distance;
        private Object cityName;
        /**
         * districtId and pointTime stay strings, so no number or date checks happen at decode
         * time.
         */
        private String districtId;
        private String pointTime;
        private Object receiptNum;
        /**
         * The key must be spelled "vehicleID" with capital ID to fill this field; any other casing
         * leaves it at 0.
         */
        private int vehicleID;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getIdcardseqno() {
            return idcardseqno;
        }

        public void setIdcardseqno(Object idcardseqno) {
            this.idcardseqno = idcardseqno;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getFleetname() {
            return fleetname;
        }

        public void setFleetname(Object fleetname) {
            this.fleetname = fleetname;
        }

        public Object getIfBlack() {
            return ifBlack;
        }

        public void setIfBlack(Object ifBlack) {
            this.ifBlack = ifBlack;
        }

        public Object getFleetType() {
            return fleetType;
        }

        public void setFleetType(Object fleetType) {
            this.fleetType = fleetType;
        }

        public String getFleetId() {
            return fleetId;
        }

        public void setFleetId(String fleetId) {
            this.fleetId = fleetId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverLicense() {
            return driverLicense;
        }

        public void setDriverLicense(String driverLicense) {
            this.driverLicense = driverLicense;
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

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public double getGoodComment() {
            return goodComment;
        }

        public void setGoodComment(double goodComment) {
            this.goodComment = goodComment;
        }

        public int getGrabTime() {
            return grabTime;
        }

        public void setGrabTime(int grabTime) {
            this.grabTime = grabTime;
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

        public Object getFleetName() {
            return fleetName;
        }

        public void setFleetName(Object fleetName) {
            this.fleetName = fleetName;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getPointTime() {
            return pointTime;
        }

        public void setPointTime(String pointTime) {
            this.pointTime = pointTime;
        }

        public Object getReceiptNum() {
            return receiptNum;
        }

        public void setReceiptNum(Object receiptNum) {
            this.receiptNum = receiptNum;
        }

        public int getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(int vehicleID) {
            this.vehicleID = vehicleID;
        }

    }
}
