/*
 * Pairs a file type with a text string and parcels both as strings in declaration order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class SecKillPicture(
        val file_type: String,
        val text: String
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file_type)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillPicture> {
        override fun createFromParcel(parcel: Parcel): SecKillPicture {
            // file_type is read first and text second, matching writeToParcel; as both are
            // Strings, a mismatch would swap the fields without any error.
            return SecKillPicture(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SecKillPicture?> {
            return arrayOfNulls(size)
        }
    }
}
