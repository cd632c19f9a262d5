/*
 * Request body with no getters. The one-argument constructor leaves sex, age and type at 0 and
 * nickName and avatar null. The six-argument constructor sets every field, in the order sex, age,
 * type, nickName, avatar, openId.
 */
package com.dorbevia.video.online.light.ui.splash.entity;

/**
 * A third-party (Google, Facebook) account: only openId for the check, all values for the sign-in.
 */
public class OtherEntity {

    private int sex;
    private int age;
    private int type;
    private String nickName;
    private String avatar;
    private String openId;

    public OtherEntity(String openId) {
        this.openId = openId;
    }

    public OtherEntity(int sex, int age, int type, String nickName, String avatar, String openId) {
        this.sex = sex;
        this.age = age;
        this.type = type;
        this.nickName = nickName;
        this.avatar = avatar;
        this.openId = openId;
    }
}
