/*
 * Holds a tag term with a list of DetailX entries and parcels it: first the list as a count
 * followed by each element, then the scalar fields.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TagTerm(
    val details: List<DetailX>,
    val id: Int,
    val kind: String,
    val open_platform_id: Int
):HttpResponse(),Parcelable{
    /**
     * Reads the count first, then calls DetailX.createFromParcel that many times. A count of 2
     * consumes two DetailX records before id is read, and a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<DetailX>().apply {
            repeat(parcel.readInt()){
                add(DetailX.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * The size must be written before the elements, because the reader needs it to know how many
     * to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(details.size)
        details.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeInt(open_platform_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagTerm> {
        override fun createFromParcel(parcel: Parcel): TagTerm {
            return TagTerm(parcel)
        }

        override fun newArray(size: Int): Array<TagTerm?> {
            return arrayOfNulls(size)
        }
    }

}
