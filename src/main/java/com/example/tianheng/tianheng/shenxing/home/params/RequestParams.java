package com.example.tianheng.tianheng.shenxing.home.params;

import com.example.tianheng.tianheng.model.ContactBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the key/value maps sent as request parameters, one method per call. Every builder returns
 * a new HashMap, so callers may add or remove entries without touching other requests. Keys are
 * the exact, case-sensitive names the server reads, such as "VehicleID", "timeStaus" and the
 * lower-case "useraccount", and must not be renamed. A HashMap stores null values and keeps no
 * insertion order, so a null argument becomes a null entry and the order of the put calls does not
 * matter.
 */
public class RequestParams {

    private static RequestParams instance = null;

    /**
     * Lazily creates the single shared instance on first call. The class keeps no fields besides
     * this one, so every builder behaves the same whichever instance calls it.
     */
    public static RequestParams getInstance() {
        if (instance == null) {
            instance = new RequestParams();
        }
        return instance;
    }

    /*form 表单提交的of*/
    /**
     * @param orderDetailId 订单明细id
     * @return
     */
    public Map<String, String> buildOrderDetail(String orderDetailId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderDetailId", orderDetailId);
        return params;
    }

    /**
     * @param optType 订单类型 默认 3 已完成订单  参数说明：1=托运中订单 2=运输中订单  3=已完成订单
     * @return
     */
    public Map<String, String> buildOptType(int optType) {
        Map<String, String> params = new HashMap<String, String>();
        // The int becomes decimal text, for example 3 (completed orders) becomes "3".
        params.put("optType", optType + "");
        return params;
    }

    // 资讯
    /**
     * @param messageType 0=系统信息 1=活动消息 2=站内消息
     * @param pageNum
     * @return 接收
     */
    public Map<String, String> buildMessageListParams(String messageType, int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("messageType", messageType);
        params.put("pageNum", String.valueOf(pageNum));
        return params;
    }

    /**
     * @param messageId
     * @return
     */
    public Map<String, String> buildMessageId(String messageId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageId", messageId);
        return params;
    }

    /**
     * @return 用户类型 1:司机  2：托运人  3：车主
     */
    public Map<String, String> buildClientType() {
        Map<String, String> params = new HashMap<>();
        // Always sends client type "2", the shipper value in the user-type list, whatever the
        // caller is.
        params.put("clientType", "2");
        return params;
    }

    /*fragment of*/

    /**
     * @param userAccount 用户名
     * @param userType    用户类型 1:司机  2：托运人  3：车主
     * @return
     */

    public Map<String, String> buildUserAccountType(String userAccount, String userType) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("userType", userType);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param userType    用户类型 1:司机  2：托运人  3：车主
     * @return
     */

    public Map<String, String> buildAccountUserType(String userAccount, String userType) {
        Map<String, String> params = new HashMap<>();
        // Builds the same keys as buildUserAccountType.
        params.put("userAccount", userAccount);
        params.put("userType", userType);
        return params;
    }

    /**
     * @param idcardseqno 用户IDcard
     * @param userType    用户类型 1:司机  2：托运人  3：车主
     * @return
     */

    public Map<String, String> buildIdCardUserType(String idcardseqno, String userType) {
        Map<String, String> params = new HashMap<>();
        params.put("idcardseqno", idcardseqno);
        params.put("userType", userType);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @return
     */

    public Map<String, String> buildUserAccount(String userAccount) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param fleetName   车队名字 可选
     * @param fleetType   车队类型 1个人车队 2业务分包队 3业务加盟队
     * @return
     */

    public Map<String, String> buildFleetParams(String userAccount, String fleetName, String fleetType) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        // fleetName is optional. The key is always written, with the caller's value or null.
        params.put("fleetName", fleetName);
        //1个人车队 2业务分包队 3业务加盟队
        params.put("fleetType", fleetType);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param type        车队类型      1个人车队 2业务分包队 3业务加盟队
     * @return
     */

    public Map<String, String> buildTypeParams(String userAccount, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("type", type);
        return params;
    }

    /**
     * @param userId    修改人
     * @param id        车队Id
     * @param fleetName 车队名字
     * @param fleetType 1个人车队 2业务分包队 3业务加盟队
     * @return
     */

    public Map<String, String> buildFleetUpdateParams(String userId, String id, String fleetName, String fleetType) {
        Map<String, String> params = new HashMap<>();
        // The map holds four keys: the fleet id as "id", plus name, type and the id of the user
        // making the change.
        params.put("id", id);
        params.put("fleetName", fleetName);
        params.put("fleetType", fleetType);
        params.put("userId", userId);
        return params;

    }

    /**
     * @param userId   修改人Id
     * @param fleetIds 车队Id
     * @return
     */

    public Map<String, String> buildUserIdParams(String userId, String fleetIds) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The fleet ids are sent under the key "id", not "fleetIds".
        params.put("id", fleetIds);
        return params;
    }

