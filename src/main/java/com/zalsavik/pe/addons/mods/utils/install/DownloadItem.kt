/*
 * Wraps one DownloadData in a parcelable item that runs its download through a TaskManager built
 * with no notification or recorder. It also shows the task's status in a list row's views.
 * observeProgress binds a progress bar, a title and a background, subscribes a status callback and
 * keeps both the callback and the returned handle in fields. handleClick reads the current status
 * to stop, resume, import or start the task, and reuses the kept callback to listen again after a
 * stop. Parcelling carries only the DownloadData, so a rebuilt item has a fresh task manager and
 * no subscription.
 */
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
import com.zalsavik.pe.addons.mods.common.FileSizeFormatter
import com.zalsavik.pe.addons.mods.common.PurchaseChecker
import com.zalsavik.pe.addons.mods.utils.UnlockDialog
import com.zalsavik.pe.addons.mods.utils.imports.ImportUtils
import com.google.android.gms.ads.tele.BillingManager

import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.EmptyNotification
import zlc.season.rxdownload4.manager.EmptyRecorder
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Pending
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.TaskManager

class DownloadItem(val item: DownloadData) : Parcelable {

    /**
     * Handle returned by taskManager.subscribe; null means no listener is attached, which
     * handleClick checks before subscribing again.
     */
    private var disposable: Any? = null

    /** What observeProgress hands each status to; continuing after a pause subscribes it again. */
    private var onStatus: ((Status) -> Unit)? = null

    /**
     * Each instance creates its own task manager, so a copy restored from a parcel gets a separate
     * one.
     */
    private val taskManager: TaskManager =
        TaskManagerFactory.create(item, notificationCreator = EmptyNotification, recorder = EmptyRecorder)

    companion object CREATOR : Parcelable.Creator<DownloadItem> {
        override fun createFromParcel(parcel: Parcel): DownloadItem {
            // Reads back only the DownloadData that writeToParcel wrote; the callback and handle
            // fields start empty.
            return DownloadItem(DownloadData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DownloadItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Works as a toggle on the row's button: active tasks are stopped and stopped ones restart.
     * Any status not matched above, Completed included, imports the add-on when bought and
     * otherwise starts the task again.
     */
    fun handleClick(activity: FragmentActivity) {
        // Every branch that does not return falls through to start() on the last line.
        when (taskManager.currentStatus()) {
            is Normal -> {
                // Normal status starts the task only for premium users; others see the unlock
                // dialog and nothing starts.
                if (BillingManager.getInstance().isPremium().not()){
                    UnlockDialog.show(activity)
                    return
                }
            }
            is Started, is Downloading, is Pending -> {
                // Stopping also drops the listener, so later status changes reach the views only
                // after a resume subscribes again.
                stopAndDispose()
                return
            }
            is Failed, is Paused, is Deleted -> {
                // These states start the task again below, followed again if a pause let it go.
                if (disposable == null) onStatus?.let { disposable = taskManager.subscribe(it) }
            }
            else -> {
                if (PurchaseChecker.isBought(activity, item.url)){
                    ImportUtils.importAddOns(activity, item.url)
                    return
                }
            }
        }

        taskManager.start()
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
        // Shown until the first status arrives, and restored if Completed is reached without a
        // purchase.
        title.text = textDefault
        // Views bound again, to this item or another, stop hearing what they were bound to before.
        (progress.tag as? DownloadItem)?.disposeSubscription()
        // The tag lets the next bind of this bar find this item and release its subscription, even
        // when the same item is bound again.
        progress.tag = this
        val onStatus: (Status) -> Unit = {
            title.text = buildStatusText(context, it)
            progress.visibility = View.VISIBLE
            progress.progress = it.progress.percent().toInt()
            when (it) {
                is Completed -> {
                    // Completed alone does not mark the item installed; it must also be bought.
                    if (PurchaseChecker.isBought(context, item.url).not()) {
                        title.text = textDefault
                        setBackground(context, background, false)
                        progress.visibility = View.GONE
                    } else {
                        setBackground(context, background, true)
                        progress.visibility = View.GONE
                        // Both flags are set on the shared DownloadData before onSuccess runs, so
                        // code reading item afterwards sees it as installed.
                        item.bought = true
                        item.downloaded = true
                        onSuccess()
                    }
                }
                else -> {

                }
            }
        }
        this.onStatus = onStatus
        // The handle is kept so that disposeSubscription can pass it to dispose.
        disposable = taskManager.subscribe(onStatus)
    }

    /**
     * Installed rows get the addon_installed drawable; all others, including completed but
     * unbought ones, get addon_install.
     */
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

    /**
     * Maps each status to the button label. Normal and Deleted show item.length formatted by
     * FileSizeFormatter with an MB suffix, and any unlisted status gives an empty title.
     */
    private fun buildStatusText(context: Context, status: Status): String {
        return when (status) {

            is Failed -> {
                "Retry"
            }
            is Paused -> {
                "Continue"
            }
            is Normal -> {
                "${FileSizeFormatter.format(item.length)}MB"
            }
            is Pending -> {
                "Continue"
            }
            is Started, is Downloading -> {
                "Pause"
            }
            is Deleted -> {
                "${FileSizeFormatter.format(item.length)}MB"
            }
            is Completed -> {
                "Installed"
            }
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the wrapped data, in the layout that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
    }

    private fun disposeSubscription() {
        disposable?.run {
            // Hands the kept handle back to the task manager; the field is cleared afterwards so
            // handleClick knows to subscribe again.
            taskManager.dispose(this)
        }
        disposable = null
    }

    private fun stopAndDispose() {
        taskManager.stop()
        disposeSubscription()
    }

    /**
     * Equality and hashCode depend only on item, so two wrappers of equal data are equal even
     * though each has its own task manager and subscription.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadItem

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }


}
