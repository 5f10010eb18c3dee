/*
 * Wraps an optional MySteamGameInfoData with a success flag and flattens both into one parcel. The
 * nested data is written inline through its own writeToParcel, after a presence marker. It is read
 * back through MySteamGameInfoData.CREATOR, so the two classes' field orders must stay in step.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MySteamGameInfoBean(
    val data: MySteamGameInfoData? = null,
    val success: Boolean
) : HttpResponse(), Parcelable {
    // data 前写入 0/1 标记是否为空
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MySteamGameInfoData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // success comes after the nested data, so it is read only once the data's strings are
        // consumed; e.g. null data with success true writes 0 then 1.
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MySteamGameInfoBean> {
        override fun createFromParcel(parcel: Parcel): MySteamGameInfoBean {
            return MySteamGameInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<MySteamGameInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