    /**
     * @param contacts 车队联系人
     * @param id       车队Id
     * @return
     */

    public Map<String, Object> buildFleetContactsParams(String id, List<ContactBean> contacts) {
        // The value type is Object because the contact list is stored as the list itself, not as
        // text. How it is written on the wire depends on whoever serializes this map.
        Map<String, Object> params = new HashMap<>();
        params.put("fleetId", id);
        params.put("contacts", contacts);
        return params;
    }


    /**
     * @param id 车队Id
     * @return
     */

    public Map<String, String> buildIdParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * @param userAccount     用户名
     * @param fleetId         车队id
     * @param page            当前页
     * @param searchCondition 搜索字段 可选
     * @return
     */

    public Map<String, String> buildFleetSearchParams(String userAccount, String fleetId, String page, String searchCondition) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("fleetId", fleetId);
        params.put("page", page);
        // searchCondition is optional. When it is omitted the key is still present, holding
        // whatever the caller passed, which may be null.
        params.put("searchCondition", searchCondition);
        return params;

    }

    /**
     * @param userAccount 用户名
     * @param fleetId     车队id
     * @param page        当前页
     * @return
     */

    public Map<String, String> buildFleetPageParams(String userAccount, String fleetId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("fleetId", fleetId);
        params.put("page", page);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param searchName  搜索字段
     * @param page        当前页
     * @return
     */

    public Map<String, String> buildSearchNamePageParams(String userAccount, String searchName, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("searchName", searchName);
        params.put("page", page);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param searchName  搜索字段
     * @param page        当前页
     * @param fleetId     当前车队id
     * @return
     */

    public Map<String, String> buildSearchNameFleetParams(String userAccount, String searchName, String page, String fleetId) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("searchName", searchName);
        params.put("page", page);
        params.put("fleetId", fleetId);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param fleetId     车队id
     * @param VehicleID   新车id
     * @return
     */

    public Map<String, String> buildFleetVehicleParams(String userAccount, String fleetId, String VehicleID) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("fleetId", fleetId);
        params.put("VehicleID", VehicleID);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param orderId     订单id
     * @return
     */

    public Map<String, String> buildOrderParams(String userAccount, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("orderId", orderId);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param orderId     订单id
     * @return
     */

    public Map<String, String> buildOrderIdParams(String userAccount, String orderId) {
        // Builds the same two keys as buildOrderParams.
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("orderId", orderId);
        return params;
    }

    /**
     * @param userAccount           用户名
     * @param loadingAddressCityID  城市编码
     * @return
     */

    public Map<String, String> buildLoadingCityParams(String userAccount, String loadingAddressCityID) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("loadingAddressCityID", loadingAddressCityID);
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param searchType 01=普通订单 02=长期订单
     * @param page
     * @param loadingAddressProvinceID 75100=仓储  75000=零担
     * @param loadingAddressCityID
     * @param loadingAddressAreaID
     * @param unloadingAddressProvinceID
     * @param unloadingAddressCityID
     * @param unloadingAddressAreaID
     * @param vehicleLengthID
     * @param vehicleTypeID 车型
     * @param transferType 装车方式
     * @return
     */
    public Map<String, String> buildOrderSearchParams(String userAccount, String searchType,int page,
                                                      String loadingAddressProvinceID, String loadingAddressCityID,String loadingAddressAreaID,
                                                      String unloadingAddressProvinceID, String unloadingAddressCityID,String unloadingAddressAreaID,
                                                      String vehicleLengthID,String vehicleTypeID,String transferType) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("searchType", searchType);
        // page is an int here but sent as decimal text, for example 2 becomes "2".
        params.put("page", page+"");
        params.put("loadingAddressProvinceID", loadingAddressProvinceID);
        params.put("loadingAddressCityID", loadingAddressCityID);
        params.put("loadingAddressAreaID", loadingAddressAreaID);
        params.put("unloadingAddressProvinceID", unloadingAddressProvinceID);
        params.put("unloadingAddressCityID", unloadingAddressCityID);
        params.put("unloadingAddressAreaID", unloadingAddressAreaID);
        params.put("vehicleLengthID", vehicleLengthID);
        params.put("vehicleTypeID", vehicleTypeID);
        params.put("transferType", transferType);
        return params;
    }

    /**
     * @param orderId     订单id
     * @param evaluate    星级评价 1星 2星 3星 4星 5星
     * @param goodsInfo   填单信息 0无评价  1好 2中 3差
     * @param attitude    物流人员服务态度  0无评价  1好 2中 3差
     * @param standard    包装是否规范     0无评价  1好 2中 3差
     * @param remark      备注  预留字段暂不用
     * @return
     */

    public Map<String, String> buildOrderEvaluateParams(String userAccount, String orderId, String id, String evaluate, String goodsInfo,
                                                        String attitude, String standard, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("orderId", orderId);
        // Both the order id and the evaluation id are sent.
        params.put("id", id);
        params.put("evaluate", evaluate);
        params.put("goodsInfo", goodsInfo);
        params.put("attitude", attitude);
        params.put("standard", standard);
        params.put("remark", remark);
        return params;
    }

    /**
     * @param userId    加入人
     * @param title     标题
     * @param content   发贴内容
     * @param attachPic 上传图片
     * @return
     */

    public Map<String, String> buildPostParams(String userId, String title, String content, String attachPic) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("title", title);
        params.put("content", content);
        params.put("attachPic", attachPic);
        // userType is always "2" here and cannot be set by the caller.
        params.put("userType", "2");
        return params;
    }

    //app application
    public Map<String, String> buildAppTypeParams() {
        Map<String, String> params = new HashMap<>();
        // Sends only the fixed app type "2"; buildAppTypeOnlyParams builds the same map.
        params.put("appType", "2");
        return params;
    }

    //app application
    public Map<String, String> buildAppTypeOnlyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appType", "2");
        return params;
    }

    //账户模块
    /**
     * @param idcardseqno 用户Id
     * @param userType    用户类型 1:司机  2：托运人  3：车主
     * @return
     */
    public Map<String, String> buildIdCardTypeParams(String idcardseqno, String userType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("idcardseqno", idcardseqno);
        params.put("userType", userType);
        return params;
    }


    //账户模块
    /**
     * @param ruleId 规则ID   1权益类2规范类
     * @return
     */
    public Map<String, String> buildRuleIdParams(int ruleId) {
        Map<String, String> params = new HashMap<String, String>();
        // The rule id int becomes text, for example 1 becomes "1".
        params.put("ruleId", ruleId + "");
        return params;
    }

    /**
     * @param pageNum  页数
     * @param ruleType 是否显示在首页权益说明页 1是 0否 空字符代表全部
     * @return
     */
    public Map<String, String> buildRulePageParams(String pageNum, String ruleType) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // ruleType is passed through unchanged. An empty string stands for all rules.
        params.put("ruleType", ruleType);
        return params;
    }

    /**
     * 平台参数
     */
    public Map<String, String> buildPlatformParams() {
        Map<String, String> params = new HashMap<>();
        // The platform is always the literal "Android" and the app type is always "2".
        params.put("platformType", "Android");
        params.put("appType", "2");
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param nickName    修改昵称
     * @return
     */
    public Map<String, String> buildNickNameParams(String userAccount, String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("nickName", nickName);
        // Like the other account builders, this one adds a fixed userType "2" next to the caller's
        // values.
        params.put("userType", "2");
        return params;
    }

    /**
     * @param userAccount 用户名
     * @param imageUrl    头像路径
     * @return
     */
    public Map<String, String> buildAvatarParams(String userAccount, String imageUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("imageUrl", imageUrl);
        params.put("userType", "2");
        return params;

    }

    /**
     * @param userAccount      用户名
     * @param previousPassword 原密码
     * @param newPassword      新密码
     * @return
     */
    public Map<String, String> buildChangePasswordParams(String userAccount, String previousPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("previousPassword", previousPassword);
        params.put("newPassword", newPassword);
        params.put("userType", "2");
        return params;
    }

    /**
     * @param userAccount     用户名
     * @param identifyingCode 验证码
     * @return
     */
    public Map<String, String> buildVerifyCodeParams(String userAccount, String identifyingCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("identifyingCode", identifyingCode);
        params.put("userType", "2");
        return params;
    }

    /**
     * @param userAccount     用户名
     * @param newMobile       新手机号
     * @param identifyingCode 验证码
     * @return
     */
    public Map<String, String> buildChangeMobileParams(String userAccount, String newMobile, String identifyingCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("identifyingCode", identifyingCode);
        params.put("newMobile", newMobile);
        params.put("userType", "2");
        return params;
    }

    /**
     * @param idcardseqno
     * @param evaluateStatus 未评价1  已评价2 必传
     * @param page           页码
     * @return
     */
    public Map<String, String> buildEvaluateListParams(long idcardseqno, String evaluateStatus, int page) {
        Map<String, String> params = new HashMap<>();
        // idcardseqno arrives as a long and is sent as its full decimal text, for example
        // 1234567890123L becomes "1234567890123".
        params.put("idcardseqno", String.valueOf(idcardseqno));
        params.put("evaluateStatus", evaluateStatus);
        // page is sent as decimal text, for example 1 becomes "1".
        params.put("page", "" + page);
        params.put("userType", "2");
        return params;
    }

    /**
     * @param idcardseqno 用户名
     * @param fleetId     车队Id
     * @param VehicleID   车辆Id
     * @return
     */
    public Map<String, String> buildFleetVehicleIdParams(String idcardseqno, String fleetId, String VehicleID) {
        Map<String, String> params = new HashMap<>();
        params.put("idcardseqno", idcardseqno);
        params.put("fleetId", fleetId);
        // Appending to "" turns a null VehicleID into the text "null", while the other keys in
        // this map keep a null as a null entry.
        params.put("VehicleID", "" + VehicleID);
        return params;

    }

    /**
     * @param idcardseqno 用户名
     * @return
     */
    public Map<String, String> buildIdCardParams(String idcardseqno) {
        Map<String, String> params = new HashMap<>();
        params.put("idcardseqno", idcardseqno);
        params.put("userType", "2");
        return params;
    }

    public Map<String, String> buildEmptyParams() {
        // Returns a new, empty map on each call, so adding to one result never affects another.
        Map<String, String> params = new HashMap<>();
        return params;
    }

    /**
     * @param idcardseqno 用户名
     * @param type        提现渠道，使用参数
     * @param num         体现金额
     * @param remark      需要提现帐号的id号
     * @return
     */
    public Map<String, String> buildIdCardRemarkParams(String idcardseqno, String type, String num, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("idcardseqno", idcardseqno);
        params.put("type", type);
        params.put("num", num);
        params.put("remark", remark);
        params.put("userType", "2");
        return params;

    }


    /**
     * @param code
     * @param secret
     * @return
     */
    public Map<String, String> buildWechatTokenParams(String code, String secret) {
        Map<String, String> params = new HashMap<>();
        // The app id is a constant in the code and is not taken from the caller.
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", secret);
        params.put("code", code);
        // grant_type is fixed to "authorization_code", the value the WeChat token exchange takes
        // with a one-time code. The secret comes from the caller, and appid is a constant.
        params.put("grant_type", "authorization_code");
        return params;
    }

    /**
     * @param access_token
     * @param openid
     * @return
     */
    public Map<String, String> buildWechatUserInfoParams(String access_token, String openid) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("openid", openid);
        return params;
    }

    /**
     * @param userType    用户类型 1:司机  2：托运人  3：车主
     * @param loginType   1微信 2QQ 3微博 4app登录
     * @param accessToken
     * @param openId
     * @param nickName
     * @param headImage
     * @param sex
     * @param deviceId
     * @return
     */
    public Map<String, String> buildLoginParams(String userType, String loginType, String accessToken, String openId, String nickName, String headImage, String sex, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("userType", userType);
        params.put("loginType", loginType);
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        params.put("nickName", nickName);
        params.put("headImage", headImage);
        params.put("sex", sex);
        params.put("deviceId", deviceId);
        return params;
    }

    /**
     * @param status 支付渠道，这里只有微信为wx，支付宝为ali（调用支付宝支付的时候必须带这个参数，并且值为ali）
     * @return
     */
    public Map<String, String> buildStatusParams(String status) {
        Map<String, String> params = new HashMap<>();
        // The value is passed through unchanged. The Alipay path expects exactly "ali" and WeChat
        // expects "wx".
        params.put("status", status);
        return params;
    }


    /**
     * @param pageNum   1托运中订单2运输中订单3已完成订单
     * @param timeStaus 运输中订单中有艹去 0=不艹去 1艹去中  2上一次艹去
     * @param optType   操作类型 1=申请艹去  2=撤回艹去
     * @return
     */
    public Map<String, String> buildTimeStatusParams(int pageNum, int timeStaus, String optType) {
        Map<String, String> params = new HashMap<String, String>();
        // Both int values become decimal text, for example pageNum 2 and timeStaus 1 become "2"
        // and "1". optType is already a String and is passed as is.
        params.put("pageNum", "" + pageNum);
        params.put("timeStaus", timeStaus + "");
        params.put("optType", optType);
        return params;
    }

    /**
     * 我的模块客服电话
     *
     * @param id 用户Id 可以不用
     * @return
     */
    public Map<String, String> buildIntIdParams(int id) {
        Map<String, String> params = new HashMap<String, String>();
        // The int id becomes text, so 0 becomes "0" and a value is always sent.
        params.put("id", id + "");
        return params;
    }

    /**
     * @param tradeId
     * @return
     */
    public Map<String, String> buildTradeParams(String tradeId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tradeId", tradeId);
        return params;
    }

    /**
     * 支付
     *
     * @param money
     * @param resource // 资金来源 1托运人 2车队代支付订单入账 3车主入账 4代支付车队 5快捷支付入账 6返空入账
     * @return
     */
    public Map<String, String> buildMoneyResourceParams(String money, int resource) {
        Map<String, String> params = new HashMap<String, String>();
        // money is already a String, so appending "" keeps it as is. A null money becomes the
        // four-letter text "null" rather than a null entry.
        params.put("money", money + "");
        params.put("resource", resource + "");
        return params;
    }

    /**
     * 楚越支付代付
     *
     * @param money
     * @param resource // 资金来源 1托运人 2车队代支付订单入账 3车主入账 4代支付车队 5快捷支付入账 6返空入账
     * @param bankId   //1:农行 2:农商行
     * @return
     */
    public Map<String, String> buildMoneyBankParams(double money, int resource, int bankId) {
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating a double always yields Java's double text, for example 12.5 becomes
        // "12.5", 10 becomes "10.0", and 1.0E7 or more is written in exponent form such as
        // "1.0E7". It is never a fixed two-decimal amount.
        params.put("money", money + "");
        // resource and bankId are ints and are sent as plain decimal text, for example 1 and 2
        // become "1" and "2".
        params.put("resource", resource + "");
        params.put("bankId", bankId + "");
        return params;
    }

    /**
     * register password
     *
     * @param pwd
     * @return
     */
    public Map<String, String> buildPasswordParams(String pwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pwd", pwd);
        return params;
    }

    public Map<String, String> buildPasswordChangeParams(String pwd, String oldPwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pwd", pwd);
        params.put("oldPwd", oldPwd);
        return params;
    }

    /**
     * form.用户登录。
     *
     * @param useraccount
     * @param identifyingcode
     * @return
     */
    public Map<String, String> buildLoginCodeParams(String useraccount, String identifyingcode) {
        Map<String, String> params = new HashMap<String, String>();
        // These keys are all lower case, unlike "userAccount" and "identifyingCode" in the other
        // builders.
        params.put("useraccount", useraccount);
        params.put("identifyingcode", identifyingcode);
        return params;
    }

    /**
     * @param idcardseqno
     * @return
     */
    public Map<String, String> buildIdCardUserParams(String idcardseqno) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("idcardseqno", idcardseqno);
        params.put("userType", "2");
        return params;
    }

    /**
     * @param idcardseqno
     * @return
     */
    public Map<String, String> buildIdCardAccountParams(String idcardseqno) {
        Map<String, String> params = new HashMap<String, String>();
        // Builds the same map as buildIdCardUserParams and buildIdCardParams: the id plus a fixed
        // userType "2".
        params.put("idcardseqno", idcardseqno);
        params.put("userType", "2");
        return params;
    }

    /**
     * @param parameterName 评价获得评级
     * @return
     */
    public Map<String, String> buildParameterNameParams(String parameterName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("parameterName", parameterName);
        return params;
    }

    /**
     * 获取公司名字，验证码
     *
     * @param phoneNumber
     * @return
     */
    public Map<String, String> buildPhoneParams(String phoneNumber, String parameterName) {
        Map<String, String> params = new HashMap<String, String>();
        // Only phoneNumber goes into the map. The parameterName argument is never put in.
        params.put("phoneNumber", phoneNumber);
        return params;
    }

    /**
     * @param imUserName
     * @return
     */
    public Map<String, String> buildImUserParams(String imUserName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imUserName", imUserName);
        return params;
    }

    /**
     * @param imUserGroupId
     * @param imUserName
     * @param parameterName
     * @return
     */
    public Map<String, String> addFriend(String imUserGroupId, String imUserName, String parameterName) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the group id and user name are put in. The parameterName argument is not added.
        params.put("imUserGroupId", imUserGroupId);
        params.put("imUserName", imUserName);
        return params;
    }

    /**
     * @param imFriendUserName
     * @param imUserName
     * @return
     */
    public Map<String, String> buildImFriendParams(String imFriendUserName, String imUserName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imFriendUserName", imFriendUserName);
        params.put("imUserName", imUserName);
        return params;
    }

    /**
     * @param imFriendUserName
     * @param imUserGroupId    好友的ID
     * @param imUserName       自己的ID
     * @return
     */
    public Map<String, String> buildImGroupFriendParams(String imFriendUserName, String imUserName, String imUserGroupId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imFriendUserName", imFriendUserName);
        params.put("imUserName", imUserName);
        params.put("imUserGroupId", imUserGroupId);
        return params;
    }

    /**
     * @param nearDistance  搜索距离 单位米
     * @param latitude      纬度
     * @param longitude     经度
     * @return
     */
    public Map<String, String> searchGroup(int nearDistance, double latitude, double longitude) {
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf on a double gives its shortest decimal form, for example 39.9 becomes
        // "39.9" and 40.0 becomes "40.0".
        params.put("nearDistance", String.valueOf(nearDistance));
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        // Sends the point a second time as one string, longitude first, for example longitude
        // 116.4 and latitude 39.9 give "116.4,39.9". Swapping the two operands would put latitude
        // first.
        params.put("location", longitude + "," + latitude);
        return params;
    }

    public Map<String, String> buildEmptyMapParams(String parameterName) {
        // Always returns a new, empty map. The argument is not read.
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

    /**
     * @param goodsNames      app获取订单的货物名称接口
     * @return
     */
    public Map<String, String> buildGoodsNamesParams(String goodsNames) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsNames", goodsNames);
        return params;
    }

    /**
     * 返空
     *
     * @param id
     * @param roleId
     * @return
     */
    public Map<String, String> buildRoleParams(String id, String roleId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("roleId", roleId);
        return params;
    }

    public Map<String, String> buildOrderIdOnlyParams(String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        return params;
    }

}
