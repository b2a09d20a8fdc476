package com.zalsavik.pe.addons.mods.utils.imports;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zalsavik.addons.mods.pe.R;
import com.zalsavik.pe.addons.mods.common.DownloadPermissionHelper;

import java.io.File;

import zlc.season.rxdownload4.RxDownloadKt;

public final class ImportUtils {
    public static final ImportUtils INSTANCE = new ImportUtils();

    private ImportUtils() {
    }

    // Gives LaunchAction access to the private launchMinecraft.
    public static final void launchMinecraftFor(ImportUtils importUtils, FragmentActivity fragmentActivity, File file) {
        importUtils.launchMinecraft(fragmentActivity, file);
    }

    private final void launchMinecraft(FragmentActivity fragmentActivity, File file) {
        Intent launchIntentForPackage = fragmentActivity.getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setAction(Intent.ACTION_VIEW);
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntentForPackage.setType("file/*");
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(fragmentActivity, "com.zalsavik.addons.mods.pe.provider", file) : Uri.fromFile(file);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setDataAndType(uri, "application/octet-stream");
        }
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addCategory(Intent.CATEGORY_DEFAULT);
        }
        fragmentActivity.startActivity(launchIntentForPackage);
    }

    private final void sendAddonToMinecraft(FragmentActivity fragmentActivity, File file) {
        String title = fragmentActivity.getString(R.string.download_complete);
        String message = fragmentActivity.getString(R.string.open_minecraft_to_import);
        DownloadPermissionHelper.showDialog(fragmentActivity, title, message, new LaunchAction(fragmentActivity, file));
    }

    public static void importAddOns(FragmentActivity fragmentActivity, String url) {
        if (DownloadPermissionHelper.isAppInstalled(fragmentActivity, "com.mojang.minecraftpe")) {
            INSTANCE.sendAddonToMinecraft(fragmentActivity, RxDownloadKt.file(url));
        } else {
            DownloadPermissionHelper.handleAppNotInstalled(fragmentActivity, "com.mojang.minecraftpe");
        }
    }
}
