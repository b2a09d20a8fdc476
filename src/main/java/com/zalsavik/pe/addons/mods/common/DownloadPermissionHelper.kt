/*
 * Dialog and store helpers used around downloads. The two dialog methods build an AlertDialog on
 * the given activity and run the caller's action from a button callback, so the action runs after
 * a tap and not when the method returns. isAppInstalled maps a missing package to false, and
 * handleAppNotInstalled opens a package's store page.
 */
package com.zalsavik.pe.addons.mods.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zalsavik.addons.mods.pe.R

object DownloadPermissionHelper {

    /** Asks for a rating first; either answer goes on to the action. */
    @JvmStatic
    fun showRatingDialog(activity: FragmentActivity, action: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                handleAppNotInstalled(activity, activity.packageName)
                action()
            }
            .setNegativeButton(R.string.later) { _, _ -> action() }
            .show()
    }

    @JvmStatic
    fun showDialog(activity: FragmentActivity, title: String, message: String, action: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.open) { _, _ -> action() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the store page of the package. */
    @JvmStatic
    fun handleAppNotInstalled(activity: FragmentActivity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // This fallback is outside the try, so if nothing handles the web link either, its
            // exception reaches the caller.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
