/*
 * Holds one SKU record, built either from an endpoint SKU model through mapFrom or rebuilt from a
 * Parcel. mapFrom turns the endpoint's string fields into ints, longs and booleans with fallbacks,
 * and hands the nested covers, names and special-price list to their own mappers. writeToParcel
 * and the Parcel constructor must stay in lockstep: every field is written and read in the same
 * order with the same encoding, so adding or reordering a property means changing both.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData

data class RankCustomSkuX(
    val aliasName: String,
    val area: String,
    val canPointsPay: Boolean,
    val cate: String,
    val discountPrice: String? = null,
    val id: Int,
    val keyType: String,
    val listPoints: String? = null,
    val listPrice: String? = null,
    val priceStatus: String? = null,
    val productId: Int,
    val pubdate: Long,
    val salePoints: String? = null,
    val salePrice: String? = null,
    val skuCovers: RankCustomSkuCovers? = null,
    val skuNames: RankCustomSkuNames? = null,
    val status: String,
    val supportCashPay: Boolean,
    var canUseCoupon: Boolean = false,
    var useCouponPrice: String = "",
    val secKillData: SecKilUIData? = null,
    val discount: String? = null,
    val showCouponPrice: String? = null
): HttpResponse(), Parcelable {

    companion object {

        /**
         * A null src or missing field never fails here: it gives "", 0 or false. Non-numeric ids
         * also fall back through toIntOrNull, so skuId "abc" gives id 0. aliasName is always "",
         * and canUseCoupon and useCouponPrice keep their defaults. discount and showCouponPrice
         * stay null when absent, while the other nullable price strings become "".
         */
        fun mapFrom(src: SkuEndpointModel?): RankCustomSkuX{
            return RankCustomSkuX(
                aliasName = "",
                area = src?.skuArea ?: "",
                canPointsPay = src?.canPointsPay?.toBoolean() ?: false,
                cate = src?.spuCategory ?: "",
                discountPrice = src?.discountPrice ?: "",
                id = src?.skuId?.toIntOrNull() ?: 0,
                keyType = src?.keyType ?: "",
                listPoints =  src?.listPoints ?: "",
                listPrice =  src?.listPrice ?: "",
                priceStatus = src?.priceStatus ?: "",
                productId = src?.spuId?.toIntOrNull() ?: 0,
                pubdate = src?.publishTimeSec?.toLongOrNull() ?: 0,
                salePoints =  src?.salePoints ?: "",
                salePrice =  src?.salePrice ?: "",
                skuCovers = RankCustomSkuCovers.mapFrom(src?.skuCover),
                skuNames = RankCustomSkuNames.mapFrom(src?.skuName),
                status =  src?.status ?: "",
                supportCashPay = src?.supportCashPay?.toBoolean() ?: false,
                secKillData = SecKilUIData.mapFromSpecialPriceModelList(src?.specialPriceList),
                discount = src?.discount,
                showCouponPrice = src?.showCouponPrice
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RankCustomSkuX> = object : Parcelable.Creator<RankCustomSkuX> {
                override fun createFromParcel(source: Parcel): RankCustomSkuX = RankCustomSkuX(source)
                override fun newArray(size: Int): Array<RankCustomSkuX?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. The !! calls rely on the
     * non-null String properties always having written a non-null value. Booleans arrive as ints,
     * where non-zero means true. Each nested covers or names object is preceded by a 0/1 presence
     * flag, which must be consumed before delegating to that type's CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RankCustomSkuCovers.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else RankCustomSkuNames.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readSerializable() as SecKilUIData?,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(aliasName)
        dest.writeString(area)
        dest.writeInt((if (canPointsPay) 1 else 0))
        dest.writeString(cate)
        dest.writeString(discountPrice)
        dest.writeInt(id)
        dest.writeString(keyType)
        dest.writeString(listPoints)
        dest.writeString(listPrice)
        dest.writeString(priceStatus)
        dest.writeInt(productId)
        dest.writeLong(pubdate)
        dest.writeString(salePoints)
        dest.writeString(salePrice)
        // The 0/1 marker lets the reader tell a missing object from one whose fields follow;
        // without it, every later read would be shifted.
        if (skuCovers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuCovers.writeToParcel(dest, flags)
        }
        if (skuNames == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuNames.writeToParcel(dest, flags)
        }
        dest.writeString(status)
        dest.writeInt((if (supportCashPay) 1 else 0))
        dest.writeInt((if (canUseCoupon) 1 else 0))
        dest.writeString(useCouponPrice)
        // secKillData goes through Java serialization rather than Parcelable, so SecKilUIData must
        // be Serializable and is read back with a cast.
        dest.writeSerializable(secKillData)
        dest.writeString(discount)
        dest.writeString(showCouponPrice)
    }
}
