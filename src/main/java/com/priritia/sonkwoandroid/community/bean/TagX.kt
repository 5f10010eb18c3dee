package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * A tag of a banner item: its id and display name.
 */
data class TagX(
    val id: Int,
    val name: String? = null
) : HttpResponse(), Parcelable {
    /**
     * The id is written before the nullable name, and createFromParcel reads in the same order. A
     * null name comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must stay named CREATOR so the static CREATOR field exists.
     */
    companion object CREATOR : Parcelable.Creator<TagX> {
        override fun createFromParcel(parcel: Parcel): TagX {
            return TagX(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TagX?> {
            return arrayOfNulls(size)
        }
    }
}
