/*
 * Persists app settings and the logged-in user's profile in two SharedPreferences files. One is
 * named after the package and is emptied by clear(); the other, named by NO_CLEAR_NAME, is cleared
 * by nothing here, so the language choice, push token and permission flag outlive clear(). A
 * single instance built by getInstance holds one editor per file, and every write goes through
 * those shared editors. The static accessors reach the files through the static spUtils and
 * noClearSp fields, so getInstance must have run first; otherwise they throw NullPointerException.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

import com.dorbevia.lib.entity.UserEntity;

import java.util.Map;

public class SpUtils {
    private static final String NO_CLEAR_NAME = "no_clear_name";
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;
    /**
     * Static although it is assigned in the constructor, so that static getters such as
     * getGoogleAdsId can read it.
     */
    private static SharedPreferences noClearSp;
    private final SharedPreferences.Editor noClearEditor;
    private static SpUtils spUtils;

    /**
     * Opens both files in MODE_PRIVATE and keeps one editor for each. Changes staged by one method
     * are saved by whichever commit or apply next runs on the same editor.
     */
    protected SpUtils(Context context) {
        sp = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        noClearSp = context.getSharedPreferences(NO_CLEAR_NAME,
                Context.MODE_PRIVATE);
        editor = sp.edit();
        noClearEditor = noClearSp.edit();
    }

    /**
     * Returns the shared instance, creating it on first use under a lock, with a second null check
     * so that concurrent first calls build only one. Only the context from that first call is
     * used; later contexts are ignored.
     */
    public static SpUtils getInstance(Context context) {
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                if (spUtils == null) {
                    spUtils = new SpUtils(context);
                }
            }
        }
        return spUtils;
    }


    /**
     * Picks the typed putter from the value's runtime class. Any other non-null object is stored
     * as its toString text, so a Double 1.5 becomes the string "1.5". A null value returns before
     * any write, leaving the key's earlier value in place.
     */
    public void put(String key, Object object) {
        //判断当前对象属于哪一种类型
        if (object instanceof String) {
            editor.putString(key, ((String) object));
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object));
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object));
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object));
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object));
        } else if (object != null) {
            editor.putString(key, object.toString());
        } else {
            return;
        }
        //使用兼容类apply提交S配置文件
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }


    /**
     * The default's type selects the getter, so the default must match the type the key was stored
     * with, or SharedPreferences throws ClassCastException. A null default, or one of any other
     * type, reads the key as a String with null as the fallback.
     */
    public Object get(String key, Object defaultObject) {
        //通过defaultObject判断本次的get方法是哪种属性的值
        if (defaultObject instanceof String) {
            return sp.getString(key, ((String) defaultObject));
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, ((Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, ((Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, ((Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, ((Long) defaultObject));
        } else {
            return sp.getString(key, null);
        }
    }

    /**
     * 移除该key对应的value值,也可以使用清空
     *
     * @param key 键
     */
    public void remove(String key) {
        editor.remove(key).commit();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * 存储用户信息
     *
     * @param userEntity 用户信息实体类
     */
    public void saveUserInfo(UserEntity userEntity) {
        // Every field goes through put, so a null getter result keeps that key's earlier value
        // instead of clearing it.
        put("token", userEntity.getAccessToken());
        L.e(SpUtils.class, "token saved");
        put("id", userEntity.getId());
        put("vip", userEntity.isVipStatus());
        put("icon", userEntity.getIcon());
        put("nick_name", userEntity.getNickname());
        put("sex", userEntity.getSex());
        put("user_identity", userEntity.getType());
        // When the configuration map is null, showLuck and the two message switches below are
        // stored as false.
        put("showLuck", userEntity.getConfigurationMap() != null ? userEntity.getConfigurationMap().isShowLuck() : false);
        put("rctoken", userEntity.getRcToken());
        put("psw", userEntity.getInitPwd());
        put("msgAlertSwitch", userEntity.getConfigurationMap() == null ? false : (userEntity.getConfigurationMap().getMsgAlertSwitch()));
        put("msgSlgSwitch", userEntity.getConfigurationMap() != null ? userEntity.getConfigurationMap().getMsgSlgSwitch() : false);
        // Compares the incoming password with what "psw" now holds. Because put skips null, a null
        // initPwd can still log psw set as true when an earlier value remains.
        String initPwd = userEntity.getInitPwd();
        String s = String.valueOf(get("psw", ""));
        L.i(SpUtils.class, "initpsw set : " + (initPwd != null) + ",psw set : " + !s.isEmpty());
    }


    /**
     * 查询所有键值对
     *
     * @return Map
     */
    public Map<String, ?> getAll() {
        // Covers only the package-named file, not the no-clear file.
        return sp.getAll();
    }


    /**
     * 清除全部配置文件
     */
    public void clear() {
        // Empties only the package-named file, synchronously through commit.
        editor.clear().commit();
    }

    public static String getToken() {
        return (String) spUtils.get("token", "");
    }

    public static long getUid() {
        // Passes a Long default, so "id" is read with getLong and must have been stored as a long.
        return (long) spUtils.get("id", 0L);
    }

    public static String getPwd() {
        return (String) spUtils.get("psw", "");
    }

    public static int getSex() {
        return (int) spUtils.get("sex", 0);
    }

    public static int getUserIdentity() {
        return (int) spUtils.get("user_identity", 0);
    }

    /**
     * getIsVoice and getIsVoiceCertification both read the same "isVoice" key.
     */
    public static boolean getIsVoice() {
        return (boolean) spUtils.get("isVoice", false);
    }

    public static boolean getVipStatus() {
        return (boolean) spUtils.get("vip", false);
    }

    public static void setVipStatus(boolean status) {
        spUtils.put("vip", status);
    }

    public static boolean getShowLuck() {
        return (boolean) spUtils.get("showLuck", false);
    }

    public static boolean getIsVoiceCertification() {
        return (boolean) spUtils.get("isVoice", false);
    }

    public static void putIsMeSend(boolean isMeSend) {
        spUtils.put("isMe", isMeSend);
    }

    public static void putIsVoiceCertification(boolean isVoice) {
        spUtils.put("isVoice", isVoice);
    }

    public static boolean getIsMeSend() {
        return (boolean) spUtils.get("isMe", false);
    }

    /**
     * << no clear >>
     */

    public void saveLanguage(int position) {
        // Kept in the no-clear file; getSelectLanguage returns 1 when nothing was saved.
        noClearEditor.putInt("language_select", position);
        noClearEditor.apply();
    }

    public int getSelectLanguage() {
        return noClearSp.getInt("language_select", 1);
    }

    /**
     * fcm token
     *
     * @param fireBaseToken
     */
    public void saveFcmToken(String fireBaseToken) {
        noClearEditor.putString("fcm_token", fireBaseToken).apply();
    }

    public String getFcmToken() {
        return noClearSp.getString("fcm_token", "");
    }

    /**
     * 是否已经显示过推荐搭讪弹窗框
     *
     * @return
     */
    public boolean getIsShowRecommendSayHiList() {
        return noClearSp.getBoolean("isShowRecommendSayHiList", false);
    }

    public void setIsShowRecommendSayHiList(boolean isShowRecommendSayHiList) {
        // Uses commit, which writes synchronously, unlike the apply-based setters around it.
        noClearEditor.putBoolean("isShowRecommendSayHiList", isShowRecommendSayHiList).commit();
    }

    /**
     * GoogleAdsId
     *
     * @param googleAdsId
     */
    public void saveGoogleAdsId(String googleAdsId) {
        noClearEditor.putString("aaid", googleAdsId).apply();
    }

    public static String getGoogleAdsId() {
        return noClearSp.getString("aaid", "");
    }

    public void saveShowReportStatus(boolean show) {
        noClearEditor.putBoolean("showReportStatus", show).apply();
    }

    public static boolean getShowReportStatus() {
        // Returns true when nothing is stored, so the status shows until
        // saveShowReportStatus(false) runs.
        return noClearSp.getBoolean("showReportStatus", true);
    }

    public static int getAppId() {
        return (int) spUtils.get("appId", 0);
    }

    public static int getFId() {
        return (int) spUtils.get("fid", 0);
    }

    public static int getPId() {
        return (int) spUtils.get("pid", 0);
    }

    public static String getVersion() {
        return (String) spUtils.get("version", "");
    }

    public static String getCc() {
        // Falls back to "CN", and getLang below to "zh-CN", when the key is absent.
        return (String) spUtils.get("cc", "CN");
    }

    public static String getLang() {
        return (String) spUtils.get("lang", "zh-CN");
    }

    public static float getLat() {
        // Both coordinates fall back to 0.1f, not zero, when nothing is stored.
        return (float) spUtils.get("lat", 0.1f);
    }

    public static float getLon() {
        return (float) spUtils.get("lon", 0.1f);
    }

    public static String getDeviceId() {
        return (String) spUtils.get("deviceId", "");
    }

    /**
     * 权限存储
     *
     * @param isPermission
     */
    public void savePermissions(boolean isPermission) {
        noClearEditor.putBoolean("permissions", isPermission);
        noClearEditor.commit();
    }


    public boolean getPermissions() {
        return noClearSp.getBoolean("permissions", false);
    }

    public void saveRongKey(String rcToken) {
        // Stored under "rckey" in the clearable file with a synchronous commit. This key is
        // separate from "rctoken", which saveUserInfo writes.
        editor.putString("rckey", rcToken);
        editor.commit();
    }

    public String getRongKey() {
        return sp.getString("rckey", "");
    }


    public static boolean getIsAutoReply() {
        // Returns the "msgAlertSwitch" flag that saveUserInfo copies from the configuration map;
        // getIsAutoReply2 returns "msgSlgSwitch".
        return (boolean) spUtils.get("msgAlertSwitch", false);
    }

    public static boolean getIsAutoReply2() {
        return (boolean) spUtils.get("msgSlgSwitch", false);
    }

    public void saveIsAutoReplyDialog(boolean isAutoReplyDialog) {
        noClearEditor.putBoolean("msgAlertSwitchDialog", isAutoReplyDialog).apply();
    }

    public static boolean getIsAutoReplyDialog() {
        return noClearSp.getBoolean("msgAlertSwitchDialog", true);
    }

    /**
     * 设置自动推送短信开关
     *
     * @param isMsgManager
     */
    public void saveIsSettingMsgManager(boolean isMsgManager) {
        // Writes through the singleton's put, which is this same object when it came from
        // getInstance.
        spUtils.put("setting_msg_manager", isMsgManager);

    }

    public static boolean getIsSettingMsgManager() {
        return (boolean) spUtils.get("setting_msg_manager", false);

    }

    public void saveAutoSayHi(boolean isOpenAutoSayHi) {
        spUtils.put("isOpenAutoSayHi", isOpenAutoSayHi);
    }

    public static boolean getAutoSayHi() {
        return (boolean) spUtils.get("isOpenAutoSayHi", false);
    }


    /**
     * 存储短信群发消息文本
     *
     * @param message
     */
    public void saveManagerTextMsg(String message) {
        spUtils.put("managerTextMessage", message);
    }

    /**
     * 获取用户群发消息文本
     *
     * @return string
     */
    public static String getManagerTextMsg() {
        return (String) spUtils.get("managerTextMessage", "");
    }


    /**
     * 存储短信群发图片
     *
     * @param message
     */
    public void saveManagerPicMsg(String message) {
        spUtils.put("managerPicMessage", message);
    }

    /**
     * 获取短信群发图片
     *
     * @return string
     */
    public static String getManagerPicMsg() {
        return (String) spUtils.get("managerPicMessage", "");
    }


    /**
     * 存储短信群发语音
     *
     * @param message
     */
    public void saveManagerVoiceMsg(String message) {
        spUtils.put("managerVoiceMessage", message);
    }

    /**
     * 获取短信群发语音
     *
     * @return
     */
    public static String getManagerVoiceMsg() {
        return (String) spUtils.get("managerVoiceMessage", "");
    }

    /**
     * 存储短信群发语音时长
     *
     * @param time
     */
    public void saveManagerVoiceMsgTime(int time) {
        spUtils.put("managerVoiceMessageTime", time);
    }

    /**
     * @return int
     */
    public static int getManagerVoiceMsgTime() {
        return (int) spUtils.get("managerVoiceMessageTime", 0);
    }

    public void saveManagerQAMsg(String s) {
        spUtils.put("manageQaMessage", s);
    }

    public static String getManagerQAMsg() {
        return (String) spUtils.get("manageQaMessage", "");
    }

    /**
     * 是否显示通知提示框
     *
     * @param isShow
     */
    public static void setShowNotificationDialog(boolean isShow){
        spUtils.put("ShowNotificationDialog",isShow);
    }

    public static boolean getIsShowNotificationDialog(){
        // Defaults to true, so the dialog counts as enabled until false is stored.
        return (boolean) spUtils.get("ShowNotificationDialog",true);
    }




}
