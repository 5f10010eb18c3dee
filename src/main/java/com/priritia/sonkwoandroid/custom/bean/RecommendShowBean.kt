/*
 * Wraps a recommendation payload and a success flag, and makes them parcelable by writing the
 * nested payload first and the flag second.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendShowBean(
    val data: RecommendData,
    val success: Boolean,
    // 最近发布的推荐（旧购物车读取），不写入 Parcel
    val profileNew: ProfileNew? = null
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // The boolean is written as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RecommendShowBean> {
        override fun createFromParcel(parcel: Parcel): RecommendShowBean {
            // profileNew is not passed here, so a rebuilt instance always has it as null.
            return RecommendShowBean(
                RecommendData.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecommendShowBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
