/*
 * Holds an interest label and its selected flag, parcelled as a string and then an int that the
 * Parcel constructor reads back in the same order.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GuessInterestBean(
    var content: String,
    var isCheck: Boolean = false
):HttpResponse (),Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GuessInterestBean> {
        override fun createFromParcel(parcel: Parcel): GuessInterestBean {
            return GuessInterestBean(parcel)
        }

        override fun newArray(size: Int): Array<GuessInterestBean?> {
            return arrayOfNulls(size)
        }
    }
}
