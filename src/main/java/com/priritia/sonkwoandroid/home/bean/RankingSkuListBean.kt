/*
 * Wraps an optional RankingSkuData and a success value kept as a nullable string, parcelled as a
 * presence int, then the data's fields when present, then the string.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingSkuListBean(
    val data: RankingSkuData? = null,
    val success: String? = null
):HttpResponse(),Parcelable{
    /**
     * The presence int decides whether the nested data is read at all, so a null data leaves the
     * next read aligned on the success string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else RankingSkuData.CREATOR.createFromParcel(parcel),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingSkuListBean> {
        override fun createFromParcel(parcel: Parcel): RankingSkuListBean {
            return RankingSkuListBean(parcel)
        }

        override fun newArray(size: Int): Array<RankingSkuListBean?> {
            return arrayOfNulls(size)
        }
    }


}
