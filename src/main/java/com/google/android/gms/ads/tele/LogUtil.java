/*
 * Logs messages at error level, tagged with the simple name of a class or of an object's class.
 */
package com.google.android.gms.ads.tele;

import android.util.Log;

public class LogUtil {
  public static void logErrorByClass(Class c, String message) {
      Log.e(c.getSimpleName(), message);
  }

  public static void logErrorByObject(Object o, String message) {
      Log.e(o.getClass().getSimpleName(), message);
  }
}
