/*
 * Checks whether a file named after a URL exists in the app's internal files directory.
 */
package com.zalsavik.pe.addons.mods.utils;

import android.content.Context;

import com.zalsavik.pe.addons.mods.common.FileUtilsKt;

import java.io.File;

public final class FileUtils {
  public static final FileUtils INSTANCE = new FileUtils();
  
  private FileUtils() {}
  
  public final boolean isExistFile(Context context, String url) {
    // Only the name that getFileName derives from url is looked up, directly under getFilesDir.
    File plan = new File(context.getFilesDir(), FileUtilsKt.getFileName(url));
    return plan.exists();
  }
}
