/*
 * Holds an id and cooked comment text, and copies them through a Parcel as an int followed by a
 * string, which are read back in that order.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class EpicReview(
    val id: Int,
    val comment_cooked: String
):HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<EpicReview> {
        override fun createFromParcel(parcel: Parcel): EpicReview {
            return EpicReview(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EpicReview?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(comment_cooked)
    }

}
