package com.google.android.gms.ads.tele;

public final class ResourceIds {

  public static final int stringResId;

  static {
    stringResId = 2132017155;
  }
}
