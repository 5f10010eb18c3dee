/*
 * Holds a numeric id and a name and flattens them to and from an Android Parcel. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, and CREATOR hands
 * that constructor to the framework.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class KillSku(
    var id: Int,
    var sku_name: String
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string. writeToParcel never writes one, because
     * sku_name is non-null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(sku_name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KillSku> = object : Parcelable.Creator<KillSku> {
            override fun createFromParcel(source: Parcel): KillSku {
                return KillSku(source)
            }

            override fun newArray(size: Int): Array<KillSku?> {
                return arrayOfNulls(size)
            }
        }
    }
}
