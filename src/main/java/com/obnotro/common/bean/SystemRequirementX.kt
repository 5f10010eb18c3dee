/*
 * Describes one set of system requirements, mostly optional strings, and parcels them in
 * declaration order. kindFmt turns the raw kind value into a display label.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SystemRequirementX(
    val cpu: String? = null,
    val dx_version: String? = null,
    val graphic: String? = null,
    val hdd: String? = null,
    val kind: String? = null,
    val level: String,
    val note: String? = null,
    val os: String? = null,
    val others: String? = null,
    val ram: String? = null,
    val sound_card: String? = null
) :HttpResponse(), Parcelable {
    /**
     * Only level is read with !!, matching its non-null parameter. Every other slot accepts null,
     * because writeString can write a null string and readString returns it as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Strings are read back purely by position, so this order must mirror the Parcel constructor
     * exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cpu)
        parcel.writeString(dx_version)
        parcel.writeString(graphic)
        parcel.writeString(hdd)
        parcel.writeString(kind)
        parcel.writeString(level)
        parcel.writeString(note)
        parcel.writeString(os)
        parcel.writeString(others)
        parcel.writeString(ram)
        parcel.writeString(sound_card)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemRequirementX> {
        override fun createFromParcel(parcel: Parcel): SystemRequirementX {
            return SystemRequirementX(parcel)
        }

        override fun newArray(size: Int): Array<SystemRequirementX?> {
            return arrayOfNulls(size)
        }
    }



    /**
     * Computed on each access and never parcelled. The match is case-sensitive: "osx" gives "Mac",
     * while "Windows" or an unlisted value such as "android" passes through unchanged. A null kind
     * yields null.
     */
    val kindFmt: String?
        get(){
            return when(kind){
                "windows" -> "Windows"
                "osx" -> "Mac"
                "linux" -> "Linux"
                else -> kind
            }
        }
}
