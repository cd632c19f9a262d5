/*
 * Carries one user's profile as mutable state: identity and display fields, follow, following,
 * visitor and recent counts, review-status codes for the icon and the voice and video features,
 * and balance and VIP fields. Each accessor reads or writes one field directly, with no validation
 * and no derived value.
 */
package com.dorbevia.lib.entity;

/**
 * Does not implement Serializable, unlike the commodity and other-user entities. Passing an
 * instance through Java serialization therefore throws NotSerializableException.
 */
public class MeEntity {

    private long userId;
    private String icon;
    private String nickname;
    /**
     * No code list is declared for this field here, and setOnlineState stores any int.
     */
    private int onlineState;
    /**
     * 性别
     */
    private int sex;
    /**
     * 年龄
     */
    private int age;

    private String city;
    /**
     * 访客数
     */
    private int visitor;
    /**
     * followTotal and followingTotal are separate counters. Nothing ties them to each other or to
     * the recent totals below.
     */
    private int followTotal;
    private int followingTotal;
    private int visitorRecentTotal;
    private int followerRecentTotal;
    /**
     * icon状态  -1无  1未通过   2审核中   3已通过
     */
    private int iconStatus;

    /**
     * 语音签名状态  -1无  1未通过   2审核中   3已通过
     */
    private int voiceSignStatus;

    /**
     * 语音交友状态  -1无  1未通过   2审核中   3已通过
     */
    private int voiceSkillStatus;

    /**
     * 视频交友状态  -1无  1未通过   2审核中   3已通过
     */
    private int videoSkillStatus;
    /**
     * Declared long here, while the commodity entity's btc is an int. Assigning that int to setBtc
     * widens it with no loss.
     */
    private long btc;
    /**
     * Kept as a string with no parsing here. vipStatus is a separate flag, and nothing in this
     * class keeps the two consistent.
     */
    private String vipEndTime;
    /**
     * Stored as text, not a number, so callers must parse it before any arithmetic. A null or
     * non-numeric value passes through unchanged.
     */
    private String diamonds;//钻石数量
    private boolean vipStatus;


    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getFollowTotal() {
        return followTotal;
    }

    public void setFollowTotal(int followTotal) {
        this.followTotal = followTotal;
    }

    public int getFollowingTotal() {
        return followingTotal;
    }

    public void setFollowingTotal(int followingTotal) {
        this.followingTotal = followingTotal;
    }

    public int getVisitor() {
        return visitor;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    /**
     * Accepts any int, so values outside the codes documented on the field are stored without
     * complaint. The same holds for the three other status setters.
     */
    public void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }

    public int getVoiceSignStatus() {
        return voiceSignStatus;
    }

    public void setVoiceSignStatus(int voiceSignStatus) {
        this.voiceSignStatus = voiceSignStatus;
    }

    public int getVoiceSkillStatus() {
        return voiceSkillStatus;
    }

    public void setVoiceSkillStatus(int voiceSkillStatus) {
        this.voiceSkillStatus = voiceSkillStatus;
    }

    public int getVideoSkillStatus() {
        return videoSkillStatus;
    }

    public void setVideoSkillStatus(int videoSkillStatus) {
        this.videoSkillStatus = videoSkillStatus;
    }

    public long getBtc() {
        return btc;
    }

    public void setBtc(long btc) {
        this.btc = btc;
    }

    public int getFollowerRecentTotal() {
        return followerRecentTotal;
    }

    public void setFollowerRecentTotal(int followerRecentTotal) {
        this.followerRecentTotal = followerRecentTotal;
    }

    public int getVisitorRecentTotal() {
        return visitorRecentTotal;
    }

    public void setVisitorRecentTotal(int visitorRecentTotal) {
        this.visitorRecentTotal = visitorRecentTotal;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }
}
