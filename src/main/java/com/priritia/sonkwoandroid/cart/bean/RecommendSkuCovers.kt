/*
 * Holds two cover strings for a recommended sku and writes them to and reads them from a Parcel in
 * a fixed order, default then chs.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RecommendSkuCovers(
    val default: String,
    val chs: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(default)
            writeString(chs)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendSkuCovers> {
        override fun createFromParcel(parcel: Parcel): RecommendSkuCovers {
            return with(parcel) {
                // Both strings are read with a non-null assertion, matching the non-null
                // properties. RecommendSku reads its own presence flag before calling this
                // creator.
                RecommendSkuCovers(
                    default = readString()!!,
                    chs = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<RecommendSkuCovers?> {
            return arrayOfNulls(size)
        }
    }

}
