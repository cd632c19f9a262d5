/*
 * Lazily created singleton. Only in the app's own process, as IMUtil.isCurrentApp decides, it sets
 * up downloading, message handling, the database, the shared SpUtils store, event reporting, crash
 * reporting and BranchUtils. There it also tracks live activities through lifecycle callbacks,
 * which getActivityTopOfTask and finishAllActivity read. CallService uses the top activity as the
 * host for dialogs and launches. In other processes none of this runs, so getContext returns null
 * and the activity list stays empty.
 */
package com.dorbevia.video.online.light.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.dorbevia.imlib.data.GreenDaoUtil;
import com.dorbevia.imlib.data.MessageHandler;
import com.dorbevia.imlib.utils.IMUtil;
import com.dorbevia.lib.utils.BranchUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.R;

import java.util.ArrayList;

public class DorbeViaAppProxy {

    private static DorbeViaAppProxy instance;
    private Application appContext;
    /**
     * Ordered by creation, so the last entry is the most recently created activity that has not
     * been destroyed. That is not necessarily the one on screen.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    private DorbeViaAppProxy(){

    }

    public static DorbeViaAppProxy getInstance(){
        if (instance == null){
            synchronized (DorbeViaAppProxy.class){
                if (instance == null){
                    instance = new DorbeViaAppProxy();
                }
            }
        }
        return instance;
    }

    /**
     * onCreate 初始化
     */
    void onCreateInit(Application context) {
        if (IMUtil.isCurrentApp(context)){
            appContext = context;
            FileDownloader.setupOnApplicationOnCreate(context);
            MessageHandler.getInstance().init(context);
            //数据库初始化
            GreenDaoUtil.getInstance().init(context);
            // MessageFactory and GooglePushService read this static through DorbeViaApp.
            DorbeViaApp.spUtils = SpUtils.getInstance(context);
            //事件上报
            EventUtils.getInstance(context);

            CrashReport.initCrashReport(context, context.getResources().getString(R.string.bugly_appid), false);
            initBranch(context);
            // This must follow the assignment of appContext above, because the callbacks are
            // registered on it.
            listenAppActivity();
        }
    }



    private void initBranch(Application context) {
        BranchUtils.isDebug();
        BranchUtils.branchInit(context);
    }
    private void listenAppActivity() {
        appContext.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activities.contains(activity)){
                    activities.remove(activity);
                }
            }
        });
    }

    public Application getContext(){
        return appContext;
    }

    /**
     * Returns null while no tracked activity is alive, e.g. before the first onActivityCreated or
     * when onCreateInit skipped setup.
     */
    public Activity getActivityTopOfTask() {
        if (activities != null && activities.size() > 0){
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    /**
     * This only asks each activity to finish. Entries leave the list later, when
     * onActivityDestroyed fires for them.
     */
    public void finishAllActivity(){
        if (activities == null || activities.isEmpty()){
            return;
        }
        for (Activity activity : activities){
            activity.finish();
        }
    }
}
