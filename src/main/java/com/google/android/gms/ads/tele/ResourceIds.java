/*
 * Holds the app's XML resource id for the remote-config defaults in one constant that other code
 * can read.
 */
package com.google.android.gms.ads.tele;

import com.zalsavik.addons.mods.pe.R;

public final class ResourceIds {

  public static final int remoteConfigDefaultsResId;

  static {
    remoteConfigDefaultsResId = R.xml.remote_config_defaults;
  }
}
