/*
 * Gives a tag with optional title, item id and time window both HttpResponse behaviour and a
 * hand-written Parcelable form. Nullable strings go through writeString directly. Each nullable
 * Long is preceded by an int flag, so reader and writer agree on whether a long value follows.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomTag(
    var ended_at_timestamp : Long? = null,
    var itemable_id : String? = null,
    var started_at_timestamp : Long? = null,
    var title : String? = null
) : HttpResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null timestamp writes only the flag 0. A value such as 5 writes 1 and then 5.
        if (ended_at_timestamp == null) {
            out.writeInt(0)
        } else {
            out.let {
                it.writeInt(1)
                // The !! is needed because a mutable var property cannot be smart-cast after the
                // null check.
                it.writeLong(ended_at_timestamp!!)
            }
        }
        // writeString accepts null, and readString gives that null back, so strings need no flag.
        out.writeString(itemable_id)
        if (started_at_timestamp == null) {
            out.writeInt(0)
        } else {
            out.let {
                it.writeInt(1)
                it.writeLong(started_at_timestamp!!)
            }
        }
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<CustomTag> {
        override fun createFromParcel(source: Parcel): CustomTag {
            // The long is read only when the flag is non-zero, so a written 0 consumes just the
            // int and leaves the field null.
            val ended_at_timestamp = if (source.readInt() == 0) null else source.readLong()
            val itemable_id = source.readString()
            val started_at_timestamp = if (source.readInt() == 0) null else source.readLong()
            val title = source.readString()

            return CustomTag(
                ended_at_timestamp,
                itemable_id,
                started_at_timestamp,
                title
            )
        }

        override fun newArray(size: Int): Array<CustomTag?> {
            return arrayOfNulls<CustomTag>(size)
        }
    }
}
