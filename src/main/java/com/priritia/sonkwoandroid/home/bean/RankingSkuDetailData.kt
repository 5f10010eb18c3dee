/*
 * Holds a SkuDetail and a non-null skuName, parcelling the SkuDetail's own fields first and the
 * name after them.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingSkuDetailData(
    val skuDetail: SkuDetail,
    val skuName: String
):HttpResponse(),Parcelable{
    /**
     * parcelableCreator looks up SkuDetail's Parcelable creator at runtime; the !! throws if the
     * parcel holds a null string where skuName should be.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<SkuDetail>().createFromParcel(parcel),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        skuDetail.writeToParcel(parcel, flags)
        parcel.writeString(skuName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingSkuDetailData> {
        override fun createFromParcel(parcel: Parcel): RankingSkuDetailData {
            return RankingSkuDetailData(parcel)
        }

        override fun newArray(size: Int): Array<RankingSkuDetailData?> {
            return arrayOfNulls(size)
        }
    }

}
