/*
 * Keeps one FirebaseRemoteConfig holder, created on the first getInstance call, which starts a
 * fetch straight away. Static string and integer getters read from that holder.
 */
package com.google.android.gms.ads.tele.v;

import android.app.Application;

import com.google.android.gms.ads.tele.LogUtil;
import com.google.android.gms.ads.tele.ResourceIds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Holds one FirebaseRemoteConfig. The static getters return "" or 0 until getInstance has run, and
 * while it found no Firebase app.
 */
public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;

    private Application application;

    private RemoteConfigManager(Application application) {
        this.application = application;
        fetchRemoteConfig();
    }

    /**
     * The application argument is used only on the first call. Later calls return the existing
     * instance unchanged.
     */
    public static RemoteConfigManager getInstance(Application application) {
        if (instance == null) {
            instance = new RemoteConfigManager(application);
        }
        return instance;
    }

    public static Integer getInteger(String key) {
        if (instance == null || instance.getRemoteConfig() == null) return 0;
        // The stored string is parsed as a decimal integer. A non-numeric value, including an
        // empty one, throws NumberFormatException.
        return Integer.valueOf(instance.getRemoteConfig().getString(key));
    }

    public static String getString(String key) {
        // remoteConfig stays null when Firebase had no app at construction.
        if (instance == null || instance.getRemoteConfig() == null) return "";
        return instance.getRemoteConfig().getString(key);
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void fetchRemoteConfig() {
        LogUtil.logErrorByClass(RemoteConfigManager.class, "setConfig");
        // With no initialized Firebase app, remoteConfig stays null and every getter falls back to
        // its default.
        if (FirebaseApp.getApps(application.getApplicationContext()).isEmpty())
            return;
        LogUtil.logErrorByClass(RemoteConfigManager.class, "xx");
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Under these settings, Firebase fetches at most once per 3600 seconds.
        final FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();

        remoteConfig.setConfigSettingsAsync(config);
        // Defaults come from an XML resource and apply until fetched values are activated.
        remoteConfig.setDefaultsAsync(ResourceIds.remoteConfigDefaultsResId);

        long cacheExpiration = 3600 * 12; // 12 hours in seconds.
        // The fetch asks for values no older than 43200 seconds (3600 × 12). Fetched values take
        // effect only after activate.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(Task<Void> task) {
                        LogUtil.logErrorByClass(RemoteConfigManager.class, "fetch complete");
                        // A failed fetch leaves the values that were already active, or the
                        // defaults, in use.
                        if (task.isSuccessful()) remoteConfig.activate();
                    }

                });
    }

}
