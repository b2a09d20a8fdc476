package com.zalsavik.pe.addons.mods.utils.install

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.helper.PurchaseChecker
import com.zalsavik.pe.addons.mods.helper.SizeFormatter
import com.zalsavik.pe.addons.mods.utils.UnlockDialog
import com.zalsavik.pe.addons.mods.utils.imports.ImportUtils
import com.google.android.gms.ads.tele.j_2

import m.a.b.d.b
import m.a.b.d.c
import m.a.b.d.d_2
import m.a.b.d.e_2
import m.a.b.d.f_2
import m.a.b.d.g_2
import m.a.b.d.h_2
import m.a.b.d.k_2
import m.a.b.d.l_2
import m.a.b.d.m_2
import m.a.b.d.o

import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.TaskManager

/**
 * Parcelable wrapper whose parcel holds only the DownloadData, so a restored instance builds a
 * fresh task manager and has no stored subscription.
 */
class DownloadItem(val item: DownloadData) : Parcelable {

    private var disposable: Any? = null

    private val taskManager: TaskManager =
        TaskManagerFactory.create(item, notificationCreator = e_2, recorder = f_2)

    companion object CREATOR : Parcelable.Creator<DownloadItem> {
        override fun createFromParcel(parcel: Parcel): DownloadItem {
            // Reads exactly what writeToParcel wrote, which is the item alone.
            return DownloadItem(DownloadData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DownloadItem?> {
            return arrayOfNulls(size)
        }
    }

    fun handleClick(activity: FragmentActivity) {
        // Every branch that does not return falls through to m_2.g on the last line.
        when (m_2.a(taskManager)) {
            is h_2 -> {
                // If this check fails, the dialog is shown and the task is not started.
                if (j_2.g().m().not()){
                    UnlockDialog.show(activity)
                    return
                }
            }
            is o, is d_2, is l_2 -> {
                stopAndDispose()
                return
            }
            is g_2, is k_2, is c -> {
                // These states start the task again below
            }
            else -> {
                // For any other status, a bought item is imported instead, and an unbought one
                // falls through and is started.
                if (PurchaseChecker.isBought(activity, item.url)){
                    ImportUtils.importAddOns(activity, item.url)
                    return
                }
            }
        }

        m_2.g(taskManager)
    }



    @SuppressLint("CheckResult")
    fun observeProgress(
        progress: ProgressBar,
        title: TextView,
        textDefault: String,
        context: Context,
        background: RelativeLayout,
        onSuccess: () -> Unit
    ) {
        // Shown until the first status arrives, and restored if status b is reached without a
        // purchase.
        title.text = textDefault
        // The handle is kept so that disposeSubscription can pass it to m_2.c.
        disposable = m_2.i(taskManager) {
            title.text = buildStatusText(context, it)
            progress.visibility = View.VISIBLE
            // Truncated to Int for the ProgressBar.
            progress.progress = it.a().d().toInt()
            when (it) {
                is b -> {
                    // Status b alone does not mark the item installed; it must also be bought.
                    if (PurchaseChecker.isBought(context, item.url).not()) {
                        title.text = textDefault
                        setBackground(context, background, false)
                        progress.visibility = View.GONE
                    } else {
                        setBackground(context, background, true)
                        progress.visibility = View.GONE
                        // Flags are set before onSuccess so the callback sees the updated item.
                        item.bought = true
                        item.downloaded = true
                        onSuccess()
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun setBackground(
        context: Context,
        holder: RelativeLayout,
        isDownloaded: Boolean
    ) {
        holder.background =
            ContextCompat.getDrawable(
                context,
                if (isDownloaded) {
                    R.drawable.addon_installed
                } else {
                    R.drawable.addon_install
                }
            )
    }

    private fun buildStatusText(context: Context, itt: Status): String {
        // Any status not listed yields an empty title.
        return when (itt) {

            is g_2 -> {
                "Retry"
            }
            is k_2 -> {
                "Continue"
            }
            is h_2 -> {
                "${SizeFormatter.format(item.length)}MB"
            }
            is l_2 -> {
                "Continue"
            }
            is o, is d_2 -> {
                "Pause"
            }
            is c -> {
                "${SizeFormatter.format(item.length)}MB"
            }
            is b -> {
                "Installed"
            }
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
    }

    private fun disposeSubscription() {
        disposable?.run {
            m_2.c(taskManager, this)
        }
    }

    private fun stopAndDispose() {
        // The task is stopped before the subscription handle is released.
        m_2.h(taskManager)
        disposeSubscription()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact class matches; equality and hashCode depend on item alone.
        if (javaClass != other?.javaClass) return false

        other as DownloadItem

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }


}
