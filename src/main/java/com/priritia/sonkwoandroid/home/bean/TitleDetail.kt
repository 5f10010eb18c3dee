/*
 * Holds the secondary title strings from an HTTP response so they can pass between Android
 * components as a Parcelable.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TitleDetail(
    val second_title: List<String>
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(second_title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleDetail> = object : Parcelable.Creator<TitleDetail> {
            // createStringArrayList rebuilds the list that writeToParcel wrote with
            // writeStringList.
            override fun createFromParcel(parcel: Parcel) = TitleDetail(
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<TitleDetail?> = arrayOfNulls(size)
        }
    }
}
