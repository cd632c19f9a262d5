/*
 * Builds outgoing chat Message objects for the current user. Each sender-side builder fills the
 * same envelope: sender, recipient, type code, payload in msg, the user's sex, nickname and icon,
 * isMe true, SENDING status and the current time. Only the type and payload vary between them, and
 * voice adds a duration. createGoDll is the exception: it carries only an icon and a nickname.
 */
package com.dorbevia.video.online.light.factory;

import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.ChatSendStatus;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.app.DorbeViaApp;

/**
 * Each sender-side builder reads the uid from SpUtils and the profile fields from
 * DorbeViaApp.spUtils. That static must already be set by onCreateInit, or the call throws.
 */
public class MessageFactory {


    /**
     * Unlike the other builders, the caller supplies the type code directly, and the clientId
     * string travels as the message body.
     */
    public static Message createCall(long otherId, int type, String clientId) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(otherId);
        message.setMsgType(type);
        message.setMsg(clientId);

        // The casts require "sex" to be stored as an Integer and "nick_name" and "icon" as
        // Strings. The second arguments are the defaults handed to SpUtils.get.
        message.setSex((Integer) DorbeViaApp.spUtils.get("sex", 0));
        message.setNickname((String) DorbeViaApp.spUtils.get("nick_name", ""));
        message.setIcon((String) DorbeViaApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(ChatSendStatus.SENDING);
        message.setCreateTime(System.currentTimeMillis());
        return message;

    }

    public static Message createSendTextMessage(long otherId, String content) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(otherId);
        message.setMsgType(MessageType.TEXT.getCode());
        message.setMsg(content);

        message.setSex((Integer) DorbeViaApp.spUtils.get("sex", 0));
        message.setNickname((String) DorbeViaApp.spUtils.get("nick_name", ""));
        message.setIcon((String) DorbeViaApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(ChatSendStatus.SENDING);
        message.setCreateTime(System.currentTimeMillis());
        return message;

    }

    public static Message createSendVoiceMessage(long otherId, String filePath, int duration) {


        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(otherId);
        message.setMsgType(MessageType.VOICE.getCode());
        message.setMsg(filePath);
        // The stored duration is the argument times 1000, e.g. 7 becomes 7000. The arithmetic is
        // int, so arguments above 2147483 wrap around.
        message.setDuration(duration * 1000);


        message.setSex((Integer) DorbeViaApp.spUtils.get("sex", 0));
        message.setNickname((String) DorbeViaApp.spUtils.get("nick_name", ""));
        message.setIcon((String) DorbeViaApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(ChatSendStatus.SENDING);
        message.setCreateTime(System.currentTimeMillis());
        return message;

    }

    public static Message createSendImageMessage(long otherId, String filePath) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(otherId);
        message.setMsgType(MessageType.IMAGE.getCode());
        // As with voice, the local file path is the message body.
        message.setMsg(filePath);

        message.setSex((Integer) DorbeViaApp.spUtils.get("sex", 0));
        message.setNickname((String) DorbeViaApp.spUtils.get("nick_name", ""));
        message.setIcon((String) DorbeViaApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(ChatSendStatus.SENDING);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }


    /**
     * Produces exactly the fields of createSendTextMessage, including the TEXT type.
     */
    public static Message createAnswerQA(long otherId, String text) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(otherId);
        message.setMsgType(MessageType.TEXT.getCode());
        message.setMsg(text);

        message.setSex((Integer) DorbeViaApp.spUtils.get("sex", 0));
        message.setNickname((String) DorbeViaApp.spUtils.get("nick_name", ""));
        message.setIcon((String) DorbeViaApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(ChatSendStatus.SENDING);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    /**
     * Only icon and nickname are set; sender, recipient, type, status and time keep whatever the
     * Message constructor gives. DorbeViaApp.spUtils is not read, so this does not depend on
     * onCreateInit.
     */
    public static Message createGoDll(String icon, String nick_name) {
        Message message = new Message();
        message.setIcon(icon);
        message.setNickname(nick_name);
        return message;
    }
}
