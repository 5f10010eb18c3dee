/*
 * Holds from, id, kind and pack_id and makes them Parcelable. Strings and ints alternate in the
 * parcel, so writeToParcel and createFromParcel must keep exactly the same sequence.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class IconApp(
    val from: String,
    val id: Int,
    val kind: String,
    val pack_id: Int
): HttpResponse(),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        // id sits between the two strings, so a reader that skipped it would misread kind and
        // pack_id.
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeInt(pack_id)
    }

    companion object CREATOR : Parcelable.Creator<IconApp> {
        override fun createFromParcel(parcel: Parcel): IconApp {
            // Argument order matches the write order (string, int, string, int), and both strings
            // must be non-null for !! to pass.
            return IconApp(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<IconApp?> {
            return arrayOfNulls(size)
        }
    }
}
