/*
 * Detects whether the code runs in the app's main process by comparing the package name with the
 * current process name. The process name is found by matching this process's pid in
 * ActivityManager's running-process list.
 */
package com.dorbevia.imlib.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;

public class IMUtil {
    public IMUtil() {
    }

    public static boolean isCurrentApp(Context context) {
        String packageName = context.getApplicationInfo().packageName;
        String curProcessName = getCurProcessName(context);
        return packageName.equals(curProcessName);
    }

    /**
     * Returns "" when no entry matches the pid, which makes isCurrentApp return false.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator iterator = manager.getRunningAppProcesses().iterator();

        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo) iterator.next();
            if (process.pid == pid) {
                processName = process.processName;
            }
        }

        return processName;
    }
}
