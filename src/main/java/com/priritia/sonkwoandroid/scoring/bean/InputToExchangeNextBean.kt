/*
 * Carries three strings (type, content, errorCode) so they can be passed as a Parcel. CREATOR
 * rebuilds an instance through the private Parcel constructor, which must read the strings in the
 * same order that writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

data class InputToExchangeNextBean(
    val type:String,
    val content:String,
    val errorCode:String
):Parcelable{
    companion object CREATOR : Parcelable.Creator<InputToExchangeNextBean> {
        override fun createFromParcel(parcel: Parcel): InputToExchangeNextBean {
            return InputToExchangeNextBean(parcel)
        }

        override fun newArray(size: Int): Array<InputToExchangeNextBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each readString result is asserted non-null with !!, so a parcel holding a null string in
     * any of the three slots throws here.
     */
    private constructor(parcel: Parcel) : this(
        type = parcel.readString()!!,
        content = parcel.readString()!!,
        errorCode = parcel.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(errorCode)
    }
}
