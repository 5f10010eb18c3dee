/*
 * Holds four strings as an HTTP response type that can also cross an Android Parcel; writing and
 * reading must use the same field order, since a Parcel is read back by position.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class NoumenonVersions(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
):HttpResponse(),Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoumenonVersions> {
        override fun createFromParcel(parcel: Parcel): NoumenonVersions {
            // Reads in write order; a null string read here fails the !! check and throws.
            return NoumenonVersions(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NoumenonVersions?> {
            return arrayOfNulls(size)
        }
    }

}
