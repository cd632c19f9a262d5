/*
 * Holds another user's profile: identity, age and location fields, greeting and follow state,
 * online state, voice signature data, interest and language lists, and several photo lists. Every
 * accessor reads or writes a field directly. List getters return the stored list itself rather
 * than a copy, so edits made through them change this object. It is Serializable with a fixed
 * version id, so whole instances can go through Java serialization.
 */
package com.dorbevia.lib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance walks every non-transient field. Any non-null VoiceSignBean or
 * ImageEntity it holds must itself be Serializable, or writeObject throws
 * NotSerializableException.
 */
public class OtherUserEntity implements Serializable {
    /**
     * Fixed, so adding fields does not by itself break reading streams written earlier. Removing
     * or retyping a field can still make those streams incompatible.
     */
    private static final long serialVersionUID = -1840294884556671683L;
    /**
     * Stored as a raw int, with no constants or codes defined in this class.
     */
    private int type;
    private long userId;
    private String nickname;
    private String icon;
    private String albumUrl;
    /**
     * 最后活跃时间   格式2.1  刚刚活跃,  1.16 / 10.12
     */
    private String activeTime;
    private int sex;
    private int age;
    private String constellation;
    /**
     * -1无打招呼    1无  2被打招呼   3已经打招呼
     */
    private int helloState;


    /**
     * 0：离线 1：在线 2：视频接听   3：视频被拒绝   4:用户忙
     */
    private int onlineState;
    private String city;
    /**
     * The explicit false matches the default. isHello, helloState and sayHi are separate fields,
     * and this class never keeps them in step.
     */
    private boolean isHello = false;
    /**
     * ifFollow and followState are set independently. A true ifFollow alongside a followState of 0
     * is possible unless callers keep them aligned.
     */
    private boolean ifFollow;
    /**
     * 在线图标
     */
    private String label;
    /**
     * langTika and ccTika are stored exactly as given. This class does not parse or validate them.
     */
    private List<String> langTika;
    /**
     * 共同爱好
     */
    private List<String> interests;

    /**
     * 生日
     */
    private String birthday;
    private int followState;//0:未关注,1:已关注,2:已拉黑
    private int level;//用户等级
    private int peopleCount;//共同喜好
    private boolean isPlaying;//true:语音签名是否正在播放
    private int sayHi;

    private VoiceSignBean voiceSign;
    private  String ccTika;
    /**
     * photos, privatePhotos and newPhotos are three separate lists, and nothing is copied between
     * them. Each stays null until its setter runs, since none is initialised here.
     */
    private  ArrayList<ImageEntity> photos;
    private  ArrayList<ImageEntity> privatePhotos;
    private ArrayList<ImageEntity> newPhotos;
    private boolean ifShield;//true:屏蔽用户

    public ArrayList<ImageEntity> getNewPhotos() {
        return newPhotos;
    }

    public void setNewPhotos(ArrayList<ImageEntity> newPhotos) {
        this.newPhotos = newPhotos;
    }

    public String getCcTika() {
        return ccTika;
    }

    public void setCcTika(String ccTika) {
        this.ccTika = ccTika;
    }

    public List<String> getLangTika() {
        return langTika;
    }

    public void setLangTika(List<String> langTika) {
        this.langTika = langTika;
    }

    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public int getSayHi() {
        return sayHi;
    }

    public void setSayHi(int sayHi) {
        this.sayHi = sayHi;
    }

    public boolean isIfShield() {
        return ifShield;
    }

    public void setIfShield(boolean ifShield) {
        this.ifShield = ifShield;
    }

    /**
     * These four fields are declared mid-class, which has no effect on behaviour because none has
     * an initialiser. Like the rest, they default to null or 0.
     */
    private String voiceUrl;//语音url
    private long time;//语音时长
    private ArrayList<String> images;
    private String sign;
    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Named setPlaying, so bean tools see a property called playing. The flag is only stored here,
     * and nothing in this class starts or stops playback.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public VoiceSignBean getVoiceSign() {
        return voiceSign;
    }

    public void setVoiceSign(VoiceSignBean voiceSign) {
        this.voiceSign = voiceSign;
    }

    public ArrayList<ImageEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<ImageEntity> photos) {
        this.photos = photos;
    }

    public ArrayList<ImageEntity> getPrivatePhotos() {
        return privatePhotos;
    }

    public void setPrivatePhotos(ArrayList<ImageEntity> privatePhotos) {
        this.privatePhotos = privatePhotos;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHelloState() {
        return helloState;
    }

    public void setHelloState(int helloState) {
        this.helloState = helloState;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isHello() {
        return isHello;
    }

    public void setHello(boolean hello) {
        isHello = hello;
    }


    public boolean isIfFollow() {
        return ifFollow;
    }

    public void setIfFollow(boolean ifFollow) {
        this.ifFollow = ifFollow;
    }

    /**
     * latelyTime is declared below its accessors and is independent of activeTime. Neither is
     * derived from the other.
     */
    public String getLatelyTime() {
        return latelyTime;
    }

    public void setLatelyTime(String latelyTime) {
        this.latelyTime = latelyTime;
    }
    private String latelyTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static, so it returns the class-wide version constant whatever the instance. Bean tools do
     * not treat it as an instance property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
