package com.zalsavik.pe.addons.mods.utils.install

import com.zalsavik.pe.addons.mods.data.model.DownloadData
import zlc.season.rxdownload4.manager.NotificationCreator
import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.manager.TaskRecorder
import zlc.season.rxdownload4.manager.manager

object TaskManagerFactory {
    /** The download's task manager: one per url, shared by every item of that url. */
    fun create(item: DownloadData, notificationCreator: NotificationCreator, recorder: TaskRecorder): TaskManager =
        item.url.manager(notificationCreator, recorder)
}
