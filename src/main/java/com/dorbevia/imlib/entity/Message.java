/*
 * Describes one chat message that is both a greenDAO row and a Gson target, so the field names
 * must match the JSON keys and the columns at once. A new message starts with a null id and gets
 * its row id when inserted. clone gives an independent copy that can be changed without touching
 * the original.
 */
package com.dorbevia.imlib.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * One chat message (table MESSAGE), stored locally and filled by Gson from the IM/push JSON and
 * from the give-gift reply. id is the row id; serverid is the server's "_id" that
 * MessageHandler uses to drop repeats. msg is the text, or the path/URL of the media; extra is
 * JSON (gift, recall, link...); createTime is epoch ms; send is 1 sending, 2 sent, 3 failed;
 * duration is in ms.
 */
@Entity
public class Message implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long so that null can mean not yet inserted. greenDAO's autoincrement fills it on
     * insert, and a message built by Gson keeps null until then.
     */
    @Id(autoincrement = true)
    private Long id;
    private String serverid;
    private long from;
    private long to;
    private int msgType;
    private String msg;
    private String extra;
    private long createTime;
    private String nickname;
    private String icon;
    private int sex;
    /**
     * Kept under the name isMe, with accessors getIsMe and setIsMe. greenDAO derives those names
     * from the field, and Gson reads the JSON key isMe.
     */
    private boolean isMe;
    private int send;
    private long duration;

    /**
     * All-field constructor in column order, used by greenDAO to rebuild a row. The no-arg
     * constructor below serves Gson and code that builds a message field by field.
     */
    public Message(Long id, String serverid, long from, long to, int msgType, String msg,
                   String extra, long createTime, String nickname, String icon, int sex,
                   boolean isMe, int send, long duration) {
        this.id = id;
        this.serverid = serverid;
        this.from = from;
        this.to = to;
        this.msgType = msgType;
        this.msg = msg;
        this.extra = extra;
        this.createTime = createTime;
        this.nickname = nickname;
        this.icon = icon;
        this.sex = sex;
        this.isMe = isMe;
        this.send = send;
        this.duration = duration;
    }

    public Message() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean getIsMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** A field-by-field copy. */
    @Override
    public Message clone() {
        // Every field is a primitive, a boxed number or a String, all immutable. The shallow copy
        // from Object.clone therefore shares nothing that a setter on the copy could change in the
        // original.
        try {
            return (Message) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable. The checked exception is
            // turned into an error instead of being declared.
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves out nickname, icon and sex.
     */
    @Override
    public String toString() {
        return "Message{id=" + id + ", serverid=" + serverid + ", from=" + from + ", to=" + to
                + ", msgType=" + msgType + ", msg=" + msg + ", extra=" + extra
                + ", createTime=" + createTime + ", isMe=" + isMe + ", send=" + send
                + ", duration=" + duration + "}";
    }
}
