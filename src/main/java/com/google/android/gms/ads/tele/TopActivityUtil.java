/*
 * Reports the class name of the foreground activity and checks whether it is the ads SDK's
 * AdActivity. It prefers the top activity of the first running task from ActivityManager. It falls
 * back to the current activity tracked by TeleApplication when no task is returned or the name is
 * empty.
 */
package com.google.android.gms.ads.tele;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class TopActivityUtil {

    /**
     * Compares the full class name exactly; any other activity gives false.
     */
    public static boolean isAdActivityTop(Context context) {
        String topActivity = getTopActivityName(context);
        if (topActivity.equals("com.google.android.gms.ads.AdActivity")) {
            return true;
        }
        return false;
    }

    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am. getRunningTasks(1);

        // Computed before the task check and used only for the log line, so the tracked current
        // activity is read, and must be non-null, whatever getRunningTasks returns.
        String topActivity = TeleApplication.getInstance().getCurrentActivity().getClass().getName();
        LogUtil.logErrorByClass(TopActivityUtil.class, "Top Activity 1" + topActivity);

        // getRunningTasks(1) asks for at most the most recent task; a null or empty list falls
        // back to the tracked activity.
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {

            ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
            topActivity = componentInfo.getClassName();
            if (topActivity.equals("")) {
                return TeleApplication.getInstance().getCurrentActivity().getClass().getName();
            } else {
                return topActivity;
            }
        } else {
            return TeleApplication.getInstance().getCurrentActivity().getClass().getName();
        }

    }
}
