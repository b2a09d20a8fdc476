package com.zalsavik.pe.addons.mods.utils.imports;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zalsavik.addons.mods.pe.R;
import com.zalsavik.pe.addons.mods.helper.DownloadPermissionHelper;

import i.o;

import java.io.File;

import m.a.b.b;

@o(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u0018\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000bH\u0002J\u0018\u0010\f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000bH\u0002\u00a8\u0006\r", d2 = {"Lcom/zalsavik/pe/addons/mods/utils/import/ImportUtils;", "", "()V", "importAddOns", "", "fragmentActivity", "Landroidx/fragment/app/FragmentActivity;", "url", "", "launchMinecraft", "file", "Ljava/io/File;", "sendAddonToMinecraft", "app_release"}, mv = {1, 5, 1}, xi = 48)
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
            launchIntentForPackage.setAction("android.intent.action.VIEW");
            launchIntentForPackage.setFlags(268435456);
            launchIntentForPackage.setType("file/*");
        } else {
            launchIntentForPackage = null;
        }
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(fragmentActivity, "com.zalsavik.addons.mods.pe.provider", file) : Uri.fromFile(file);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(1);
        }
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setDataAndType(uri, "application/octet-stream");
        }
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addCategory("android.intent.category.DEFAULT");
        }
        fragmentActivity.startActivity(launchIntentForPackage);
    }

    private final void sendAddonToMinecraft(FragmentActivity fragmentActivity, File file) {
        String title = fragmentActivity.getString(R.string.download_complete);
        String message = fragmentActivity.getString(R.string.open_minecraft_to_import);
        DownloadPermissionHelper.showDialog(fragmentActivity, title, message, new LaunchAction(fragmentActivity, file));
    }

    public final void importAddOns(FragmentActivity fragmentActivity, String url) {
        if (DownloadPermissionHelper.isAppInstalled(fragmentActivity, "com.mojang.minecraftpe")) {
            sendAddonToMinecraft(fragmentActivity, b.g(url, null, 1, null));
        } else {
            DownloadPermissionHelper.handleAppNotInstalled(fragmentActivity, "com.mojang.minecraftpe");
        }
    }
}
