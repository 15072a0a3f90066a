/*
 * Collects the network addresses the app calls, all as static strings. There are a few absolute
 * hosts and full URLs, one configurable search address, and a nested class of relative endpoint
 * paths that are meant to be joined to a host elsewhere. Most members are compile-time constants.
 * The search address, APP_UPDATA and AD_PIC are non-final and can be reassigned at runtime.
 * Nothing here builds requests or holds other state.
 */
package com.example.tianheng.tianheng.model;

/**
 * Holder for address constants only. It declares no instance fields or methods, and every member
 * is reached statically as api.X or api.function.X.
 */
public class api {

    /**
     * Both hosts are scheme plus host with no trailing slash. A path appended to one of them must
     * bring its own leading "/", as the paths in function do.
     */
    public static final String IP_IDCODE = "http://api.chinadatapay.com"; //身份证验证 真实地址

    public static final String IP_THREEPARTY = "https://file.chinadatapay.com"; //身份证验证 真实地址

    /**
     * Non-final and computed once when the class initializes. It calls
     * com.example.common.ApiConfig.setting with the key "sx.poiSearchAddress" and productionHost
     * joined to the input-tips path. The trailing "?" means callers append query parameters
     * directly, with no extra separator.
     */
    public static  String POI_SEARCH_ADDRESS = com.example.common.ApiConfig.setting("sx.poiSearchAddress", com.example.common.ApiConfig.productionHost + "/v3/assistant/inputtips?");

    /**
     * Unlike the function paths, these two are complete URLs, so they are used as-is without
     * prefixing a host. Both point at the WeChat OAuth API, one for the access token and one for
     * user info.
     */
    public static final String wxLogin = "https://api.weixin.qq.com/sns/oauth2/access_token"; //微信登录  运输方

    public static final String wxGetMess = "https://api.weixin.qq.com/sns/userinfo"; //获取微信资料  运输方

    /**
     * Relative endpoint paths. Each starts with "/" and carries no host, so a request URL is some
     * host followed by one of these strings.
     */
    public static class function {
        public static final String DISSOLVE_GROUP = "/fate/removeMember";
        /**
         * Ends with "appkey=", so the caller must append the key value itself. Forgetting to do so
         * sends an empty appkey.
         */
        public static final String IMAGE_THREEPARTY = "/img/upload?appkey=";
        /**
         * These paths end in fixed numeric segments and are used verbatim. Nothing in this class
         * builds or changes those numbers.
         */
        public static final String IDCODE_THREEPARTY = "/trade/user/1985";
        public static final String FACE_THREEPARTY = "/communication/personal/2061";
        public static final String DRIVER_THREEPARTY = "/communication/personal/2212";
        public static final String LICENSE_THREEPARTY = "/communication/message/2208";
        public static final String GET_ROLE_LIST = "/companyAccount/getRoleList";
        public static final String GET_STAFF_LIST = "/companyAccount/companyinformationAccountList";
        public static final String ADD_PHONE_BOOK = "/companyAccount/addInfo";
       public static final String SET_STAFF = "/companyAccount/updateInfo";
      public static final String  DELETE_STAFF = "/companyAccount/delByConsignorinfoId";
      public static final String  IS_ADMIN = "/companyAccount/getCompanyAdmin";
        public static final String  STAFF_PHONE_BOOK_UPLOAD = "/companyAccount/phoneBooklist";
        /**
         * FOLLOW_TRANS and GET_DRIVE_GIS hold the same path. Editing one leaves the other pointing
         * at the old endpoint.
         */
        public static final String  FOLLOW_TRANS = "/driver/driverGisInfo";
        public static final String CHANGE_GROUP = "/chat/updateGroup";
        public static final String DELETE_GROUP = "/fate/deleteFatemeet";
        public static final String GET_GROUP_INFO = "/fate/findGroupLocation";
        public static final String ADD_FRIEND = "/chat/addFriend";
       public static final String  DELETE_FRIEND = "/chat/deleteFriend";
        public static final String  LIST_FRIEND = "/chat/listFriend";
        public static final String GET_GROUP = "/chat/listFriendGroup";
      public static final String  GET_IMINFO = "/chat/listimaccount";
        public static final String SEARCH_GROUP = "/fate/createFatemeet";
        public static final String GET_DRIVE_PERSON = "/driver/getUserInfoByUserType";
        /**
         * The trailing "/" expects a path segment, such as user names, to be appended directly
         * after it.
         */
        public static final String GET_GROUP_USER_LOCATION = "/chat/findImUserLocationsByImUserNames/";
        public static final String SURE_TRANS_ORDER = "/consignor/confirmreceipt";
        public static final String GET_DRIVE_GIS = "/driver/driverGisInfo";
        public static final String THIRD_LOGIN = "/login/thirdPartyLogin";
        public static final String BIND_PHONE_THIRD = "/user/boundUserInfoAfter3PartyLogin";
        public static final String LOGIN_FAST = "/user/speedlogin";
        public static final String LOAD_HELP_LIST = "/riversLakes/getMyRiversLakesHelpList";
        public static final String POINT_RULE = "/user/integral/getUserIntegralRules";
        public static final String POINT_CONVERT = "/user/integral/userIntegrals";
        public static final String POINT_BALANCE = "/user/integral/getUserIntegral";
        public static final String QUERY_MESSAGE_READ = "/user/integral/userMessage";
        //消息
        public static final String QUERY_MESSAGE = "/user/integral/userMessages";
        public static final String WELFARE_SPIKE = "/signin/listwelfarespike";
        //提交用户评论
        public static final String SEND_COMMENT = "/riversLakesComment/riversLakesHelpCommentPush";
        //发布求助
        public static final String RELEASE_HELP = "/riversLakes/riversLakesHelpPush";
       public static final String GET_POINT_NUM = "/userIntegralRules/friendIntegral";

