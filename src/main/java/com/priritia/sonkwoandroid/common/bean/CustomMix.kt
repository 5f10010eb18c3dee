/*
 * Carries a timestamp, optional start and end timestamps, button, link and picture lists and an
 * optional mark, and converts it to and from a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel holds no field names. CREATOR calls
 * that constructor.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.custom.bean.Link

data class CustomMix(
    val time_stamp: Long,
    val started_at_timestamp: Long? = null,
    val ended_at_timestamp: Long? = null,
    val button: List<Button>,
    val link: List<Link>,
    val mark: String? = null,
    val picture: List<Picture>
): HttpResponse(),Parcelable{
    /**
     * Reads back in writeToParcel's order. Each nullable timestamp follows an int flag, where 0
     * means null and no long comes after it. Each list follows its element count, and its elements
     * are decoded inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        mutableListOf<Button>().also { list ->
            repeat(parcel.readInt()) { list.add(Button.CREATOR.createFromParcel(parcel)) }
        },
        mutableListOf<Link>().also { list ->
            repeat(parcel.readInt()) { list.add(parcelableCreator<Link>().createFromParcel(parcel)) }
        },
        parcel.readString(),
        mutableListOf<Picture>().also { list ->
            repeat(parcel.readInt()) { list.add(Picture.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time_stamp)
        // With started_at_timestamp null and ended_at_timestamp 500, this writes 0, then 1 and
        // 500.
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        parcel.writeInt(button.size)
        button.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(link.size)
        link.forEach {
            it.writeToParcel(parcel,flags)
        }
        // mark may be null, and writeString and readString carry null through.
        parcel.writeString(mark)
        parcel.writeInt(picture.size)
        picture.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomMix> {
        override fun createFromParcel(parcel: Parcel): CustomMix {
            return CustomMix(parcel)
        }

        override fun newArray(size: Int): Array<CustomMix?> {
            return arrayOfNulls(size)
        }
    }
}
