/*
 * Parcelable picture-or-link item whose two timestamps are typed Any, so they are written with
 * writeValue, which records a type tag before the value, and read back with readValue. The four
 * strings sit between and after them in a fixed order that both directions must share.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class GameBacCustomPicturesAndLink(
    val ended_at_timestamp: Any,
    val file_type: String,
    val link: String,
    val mark: String,
    val started_at_timestamp: Any,
    val text: String
): HttpResponse(), Parcelable{
    /**
     * readValue uses this class loader to resolve Parcelable or Serializable values, and the !!
     * turns a null read into a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(GameBacCustomPicturesAndLink::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(GameBacCustomPicturesAndLink::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(file_type)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameBacCustomPicturesAndLink> {
        override fun createFromParcel(parcel: Parcel): GameBacCustomPicturesAndLink {
            return GameBacCustomPicturesAndLink(parcel)
        }

        override fun newArray(size: Int): Array<GameBacCustomPicturesAndLink?> {
            return arrayOfNulls(size)
        }
    }
}
