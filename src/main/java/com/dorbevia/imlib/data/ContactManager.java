/*
 * Static helpers over the greenDAO contact table, reached through the shared session from
 * GreenDaoUtil, so GreenDaoUtil.init must have run first. Queries find a contact by the pair
 * OtherId and MyId, and the row's Num column holds its unread count. Methods that write rows post
 * an UpdateContactEvent on the default EventBus afterwards so subscribers can reload; insert posts
 * it only when the write reports success.
 */
package com.dorbevia.imlib.data;

import android.database.Cursor;
import android.util.Log;

import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.ContactDao;
import com.dorbevia.imlib.entity.DaoSession;
import com.dorbevia.imlib.entity.event.UpdateContactEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class ContactManager {

    /**
     * 插入
     */
    public static boolean insert(Contact contact){
        // Writes with insertOrReplace and treats a returned row id above -1 as success, which is
        // also the only case that posts the update event.
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        long rowId = daoSession.getContactDao().insertOrReplace(contact);
        if(rowId > -1){
            EventBus.getDefault().post(new UpdateContactEvent());
            return true;
        }else{
            return false;
        }
    }

    /**
     * True when at least one row matches the pair, so duplicate rows still count as present;
     * queryByOtherIdMyId instead returns null when several rows match.
     */
    public static boolean isHaveContact(long from, long to){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        List<Contact> list = daoSession.getContactDao().queryBuilder()
                .where(ContactDao.Properties.OtherId.eq(from),
                        ContactDao.Properties.MyId.eq(to))
                .list();
        return list != null && !list.isEmpty();
    }

    /**
     * Updates by the entity's key and posts the update event unconditionally.
     */
    public static void updateContact(Contact contact){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        daoSession.getContactDao().update(contact);
        EventBus.getDefault().post(new UpdateContactEvent());
    }

    /**
     * Returns the row only when exactly one matches the pair; zero or several matches give null,
     * which updateUnreadNum(long, long, int) treats as nothing to update.
     */
    public static Contact queryByOtherIdMyId(long from, long to){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        List<Contact> list = daoSession.getContactDao().queryBuilder()
                .where(ContactDao.Properties.OtherId.eq(from),
                        ContactDao.Properties.MyId.eq(to))
                .list();
        if(list != null && list.size() == 1){
            return list.get(0);
        }
        return null;
    }

    /**
     * Contacts of one owner, newest Time first.
     */
    public static List<Contact> queryAll(long myId){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        return daoSession.getContactDao().queryBuilder().where(ContactDao.Properties.MyId.eq(myId)).orderDesc(ContactDao.Properties.Time).list();
    }

    /**
     * Reads Num from the single row for the pair, or 0 when there is none;
     * MessageHandler.getContact adds one to this value for each new message.
     */
    public static int queryUnReadNum(long from, long to){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        Contact contact = daoSession.getContactDao().queryBuilder()
                .where(ContactDao.Properties.OtherId.eq(from),
                        ContactDao.Properties.MyId.eq(to))
                .unique();
        if(contact!= null){
            return contact.getNum();
        }
        return 0;
    }



    /**
     * Clears the whole table for every owner, not only one MyId.
     */
    public static void deleteAll(){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        daoSession.getContactDao().deleteAll();
        EventBus.getDefault().post(new UpdateContactEvent());
    }

    /**
     * 删除该时间之后（最近一天或一小时内）的联系人
     * @param time 起始时间戳
     */
    private static void deleteByTime(long time){
        DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
        QueryBuilder<Contact> queryBuilder = daoSession.getContactDao().queryBuilder().where(ContactDao.Properties.Time.ge(time));
        // Runs the query a separate time just to log the match count; the delete below builds its
        // own statement from the same condition.
        Log.i("ContactManager", " list size is  :  "+ queryBuilder.list().size());
        // Bulk delete in SQL that leaves Contact objects already loaded in the session attached.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        EventBus.getDefault().post(new UpdateContactEvent());
    }

    public static void delete1H(){
        // The cutoff is 60 * 60 * 1000 = 3,600,000 ms before now; rows whose Time is at or after
        // it are removed.
        deleteByTime(System.currentTimeMillis() - 60 * 60 * 1000);
    }

    public static void delete1D(){
        // 24 * 60 * 60 * 1000 = 86,400,000 ms still fits in an int, so the cutoff lands one day
        // back.
        deleteByTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
    }

    /**
     * Total unread count for one owner, summed in SQL over the Num column of all of that owner's
     * contacts; num stays 0 when the cursor is null or returns no row.
     */
    public static int queryUnreadNum(long myId){
        String sql = "select sum("+ ContactDao.Properties.Num.columnName + ") as num from "
                + "CONTACT" + " where " + ContactDao.Properties.MyId.columnName + " = " + myId;
        Database readableDatabase = GreenDaoUtil.getInstance().getDaoSession().getDatabase();
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        int num = 0;
        if(cursor != null){
            if(cursor.moveToNext()){
                int columnIndex = cursor.getColumnIndex("num");
                num = cursor.getInt(columnIndex);
            }
            cursor.close();
        }
        return num;
    }

    /**
     * Looks the contact up by pair and writes and posts only when exactly one row matched;
     * otherwise the call does nothing.
     */
    public static void updateUnreadNum(long otherId, long myId, int num){
        Contact contact = queryByOtherIdMyId(otherId, myId);
        if(contact != null){
            contact.setNum(num);
            DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
            daoSession.getContactDao().update(contact);
            EventBus.getDefault().post(new UpdateContactEvent());
        }
    }

    /**
     * Writes the given entity as it is, so the caller sets Num beforehand; a null contact is
     * ignored.
     */
    public static void updateUnreadNum(Contact contact){
        if(contact != null){
            DaoSession daoSession = GreenDaoUtil.getInstance().getDaoSession();
            daoSession.getContactDao().update(contact);
            EventBus.getDefault().post(new UpdateContactEvent());
        }
    }
}
