/*
 * Holds a points-draw response made of picture, text and optional link lists, optional start and
 * end timestamps and an optional mark, and copies it into an Android Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order with the same
 * markers. Each list goes out as a count followed by its items, and each nullable field except
 * mark is preceded by an int flag: 0 for null, 1 for present. A change on one side that is not
 * mirrored on the other misaligns every field read after it.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PointDrawCustomMix(
    val picture: List<PointDrawPicture>,
    val text: List<DrawText>,
    val ended_at_timestamp: Long? = null,
    val started_at_timestamp: Long? = null,
    val link: List<PointDrawLink>? = null,
    val mark: String? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(picture.size)
        for (item in picture) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(text.size)
        for (item in text) {
            item.writeToParcel(parcel, flags)
        }
        // A null timestamp writes only the 0 flag, while a timestamp of 0L writes 1 and then 0.
        // Because of this, zero still comes back as non-null.
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        // A null link list writes only the 0 flag, while an empty list writes 1 and then size 0,
        // so the reader keeps null and empty apart.
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(link.size)
            for (item in link) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Parcel.writeString accepts null, so mark needs no flag, and readString at the end of
        // createFromParcel returns null for it.
        parcel.writeString(mark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointDrawCustomMix> {
        override fun createFromParcel(parcel: Parcel): PointDrawCustomMix {
            val pictureSize = parcel.readInt()
            // Capacity comes from the count written before the items, and each item is rebuilt
            // through its own CREATOR in the same order.
            val picture = ArrayList<PointDrawPicture>(pictureSize)
            repeat(pictureSize) {
                picture.add(PointDrawPicture.CREATOR.createFromParcel(parcel))
            }
            val textSize = parcel.readInt()
            val text = ArrayList<DrawText>(textSize)
            repeat(textSize) {
                text.add(DrawText.CREATOR.createFromParcel(parcel))
            }
            val endedAt = if (parcel.readInt() == 0) null else parcel.readLong()
            val startedAt = if (parcel.readInt() == 0) null else parcel.readLong()
            val link = if (parcel.readInt() == 0) {
                null
            } else {
                val linkSize = parcel.readInt()
                val links = ArrayList<PointDrawLink>(linkSize)
                repeat(linkSize) {
                    links.add(PointDrawLink.CREATOR.createFromParcel(parcel))
                }
                links
            }
            return PointDrawCustomMix(picture, text, endedAt, startedAt, link, parcel.readString())
        }

        override fun newArray(size: Int): Array<PointDrawCustomMix?> {
            return arrayOfNulls(size)
        }
    }
}
