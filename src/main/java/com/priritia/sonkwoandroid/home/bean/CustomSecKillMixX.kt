/*
 * Gives a flash-sale block, with its time, start and end timestamps and its picture and text
 * lists, a hand-written Parcelable form so it can be passed between Android components.
 * writeToParcel and createFromParcel must walk the same field order: time, ended_at_timestamp,
 * picture count and records, started_at_timestamp, then text count and records. Nested elements
 * are written by their own writeToParcel and read back by their own CREATOR.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomSecKillMixX(
    val time : Long,
    val ended_at_timestamp : Long,
    val picture : List<SecKillPicture>,
    val started_at_timestamp : Long,
    val text : List<TextFlashScaleAll>
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(time)
        out.writeLong(ended_at_timestamp)
        // The count comes before the elements so the reader knows how many records to consume. An
        // empty list writes only 0, and the read loop then runs zero times.
        out.writeInt(picture.size)
        for (pic in picture) {
            // 这里的SecKillPicture需要是Parcelable的实现
            pic.writeToParcel(out, flags)
        }
        // started_at_timestamp sits after the pictures, not beside ended_at_timestamp, so the
        // reader must take it at this same position.
        out.writeLong(started_at_timestamp)
        out.writeInt(text.size)
        for (te in text) {
            // 这里的te需要是Parcelable的实现
            te.writeToParcel(out, flags)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when rebuilding the object.
     */
    companion object CREATOR : Parcelable.Creator<CustomSecKillMixX> {
        override fun createFromParcel(source: Parcel): CustomSecKillMixX {
            val time = source.readLong()
            val ended_at_timestamp = source.readLong()
            val picture = mutableListOf<SecKillPicture>()
            val size = source.readInt()
            for (i in 0 until size) {
                // Each element is read through the nested CREATOR with no type or null marker,
                // matching the raw writeToParcel calls on the write side.
                picture.add(SecKillPicture.CREATOR.createFromParcel(source))
            }
            val started_at_timestamp = source.readLong()
            val text = mutableListOf<TextFlashScaleAll>()
            val textSize = source.readInt()
            for (i in 0 until textSize) {
                text.add(TextFlashScaleAll.CREATOR.createFromParcel(source))
            }
            return CustomSecKillMixX(time, ended_at_timestamp, picture, started_at_timestamp, text)
        }

        override fun newArray(size: Int): Array<CustomSecKillMixX?> {
            return arrayOfNulls(size)
        }
    }
}
