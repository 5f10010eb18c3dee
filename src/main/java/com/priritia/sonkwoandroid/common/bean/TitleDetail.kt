/*
 * Converts a single list of second-title strings to and from an Android Parcel, written with
 * writeStringList and rebuilt by Creator as an ArrayList.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TitleDetail(
    val second_title: List<String>
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(second_title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleDetail> = Creator()
    }

    class Creator : Parcelable.Creator<TitleDetail> {
        override fun createFromParcel(source: Parcel): TitleDetail {

            // createStringArrayList returns null when a null list was written, and !! would throw
            // in that case. writeToParcel here always writes a non-null list, because
            // second_title's type is non-null.
            return TitleDetail(
                source.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<TitleDetail?> {
            return arrayOfNulls(size)
        }
    }
}
