/*
 * Process-wide entry point: onCreate stores the singleton, registers for activity callbacks and
 * process lifecycle events, then starts remote config, install referrer and billing. The activity
 * callbacks keep currentActivity on the latest created or resumed activity, and the first created
 * activity also starts ActivityWatcher. When the app returns to the foreground, onStart calls
 * AppOpenManager's show(true) on that activity unless TopActivityUtil.isAdActivityTop reports
 * true.
 */
package com.google.android.gms.ads.tele;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.tele.appopen.AppOpenManager;
import com.google.android.gms.ads.tele.v.RemoteConfigManager;

import androidx.multidex.MultiDexApplication;

public class TeleApplication extends MultiDexApplication implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  /**
   * Set in onCreate, so getInstance returns null before the application has been created.
   */
  private static TeleApplication instance;
  public static TeleApplication getInstance() {
    return instance;
  }

  private Activity currentActivity;

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // set up the watcher once, on the first activity
    if (currentActivity == null) {
      // Assigned before the watcher calls because getInstance below is given currentActivity.
      currentActivity = activity;

      ActivityWatcher.init(activity);
      ActivityWatcher.getInstance(currentActivity).start();
    }
    // Because currentActivity is never cleared, later creations only replace it and the watcher is
    // not started again.
    currentActivity = activity;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    LogUtil.logErrorByClass(TeleApplication.class, "onActivityStarted");
  }

  @Override
  public void onActivityResumed(Activity activity) {
    LogUtil.logErrorByClass(TeleApplication.class, "onActivityResumed");
    currentActivity = activity;

    com.google.android.gms.ads.tele.s.AppUpdateManager.getInstance().onResume();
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
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {

    LogUtil.logErrorByClass(TeleApplication.class, "ON_START");

    // skip when an ad activity is already in front
    if(!TopActivityUtil.isAdActivityTop(currentActivity)) {
      AppOpenManager.getInstance(currentActivity).show(true);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;

    this.registerActivityLifecycleCallbacks(this);
    // The process lifecycle sends ON_START when the app's first activity starts, not on every
    // activity start, so onStart runs once per return to the foreground.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    RemoteConfigManager.getInstance(this);

    InstallReferrerReceiver.init(this);

    BillingManager.getInstance().init(this);
  }
}
