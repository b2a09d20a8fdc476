/*
 * Opens a connection to the install-referrer service with the application and, once setup
 * finishes, reads the referrer string and logs it as a select-content analytics event under
 * install_referrer. A non-OK setup code or a RemoteException is only logged, and a disconnect does
 * nothing, so there is no retry.
 */
package com.google.android.gms.ads.tele;

import android.app.Application;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.ads.tele.r.AnalyticsTracker;

/**
 * Asks the store's install-referrer service once for how the app was installed and reports it.
 */
public class InstallReferrerReceiver {

    public static void init(Application application) {
        // The listener captures this client so the callback can query and then close the same
        // connection.
        InstallReferrerClient client = InstallReferrerClient.newBuilder(application).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    LogUtil.logErrorByClass(InstallReferrerReceiver.class, "referrer unavailable: " + responseCode);
                    return;
                }
                try {
                    String referrer = client.getInstallReferrer().getInstallReferrer();
                    AnalyticsTracker.getInstance(application).logSelectContent("install_referrer", referrer);
                } catch (RemoteException e) {
                    LogUtil.logErrorByClass(InstallReferrerReceiver.class, e.getMessage());
                }
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
