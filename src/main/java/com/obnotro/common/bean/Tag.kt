package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * A tag on a community post. weight only orders tags on the client (Consult.getSortedTagList) and
 * is parcelled with the rest.
 */
data class Tag(
    val id: Int,
    val type: Int,
    val name: String?,
    var weight: Int = 0
) : HttpResponse(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the Parcel constructor: id, type, name, weight; swapping the two
        // leading ints would silently exchange id and type.
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag = Tag(parcel)

        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }
}
