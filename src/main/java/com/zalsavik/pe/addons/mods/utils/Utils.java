/*
 * Holds one fixed set of system UI visibility flags and exposes it through a singleton getter.
 */
package com.zalsavik.pe.addons.mods.utils;

import android.view.View;

public final class Utils {
  // System UI visibility flags for immersive full-screen mode.
  private static final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
  
  public static final Utils INSTANCE = new Utils();
  
  private Utils() {}
  
  /**
   * Returns the same precomputed bitmask on every call, since nothing here changes it.
   */
  public final int getFlags() {
    return flags;
  }
}
