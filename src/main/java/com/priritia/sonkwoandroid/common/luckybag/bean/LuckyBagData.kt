/*
 * Carries the lucky bag page data: images, notice, exchange state and the list of configured SKUs,
 * read from an HTTP response and passed on as a Parcelable. Booleans are written as 1 or 0. The
 * SKU list is written as a presence flag, then a count, then each entry inline through
 * LuckyBagConfigSkuDetail.writeToParcel. createFromParcel must read everything back in exactly
 * this order.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LuckyBagData(

    val carouselImageMobile: String? = null,

    val carouselImagePc: String,

    val bannerImagePc: String,

    val bannerImageMobile: String? = null,

    val notice: String? = null,

    val exchangeTime: Int,

    val gameExistedSwitch: Boolean,

    val isExchangeable: Boolean,

    val luckyBagConfigSkuDetails: List<LuckyBagConfigSkuDetail>? = null,

    val skuId: Int,

    ) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carouselImageMobile)
        parcel.writeString(carouselImagePc)
        parcel.writeString(bannerImagePc)
        parcel.writeString(bannerImageMobile)
        parcel.writeString(notice)
        parcel.writeInt(exchangeTime)
        parcel.writeInt(if (gameExistedSwitch) 1 else 0)
        parcel.writeInt(if (isExchangeable) 1 else 0)
        // A null list writes only the 0 flag, while an empty list writes 1 and a count of 0, so
        // null and empty stay distinct after a round trip.
        if (luckyBagConfigSkuDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(luckyBagConfigSkuDetails.size)
            luckyBagConfigSkuDetails.forEach {
                // Entries are written without any type marker; the reader rebuilds each one by
                // calling LuckyBagConfigSkuDetail.createFromParcel directly.
                it.writeToParcel(parcel, flags)
            }
        }
        // skuId comes after the list, so the reader must consume every list entry before it can
        // reach this value.
        parcel.writeInt(skuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckyBagData> {
        override fun createFromParcel(parcel: Parcel): LuckyBagData {
            // Constructor arguments are evaluated left to right, which matches the write order;
            // carouselImagePc and bannerImagePc use `!!` and throw if null was read.
            return LuckyBagData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    // For example, flag 1 and count 2 read two entries, and the next int read is
                    // then skuId.
                    val count = parcel.readInt()
                    val array = ArrayList<LuckyBagConfigSkuDetail>(count)
                    repeat(count) {
                        array.add(LuckyBagConfigSkuDetail.createFromParcel(parcel))
                    }
                    array
                } else {
                    null
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LuckyBagData?> {
            return arrayOfNulls(size)
        }
    }


}
