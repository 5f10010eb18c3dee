/*
 * Carries four string fields from a server response, named after OAuth authorization parameters.
 * It copies them to and from a Parcel in a fixed order: client_id, response_type, scope, state.
 */
package com.priritia.sonkwoandroid.bind.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class EpicBindBean(val client_id: String,
    val response_type: String,
    val scope: String,
    val state: String):HttpResponse(),Parcelable{

    /**
     * Each readString result is forced non-null with !!, so a parcel holding null in any slot
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(client_id)
        parcel.writeString(response_type)
        parcel.writeString(scope)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<EpicBindBean> {
        override fun createFromParcel(parcel: Parcel): EpicBindBean {
            return EpicBindBean(parcel)
        }

        override fun newArray(size: Int): Array<EpicBindBean?> {
            return arrayOfNulls(size)
        }
    }
}
