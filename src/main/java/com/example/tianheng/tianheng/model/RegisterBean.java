/*
 * Holds a JSON response decoded by Gson: a top-level message, code, id-card sequence number, token
 * and account, plus a nested DataBean with the user's profile. Gson fills fields directly by
 * reflection, matching JSON keys to field names or to their @SerializedName values, and the
 * accessors only read or replace those values afterwards. Both classes implement Serializable, so
 * a filled instance, nested data included, can go through Java serialization.
 */
package com.example.tianheng.tianheng.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterBean implements Serializable {

    private String msg;
    /**
     * Missing keys leave reference fields null and int fields 0, so a response without "data"
     * makes getData() return null.
     */
    private DataBean data;
    private String code;

    /**
     * The annotation repeats the field's own name, so the key stays "idcardseqno"; the same key
     * inside the data object goes to DataBean.idcardseqnoX instead, e.g.
     * {"idcardseqno":5,"data":{"idcardseqno":7}} gives 5 here and 7 there.
     */
    @SerializedName("idcardseqno")
    private int idcardseqno;
    private String token;
    private String useraccount;

    public String getmsg() {
        return msg;
    }

    public void setmsg(String msg) {
        this.msg = msg;
    }

    public int getIdcardseqno() {
        return idcardseqno;
    }

    public void setIdcardseqno(int idcardseqno) {
        this.idcardseqno = idcardseqno;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores the code field even though the method is named String; it returns void and has no set
     * prefix, so getCode() pairs with this method rather than with a setCode.
     */
    public void String(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable because RegisterBean holds it as a field; a non-serializable nested
     * value would make writing the outer object throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        /**
         * The X suffix keeps these names apart from the outer class's fields, while the
         * annotations map the plain JSON keys useraccount, idcardseqno and token inside data onto
         * them.
         */
        @SerializedName("useraccount")
        private String useraccountX;
        private String password;
        private String accesstoken;
        private int companyid;
        private String consignorname;
        private String imageurl;
        private String wechatOpenid;
        @SerializedName("idcardseqno")
        private int idcardseqnoX;
        @SerializedName("token")
        private String tokenX;
        /**
         * Primitive ints such as state, companyid and vipLevel read 0 when the key is absent,
         * which cannot be told apart from an explicit 0.
         */
        private int state;
        private String authority;
        private String faceurl;
        private String idcardfronturl;
        private String idcardbackurl;
        private String timelimit;
        private String nation;
        private String address;
        private String qqOpenid;
        private String nickname;
        private String deviceId;
        private String birthday;
        private String sex;
        private int vipLevel;
        private String expiresin;
        private String createDatetime;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON: a string becomes
         * String, a number Double, an object a Map, and null or a missing key leaves it null.
         */
        private Object expiresDatetime;

        private String imUserName;
        private String imUserPassword;

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getCompanyid() {
            return companyid;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public String getConsignorname() {
            return consignorname;
        }

        public void setConsignorname(String consignorname) {
            this.consignorname = consignorname;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public Object getExpiresDatetime() {
            return expiresDatetime;
        }

        public void setExpiresDatetime(Object expiresDatetime) {
            this.expiresDatetime = expiresDatetime;
        }

        public String getExpiresin() {
            return expiresin;
        }

        public void setExpiresin(String expiresin) {
            this.expiresin = expiresin;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public void setFaceurl(String faceurl) {
            this.faceurl = faceurl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdcardbackurl() {
            return idcardbackurl;
        }

        public void setIdcardbackurl(String idcardbackurl) {
            this.idcardbackurl = idcardbackurl;
        }

        public String getIdcardfronturl() {
            return idcardfronturl;
        }

        public void setIdcardfronturl(String idcardfronturl) {
            this.idcardfronturl = idcardfronturl;
        }

        public int getIdcardseqnoX() {
            return idcardseqnoX;
        }

        public void setIdcardseqnoX(int idcardseqnoX) {
            this.idcardseqnoX = idcardseqnoX;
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

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTimelimit() {
            return timelimit;
        }

        public void setTimelimit(String timelimit) {
            this.timelimit = timelimit;
        }

        public String getTokenX() {
            return tokenX;
        }

        public void setTokenX(String tokenX) {
            this.tokenX = tokenX;
        }

        public String getUseraccountX() {
            return useraccountX;
        }

        public void setUseraccountX(String useraccountX) {
            this.useraccountX = useraccountX;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getWechatOpenid() {
            return wechatOpenid;
        }

        public void setWechatOpenid(String wechatOpenid) {
            this.wechatOpenid = wechatOpenid;
        }
    }
}
