/*
 * Answers role and permission questions about the logged-in user from the VIP flag, sex and
 * identity code stored by SpUtils, so SpUtils.getInstance must have run first.
 */
package com.dorbevia.lib.utils;

/**
 * @description 当前登录用户的类型
 */
public class UserIdentityUtils {

    /**
     * True for a VIP user or for identity code 2; either one alone is enough.
     */
    public static boolean isCall() {
        return SpUtils.getVipStatus() ||
                SpUtils.getUserIdentity() == 2;
    }


    /**
     * 检测当前用户性别是否为1
     */
    public  static boolean getSex(){
        return  SpUtils.getSex() == FinalUtils.MAN;  //获取当前用户的性别
    }

    /**
     * 检测当前用户是否允许发送
     */
    public static boolean isSend() {
        return SpUtils.getVipStatus() || SpUtils.getSex() == 0;
    }


    public static boolean isShowChatBudle(){
        return SpUtils.getSex() == FinalUtils.MAN;
    }


    /**
     * 检测当前用户所处角色
     * * 2=主播
     *
     * @return
     */
    public static boolean isAnchor() {
        // True only when the stored identity equals ANCHOR_IDENTITY.
        return SpUtils.getUserIdentity() != FinalUtils.NURMAL_IDENTITY && SpUtils.getUserIdentity() == FinalUtils.ANCHOR_IDENTITY;
    }


    /**
     * 检测当前用户的性别
     */
    public static boolean userSex() {
        return SpUtils.getSex() == FinalUtils.MAN ;
    }



    /**
     * 获取Vip状态
     */
    public static boolean isVip() {
        return SpUtils.getVipStatus();
    }

    public static boolean isSend(long fromId) {
        // Compares the given id with the literal 1 and reads no stored data.
        return 1 == fromId;
    }

}
