/*
 * Builds the request field maps for the login module's endpoints, one method per request. Each
 * call returns a new HashMap filled only with the arguments it was given, plus fixed values where
 * shown, so no state is shared between calls. Keys are case-sensitive and their spelling differs
 * between methods, for example "usertype" in login and registration against "userType" in SMS
 * login and code sending. The map is sent with whatever spelling is used here. HashMap accepts
 * null values, so a null argument is stored as a null entry rather than rejected.
 */
package com.example.tianheng.tianheng.shenxing.login;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述  ：登录模块接口参数
 */

public class LoginParams {
    /**
     * Created on the first getInstance call; the class holds no other fields, so the shared
     * instance carries nothing from one request to the next.
     */
    private static LoginParams instance;

    public static LoginParams getInstance() {
        if (instance == null) {
            instance = new LoginParams();
        }
        return instance;
    }

    /**
     * The user type goes under the lowercase key "usertype", while smsLoginParams uses "userType";
     * the two are different keys.
     */
    public Map<String, String> login(String user, String psw, String uuid, String userType) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", user);//用户名或手机号
        params.put("password", psw);//密码
        params.put("deviceId", uuid);//设备号
        params.put("usertype", userType);//用户类型
        return params;
    }

    /**
     * Uses the same "userAccount" key as login but with a verification code instead of a password.
     */
    public Map<String, String> smsLoginParams(String phone, String code, String uuid, String userType) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", phone);//电话号码
        params.put("identifyingcode", code);//验证码
        params.put("deviceId", uuid);//登录设备号
        params.put("userType", userType);//用户类别
        return params;
    }

    /**
     * The first argument goes into "action". Callers pass "2" from the
     * forgot-password flow and "3" from login. "userType" is always sent as "2".
     */
    public Map<String, String> sendCodeParams(String action, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);//操作标识
        params.put("useraccount", phone);//电话号码
        // The user type is fixed here instead of being a parameter, so every code request reports
        // "2" whatever the caller's user type is.
        params.put("userType", "2");//用户类别
        return params;
    }

    /**
     * Builds the same four keys as forgetPasswordParams; the two maps are told apart only by the
     * endpoint they are posted to.
     */
    public Map<String, String> registerParams(String phone, String code, String psw, String userType) {
        Map<String, String> params = new HashMap<>();
        params.put("useraccount", phone);
        params.put("identifyingcode", code);
        params.put("password", psw);
        params.put("usertype", userType);
        return params;
    }

    /**
     * The "password" value is the new password being set, sent along with the verification code.
     */
    public Map<String, String> forgetPasswordParams(String phone, String code, String psw, String userType) {
        Map<String, String> params = new HashMap<>();
        params.put("useraccount", phone);
        params.put("identifyingcode", code);
        params.put("password", psw);
        params.put("usertype", userType);
        return params;
    }

    /**
     * The sequence number goes under "idcardseqno", the same key identifyParams uses.
     */
    public Map<String, String> nicknameParams(String seq, String nickname) {
        Map<String, String> params = new HashMap<>();
        params.put("idcardseqno", seq);
        params.put("nickname", nickname);
        return params;
    }

    /**
     * Holds one key; the value names which global parameter the server should return.
     */
    public Map<String, String> parameterParams(String parameterName) {
        Map<String, String> params = new HashMap<>();
        params.put("parameterName", parameterName);
        return params;
    }

    //身份认证参数
    public Map<String, String> identifyParams(long idcardseqno, String userMobile, String identifyCode, String userType) {
        Map<String, String> params = new HashMap<>();
        // The numeric sequence number is turned into text because the map holds only strings; for
        // example 1024L becomes "1024".
        params.put("idcardseqno", String.valueOf(idcardseqno));//用户序列号
        params.put("userMobile", userMobile);//用户手机号
        params.put("identifyCode", identifyCode);//验证码
        params.put("userType", userType);//用户类型
        return params;
    }

    //商家认证参数
    public Map<String, String> authenticationParams(String Useraccount, String idcardfronturl, String idcardbackurl, String Username, String Idnumber,
                                                    String Sex, String Nation, String Birthday, String Address,
                                                    String authority, String timelimit, String faceurl, String businesslicenseurl,
                                                    String Roadpermiturl, String Companyname, String Comanyaadress, String Detailedaddress,
                                                    String Companytel, String businesslicenseNum) {
        // Maps all nineteen arguments one-to-one to keys written exactly as the parameter names,
        // including their mixed casing and spelling such as "Comanyaadress".
        Map<String, String> params = new HashMap<>();
        params.put("Useraccount", Useraccount);//用户账号
        params.put("idcardfronturl", idcardfronturl);//身份证正面照
        params.put("idcardbackurl", idcardbackurl);//身份证反面照
        params.put("Username", Username);//姓名
        params.put("Idnumber", Idnumber);//身份证号码
        params.put("Sex", Sex);//性别
        params.put("Nation", Nation);//民族
        params.put("Birthday", Birthday);//出生日期
        params.put("Address", Address);//地址
        params.put("authority", authority);//签发机关
        params.put("timelimit", timelimit);//有效期限
        params.put("faceurl", faceurl);//人脸识别照
        params.put("businesslicenseurl", businesslicenseurl);//营业执照照
        params.put("Roadpermiturl", Roadpermiturl);//道路运营许可证照
        params.put("Companyname", Companyname);//公司名称
        params.put("Comanyaadress", Comanyaadress);//单位地址
        params.put("Detailedaddress", Detailedaddress);//详细地址
        params.put("Companytel", Companytel);//单位电话
        params.put("businesslicenseNum", businesslicenseNum);//公司营业执照号
        return params;
    }

}
