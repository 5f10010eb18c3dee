/*
 * Holds a text string and an int id, both defaulted so the bean can be built with no arguments, as
 * a parcelable HTTP response.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class QuanBean(
    var txt: String="",
    var id: Int=0
):HttpResponse(),Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(txt)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuanBean> {
        override fun createFromParcel(parcel: Parcel): QuanBean {
            // Reads txt then id, the order writeToParcel uses; a null txt throws on !!.
            return QuanBean(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuanBean?> {
            return arrayOfNulls(size)
        }
    }
}
