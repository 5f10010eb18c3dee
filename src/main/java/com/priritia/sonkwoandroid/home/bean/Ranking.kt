/*
 * Holds one ranking (id, name, an optional list of RankCustomSku and a type) received as an HTTP
 * response, and copies it to and from a Parcel by hand. writeToParcel and the secondary
 * constructor must handle the fields in the same order: id, name, the sku block, then type. The
 * companion CREATOR is the entry point Android calls to rebuild a Ranking from a parcel.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Ranking(
    val id: Int,
    val name: String,
    val sku: MutableList<RankCustomSku>? = null,
    val type: Int,
): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<RankCustomSku>(size)
            for (i in 0 until size) {
                list.add(RankCustomSku.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sku.size)
            sku.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // type is written after the whole sku block, so the constructor must read it last too.
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ranking> {
        override fun createFromParcel(parcel: Parcel): Ranking {
            return Ranking(parcel)
        }

        override fun newArray(size: Int): Array<Ranking?> {
            return arrayOfNulls(size)
        }
    }
}
