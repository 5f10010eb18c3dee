/*
 * Parcelable response bean that holds a flash-sale event's id and its from and to timestamps, all
 * kept as nullable strings.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 *
 * 获取秒杀事件信息
 *
 * */
data class SecKilSkuEventInfo(
    val from_timestamp: String? = null,
    val id: String? = null, //秒杀的事件ID
    val to_timestamp: String? = null,
) : HttpResponse(), Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; if either side is reordered,
     * field values come out swapped after unparcelling.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from_timestamp)
        parcel.writeString(id)
        parcel.writeString(to_timestamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecKilSkuEventInfo> {
            override fun createFromParcel(parcel: Parcel) = SecKilSkuEventInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SecKilSkuEventInfo>(size)
        }
    }
}
