/*
 * Holds a default name and an en name as Parcelable strings. The constructor reads them in the
 * order writeToParcel writes them, default first, so reordering either side swaps the two values.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class SkuNames(
    val default: String? = null,
    val en: String? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuNames> {
        override fun createFromParcel(parcel: Parcel): SkuNames {
            return SkuNames(parcel)
        }

        override fun newArray(size: Int): Array<SkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
