/*
 * Defines the addon record that travels three ways: decoded from the server by Gson, stored as a
 * Room row, and passed between screens as a Parcelable. Room keeps images and downloads as JSON
 * text through Converters and flattens stat into the row through @Embedded. writeToParcel and
 * CREATOR must stay in step, in the order id, title, type, image urls, typed downloads, rateAvg,
 * and then both flags in one boolean array.
 */
package com.zalsavik.pe.addons.mods.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Image(val url: String)

class Stat(val rateAvg: Double)

/**
 * An addon as the server lists it and as the local table keeps it. Two addons are the same addon
 * when their ids match, whatever their flags say.
 */
@Entity(tableName = "addon")
@TypeConverters(Addon.Converters::class)
class Addon(
    @PrimaryKey val id: String,
    val title: String,
    val type: String,
    val images: List<Image>,
    val downloads: List<DownloadData>,
    @Embedded val stat: Stat,
    var isFavorite: Boolean = false,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(type)
        // Only each Image's url is written; createFromParcel rebuilds the Image objects from these
        // strings.
        dest.writeStringList(images.map { it.url })
        dest.writeTypedList(downloads)
        dest.writeDouble(stat.rateAvg)
        // The flags go as one array in the order isFavorite, isSelected, and the reader allocates
        // exactly two slots to match.
        dest.writeBooleanArray(booleanArrayOf(isFavorite, isSelected))
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is Addon && other.id == id

    override fun hashCode(): Int = id.hashCode()

    class Converters {
        private val gson = Gson()

        @TypeConverter
        fun imagesToJson(images: List<Image>): String = gson.toJson(images)

        @TypeConverter
        fun jsonToImages(json: String): List<Image> =
            gson.fromJson(json, object : TypeToken<List<Image>>() {}.type)

        @TypeConverter
        fun downloadsToJson(downloads: List<DownloadData>): String = gson.toJson(downloads)

        @TypeConverter
        fun jsonToDownloads(json: String): List<DownloadData> =
            gson.fromJson(json, object : TypeToken<List<DownloadData>>() {}.type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Addon> {
            override fun createFromParcel(parcel: Parcel): Addon {
                // The !! throws if a null string is read, so id, title and type must all be
                // present in the parcel.
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                val type = parcel.readString()!!
                val images = parcel.createStringArrayList()!!.map { Image(it) }
                val downloads = parcel.createTypedArrayList(DownloadData.CREATOR)!!
                val stat = Stat(parcel.readDouble())
                val flags = BooleanArray(2).also { parcel.readBooleanArray(it) }
                return Addon(id, title, type, images, downloads, stat, flags[0], flags[1])
            }

            override fun newArray(size: Int): Array<Addon?> = arrayOfNulls(size)
        }
    }
}
