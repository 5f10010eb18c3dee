/*
 * Wraps a Data payload and an optional success flag as a response that can be sent in a Parcel.
 * Data is written first by its own writeToParcel and read back through Data.CREATOR. The success
 * flag follows as a presence flag and then its value.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class VirtualTagShowBean(
    val data: Data,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        Data.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // a presence flag, then the value
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, success = false writes 1 and then 0, which the constructor reads back
            // as false. Null writes only the 0.
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VirtualTagShowBean> {
        override fun createFromParcel(parcel: Parcel): VirtualTagShowBean {
            return VirtualTagShowBean(parcel)
        }

        override fun newArray(size: Int): Array<VirtualTagShowBean?> {
            return arrayOfNulls(size)
        }
    }
}
