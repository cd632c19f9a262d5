/*
 * Holds one process-wide greenDAO session that the contact and message managers share. init opens
 * the database named by the db_name string and builds the session once; it does nothing when
 * IMUtil.isCurrentApp returns false or when a session already exists. getDaoSession returns null
 * until init has set the session.
 */
package com.dorbevia.imlib.data;

import android.content.Context;

import com.dorbevia.imlib.R;
import com.dorbevia.imlib.entity.DaoMaster;
import com.dorbevia.imlib.entity.DaoSession;
import com.dorbevia.imlib.utils.IMUtil;

import org.greenrobot.greendao.database.Database;

/**
 * 消息 数据库操作工具类
 */

public class GreenDaoUtil {

    private DaoSession daoSession;

    private final static GreenDaoUtil ourInstance = new GreenDaoUtil();

    public static GreenDaoUtil getInstance() {
        return ourInstance;
    }

    private GreenDaoUtil() {
    }

    public void init(Context context){
        if(!IMUtil.isCurrentApp(context)){
            return;
        }
        if(daoSession == null){
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, context.getString(R.string.db_name));
            Database database = devOpenHelper.getWritableDb();
            DaoMaster daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
