package com.zalsavik.pe.addons.mods.utils;

public final class Utils {
  // System UI visibility flags for immersive full-screen mode.
  private static final int flags = 5894;
  
  public static final Utils INSTANCE = new Utils();
  
  private Utils() {}
  
  /**
   * The constant is private, so this getter is the only way to read it.
   */
  public final int getFlags() {
    return flags;
  }
}
