/*
 * A local record of the logged-in user with an empty constructor, a full-argument constructor and
 * a getter and setter for every field. This lets it be built in one call or filled field by field.
 * Most of the 21 constructor parameters are Strings, so swapping two still compiles but stores
 * values in the wrong fields. The fields match PersonBean.DataBean, with userType added and
 * drivername and companyInformation left out.
 */
package com.example.tianheng.tianheng.model;

/**
 * 本地保存的登录用户信息 (greenDAO 实体, 表 USER_INFO_BEAN, 由 greendao/UserInfoBeanDao 读写).
 * 字段顺序 = 列序号 = 全参构造的参数顺序; idcardseqno 是主键 (列 _id), id 是身份证号 (列 idCard).
 */
public class UserInfoBean {

    /**
     * A primitive long, so the key can never be null; a bean whose key was never set reads 0.
     */
    private long idcardseqno;
    private String useraccount;
    private String password;
    private String faceurl;
    private int state;
    private String nickname;
    private String imageurl;
    private String idcardfronturl;
    private String idcardbackurl;
    private String consignorname;
    /**
     * This holds the identity-card number, not the row key; look rows up by idcardseqno instead.
     */
    private String id;
    private String sex;
    private String nation;
    private String birthday;
    private String address;
    private String authority;
    private String timelimit;
    private int companyid;
    /**
     * userType is the one field that PersonBean.DataBean lacks, so when copying a profile in, it
     * has to come from something other than that response.
     */
    private int userType;
    private String imUserName;
    private String imUserPassword;

    /**
     * Leaves every field at its default (0 or null), for code that fills the bean through setters.
     */
    public UserInfoBean() {
    }

    /**
     * Assigns each parameter to the field of the same name and does nothing else. No value is
     * checked or defaulted, so nulls pass straight through.
     */
    public UserInfoBean(long idcardseqno, String useraccount, String password, String faceurl,
            int state, String nickname, String imageurl, String idcardfronturl,
            String idcardbackurl, String consignorname, String id, String sex, String nation,
            String birthday, String address, String authority, String timelimit, int companyid,
            int userType, String imUserName, String imUserPassword) {
        this.idcardseqno = idcardseqno;
        this.useraccount = useraccount;
        this.password = password;
        this.faceurl = faceurl;
        this.state = state;
        this.nickname = nickname;
        this.imageurl = imageurl;
        this.idcardfronturl = idcardfronturl;
        this.idcardbackurl = idcardbackurl;
        this.consignorname = consignorname;
        this.id = id;
        this.sex = sex;
        this.nation = nation;
        this.birthday = birthday;
        this.address = address;
        this.authority = authority;
        this.timelimit = timelimit;
        this.companyid = companyid;
        this.userType = userType;
        this.imUserName = imUserName;
        this.imUserPassword = imUserPassword;
    }

    public long getIdcardseqno() {
        return idcardseqno;
    }

    /**
     * Because idcardseqno is the key, changing it gives this bean a different row identity.
     */
    public void setIdcardseqno(long idcardseqno) {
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

    public String getConsignorname() {
        return consignorname;
    }

    public void setConsignorname(String consignorname) {
        this.consignorname = consignorname;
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

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * No range check is made, so any int is stored as given.
     */
    public void setUserType(int userType) {
        this.userType = userType;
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
}
