/*
 * Holds one ranking entry and copies it to and from an Android Parcel. The entry has three
 * nullable strings and an optional nested RankingSku. writeToParcel and the Parcel constructor
 * must use the same field order. An int flag written before the nested object tells the reader
 * whether to decode it.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingSkuWrapper(
    val skuId: String? = null,
    val trend: String? = null,
    val count: String? = null,
    val skuDTO: RankingSku? = null
) : HttpResponse(), Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A 0 flag gives a null
     * skuDTO; any other value makes the nested object read its own fields from the same parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RankingSku.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(trend)
        parcel.writeString(count)
        // Flag 0 marks a missing skuDTO, so the reader skips it; flag 1 means its fields follow
        // directly.
        if (skuDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skuDTO.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingSkuWrapper> {
        override fun createFromParcel(parcel: Parcel): RankingSkuWrapper {
            return RankingSkuWrapper(parcel)
        }

        override fun newArray(size: Int): Array<RankingSkuWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
