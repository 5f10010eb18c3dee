package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * A tag on a review; type 3 marks a topic tag, other types a group.
 */
data class Tag(
    val id: Int,
    val type: Int,
    val name: String?
) : HttpResponse(), Parcelable {

    /** Orders the tags of a review row on the client only (set from type in ReviewAdapter). */
    var weight: Int = 0

    /**
     * weight is not written, so a Tag read from a parcel has weight 0 until it is set again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            // name may come back null, which the nullable field allows.
            return Tag(parcel.readInt(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
