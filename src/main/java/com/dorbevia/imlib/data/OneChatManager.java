/*
 * Static access to the greenDAO message table through GreenDaoUtil's shared session.
 * MessageHandler uses insert and isHaveMessage to store each incoming server id once. The other
 * methods read a conversation or change a stored message, and update posts an UpdateMessageEvent
 * naming the sender and recipient.
 */
package com.dorbevia.imlib.data;

import android.util.Log;

import com.dorbevia.imlib.entity.DaoSession;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageDao;
import com.dorbevia.imlib.entity.event.UpdateMessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 对messge 数据库表操作
 */

public class OneChatManager {

    /**
     * 插入
     * @param message
     */
    public static long insert(Message message){
        // Plain insert, unlike the insertOrReplace used for contacts; it returns the new row id.
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        return daoSession.getMessageDao().insert(message);
    }

    /**
     * server id 过滤相同消息
     * @param message
     * @return
     */
    static boolean isHaveMessage(Message message){
        // Matches on server id alone, regardless of sender or recipient.
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        List<Message> list = daoSession.getMessageDao().queryBuilder().where(MessageDao.Properties.Serverid.eq(message.getServerid())).list();
        Log.i("OneChatManager", "list size is : "+ (list == null ? 0 : list.size()));
        return list != null && !list.isEmpty();
    }

    /**
     * 更新 发布更新事件
     * @param message
     */
    public static void update(Message message){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        daoSession.getMessageDao().update(message);
        EventBus.getDefault().post(new UpdateMessageEvent(message.getFrom(), message.getTo()));
    }


    /**
     * 以rowId 获取一条message
     * @param rowId
     * @return
     */
    public static Message queryByRowId(long rowId){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        return daoSession.getMessageDao().loadByRowId(rowId);
    }



    /**
     * 查询聊天记录
     * @param from
     * @param to
     * @return
     */
    public static List<Message> queryAll(long from, long to){
        // Fetches both directions of a conversation with two queries and merges them ascending by
        // createTime. Collections.sort is stable, so on equal times rows from the first query
        // (from to to) stay ahead of those from the second.
        List<Message> messages = new ArrayList<>();
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        List<Message> list1 = daoSession.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.From.eq(from),
                        MessageDao.Properties.To.eq(to))
                .list();
        List<Message> list2 = daoSession.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.From.eq(to),
                        MessageDao.Properties.To.eq(from))
                .list();
        messages.addAll(list1);
        messages.addAll(list2);
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                if(o1.getCreateTime() > o2.getCreateTime()){
                    return 1;
                }else if(o1.getCreateTime() == o2.getCreateTime()){
                    return 0;
                }
                return -1;
            }
        });
        Log.i("OneChatManager", "查询  =  "+ messages.size());
        return messages;
    }

    public static void updateSendById(long rowId, int send){
        // Loads by primary key, sets the send field and routes through update so the message event
        // is posted.
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        Message message = daoSession.getMessageDao().load(rowId);
        message.setSend(send);
        update(message);
    }
}
