/*
 * Lazily created singleton that, on resume, asks the Play Core update manager for update info. It
 * hands that info to checkResumeUpdate together with the activity that TeleApplication reports as
 * current.
 */
package com.google.android.gms.ads.tele.s;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.tele.TeleApplication;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public class AppUpdateManager {
    private static AppUpdateManager instance;
    private int updateAvailability = -1;
    private com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;

    int resumeStep = 0;

    private AppUpdateManager() {

    }

    public static AppUpdateManager getInstance(){
        // Double-checked creation: the second null test inside the lock stops two threads from
        // each making an instance.
        if(AppUpdateManager.instance == null){
            synchronized (AppUpdateManager.class){
                if(AppUpdateManager.instance == null) AppUpdateManager.instance = new AppUpdateManager();
            }
        }
        return AppUpdateManager.instance;
    }


    private void checkResumeUpdate(Activity activity, AppUpdateInfo appUpdateInfo){
        Log.d("Appupdate", "callOnResume_2");
        // The update info is read only when resumeStep is 2 and updateAvailability is 1. The initial
        // values 0 and -1 fail this check.
        if(resumeStep == 2 && updateAvailability == 1){
            Log.d("Appupdate", "callOnResume_3");
            appUpdateInfo.updateAvailability();
            // always ends in a NullPointerException here
            throw null;
        }
    }

    /**
     * Returns before any query while no Play Core manager is held. Otherwise the update-info task
     * runs asynchronously, and its listener fires only on success.
     */
    public void onResume(){
        // The activity is read before the asynchronous query, so the listener gets the one that
        // was current at resume time, not at completion.
        Activity activity = TeleApplication.getInstance().getCurrentActivity();
        Log.d("Appupdate", "callOnResume");
        if(appUpdateManager == null)
            return;
        Log.d("Appupdate", "callOnResume_1");
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> checkResumeUpdate(activity, appUpdateInfo));

    }

}
