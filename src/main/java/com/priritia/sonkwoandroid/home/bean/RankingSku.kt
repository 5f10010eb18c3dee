/*
 * Holds one ranked SKU (mostly optional strings, optional names and covers objects, and an
 * optional special-price list) received as an HTTP response, and copies it to and from a Parcel by
 * hand. writeToParcel writes three strings, a flagged names object, a flagged covers object,
 * thirteen strings, a flagged and sized special-price list, and finally discount. The parcel
 * constructor must read back in exactly that order, because the parcel holds no field names and
 * any mismatch shifts every later read. The companion CREATOR is the entry point Android calls to
 * rebuild an instance.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.search.bean.SpecialPriceModelParcelize

data class RankingSku(
    val id: String? = null,
    val area: String? = null,
    val productId: String? = null,
    val skuNames: RankingSkuNames? = null,
    val skuCovers: RankingSkuCovers? = null,
    val aliasName: String? = null,
    val pubdate: String? = null,
    val status: String? = null,
    val keyType: String? = null,
    val cate: String? = null,
    val supportCashPay: String? = null,
    val listPrice: String? = null,
    val salePrice: String? = null,
    val discountPrice: String? = null,
    val priceStatus: String? = null,
    val canPointsPay: String,
    val listPoints: String? = null,
    val salePoints: String? = null,
    val specialPrice: List<SpecialPriceModelParcelize>? = null,
    val discount: String? = null,
) : HttpResponse(), Parcelable {

    /**
     * This is recomputed on every read by mapping each parcelized entry through
     * toSpecialPriceModel. It is null when specialPrice is null and empty when that list is empty.
     */
    val specialPriceList: List<SpecialPriceModel>?
        get() = specialPrice?.map { it.toSpecialPriceModel }

    /**
     * canPointsPay is the only non-null string, so its read uses !!. A parcel written by
     * writeToParcel always holds a value at that position, because the property cannot be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),

        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            RankingSkuNames.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            RankingSkuCovers.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size comes right after the flag, so a list of three prices is read as 1, 3, then
            // three entries.
            val size = parcel.readInt()
            val list = mutableListOf<SpecialPriceModelParcelize>()
            for (i in 0 until size) {
                // Each entry is built by the creator for the parcelized type. It must consume
                // exactly what that entry's writeToParcel produced, or the following discount read
                // goes wrong.
                list.add(parcelableCreator<SpecialPriceModelParcelize>().createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(area)
        parcel.writeString(productId)
        if (skuNames == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag is written before the body, matching the constructor, which checks the flag
            // before it calls the RankingSkuNames creator.
            skuNames?.writeToParcel(parcel, flags)
        }
        if (skuCovers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skuCovers?.writeToParcel(parcel, flags)
        }
        parcel.writeString(aliasName)
        parcel.writeString(pubdate)
        parcel.writeString(status)
        parcel.writeString(keyType)
        parcel.writeString(cate)
        parcel.writeString(supportCashPay)
        parcel.writeString(listPrice)
        parcel.writeString(salePrice)
        parcel.writeString(discountPrice)
        parcel.writeString(priceStatus)
        parcel.writeString(canPointsPay)
        parcel.writeString(listPoints)
        parcel.writeString(salePoints)

        // This uses the same flag-then-size layout that the constructor expects. A null list
        // writes only the 0 flag.
        if (specialPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specialPrice.size)
            specialPrice.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // discount is written after the price list, matching the constructor's final read.
        parcel.writeString(discount)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR when it unparcels a RankingSku. newArray returns an array of
     * nulls for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<RankingSku> {
        override fun createFromParcel(parcel: Parcel): RankingSku {
            return RankingSku(parcel)
        }

        override fun newArray(size: Int): Array<RankingSku?> {
            return arrayOfNulls(size)
        }
    }
}
