/*
 * Gathers shared constants: string keys, integer codes for server results, types, states and
 * request and page sizes, plus a few mutable static values that hold process-wide state. The
 * integer codes are grouped only by position and naming, and many groups reuse the same numbers,
 * so a value has meaning only against the constants of its own group. Two helpers build image URL
 * variants from the format string and suffixes defined here.
 */
package com.dorbevia.lib.utils;

public class FinalUtils {
    public final static String ID = "id";//用户id
    public final static String AAID = "aaid";
    public final static String USER_IDENTITY = "user_identity";//用户等身份
    public final static String NEXT_SPACE_NAME = "SHOW_NEXT_SPACE";
    public static final String NICK_NAME = "nick_name";//用户昵称
    public static final String SEX = "sex";
    public final static String PID = "pid";
    public final static String FID = "fid";
    public final static int FID_VOLUE = 100001;
    public final static String ACTIVATE = "activate";
    public static final String PAYMENTMODE = "paymentmode";//支付类型
    /**
     * The generic 500 sits beside specific codes in the 5001xx range, such as ERROR_BALANCE, and a
     * check against ERROR_CODE alone does not match those.
     */
    public static final int SUCCESS = 200;//正确返回码
    public static final int ERROR_CODE = 500;//错误返回码
    public static final int ERROR_BALANCE = 500103;//余额不足
    public final static String CC = "cc";
    public final static int PID_VALUE = 100;
    public static final int RECYCLER_ENPTY_TYPE = -1;//recycler对空type管理
    /**
     * DIAMOND shares 2 with INDONESIA, PRIVATE_IMAGE, GO_CHAT and others, so these values are
     * unique only within their own group.
     */
    public static final int DIAMOND = 2;
    public static final int ENGLISH = 1;
    public static final int INDONESIA = 2;
    public static final int CHINESE = 3;
    public static final int WHITE = 1;
    public static final int BLACK = 0;
    public static final int SIGN = 3;
    public static final int VOICE_SIGN = 4;

    /**
     * These four run in sequence from 10, away from the single-digit type codes such as IMAGE and
     * VOICE below.
     */
    public static final int TEXT_ME = 10;
    public static final int IMAGE_ME = 11;
    public static final int VOICE_ME = 12;
    public static final int PRIVATE_PHOTO_ME = 13;

    public static final int SYSTEM_USER_ID = 6;//系统代发用户id
    public static final int VIP = 1;
    public static final int SOURCE_VOICE_SHOW = 1;
    public static final int CUSTOM_SERVICE_USER_ID = 1;//客服id
    public static final int INTERACTION_USER_ID = 7;//互动用户id
    public static final int SYSTEM_MSG = 15;//系统消息
    public static final int WOMAN = 0;
    public static final int VOICE = 6;
    public static final int VIDEO = 7;
    public static final int IMAGE = 1;
    public static final int PRIVATE_IMAGE = 2;
    public static final int PRIVATE_IMG = 3;
    public static final int GO_CHAT = 2;
    public static final int ONLINE = 1;
    public static final String PAY_PKG = "net.one97.paytm";//paytm支付
    public static final String PAY_CLS = "net.one97.paytm.AJRJarvisSplash";//paytm支付
    public static final String PAY_MID = "mid";
    public static final String PAY_TXN_TOKEN = "txnToken";
    public static final String PAY_BILL = "bill";
    public static final String PSW = "psw";
    public static final String PAGE = "page";
    public static final int SMALL_GAUSSIAN_BLUR_RADIUS = 80;
    public final static String SETTING_MSG_MANAGER = "setting_msg_manager";
    /**
     * Shaped for the type argument of getImageUrl: the leading dot follows the original extension
     * and the trailing dot comes before the repeated one.
     */
    public final static String TWO_HUNDRED_SUFFIX = ".200.";
    public final static String FOUR_HUNDRED_SUFFIX = ".400.";
    public final static String SHOWLUCK = "showLuck";

