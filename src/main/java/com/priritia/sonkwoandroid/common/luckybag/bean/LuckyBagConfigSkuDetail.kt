/*
 * Holds one SKU entry of a lucky bag configuration, read from an HTTP response and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in constructor order, and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LuckyBagConfigSkuDetail(

    val area: String,

    val prefix: String? = null,

    val probability: String? = null,

    val skuId: Int,

    val skuName: String,

    val cover: String? = null

) : HttpResponse(), Parcelable {
    val probabilityNum: String
        get() {
            // A null or empty probability gives an empty string.
            val value = probability?.takeIf { it.isNotEmpty() } ?: return ""
            return value.toDoubleOrNull()?.let {
                // Whole values drop the fraction, so "5.0" becomes "5", while "12.5" stays "12.5";
                // a value that does not parse as a number is returned unchanged.
                if (it % 1.0 == 0.0) it.toInt().toString() else it.toString()
            } ?: value
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(prefix)
        parcel.writeString(probability)
        parcel.writeInt(skuId)
        parcel.writeString(skuName)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckyBagConfigSkuDetail> {
        override fun createFromParcel(parcel: Parcel): LuckyBagConfigSkuDetail {
            // area and skuName are non-null, so `!!` throws if the parcel holds null at either
            // position.
            return LuckyBagConfigSkuDetail(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LuckyBagConfigSkuDetail?> {
            return arrayOfNulls(size)
        }
    }
}
