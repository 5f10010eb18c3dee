/*
 * Wraps an optional list of RankingSkuWrapper items and parcels it by hand, with each item using
 * its own writeToParcel and CREATOR so that its fields sit inline in the same parcel.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingSkuData(
    val list: List<RankingSkuWrapper>?=null
):HttpResponse(),Parcelable{
    // Layout: presence flag, then size, then each item written in place
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The size comes before the items so the ArrayList can be presized; reading more or
            // fewer items than were written would misalign every later read from this parcel.
            val size = parcel.readInt()
            ArrayList<RankingSkuWrapper>(size).apply {
                for (i in 0 until size) {
                    add(RankingSkuWrapper.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    /**
     * For example, null writes 0, an empty list writes 1 then 0, and two items write 1, 2, then
     * both items' fields back to back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingSkuData> {
        override fun createFromParcel(parcel: Parcel): RankingSkuData {
            return RankingSkuData(parcel)
        }

        override fun newArray(size: Int): Array<RankingSkuData?> {
            return arrayOfNulls(size)
        }
    }


}
