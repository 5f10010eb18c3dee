/*
 * Pairs a NewUserData payload with a success flag and flattens both into a Parcel, data first.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class NewUserBean(
    val data: NewUserData,
    var success:Boolean = false,
):HttpResponse(),Parcelable {

    constructor(parcel: Parcel) : this(
        NewUserData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewUserBean> {
        override fun createFromParcel(parcel: Parcel): NewUserBean {
            return NewUserBean(parcel)
        }

        override fun newArray(size: Int): Array<NewUserBean?> {
            return arrayOfNulls(size)
        }
    }

}
