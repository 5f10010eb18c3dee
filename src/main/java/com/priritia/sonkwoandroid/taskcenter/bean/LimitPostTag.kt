package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * One entry of a task's limit list: the id it limits to and its display name.
 */
data class LimitPostTag(
    val id: Int,
    val name: String? = null
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LimitPostTag> {
        override fun createFromParcel(parcel: Parcel): LimitPostTag {
            return LimitPostTag(parcel)
        }

        override fun newArray(size: Int): Array<LimitPostTag?> {
            return arrayOfNulls(size)
        }
    }
}
