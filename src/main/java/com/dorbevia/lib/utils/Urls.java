/*
 * Holds the server address and the request paths the app calls as string constants. BASE_URL is
 * the only absolute address. The endpoint paths begin with a slash and carry no host, while the
 * two agreement pages are full addresses, built by appending to BASE_URL when the class loads.
 * Names in braces such as {userId} stay literal in these strings, and nothing in this class
 * replaces them. jointUrl extends one of these strings with further slash-separated segments.
 */
package com.dorbevia.lib.utils;

/**
 * 请求网址
 */
public class Urls {

    /*****************************************包级接口*****************************************/
    public static final String BASE_URL = "https://api.app.example/";

    public static final String GET_LANGUAGES = "/api/vddk/consumer/langue";

    public static final String CHECK_VERSION = "/api/vddk/consumer/verup";

    public static final String PRODUCT = "/api/trade/product";

    // 支付协议/注册协议
    public static final String PAYMENT_AGREEMENT = BASE_URL + "static/payment_agreement.html";
    /**
     * BASE_URL ends with a slash and the page path has no leading one, so the result has a single
     * separator.
     */
    public static final String REGISTER_AGREEMENT = BASE_URL + "static/regist_protocol.html";

    /*****************************************用户认证登录接口*****************************************/

    // 注册
    public static final String REGISTER_URL = "/api/vddk/consumer/signup";
    // 登录
    public static final String LOGIN_URL = "/api/vddk/consumer/signin";
    // 第三方登录/注册
    public static final String THIRD_LOGIN = "/api/vddk/consumer/third/signin";
    /**
     * Identical to THIRD_LOGIN apart from the trailing /check segment.
     */
    public static final String THIRD_LOGIN_CHECK = "/api/vddk/consumer/third/signin/check";
// 屏蔽
    public static final String SHIELD = "/api/vddk/consumer/sdu";

    /*****************************************用户基本信息*****************************************/
    // 获取基础用户信息
    public static final String USER_INFO = "/api/user/personal-profile";
    /**
     * Carries a literal {userId} segment, unlike USER_INFO, which takes no id.
     */
    public static final String USER_INFO_NEW = "/api/user/profile/tika/{userId}";

    // 获取其他人信息
    public static final String OTHER_INFO = "/api/vddk/consumer/profile/{userId}";
    // 修改用户信息
    public static final String CHANGE_USER_INFO = "/api/user";
    public static final String UPDATE_INFO = "/api/user/tika/{userId}";

    // 获取兴趣爱好列表
    public static final String INTERESTS_LIST = "/api/vddk/consumer/hobby";


    // 修改关注状态
    public static final String FOLLOW_STATUS = "/api/user/follow/{followUserId}";

    /**
     * Holds the same path as FOLLOW below; the two constants differ only in name.
     */
    public static final String UPDATE_FOLLOW_STATUS = "/api/vddk/consumer/focus/{userId}";
// 举报
    public static final String REPORT = "/api/vddk/consumer/tipoff";
    // 获取举报内容列表
    public static final String REPORT_LIST = "/api/vddk/consumer/tipoff";

    /*****************************************首页相关*****************************************/
    public static final String RECOMMEND_LIST = "/api/vddk/recommend/vl";
    public static final String NEAR_LIST = "/api/vddk/recommend/about-third";

    // 热播
    public static final String HOT_LIST = "/api/vddk/recommend/ll";

    // 广告轮播
    public static final String BANNER_LIST = "/api/vddk/recommend/ads";
    public static final String ADS_LIST = "/api/vddk/recommend/poll";

    // 战略谈话
    public static final String STRATEGY_SAY_HI = "/api/vddk/art/wave/{gid}";
    // 推荐搭讪
    public static final String RECOMMEND_SAY_HI = "/api/vddk/art/wave";
// 推荐搭讪列表
    public static final String RECOMMEND_SAY_HI_LIST = "/api/vddk/consumer/randomU";
    /*****************************************信息相关*****************************************/
    // 消息发送
    public static final String MESSAGE_SEND = "/api/message/send";
    // 推送token绑定接口
    public static final String PUSH_TOKEN = "/api/message/push-token";
    //文件上传云签地址
    public static final String UPDATE = "/api/storage/uploadMedia/{mediaType}";
    /**
     * Ends with a slash, unlike most paths here, so passing it to jointUrl puts a doubled slash
     * before the first segment.
     */
    public static final String UPDATE_SAVE = "/api/storage/";
    // 获取媒体文件路径
    public static final String MEDIA_MESSAGE = "/api/storage/media/{mediaType}";
    /*****************************************账户相关*****************************************/

