/*
 * Pairs a RankingSkuDetailData with a success flag and parcels them in sequence, with the nested
 * data's fields first and then the flag as an int.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingSkuDetailBean(
    val data: RankingSkuDetailData,
    val success: Boolean
):HttpResponse(),Parcelable{
    /**
     * The nested data has no presence marker, so it must be read first; any nonzero int reads back
     * as true.
     */
    constructor(parcel: Parcel) : this(
        RankingSkuDetailData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()==0) false else true) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if(success)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingSkuDetailBean> {
        override fun createFromParcel(parcel: Parcel): RankingSkuDetailBean {
            return RankingSkuDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<RankingSkuDetailBean?> {
            return arrayOfNulls(size)
        }
    }


}
