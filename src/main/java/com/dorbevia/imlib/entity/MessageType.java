/*
 * Maps each chat message kind to a display label and the integer code carried with the message.
 * Call events use 50–53 for voice and 60–63 for video, and system notices use 15x or five-digit
 * codes. getByCode turns a received code back into a constant.
 */
package com.dorbevia.imlib.entity;

public enum MessageType {
    TEXT("文本",10),//文本
    IMAGE("图片",11),//图片
    VOICE("语音",12),//语音
    TEXT_RECALL("文本撤回",101),//文本撤回
    IMAGE_RECALL("图片撤回",111),//图片撤回
    VOICE_RECALL("语音撤回",121),//语音撤回
    PRIVATE_PHOTO("私图",13),//私图
    GIFT("礼物",14),//礼物
    SYSTEM_MSG("系统信",15),//系统消息
    SYSTEM_MSG_RECEIVE_GIFT("领取礼物通知",152),//系统消息领取礼物通知
    SYSTEM_MSG_EXPIRE_GIFT("礼物过期",153),//系统消息礼物过期
    SYSTEM_MSG_REDPACKET("红包",154),//系统消息红包
    QA("QA",16),//QA

    VOICE_CALL("语音拨打",50),//语音拨打
    VOICE_CONNECT("语音接通",51),//语音接通
    VOICE_HANGUP("语音挂断",52),//语音挂断
    VOICE_DLL("语音叮铃铃",53),//语音叮铃铃
    VIDEO_CALL("视频拨打",60),//视频拨打
    VIDEO_CONNECT("视频接通",61),//视频接通
    VIDEO_HANGUP("视频挂断",62),//视频挂断
    VIDEO_DLL("视频叮铃铃",63),//视频叮铃铃

    NOTIFY_MSG("系统通知",10001),//系统通知
    NOTIFY_MSG_PAY_SUCCESS("支付成功系统信",10002),//支付成功系统信
    NOTIFY_LINE_MSG("带链接的消息",9999);

    private String name;
    private int code;

    MessageType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Scans all constants in declaration order and returns the first one whose code matches. An
     * unknown code, such as 99, returns null, so callers must null-check.
     */
    public static MessageType getByCode(int code) {
        for (MessageType messageType : MessageType.values()) {
            if (messageType.getCode() == code) {
                return messageType;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
