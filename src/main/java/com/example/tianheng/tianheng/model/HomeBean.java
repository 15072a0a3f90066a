/*
 * Response for the home screen: an int code and msg, one imageUrl, a list of picture strings, and
 * a list of DriverDataBean entries describing drivers and their vehicles. The classes only store
 * and return fields; nothing converts or validates values. Many DriverDataBean fields are declared
 * Object rather than a concrete type. They hold whatever value was set, so callers must check the
 * runtime type, for example with instanceof, before reading them. Unlike FleetBean, neither class
 * here is Serializable, so instances cannot go through Java serialization.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

public class HomeBean {

    private int code;
    private String msg;
    /**
     * imageUrl is a single string, separate from the pictureData list; nothing here links the two.
     */
    private String imageUrl;
    private List<String> pictureData;

    /**
     * Null until set, so check it before iterating.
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

    public List<String> getPictureData() {
        return pictureData;
    }

    public void setPictureData(List<String> pictureData) {
        this.pictureData = pictureData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<DriverDataBean> getDriverData() {
        return driverData;
    }

    public void setDriverData(List<DriverDataBean> driverData) {
        this.driverData = driverData;
    }

    public static class DriverDataBean {
        /**
         * cityName, createTime, distance, id and idcardseqno are Object-typed; check each one's
         * type before reading it.
         */
        private Object cityName;
        private Object createTime;
        private Object distance;
        private Object id;
        private Object idcardseqno;
        /**
         * districtId is a String, while fleetId and id are Object.
         */
        private String districtId;
        private String driverLicense;
        private String driverName;
        private Object fleetId;
        /**
         * fleetName and fleetname are two separate Object fields that differ only in case, each
         * with its own getter.
         */
        private Object fleetName;
        private Object fleetType;
        private Object fleetname;
        /**
         * A primitive double, so an entry with no rating set reads 0.0.
         */
        private double goodComment;
        /**
         * grabTime is an int here but a String in DateBean, so copying it needs String.valueOf.
         */
        private int grabTime;
        private String imageurl;
        /**
         * Latitude and longitude are Strings and need parsing before any numeric use.
         */
        private String latitude;
        private String lengthType;
        private String licenseCode;
        private String longitude;
        /**
         * pointTime is kept as text; no time format is enforced.
         */
        private String pointTime;
        /**
         * ifBlack is Object here but boolean in FleetBean.DataBean, so an unset value reads null
         * here rather than false.
         */
        private Object ifBlack;
        private String userAccount;
        /**
         * An int, so a missing vehicle id reads 0; the other ids above are Object.
         */
        private int vehicleID;
        private String vehicleType;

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

        public Object getFleetId() {
            return fleetId;
        }

        public void setFleetId(Object fleetId) {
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

        public int getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(int vehicleID) {
            this.vehicleID = vehicleID;
        }
    }
}
