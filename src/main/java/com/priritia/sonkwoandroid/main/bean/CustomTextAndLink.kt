/*
 * Holds a text-and-link entry with optional start and end timestamps and parcels it field by
 * field. writeToParcel and the Parcel constructor must keep the same order: end timestamp, link,
 * mark, start timestamp, then the nested text.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomTextAndLink(
    val ended_at_timestamp: Long? = null,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long? = null,
    val text: NewUserText
): HttpResponse(), Parcelable {
    /**
     * Each nullable Long is read as an int presence flag, where 0 means null, followed by the long
     * only when the flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        NewUserText.createFromParcel(parcel)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 处理可为空的属性
        if (ended_at_timestamp == null) {
            // A lone 0 marks null, and no long follows it. For example, a null end and a start of
            // 5 write 0, link, mark, 1, 5.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        parcel.writeString(link)
        parcel.writeString(mark)
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }

        // 写入 text 属性
        text.writeToParcel(parcel, flags)
    }


    companion object CREATOR : Parcelable.Creator<CustomTextAndLink> {
        override fun createFromParcel(parcel: Parcel): CustomTextAndLink {
            return CustomTextAndLink(parcel)
        }

        override fun newArray(size: Int): Array<CustomTextAndLink?> {
            return arrayOfNulls(size)
        }
    }
}
