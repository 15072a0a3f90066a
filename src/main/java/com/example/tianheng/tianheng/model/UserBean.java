/*
 * Defines the Gson data model for a user response: an outer envelope holding a status code, a
 * message and one nested DataBean with the user's profile. Gson fills these classes by matching
 * JSON keys to field names through reflection, so the field names, not the getters, decide what
 * gets read. DataBean nests a VehiclelicenseBean and an OrderEvaluateBean, which Gson builds the
 * same way when those keys are present. The classes hold no logic and keep no shared state beyond
 * their own fields. Getters and setters only read and write those fields.
 */
package com.example.tianheng.tianheng.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer envelope of the reply. Gson maps the top-level JSON keys "msg", "code" and "data" straight
 * onto the three fields below. A key missing from the JSON leaves its field at the Java default,
 * so code stays 0 and data stays null.
 */
public class UserBean {

    private String msg;
    private int code;
    private DataBean data;

    /**
     * Accessors here and in the nested classes only return or assign the field. They do no
     * validation, null checks or copying, so a setter accepts null and a getter can return it.
     */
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

    /**
     * Returns null when the reply had no "data" object or had "data": null. Callers must check it
     * before reading profile fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile payload under "data". It holds identity, document-image, vehicle, instant-messaging
     * and rating fields, plus two nested objects. Every field is read by Gson from the key with
     * the same name, apart from createDatetime, which carries an explicit annotation.
     */
    public static class DataBean {

        private String id;
        private String useraccount;
        private String password;
        private String faceurl;
        private int state;
        private String nickname;
        private String imageurl;
        private String idcardfronturl;
        private String idcardbackurl;
        private String drivername;
        private String sex;
        private String nation;
        private String birthday;
        private String address;
        private String authority;
        private String timelimit;
        private String driverlicenseurl;
        /**
         * Fields typed Object take whatever JSON shape arrives. Gson turns a JSON string into
         * String, a number into Double, an object into a Map, an array into a List and null into
         * null, so callers must check the runtime type before casting. For example, "dlExpire": 5
         * would be read back as the Double 5.0.
         */
        private Object driverlisence;
        private Object dl1sttime;
        private Object dlExpire;
        private Object wechat;
        private Object qq;
        /**
         * This int is filled only from the "vehicleid" key at this level. The vehicleid inside
         * VehiclelicenseBean is a separate field read from the nested object, and nothing here
         * keeps the two equal. If the key is absent this value stays 0.
         */
        private int vehicleid;
        /**
         * Nested object read from the "vehiclelicense" key. It stays null when that key is absent,
         * so getVehiclelicense() needs a null check before any of its getters are called.
         */
        private VehiclelicenseBean vehiclelicense;
        /**
         * Nested rating object read from the "orderEvaluate" key. Like vehiclelicense it is null
         * when the reply omits it.
         */
        private OrderEvaluateBean orderEvaluate;
        /**
         * The annotation names the same key as the field, so deserialization works as it would
         * without it. It does pin the JSON key, though: renaming the Java field would keep reading
         * "createDatetime".
         */
        @SerializedName("createDatetime")
        private String createDatetime;
        /**
         * The int fields in this class hold JSON integers. A fractional or quoted non-numeric
         * value under these keys makes Gson fail the whole parse rather than just this field.
         */
        private int transactionCount;
        private String imUserName;
        private String imUserPassword;
        private String driverMobile;
        private int idcardseqno;

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public int getTransactionCount() {
            return transactionCount;
        }

        public void setTransactionCount(int transactionCount) {
            this.transactionCount = transactionCount;
        }

