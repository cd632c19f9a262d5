/*
 * Maps every user shape the server sends into one class. Each reply fills only the fields it
 * carries, and Gson leaves the rest at zero, false or null. Sign-in type replies fill the tokens
 * and configurationMap, profile replies fill the personal fields and voiceSign, and hot-list items
 * fill userId.
 */
package com.dorbevia.lib.entity;

import java.util.List;

/**
 * A user as the server sends it: the signed-in user (sign-in, sign-up and third sign-in replies,
 * with token, IM token and configuration), the own profile, and hot-list items (userId).
 */
public class UserEntity {
    /**
     * id and userId are separate JSON keys. Which one is set depends on the reply, and the other
     * stays 0.
     */
    private long id;
    private long userId;
    private String accessToken;
    private boolean vipStatus;
    private String icon;
    private String nickname;
    private int sex;
    private int type;
    private String rcToken;
    private String initPwd;
    private int iconStatus;
    private ConfigurationMap configurationMap;
    private String birthday;
    private String ccTika;
    private String sign;
    /**
     * The lists are null, not empty, when the reply has no such key, so callers must check before
     * iterating.
     */
    private List<String> langTika;
    private List<String> interests;
    private ImageEntity voiceSign;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public String getRcToken() {
        return rcToken;
    }

    public String getInitPwd() {
        return initPwd;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    public ConfigurationMap getConfigurationMap() {
        return configurationMap;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCcTika() {
        return ccTika;
    }

    public String getSign() {
        return sign;
    }

    public List<String> getLangTika() {
        return langTika;
    }

    public List<String> getInterests() {
        return interests;
    }

    public ImageEntity getVoiceSign() {
        return voiceSign;
    }

    /**
     * The only setter here, which lets the own voice signature be replaced on an existing
     * instance.
     */
    public void setVoiceSign(ImageEntity voiceSign) {
        this.voiceSign = voiceSign;
    }

    /**
     * Server-side settings of the signed-in user: the IM app key and the switches SpUtils keeps.
     */
    public static class ConfigurationMap {
        private String rongcloudKey;
        private boolean showLuck;
        private boolean msgAlertSwitch;
        private boolean msgSlgSwitch;

        public String getRongcloudKey() {
            return rongcloudKey;
        }

        public boolean isShowLuck() {
            return showLuck;
        }

        /**
         * Getters use get rather than is for these booleans. Gson reads fields, so the names only
         * matter to callers.
         */
        public boolean getMsgAlertSwitch() {
            return msgAlertSwitch;
        }

        public boolean getMsgSlgSwitch() {
            return msgSlgSwitch;
        }
    }
}
