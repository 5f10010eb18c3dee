/*
 * Holds a name, an image and a source string that arrive as an HTTP response and can travel
 * through a Parcel. writeToParcel and the Parcel constructor use the same three-string order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ConsultBean(
    var name: String = "",
    var img: String = "",
    var from: String = ""
) : HttpResponse(), Parcelable {
    /**
     * Each !! throws if the matching string was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(from)
    }

    companion object CREATOR : Parcelable.Creator<ConsultBean> {
        override fun createFromParcel(parcel: Parcel): ConsultBean {
            return ConsultBean(parcel)
        }

        override fun newArray(size: Int): Array<ConsultBean?> {
            return arrayOfNulls(size)
        }
    }
}