    /**
     * Evaluated once through SizeUtils.dp2px when FinalUtils is first initialized, and never
     * recomputed.
     */
    public final static int CIRCULAR_BEAD_5 = SizeUtils.dp2px(5);
    public final static int CIRCULAR_BEAD_8 = SizeUtils.dp2px(8);
    public final static int CIRCULAR_BEAD_15 = SizeUtils.dp2px(15);
    /**
     * Unlike most members these are mutable statics that start empty and are shared by every
     * caller in the process.
     */
    public static String DIAMOND_LIST = "";
    public static String VIP_LIST = "";
    public final static int LIMIT_TIME = 20;//防抖间隔
    public final static int PAGE_SIZE = 20;//单页面数据量
    public final static int PAGE_SIZE_100 = 100;//单页面数据量
    public final static int AUDITING = 0;
    /**
     * ISVOICE and is_VOICE hold the same string and are interchangeable.
     */
    public final static String ISVOICE = "isVoice";
    public final static String is_VOICE = "isVoice";
    /**
     * ICON_STATUS starts at -1 and IS_SHOW_GRADE at false; both are mutable shared state.
     */
    public static int ICON_STATUS = -1;
    public static boolean IS_SHOW_GRADE = false;
    public final static String MANAGER_QA_MESSAGE = "manageQaMessage";
    public final static String MANAGER_TEXT_MESSAGE = "managerTextMessage";
    public final static String MANAGER_PIC_MESSAGE = "managerPicMessage";
    public final static String MANAGER_VOICE_MESSAGE_TIME = "managerVoiceMessageTime";
    public final static String MANAGER_VOICE_MESSAGE = "managerVoiceMessage";
    public final static int FANS_ID = 19;
    public final static int PHOTO_ALBUM = 2;//相册
    public final static String AUTO_REPLY_DIALOG = "msgAlertSwitchDialog";  // 第一次打招呼
    public final static String AUTO_REPLY = "msgAlertSwitch";  // 第一次打招呼
    public final static String AUTO_REPLY2 = "msgSlgSwitch";  // 第一次打招呼
    public final static String FCM_TOKEN = "fcm_token";  // token
    public final static String KEY_CONTACK = "key_contact";
    public final static String RC_KEY = "rckey";  // 融云key
    public final static String RCTOKEN = "rctoken";  // 融云
    public final static String DEVICEID = "deviceId";  // DEVICEID
    public final static String APPID = "appId";  // APPID
    public final static int APPID_VOLUE = 140000;
    public final static String LOGOUT = "log out";  // 退出
    public final static String CHAT_CHANNELID = "chat_channelId";
    public final static String IMG_PATH = "img_path";  // 用户上传的HeadImg图片路径
    public final static String VIDEO_PATH = "video_path";//视频路径
    public final static String VOICE_PATH = "voice_path";//语音路径
    public final static int NAME_CODE = 100;
    public final static int NAME = 1;//名字等级
    public final static int HEAD_IMG = 1;   // 用户头像地址
    public final static int AGE_CODE = 101;
    public final static int AGE = 2; // 年龄
    public final static String STATUS = "status";//账号状态
    public final static String LOGIN_STATUS = "login";//登录状态
    public final static String VIP_STATUS = "vip";//会员状态
    public final static int FOLLOW_SYSTEM = 0;//关注主播
    /**
     * The same string as the "type" key that FileUtils reads and writes in the user file, where 1
     * and 2 select their own key pairs and any other value selects the plain pair.
     */
    public final static String TYPE = "type";//登录类型 1 fb登录 2 google登录

    /**
     * RESULT_CODE shares 200 with SUCCESS; these three codes stay clear of REQUEST_1001 to
     * REQUEST_1003 below.
     */
    public final static int REQUEST_CODE = 199;
    public final static int RESULT_CODE = 200;
    public final static int CAMERA_RESULT_CODE = 201;

    public static final String DATA = "data";
    public static final String TAG = "tag";
    /**
     * Package-private, so only classes in com.dorbevia.lib.utils can use it.
     */
    static final String TAG_LANGUAGE = "language_select";
    public final static String OTHER_USER_ID = "otherId";
    public final static String RESPONSE = "response";
    public final static String URL = "url";
    public final static String MESSAGE = "message";
    public final static String TITLE = "title";
    public final static String ICON = "icon";
    public final static String SOURCE = "source";
    public final static String TOKEN = "token";
    public final static int POS_0 = 0;
    public final static int POS_1 = 1;
    public final static int POS_2 = 2;
    public final static int POS_3 = 3;
    public final static int POS_4 = 4;
    public final static String POSITION = "position";
    public final static String VERSION = "version";
    public final static String LAT = "lat";
    public final static String LON = "lon";
    public final static String MODEL = "model";
    public final static String LANG = "lang";
    public final static String OS = "os";
    public static final int PAY = 1;
    public static final int UN_PAY = 0;
    public static final int MAN = 1;

    //请求
    public final static int REQUEST_1001 = 1001;
    public final static int REQUEST_1002 = 1002;
    public final static int REQUEST_1003 = 1003;

    //关注
    public final static int FOLLOWING = 1;//关注
    public final static int FOLLOWERS = 2;//粉丝

    /**
     * Equals PAGE_SIZE at 20 but is a separate constant, so either one can change alone.
     */
    public static final int POINT_PAGE_SIZE = 20;

    // 图片裁剪参数，宽x高
    private static final String IMAGE_CUT_TYPE = "?imageMogr2/crop/%1$sx%2$s";

    /**
     * For example, getImageCutType(200, 300) returns "?imageMogr2/crop/200x300".
     */
    public static String getImageCutType(int width, int height) {
        return String.format(IMAGE_CUT_TYPE, width, height);
    }

