/*
 * Holds a headline's title and id and parcels them as two strings, title first.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * @describe 标题，头条
 *
 **/
data class LikeHeadLine(
    val title: String,
    val id: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LikeHeadLine> {
        override fun createFromParcel(parcel: Parcel): LikeHeadLine {
            // Reads title and then id, mirroring writeToParcel. A null string in either slot makes
            // the !! throw.
            return LikeHeadLine(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LikeHeadLine?> {
            return arrayOfNulls(size)
        }
    }
}
