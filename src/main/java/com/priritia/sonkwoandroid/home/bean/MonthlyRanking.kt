/*
 * Models one entry of a monthly ranking that comes back over HTTP, since it extends HttpResponse,
 * and implements Parcelable by hand. The Parcel constructor must read values in exactly the order
 * writeToParcel writes them. The nullable pubdate and cate are each preceded by an int flag, 0 for
 * null and 1 for present, and booleans are sent as ints. Nested SkuCovers, SkuNames and
 * SkuTagsDetails are written through their own writeToParcel and read back through their creators,
 * obtained with parcelableCreator. Moving a field in one method without the other shifts and
 * corrupts every field read after it.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails

/**
 * 月度榜
 */
data class MonthlyRanking(
    val accessible_id: Int,
    val area: String,
    val key_type: String,
    val list_price: Double,
    val pubdate: Long? = null,
    val sku_covers: SkuCovers,
    val sku_ename: String,
    val sku_names: SkuNames,
    var curPrice: String,
    var sale_price: Double,
    var cate: MutableList<SkuTagsDetails>? = null,
    var order: Int,
    var skuState: Int,
    var useCouponPrice: String = "",
    //是否支持现金付款,默认值：true
    var support_cash_pay: Boolean = true,
    //是否支持积分付款,默认值：true
    var can_points_pay: Boolean = true,
    //原价积分价格
    var list_points: Int = 0,
    //售价积分价格
    var sale_points: Int = 0,
    var status: String? = null,
    //是否可用优惠券
    var canUseCoupon: Boolean = false,
    //是否是预售
    var isPreSale: Boolean = false
) : HttpResponse(), Parcelable {
    /**
     * Each !! on readString throws if a null string was written. status is the only nullable
     * string, and it is read without !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcelableCreator<SkuCovers>().createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<SkuNames>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else ArrayList<SkuTagsDetails>().apply {
            // The element count comes after the presence flag. For example, a cate holding two
            // tags is written as 1, then 2, then each tag, so this loop reads back two tags.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcelableCreator<SkuTagsDetails>().createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accessible_id)
        parcel.writeString(area)
        parcel.writeString(key_type)
        parcel.writeDouble(list_price)
        // The presence flag lets the reader tell a missing date apart from any real Long value,
        // including 0.
        if (pubdate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pubdate)
        }
        sku_covers.writeToParcel(parcel, flags)
        parcel.writeString(sku_ename)
        sku_names.writeToParcel(parcel, flags)
        parcel.writeString(curPrice)
        parcel.writeDouble(sale_price)
        if (cate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cate?.size ?: 0)
            cate?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(order)
        parcel.writeInt(skuState)
        parcel.writeString(useCouponPrice)
        // Booleans are written as 1 or 0, matching the != 0 checks in the Parcel constructor.
        parcel.writeInt(if (support_cash_pay) 1 else 0)
        parcel.writeInt(if (can_points_pay) 1 else 0)
        parcel.writeInt(list_points)
        parcel.writeInt(sale_points)
        parcel.writeString(status)
        parcel.writeInt(if (canUseCoupon) 1 else 0)
        parcel.writeInt(if (isPreSale) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<MonthlyRanking> {
        override fun createFromParcel(parcel: Parcel): MonthlyRanking {
            return MonthlyRanking(parcel)
        }

        override fun newArray(size: Int): Array<MonthlyRanking?> {
            return arrayOfNulls(size)
        }
    }
}
