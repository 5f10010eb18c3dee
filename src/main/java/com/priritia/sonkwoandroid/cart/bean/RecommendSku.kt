/*
 * Holds one recommended product with its prices, covers, names and release time, and works out
 * sale-state flags from the release time and the price label. It writes itself to a Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel mirror each other field by field, and nullable
 * values get a 0/1 presence int first so the reader knows whether a value follows.
 */
package com.priritia.sonkwoandroid.cart.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.SkuLabelEnum

data class RecommendSku(
    val area: String,
    var isAddedCart: Boolean = false,
    val can_points_pay: Boolean,
    val category_op: MutableList<Int>,
    val display_detail: Boolean,
    val id: Int,
    val key_type: String,
    val list_price: Double,
    val open_platform_id: Int,
    val pubdate: Long?,
    val sale_price: Double,
    val price_status: String? = null,
    val status: String? = null,
    val sku_covers: RecommendSkuCovers? = null,
    val sku_names: RecommendSkuNames? = null,
    val support_cash_pay: Boolean,
    var postCouponPrice: String,
) : HttpResponse(), Parcelable {
    /**
     * pubdate is treated as seconds and scaled to milliseconds. A null pubdate counts as 0, so it
     * is never pre-sale.
     */
    fun isPreSale(): Boolean {
        return (pubdate ?: 0L) * 1000 > System.currentTimeMillis()
    }

    /**
     * 是否是新品
     */
    fun isNewProduct(): Boolean {
        val pubdateLong = (pubdate ?: 0L) * 1000L
        val currentTime = System.currentTimeMillis()
        // Requires a real release time that has already passed: null or 0 becomes 0 ms and fails
        // the >= 1 check. A release 10 days ago passes the 30-day window below, but one 31 days
        // ago does not.
        val isInPublishTime = pubdateLong >= 1L && pubdateLong < currentTime
        //30天内
        return isInPublishTime && currentTime - pubdateLong < 30 * DateUtils.DAY_IN_MILLIS
    }

    /**
     * Returns a tracking code from the first match: history-cheap label 1, super history-cheap 2,
     * pre-sale 3, new product 4, otherwise 0. Any exception thrown while checking also gives 0.
     */
    fun parseSkuTrackTagValue(): Int {
        return try {
            when {
                SkuLabelEnum.parseLabel(price_status) == SkuLabelEnum.HISTORY_CHEAP -> 1
                SkuLabelEnum.parseLabel(price_status) == SkuLabelEnum.SUPER_HISTORY_CHEAP -> 2
                isPreSale() -> 3
                isNewProduct() -> 4
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(area)
            writeInt(if (isAddedCart) 1 else 0) // 将 Boolean 转换为 Int 写入
            writeInt(if (can_points_pay) 1 else 0)
            // The list is prefixed with its length so the reader's MutableList(readInt()) knows
            // how many ints to read.
            writeInt(category_op.size) // 写入数组的大小
            category_op.forEach { writeInt(it) } // 写入数组的每个元素
            writeInt(if (display_detail) 1 else 0) // 转换为 Int
            writeInt(id)
            writeString(key_type)
            writeDouble(list_price)
            writeInt(open_platform_id)
            if (pubdate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(pubdate)
            }
            writeDouble(sale_price)
            // writeString accepts null, so these two nullable strings need no presence flag,
            // unlike pubdate, since writeLong has no null form.
            writeString(price_status)
            writeString(status)
            // let returns the Unit from writeToParcel, which is non-null, so the elvis branch
            // writes 0 only when the field itself is null.
            sku_covers?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0) // 判断 sku_covers 是否为 null
            sku_names?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0) // 判断 sku_names 是否为 null
            writeInt(if (support_cash_pay) 1 else 0)
            writeString(postCouponPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendSku> {
        override fun createFromParcel(parcel: Parcel): RecommendSku {
            return with(parcel) {
                RecommendSku(
                    area = readString()!!,
                    isAddedCart = readInt() != 0, // 读取 Int 并转换为 Boolean
                    can_points_pay = readInt() != 0,
                    category_op = MutableList(readInt()) { readInt() },
                    display_detail = readInt() != 0,
                    id = readInt(),
                    key_type = readString()!!,
                    list_price = readDouble(),
                    open_platform_id = readInt(),
                    pubdate = if (readInt() == 0) null else readLong(),
                    sale_price = readDouble(),
                    price_status = readString(),
                    status = readString(),
                    sku_covers = if (readInt() == 0) null else RecommendSkuCovers.createFromParcel(
                        this
                    ),
                    sku_names = if (readInt() == 0) null else parcelableCreator<RecommendSkuNames>().createFromParcel(
                        this
                    ),
                    support_cash_pay = readInt() != 0,
                    postCouponPrice = readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<RecommendSku?> {
            return arrayOfNulls(size)
        }
    }

}
