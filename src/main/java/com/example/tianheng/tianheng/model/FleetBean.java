/*
 * Response for a fleet vehicle list: an int code, a msg, and a list of DataBean entries that each
 * describe one vehicle and its driver. Both classes are Serializable, so the response or a single
 * entry can be passed whole between components. driverLicense is declared Object, so whether an
 * entry serializes depends on the value it holds. Only userAccount has a mapped JSON name; every
 * other field follows its own field name.
 */
package com.example.tianheng.tianheng.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FleetBean implements Serializable {

    private String msg;
    /**
     * An int here, while DriverBean keeps its code as a String.
     */
    private int code;
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String createTime;
        /**
         * Declared Object, so it holds whatever value was set, and callers must check its runtime
         * type before use.
         */
        private Object driverLicense;
        private String driverName,lengthType,vehicleType;
        /**
         * goodComment is a double and grabTime an int, so an unset entry reads 0.0 and 0.
         */
        private double goodComment;
        private int fleetType;
        private int grabTime;
        /**
         * fleetname and fleetName (declared below) differ only in case and are separate fields
         * with separate getters; each is filled only from its own name.
         */
        private String fleetname;
        /**
         * Gson maps the JSON key useraccount into this field.
         */
        @SerializedName("useraccount")
        private String userAccount;
        /**
         * ifBlack is a boolean, so an entry without the value reads false.
         */
        private boolean ifBlack;
        private String licenseCode;
        /**
         * An int, so a missing id reads as 0.
         */
        private int vehicleID;
        private int fleetId;
        private int idcardseqno;
        private String imageurl;
        /**
         * Coordinates are Strings here but doubles in DateBean, so they must be parsed before
         * copying or distance math; for example, Double.parseDouble("31.2") gives 31.2.
         */
        private String latitude;
        private String longitude;
        private String receiptNum;
        private String vehicleCode;
        /**
         * Selection state for the list; it starts false and changes only through setSelect.
         */
        private boolean isSelect = false; //记录车辆选中状态

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getReceiptNum() {
            return receiptNum;
        }

        public void setReceiptNum(String receiptNum) {
            this.receiptNum = receiptNum;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        /**
         * Declared apart from the other fields; see fleetname above for how the two relate.
         */
        private String fleetName;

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

        public Object getDriverLicense() {
            return driverLicense;
        }

        public void setDriverLicense(Object driverLicense) {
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

        public int getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(int vehicleID) {
            this.vehicleID = vehicleID;
        }

        public int getFleetId() {
            return fleetId;
        }

        public void setFleetId(int fleetId) {
            this.fleetId = fleetId;
        }

        public int getIdcardseqno() {
            return idcardseqno;
        }

        public void setIdcardseqno(int idcardseqno) {
            this.idcardseqno = idcardseqno;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFleetname() {
            return fleetname;
        }

        public void setFleetname(String fleetname) {
            this.fleetname = fleetname;
        }

        public boolean isIfBlack() {
            return ifBlack;
        }

        public void setIfBlack(boolean ifBlack) {
            this.ifBlack = ifBlack;
        }

        public int getFleetType() {
            return fleetType;
        }

        public void setFleetType(int fleetType) {
            this.fleetType = fleetType;
        }
    }
}