    // 账单记录
    public static final String BILL_LIST = "/api/vddk/deal/wallet/record";

    // 余额/音视频价格
    public static final String PRICE_URL = "/api/trade/price";

    // 账户充值-下单
    public static final String CREATE_ORDER = "/api/vddk/deal/order";

    // 支付渠道
    public static final String PAYMENT_CHANNELS = "/api/trade/paymentChannels";

    // 订单验证
    public static final String VERIFY_PAY = "/api/vddk/deal/order/state";
    /**
     * The order number belongs in the {orderNo} segment.
     */
    public static final String ORDER_VERIFY = "/api/vddk/deal/order/{orderNo}/verification";
    /**
     * Holds the same path as VERIFY_PAY.
     */
    public static final String ORDER_QUERY = "/api/vddk/deal/order/state";
    //解锁私密图片
    public static final String PAY_PRIVATE_IMG = "/api/trade/photo/buy";
    /*****************************************礼物相关*****************************************/
    // 礼物列表
    public static final String GIFT_LIST = "/api/trade/gift";

    // 赠送礼物
    public static final String GIVE_GIFT_LIST = "/api/trade/gift/give";

    // 礼物墙
    public static final String GIFT_WALL = "/api/vddk/deal/gift/wall/{toUserId}";

    /*****************************************关注相关*****************************************/
    // 关注列表
    public static final String FOLLOW_LIST = "/api/vddk/consumer/focus/{userId}/{type}/";
        // 关注
    public static final String FOLLOW = "/api/vddk/consumer/focus/{userId}";
    /*****************************************回答相关*****************************************/
    // 问答(Question and Answer)
    public static final String ANSWER_QA = "/api/black-hole/{gid}/qa/{type}/{answerIndex}";
    /*****************************************访客相关*****************************************/
    // 访客列表
    public static final String VISITOR = "/api/vddk/consumer/visitor";

    /*****************************************音视频相关*****************************************/
    // 视频通话
    public static final String CALL_VIDEO = "/api/vddk/deal/cvv/call";
    // 连接
    public static final String CALL_CONNECT = "/api/vddk/deal/cvv/connect";
    // 挂断
    public static final String CALL_HANGUP = "/api/vddk/deal/cvv/hangup";
    // 互动房，直播间置ture，扣费流水
    public static final String CALL_KEEP = "/api/vddk/deal/cvv/keep";
    // 音视频聊天，收费记录
    public static final String CALL_RECORDS = "/api/vddk/deal/cvv/record";
    // 视频通话拒接挂断按钮
    public static final String PERMISSTION_HANGUP = "/api/vddk/deal/cvv/refuse";
    // 订单评分
    public static final String REVIEW_SCORE = "/api/vddk/deal/wallet/evaluate";

    /*****************************************客户端日志属性上报*****************************************/

    // 日志接口
    public static final String LOG_URL = "/api/vddk/consumer/endpoint/event";

    // 用"/"依次拼接参数
    public static String jointUrl(String url, String... param) {
        // With no segments, the input comes back unchanged, so jointUrl(LOG_URL) returns LOG_URL.
        if (param.length == 0) {
            return url;
        }
        // Starts from the url exactly as given; no slashes are trimmed or added at its end.
        StringBuilder stringBuilder = new StringBuilder(url);
        for (String pa : param) {
            // Each segment is prefixed with a slash and appended without encoding. For example,
            // jointUrl("/api/vddk/consumer/focus", "12", "1") gives
            // "/api/vddk/consumer/focus/12/1". A null segment is appended as the text "null".
            stringBuilder.append("/").append(pa);
        }
        return stringBuilder.toString();
    }
}
