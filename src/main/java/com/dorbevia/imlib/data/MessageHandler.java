/*
 * Turns an incoming JSON message into stored records and EventBus notifications. init must supply
 * a context before handleMessage runs. handleMessage parses the JSON and drops messages that are
 * not for the stored user id or whose server id is already in the message table. It then posts a
 * notification and any call-related events, saves the message and writes the sender's contact row.
 * Each event and each store step gets its own clone of the parsed message, and the instance is a
 * lazily created singleton.
 */
package com.dorbevia.imlib.data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.CallCommingEvent;
import com.dorbevia.imlib.entity.event.CallDllEvent;
import com.dorbevia.imlib.entity.event.CallHangupEvent;
import com.dorbevia.imlib.entity.event.NotificationEvent;
import com.dorbevia.imlib.entity.event.UpdateMessageEvent;
import com.dorbevia.lib.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandler {

    private Context context;

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private volatile static MessageHandler ourInstance;

    private Gson gson = new Gson();


    public static MessageHandler getInstance() {
        if(ourInstance == null){
            synchronized (MessageHandler.class) {
                if (ourInstance == null) {
                    ourInstance = new MessageHandler();
                }
            }
        }

        return ourInstance;
    }

    private MessageHandler() {
    }

    /**
     * The context is only checked for null in handleMessage and is not read anywhere else in this
     * class.
     */
    public void init(Context context){
        this.context = context;
    }
    /**
     * 处理消息体
     * @param json
     */
    public void handleMessage(String json) throws RuntimeException{
        if(context == null){
            throw new RuntimeException("must call init() method first");
        }
        Message message = getMessage(json);
        Log.i("MessageHandler", "message is : "+ message);
        if(message == null){
            return;
        }
        // Messages addressed to any user id other than the one stored in SpUtils are ignored
        // entirely, with no events.
        if(message.getTo() != SpUtils.getUid()){
            return;
        }
        // Dedupes by server id against stored messages, so a redelivered message produces no
        // second notification or unread increment.
        if(OneChatManager.isHaveMessage(message)){
            return;
        }
        EventBus.getDefault().post(new NotificationEvent(message));
        // The three call checks are independent ifs; a type that matches none of them only gets
        // the notification, the storage and the contact update.
        if(message.getMsgType() == MessageType.VOICE_CALL.getCode()
                || message.getMsgType() == MessageType.VIDEO_CALL.getCode()){
            EventBus.getDefault().post(new CallCommingEvent(message.clone()));
        }
        if(message.getMsgType() == MessageType.VOICE_HANGUP.getCode()
                || message.getMsgType() == MessageType.VIDEO_HANGUP.getCode()){
            EventBus.getDefault().post(new CallHangupEvent(message.clone()));
        }
        if(message.getMsgType() == MessageType.VIDEO_DLL.getCode()
                || message.getMsgType() == MessageType.VOICE_DLL.getCode()){
            EventBus.getDefault().post(new CallDllEvent(message.clone()));
        }
        // A failed message insert ends here, so the contact is not written with its unread count
        // raised for a message that was not stored.
        try{
            insertMessage(message.clone());
        }catch (Exception e){
            return;
        }
        //更新联系人
        ContactManager.insert(getContact(message.clone()));
    }

    /**
     * 插入数据并发布更新事件
     * @param message
     */
    private void insertMessage(Message message){
        // The insert has to succeed before the event is posted; an exception here propagates to
        // handleMessage, which then skips the contact update.
        OneChatManager.insert(message);
        EventBus.getDefault().post(new UpdateMessageEvent(message.getFrom(), message.getTo()));
    }

    /**
     * 获取message
     * @param json
     * @return
     */
    private Message getMessage(String json){
        // Gson fills the mapped fields first, then JSONObject reads the rest. getString throws
        // when a key is missing, so a missing _id also skips nickname and icon; a missing nickname
        // or icon reads as null and is stored as "".
        Message message = gson.fromJson(json,Message.class);
        try {
            JSONObject jsonObject = new JSONObject(json);
            message.setServerid(jsonObject.getString("_id"));

            String nickname = jsonObject.optString("nickname", null);
            message.setNickname(nickname == null ? "" : nickname);
            String icon = jsonObject.optString("icon", null);
            message.setIcon(icon == null ? "" : icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }

    /**
     * Builds a fresh contact for the sender and recipient pair with the current time and the
     * message text. Num is the stored unread count plus one, so a pair with 3 unread gets 4; the
     * count is read here, after the message insert. ChatStatus is 2 for QA messages and 1 for
     * every other type.
     */
    private Contact getContact(Message message){
        Contact contact = new Contact();
        contact.setOtherId(message.getFrom());
        contact.setMyId(message.getTo());
        contact.setIcon(message.getIcon() == null?"":message.getIcon());
        contact.setNick(message.getNickname() == null ? "" : message.getNickname());
        contact.setContent(message.getMsg());
        contact.setTime(System.currentTimeMillis());
        contact.setNum(ContactManager.queryUnReadNum(message.getFrom(), message.getTo()) + 1);
        contact.setSex(message.getSex());
        if(message.getMsgType() == MessageType.QA.getCode()){
            contact.setChatStatus(2);
        }else{
            contact.setChatStatus(1);
        }
        contact.setMsgType(message.getMsgType());
        contact.setExtra(message.getExtra());

        return contact;
    }

}
