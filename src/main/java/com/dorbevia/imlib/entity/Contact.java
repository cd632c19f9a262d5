/*
 * Holds one chat-list row that greenDAO stores and Gson fills, so the same object serves both the
 * local contact list and a parsed call record. The two id setters keep the key in step with the
 * two user ids, which lets an insertOrReplace overwrite the row of the same conversation. The
 * transient fields exist only for the parsed call record and never reach the table.
 */
package com.dorbevia.imlib.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * A chat-list row (table CONTACT): the other user, the last message and the unread count num.
 * There is one row per (otherId, myId): the key id is "otherId_myId", kept by setOtherId and
 * setMyId, so insertOrReplace of a new message's contact replaces the old row. chatStatus is 1
 * normal, 2 a question waiting for an answer.
 * Also a call record of GET /api/vddk/deal/cvv/record (Gson): userId, nickname, icon, type
 * ("1" video, else voice) and describe, which are not stored.
 */
@Entity
public class Contact implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The key is a String, not an autoincrement number, so rows are found and replaced by the pair
     * of user ids rather than by insert order.
     */
    @Id
    private String id;
    private long otherId;
    private long myId;
    private String icon;
    private String nick;
    private String content;
    private long time;
    private int num;
    private int sex;
    private int chatStatus;
    private int msgType;
    private String extra;

    /**
     * greenDAO skips transient fields. They have only getters, so Gson writes them straight into
     * the fields.
     */
    @Transient
    private long userId;
    @Transient
    private String type;
    @Transient
    private String nickname;
    @Transient
    private String describe;

    /**
     * Full constructor in column order, as greenDAO uses it when loading a row. It takes id as
     * given and does not rebuild it from otherId and myId.
     */
    public Contact(String id, long otherId, long myId, String icon, String nick, String content,
                   long time, int num, int sex, int chatStatus, int msgType, String extra) {
        this.id = id;
        this.otherId = otherId;
        this.myId = myId;
        this.icon = icon;
        this.nick = nick;
        this.content = content;
        this.time = time;
        this.num = num;
        this.sex = sex;
        this.chatStatus = chatStatus;
        this.msgType = msgType;
        this.extra = extra;
    }

    public Contact() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getOtherId() {
        return otherId;
    }

    /**
     * Rebuilds id from the new otherId and the current myId, so both setters must have run before
     * the key is right. On a fresh object, setOtherId(42) gives "42_0", then setMyId(7) gives
     * "42_7"; the order of the two calls does not matter.
     */
    public void setOtherId(long otherId) {
        this.otherId = otherId;
        this.id = otherId + "_" + myId;
    }

    public long getMyId() {
        return myId;
    }

    /**
     * Same rebuild as setOtherId. A later setId call overrides the derived key until either id
     * setter runs again.
     */
    public void setMyId(long myId) {
        this.myId = myId;
        this.id = otherId + "_" + myId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Leaves out id, icon, sex and extra.
     */
    @Override
    public String toString() {
        return "Contact{otherId=" + otherId + ", myId=" + myId + ", nick=" + nick + ", content="
                + content + ", time=" + time + ", num=" + num + ", chatStatus=" + chatStatus
                + ", msgType=" + msgType + "}";
    }
}