        public String getImUserName() {
            return imUserName;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public String getImUserPassword() {
            return imUserPassword;
        }

        public void setImUserPassword(String imUserPassword) {
            this.imUserPassword = imUserPassword;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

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

        public Object getDriverlisence() {
            return driverlisence;
        }

        public void setDriverlisence(Object driverlisence) {
            this.driverlisence = driverlisence;
        }

        public Object getDl1sttime() {
            return dl1sttime;
        }

        public void setDl1sttime(Object dl1sttime) {
            this.dl1sttime = dl1sttime;
        }

        public Object getDlExpire() {
            return dlExpire;
        }

        public void setDlExpire(Object dlExpire) {
            this.dlExpire = dlExpire;
        }

        public Object getWechat() {
            return wechat;
        }

        public void setWechat(Object wechat) {
            this.wechat = wechat;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public int getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(int vehicleid) {
            this.vehicleid = vehicleid;
        }

        public VehiclelicenseBean getVehiclelicense() {
            return vehiclelicense;
        }

        public void setVehiclelicense(VehiclelicenseBean vehiclelicense) {
            this.vehiclelicense = vehiclelicense;
        }

        public OrderEvaluateBean getOrderEvaluate() {
            return orderEvaluate;
        }

        public void setOrderEvaluate(OrderEvaluateBean orderEvaluate) {
            this.orderEvaluate = orderEvaluate;
        }

        /**
         * These fields are declared after the accessors, but Gson reads every instance field
         * whatever its position. Moving them does not change parsing.
         */
        private String goodEvaluateRate;
        private int evaluateNum;
        private int sendGoodsNum;
        private int tradeNum;
        /**
         * Stays false when "inFleet" is absent. The accessor follows the boolean "is" naming, but
         * Gson still matches on the field name "inFleet".
         */
        private boolean inFleet;

        public String getGoodEvaluateRate() {
            return goodEvaluateRate;
        }

        public void setGoodEvaluateRate(String goodEvaluateRate) {
            this.goodEvaluateRate = goodEvaluateRate;
        }

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(int evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        public int getSendGoodsNum() {
            return sendGoodsNum;
        }

        public void setSendGoodsNum(int sendGoodsNum) {
            this.sendGoodsNum = sendGoodsNum;
        }

        public int getTradeNum() {
            return tradeNum;
        }

        public void setTradeNum(int tradeNum) {
            this.tradeNum = tradeNum;
        }

        public boolean isInFleet() {
            return inFleet;
        }

        public void setInFleet(boolean inFleet) {
            this.inFleet = inFleet;
        }

        /**
         * Vehicle-registration details nested under "vehiclelicense". The dates, capacity, volume
         * and maintenance values are all Strings and are never parsed, so their format is whatever
         * the JSON sends. For example, a numeric capacity sent as 30 would fail here, because Gson
         * accepts only a string for these fields.
         */
        public static class VehiclelicenseBean {

            private int vehicleid;
            private String vehiclelicenseurl;
            private String vehiclecode;
            /**
             * Same Object mapping as in DataBean: the runtime type depends on the JSON value, and
             * null or absent keys give null.
             */
            private Object licenseBelong;
            private Object vehiclePic;
            private Object remark;
            private String licensecode;
            private String enginecode;
            private String owner;
            private String issuingtime;
            /**
             * Expiry and insurance dates are raw strings. Any comparison against the current date
             * has to parse them first, in a format this class does not define.
             */
            private String expiredate;
            private String lengthtype;
            private String vehiclekind;
            private String vehiclecapacity;
            private String vehiclevolume;
            private String businessmode;
            private String vehicletype;
            private String compulsoryinsurancenumber;
            private String compulsoryinsuranceexpiredate;
            private String commercialinsurancenumber;
            private String commercialinsuranceexpiredate;
            private String maintenancecycle;
            private String maintenancetime;
            private String maintenanceperiod;

            public int getVehicleid() {
                return vehicleid;
            }

            public void setVehicleid(int vehicleid) {
                this.vehicleid = vehicleid;
            }

            public String getVehiclelicenseurl() {
                return vehiclelicenseurl;
            }

            public void setVehiclelicenseurl(String vehiclelicenseurl) {
                this.vehiclelicenseurl = vehiclelicenseurl;
            }

            public String getVehiclecode() {
                return vehiclecode;
            }

            public void setVehiclecode(String vehiclecode) {
                this.vehiclecode = vehiclecode;
            }

            public Object getLicenseBelong() {
                return licenseBelong;
            }

            public void setLicenseBelong(Object licenseBelong) {
                this.licenseBelong = licenseBelong;
            }

            public Object getVehiclePic() {
                return vehiclePic;
            }

            public void setVehiclePic(Object vehiclePic) {
                this.vehiclePic = vehiclePic;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getLicensecode() {
                return licensecode;
            }

            public void setLicensecode(String licensecode) {
                this.licensecode = licensecode;
            }

            public String getEnginecode() {
                return enginecode;
            }

            public void setEnginecode(String enginecode) {
                this.enginecode = enginecode;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getIssuingtime() {
                return issuingtime;
            }

            public void setIssuingtime(String issuingtime) {
                this.issuingtime = issuingtime;
            }

            public String getExpiredate() {
                return expiredate;
            }

            public void setExpiredate(String expiredate) {
                this.expiredate = expiredate;
            }

            public String getLengthtype() {
                return lengthtype;
            }

            public void setLengthtype(String lengthtype) {
                this.lengthtype = lengthtype;
            }

            public String getVehiclekind() {
                return vehiclekind;
            }

            public void setVehiclekind(String vehiclekind) {
                this.vehiclekind = vehiclekind;
            }

            public String getVehiclecapacity() {
                return vehiclecapacity;
            }

            public void setVehiclecapacity(String vehiclecapacity) {
                this.vehiclecapacity = vehiclecapacity;
            }

            public String getVehiclevolume() {
                return vehiclevolume;
            }

            public void setVehiclevolume(String vehiclevolume) {
                this.vehiclevolume = vehiclevolume;
            }

            public String getBusinessmode() {
                return businessmode;
            }

            public void setBusinessmode(String businessmode) {
                this.businessmode = businessmode;
            }

            public String getVehicletype() {
                return vehicletype;
            }

            public void setVehicletype(String vehicletype) {
                this.vehicletype = vehicletype;
            }

            public String getCompulsoryinsurancenumber() {
                return compulsoryinsurancenumber;
            }

            public void setCompulsoryinsurancenumber(String compulsoryinsurancenumber) {
                this.compulsoryinsurancenumber = compulsoryinsurancenumber;
            }

            public String getCompulsoryinsuranceexpiredate() {
                return compulsoryinsuranceexpiredate;
            }

            public void setCompulsoryinsuranceexpiredate(String compulsoryinsuranceexpiredate) {
                this.compulsoryinsuranceexpiredate = compulsoryinsuranceexpiredate;
            }

            public String getCommercialinsurancenumber() {
                return commercialinsurancenumber;
            }

            public void setCommercialinsurancenumber(String commercialinsurancenumber) {
                this.commercialinsurancenumber = commercialinsurancenumber;
            }

            public String getCommercialinsuranceexpiredate() {
                return commercialinsuranceexpiredate;
            }

            public void setCommercialinsuranceexpiredate(String commercialinsuranceexpiredate) {
                this.commercialinsuranceexpiredate = commercialinsuranceexpiredate;
            }

            public String getMaintenancecycle() {
                return maintenancecycle;
            }

            public void setMaintenancecycle(String maintenancecycle) {
                this.maintenancecycle = maintenancecycle;
            }

            public String getMaintenancetime() {
                return maintenancetime;
            }

            public void setMaintenancetime(String maintenancetime) {
                this.maintenancetime = maintenancetime;
            }

            public String getMaintenanceperiod() {
                return maintenanceperiod;
            }

            public void setMaintenanceperiod(String maintenanceperiod) {
                this.maintenanceperiod = maintenanceperiod;
            }
        }

        /**
         * A single rating record. It is the only class here that implements Serializable, so an
         * instance can go through Java serialization on its own. The enclosing DataBean and
         * UserBean do not declare it.
         */
        public static class OrderEvaluateBean implements Serializable {

            /**
             * Every numeric field here is a double, so Gson accepts both integer and fractional
             * JSON numbers. An integer id such as 42 comes back from the getter as 42.0, and
             * callers wanting a whole number must cast it.
             */
            private double id; // id编号
            private double orderId;  // 运输订单id
            /**
             * The time is held as a plain double. Its unit and epoch are not defined here, and no
             * conversion to a date happens in this class.
             */
            private double createTime; // 评分时间
            private double evaluate; // 评分
            private double goodsInfo; //货物信息
            private double attitude; //态度
            private double standard; //着装标准
            private String remark; //评价内容
            /**
             * Being a double, the flag is compared against 0.0. A JSON value of 0 or 0.0 both read
             * as the "not ignored" case in the existing note.
             */
            private double side; //忽略标识(0为不忽略)
            private double userId; //用户id 评价人id

            public double getId() {
                return id;
            }

            public void setId(double id) {
                this.id = id;
            }

            public double getOrderId() {
                return orderId;
            }

            public void setOrderId(double orderId) {
                this.orderId = orderId;
            }

            public double getCreateTime() {
                return createTime;
            }

            public void setCreateTime(double createTime) {
                this.createTime = createTime;
            }

            public double getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(double evaluate) {
                this.evaluate = evaluate;
            }

            public double getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(double goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            public double getAttitude() {
                return attitude;
            }

            public void setAttitude(double attitude) {
                this.attitude = attitude;
            }

            public double getStandard() {
                return standard;
            }

            public void setStandard(double standard) {
                this.standard = standard;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public double getSide() {
                return side;
            }

            public void setSide(double side) {
                this.side = side;
            }

            public double getUserId() {
                return userId;
            }

            public void setUserId(double userId) {
                this.userId = userId;
            }
        }
    }
}
