/*
 * Defines a downloadable file that is parcelled alone and inside Addon's typed list, with the
 * parcel order url, length, then the three flags as one array. The JVM setter of downloaded is
 * renamed because the setter of isDownloaded would also be named setDownloaded.
 */
package com.zalsavik.pe.addons.mods.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One downloadable file of an addon. Two entries are the same download when their urls match.
 */
class DownloadData(
    val url: String,
    val length: Long,
    var isDownloaded: Boolean = false,
    var bought: Boolean = false,
    @set:JvmName("setDownloadedFlag") var downloaded: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeLong(length)
        dest.writeBooleanArray(booleanArrayOf(isDownloaded, bought, downloaded))
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is DownloadData && other.url == url

    override fun hashCode(): Int = url.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadData> {
            override fun createFromParcel(parcel: Parcel): DownloadData {
                val url = parcel.readString()!!
                val length = parcel.readLong()
                // Three slots match the three flags written, read back in the order isDownloaded,
                // bought, downloaded.
                val flags = BooleanArray(3).also { parcel.readBooleanArray(it) }
                return DownloadData(url, length, flags[0], flags[1], flags[2])
            }

            override fun newArray(size: Int): Array<DownloadData?> = arrayOfNulls(size)
        }
    }
}
