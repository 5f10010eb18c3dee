/*
 * Holds one name in four variants (chs, cht, default, en) from an HTTP response. It goes into a
 * Parcel as four strings in a fixed order, and createFromParcel reads them back in that same
 * order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendSkuInfoSkuNames(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<RecommendSkuInfoSkuNames> {
        override fun createFromParcel(parcel: Parcel): RecommendSkuInfoSkuNames {
            // Reads must follow the write order in writeToParcel. The !! throws if a null string
            // was stored in any slot.
            return RecommendSkuInfoSkuNames(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecommendSkuInfoSkuNames?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.chs)
        parcel.writeString(this.cht)
        parcel.writeString(this.default)
        parcel.writeString(this.en)
    }

    override fun describeContents(): Int = 0
}