    /**
     * Leaves unchanged any URL that contains image/static or that is not an image name. Otherwise
     * it appends type and then the extension again: "a/pic.jpg" with ".200." gives
     * "a/pic.jpg.200.jpg".
     */
    public static String getImageUrl(String oldImgUrl, String type) {
        String newImgUrl = oldImgUrl;
        if (!oldImgUrl.contains("image/static")) {
            if (isImage(oldImgUrl)) {
                // Splits on literal dots and takes the last part as the extension, keeping its
                // case.
                String[] strings_suffix = newImgUrl.split("\\.");
                newImgUrl = oldImgUrl + type + strings_suffix[strings_suffix.length - 1];
                L.i(FinalUtils.class, "newImgUrl   =   " + newImgUrl);
            }
        }
        return newImgUrl;
    }

    private static boolean isImage(String value) {
        // The regex must match the whole string, and only the listed extensions in all lowercase
        // or all uppercase match, so "pic.Jpg" gives false.
        if (value.matches(".+(.JPEG|.jpeg|.JPG|.jpg|.png|.PNG|.webp|.WEBP|.gif|.GIF)$")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 主播身份选择
     */
    public static final int NURMAL_IDENTITY = 0;//普通身份
    public static final int VIP_IDENTITY = 1;//VIP身份
    public static final int ANCHOR_IDENTITY = 2;//公会主播身份

    /**
     * Equals SMALL_GAUSSIAN_BLUR_RADIUS at 80, and BIG_GAUSSIAN_BLUR_RADIUS is twice that.
     */
    public static final int GAUSSIAN_BLUR_RADIUS = 80;//高斯模糊默认数值
    public static final int BIG_GAUSSIAN_BLUR_RADIUS = 160;//大图高斯模糊数值

    //接口
    public static final int ERROR_BUSY = 500121;//忙线中
    public static final int ERROR_ONLINE = 500120;

    public static final int ERROR_SEX = 500119;//不可以修改性别
    public static final int ERROR_VIDEO = 500124;//通话中
    public static final int ERROR_VOICE = 500123;//等待中

    public static final int ERROR_VIP = 500105;//非会员
    public static final int ERROR_OTHER_VIP = 500128;//对方不是会员
    public static final int ERROR_OTHER_BALANCE = 500129;//对方余额不足

    /**
     * AUDIT is 1 while AUDITING above is 0.
     */
    public static final int AUDIT = 1;

    /**
     * An integer flag; the string key with nearly the same spelling is NEXT_SPACE_NAME above.
     */
    public final static int SHOW_NEXT_SPACE = 1;

    /**
     * 语音签名消息数据
     */
    public final static int SOURCE_DEFAULT = 0;
    /**
     * SOURCE_DEFAULT and SOURCE_OTHER_PAY_IMG share 0, so a source of 0 cannot tell them apart.
     */
    public final static int SOURCE_VOICE_SIGN = 2;//语音签名
    public final static int SOURCE_1V1_PAY_IMG = 1;//1v1支付图片
    public final static int SOURCE_OTHER_PAY_IMG = 0;//对方支付图片
    /**
     * CALL_VIDEO is 1 and CALL_VOICE 2, unlike VOICE = 6 and VIDEO = 7 above, so call types and
     * message types must not be mixed.
     */
    public static final int CALL_VOICE = 2;
    public static final int CALL_VIDEO = 1;
    /**
     * SHIELDING is 1 and UN_SHIELD 2, so 0 is neither state; SHIELD is a string key rather than a
     * state.
     */
    public static final int UN_SHIELD = 2;//取消屏蔽
    public static final String SHIELD = "shield";//屏蔽
    public static final int SHIELDING = 1;//屏蔽


    /**
     * With ONLINE = 1 above, BUSY and OFFLINE give three distinct states: 1, 2 and 3.
     */
    public static final int  BUSY= 2;
    public static final int  OFFLINE = 3;
    public static final int  ACTIVITY_TREASURE = 4;
    public static final int  SOURCE_ID_FIRST = 1;
    public static final int  SOURCE_ID_SECOND = 2;
    /**
     * UN_UPDATE -1, UN_SAY_HI 0 and SAY_HI 1 are three distinct values.
     */
    public static final int  UN_UPDATE= -1;
    public static final int  UN_SAY_HI= 0;
    public static final int  SAY_HI= 1;
    public static final int SOURCE_GRAB_SINGLE = 1;
    public static final String IS_OPEN_AUTO_SAY_HI = "isOpenAutoSayHi";

    /**
     * These reuse 1 to 3, the same numbers as SOURCE_ID_FIRST, SOURCE_ID_SECOND and OFFLINE.
     */
    public static final int SOURCE_MY = 1;
    public static final int SOURCE_OTHER = 2;
    public static final int SOURCE_FATE = 3;//缘分页
}