     public static final String   LOAD_MESSAGE_FIRST = "/user/integral/userTypeFirstMessage";
      public static final String   RECOMMAND_FRIEND = "/user/friend/getLink";
        public static final String  BUSINESS_LICENSE_UPLOAD = "/userAuthentication/ocrBusinessLicense";
    /**
     * These lines are indented less than their neighbours but still sit inside function. They are
     * referenced as api.function.MANAGER_EVALUATE and so on, like every other path here.
     */
    public static final String MANAGER_EVALUATE = "/user/evaluate/findEvaluateOrderDetailsForConsignor";
    //获取历史轨迹
    public static final String GET_ORDER_TRACK = "/driver/findOrderTrack";
    //货主为司机评价
    public static final String EVALUATE = "/consignor/addEvaluate";
    public static final String APP_CONSTANT = "/parameters";//获取app 常数
        //我发布的评价
        public static final String PUB_EVALUATE_LIST = "/user/evaluate/getYourself";
        //web请求司机货主评分
        public static final String GET_EVALUATE_LIST = "/user/evaluate/getUserEvaluateByStatus";
        //获取司机或者货主的 评分数 评份率 交易数量 发货量
        public static final String GET_DRIVE_EVALUATE = "/user/evaluate/getUserEvaluate";
        //协议
        public static final String AGREEMENT = "/system/protocol";
        //范围求助列表
        public static final String QUERY_RANGE_HELP_LIST = "/riversLakes/getRangeRiversLakesHelpList";
        //添加车辆
        public static final String ADD_DRIVER = "/consignor/fleet/addteammember";
        //车队创建
        public static final String ADD_FLEET = "/consignor/fleet/addfleet";
        /**
         * The fleet paths all share the "/consignor/fleet/" prefix except QUERY_FLEET_DRIVER,
         * which sits directly under "/consignor/".
         */
        public static final String DELETE_FLEET = "/consignor/fleet/deletefleet";
        public static final String QUERY_FLEET_DRIVER = "/consignor/fleetDriverInfos";
        public static final String QUERY_ALL_FLEET = "/consignor/fleet/listallfleet";
        public static final String QUERY_ALL_FLEET_DRIVER = "/consignor/fleet/listallmember";
        public static final String EDITOR_FLEET = "/consignor/fleet/updatefleet";
        public static final String REMOVE_DRIVE = "/consignor/fleet/deleteDriverFromConsignorFleet";
        public static final String FLEET_ADD_DRIVER = "/consignor/fleet/queryallmemberByFleetId";
        public static final String SEARCH_ADD_DRIVER = "/consignor/fleet/queryallmember";
        public static final String QUERY_GOODS_NAME = "/consignor/findGoodsNameRecords";
        public static final String GET_SHIPPER_PERSON = "/consignor/getUserInfoByUserType";
        //车辆查询司机
        public static final String CAR_HOME = "/consignor/querydriverbyline";
        //司机进行订单状态查询
        public static final String TRANS_ORDER_DETAILS = "/driver/queryorderexecution";
        //取消发布
        public static final String CANCEL_RELEASE = "/consignor/cancelorder";
        //修改昵称
        public static final String MODIFY_NICKNAME = "/user/modifyNickname";// 修改昵称
        public static final String MODIFY_HEADIMAGE = "/user/modifyImage";// 修改头像
        //修改手机号判断是否花旧手机号
        public static final String CIRFORM_PHONE = "/user/checkPreviousMobile";
        //创建聊天室
        public static final String CHAT_ROOM_ADD = "/alltheway/addchatroom";
        //永远在路上吧 查询聊天室
        public static final String CHAT_ROOM = "/alltheway/listline";
        //发货人提现
        public static final String GO_TO_WITHDRAW = "/user/userWithdraw";
        //获取微信支付结果
        public static final String PAY_RESULT = "/consignor/query/depositWeixinPaymentResult";
        //去充值
        public static final String GO_TO_RECHARGE = "/user/userRecharge";
        //支付
        public static final String PAY = "/consignor/shiprequest";
        public static final String REPUBLISH = "/consignor/reSendOrderDetailPushMsg";
        //轮播器
        public static final String BANNER = "/system/banner";
        public static final String ALL_DRIVER = "/user/driver/authentication";
        //货主所有
        public static final String ALL_SHIPPER = "/user/consignor/authentication";
        //找回密码
        public static final String FORGET_PASSWORD = "/user/forgetpassword";
        //运单明细
        public static final String RELEASE_LIST = "/consignor/listallorder";
        public static final String GET_ORDERID = "/user/getOrderInfo";//获取订单id
        public static final String GET_TREND_MAP = "/user/walletCount";//一月运单数目
        public static final String LOGIN = "/user/login";//登陆
        public static final String REGISTER = "/user/register";//注册
        public static final String MODIFYPASSWORD = "/user/modifyingPassword";//修改密码
        public static final String QUERY_PWD = "/user/getPayPwd";
        public static final String UPDATA_PWD = "/user/payPwdUpdate";
        public static final String SET_PWD = "/user/payPwdSet";
        public static final String GET_BACK_LIST = "/user/bank/userBankTypeList";
        public static final String GET_BACKCARD_LIST = "/user/bank/boundUserBankList";
        public static final String BIND_BACKCARD = "/user/bank/boundUserBank";
        public static final String GET_ORDER_DETAIL = "/order/orderDetailInfo";
        public static final String HOME_PAGE = "/consignor/homepage";
        public static final String USER_ID_FRONT_UPLOAD = "/userAuthentication/ocrIdentityFace";
        public static final String USER_ID_BACK_UPLOAD = "/userAuthentication/ocrIdentityBack";
        public static final String USER_ID_OCR_AUTH = "/userAuthentication/authenticationDriverIdetity";
        public static final String USER_VEHICLE_UPLOAD = "/userAuthentication/ocrVehicleLicenseFace";
        public static final String PERFECT = "/consignor/addNicknameAndImage";
        public static final String MINE = "/user/getUserInfo";
        public static final String LICENSE_UPLOAD = "/userAuthentication/ocrDriverLicenseFace";
        public static final String MINE_SUGGEST = "/feedback/addFeedBack";
        public static final String PHONE_BOOK_UPLOAD = "/consignor/phoneBook";
        public static final String QUERY_BANK_TYPE = "/user/getBankByUserIdType";
//transportation module
        public static final String ASSIGN_DRIVER_LIST = "/consignor/orderAssigner";
        public static final String GET_COMMENT_LIST = "/riversLakesComment/getRiversLakesHelpCommentList";
        public static final String CODE = "/user/sendShortmessageCode";
        public static final String CHECK_CODE = "/user/checkMobileCode";
        /**
         * Not final, so it is neither inlined nor fixed. Code may overwrite it at runtime, and
         * readers always see the current value.
         */
        public static String APP_UPDATA = "/appOperate/checkEarlyVersionApp";


        public static final String WALLET_DETAIL_DETAIL = "/user/getUserBalanceKeepDetailInfo";
        public static final String WALLET_BALANCE = "/user/getUserBalance";
        public static final String WALLET_DETAIL = "/user/getUserBalanceKeepDetail";
        public static final String RELEASE_OFTEN_LIST = "/consignor/generallySendAddress";
        public static final String DELETE_GOODS_NAME = "/consignor/deleteGoodsNameRecords";
        public static final String MODIFY_PHONE = "/user/checkNewMobile";
        public static final String DELETE_OFTEN_ORDER = "/order/deleteOftenGoods";
        /**
         * Also non-final, for the same reason as APP_UPDATA. Its value can be replaced while the
         * app runs, and every reader sees the latest assignment.
         */
        public static String AD_PIC = "/file/uploadFile";
    }
}
