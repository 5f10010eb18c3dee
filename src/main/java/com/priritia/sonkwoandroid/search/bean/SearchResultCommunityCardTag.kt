/*
 * Holds id, name, type and a mutable weight, and flattens them into a Parcel as int, string, int,
 * int. CREATOR reads that sequence back in the same order to rebuild the object.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardTag constructor(
    val id: Int,
    val name: String,
    val type: Int,
    var weight: Int
): HttpResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultCommunityCardTag> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    SearchResultCommunityCardTag(
                        id = readInt(),
                        name = readString()!!,
                        type = readInt(),
                        weight = readInt()
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<SearchResultCommunityCardTag?>(size)
        }
    }

    /**
     * The parcel gets weight's value at the time of writing, because weight is the one var field
     * and may have changed since construction.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeInt(type)
            writeInt(weight)
        }
    }

    override fun describeContents() = 0
}
