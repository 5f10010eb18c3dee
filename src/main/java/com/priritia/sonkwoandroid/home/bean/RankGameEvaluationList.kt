/*
 * Holds one ranked game entry from an HTTP response and lets it travel through Android Parcels.
 * writeToParcel and the Parcel constructor must handle fields in the same order, because a Parcel
 * carries no field names; adding or reordering a field means changing both. CREATOR hands incoming
 * parcels to that constructor.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankGameEvaluationList(
    val area: String? = null,
    val favorableRatePercent: String,
    val image: String? = null,
    val name: String,
    val order: Int,
    val skuId: Int? = null,
    val obnotroListPrice: String? = null,
    val obnotroPrice: String? = null,
    val steamListPrice: String? = null,
    val steamPrice: String? = null,
    val trending: String
) : HttpResponse(), Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The !! on favorableRatePercent, name
     * and trending throws if a null string sits in those slots, which the writer never produces
     * since those properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(favorableRatePercent)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeInt(order)
        // A presence flag comes before the optional skuId: skuId 42 writes 1 then 42, and null
        // writes only 0, so the reader checks the flag before reading another int.
        if (skuId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skuId)
        }
        parcel.writeString(obnotroListPrice)
        parcel.writeString(obnotroPrice)
        parcel.writeString(steamListPrice)
        parcel.writeString(steamPrice)
        parcel.writeString(trending)
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankGameEvaluationList> {
        override fun createFromParcel(parcel: Parcel): RankGameEvaluationList {
            return RankGameEvaluationList(parcel)
        }

        override fun newArray(size: Int): Array<RankGameEvaluationList?> {
            return arrayOfNulls(size)
        }
    }
}
