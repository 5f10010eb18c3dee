/*
 * Wraps an optional Data payload and a success flag. The payload is parceled behind a 0/1 presence
 * flag and read back through Data.CREATOR in the same order.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeAdBean(
    val data: Data? = null,
    val success: Boolean = false
) : HttpResponse(), Parcelable {
    private constructor(parcel: Parcel) : this(
        when{
        parcel.readInt() == 0 -> null
        else -> Data.CREATOR.createFromParcel(parcel)
        } ,
        parcel.readInt() != 0

    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // success is written last as 1 or 0, so it is read only after the whole Data block. Any
        // nonzero int reads back as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeAdBean> = object : Parcelable.Creator<HomeAdBean> {
            override fun createFromParcel(source: Parcel) = HomeAdBean(source)

            override fun newArray(size: Int) = arrayOfNulls<HomeAdBean>(size)
        }
    }
}
