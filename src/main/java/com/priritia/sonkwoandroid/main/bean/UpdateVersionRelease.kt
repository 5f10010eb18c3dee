/*
 * Holds one release record from an HTTP response and flattens it into a Parcel. Every field has a
 * default, so a partial body still yields an object. writeToParcel and the Parcel constructor must
 * list the nine fields in the same order, and CREATOR routes unparceling through that constructor.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class UpdateVersionRelease(
    var description: String = "",
    var instruction: String = "",
    var instruction_field: String = "",
    var force_upgrade: Boolean = false,
    var instruction_switch: Boolean = false,
    var id: Int = 0,
    var kind: String = "",
    var url: String = "",
    var version: String = ""
) : HttpResponse(),
    Parcelable {
    /**
     * Each readString uses !!, so a null string slot throws instead of producing a partial object.
     * Booleans come back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(instruction)
        parcel.writeString(instruction_field)
        // Booleans go out as 1 or 0 ints to match the readInt decode in the constructor.
        parcel.writeInt(if (force_upgrade) 1 else 0)
        parcel.writeInt(if (instruction_switch) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(url)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateVersionRelease> {
        override fun createFromParcel(parcel: Parcel): UpdateVersionRelease {
            return UpdateVersionRelease(parcel)
        }

        override fun newArray(size: Int): Array<UpdateVersionRelease?> {
            return arrayOfNulls(size)
        }
    }
}
