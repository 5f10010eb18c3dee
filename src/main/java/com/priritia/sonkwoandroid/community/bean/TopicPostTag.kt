/*
 * Describes a post tag by integer id, name and integer type, writes them to a Parcel as int,
 * string, int, and reads them back in that same order through CREATOR.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TopicPostTag(
    val id: Int,
    val name: String,
    val type: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPostTag> {
        override fun createFromParcel(parcel: Parcel): TopicPostTag {
            // name is non-null, so its read is forced with !!, and a null in that slot throws
            // NullPointerException.
            return TopicPostTag(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TopicPostTag?> {
            return arrayOfNulls(size)
        }
    }
}
