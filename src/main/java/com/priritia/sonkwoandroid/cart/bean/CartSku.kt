/*
 * Holds one shopping-cart line item with its UI flags (manage mode, selection, swipe, price
 * badges) and its nested sku, and flattens it to and from a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the twelve fields in the same order. Booleans travel as the
 * ints 1 or 0, and the sku is written and read in place between quantity and isHistoryLowPrice.
 * The companion also gives each item a tracking tag from 0 to 4 and counts those tags across a
 * list for analytics.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.SkuLabelEnum

data class CartSku(
    //是否处于管理状态
    var isManage: Boolean,
    //是否选中
    var isSelected: Boolean,
    //是否为预购
    var isPresale: Boolean = false,
    //是否可以滑动
    var swipEnable: Boolean,
    val created_at_timestamp: Int,

    val price: String,
    val purchased_count: Int,
    val quantity: Int,
    val sku: Sku,
    //用于标识是否展示历史低价
    var isHistoryLowPrice: Boolean = false,
    //用于标识是否是折扣
    var isDiscount: Boolean = false,
    //是否展示降价提示
    var isShowLowReminder: Boolean = false
) : HttpResponse(), Parcelable {
    /**
     *  统计购物车工具类 购物车商品状态埋点
     */
    companion object {
        /**
         * Returns counts in fixed positions: history low, super history low, coming soon, latest
         * on market. Items tagged 0 are not counted, so tags 1, 1, 4, 0 give [2, 0, 0, 1], and an
         * empty list gives four zeros.
         */
        fun skuTrackTagArray(cartSkuList: List<CartSku>): List<Int> {
            var historyLowCount = 0
            var superHistoryLowCount = 0
            var comingSoon = 0
            var latestOnMarket = 0
            cartSkuList.forEach { cartSku ->
                val skuTrackTagValue = CartSku.parseSkuTrackTagValue(cartSku)
                when (skuTrackTagValue) {
                    1 -> {
                        historyLowCount++
                    }
                    2 -> {
                        superHistoryLowCount++
                    }
                    3 -> {
                        comingSoon++
                    }
                    4 -> {
                        latestOnMarket++
                    }
                    else -> {}
                }
            }
            return listOf<Int>(
                historyLowCount,
                superHistoryLowCount,
                comingSoon,
                latestOnMarket
            )
        }

        /**
         * The price label is checked before the publish date. History cheap gives 1 and super
         * history cheap gives 2. Otherwise a pubdate in the future gives 3, one within the last 30
         * days gives 4, and anything else gives 0.
         */
        fun parseSkuTrackTagValue(cartSku: CartSku): Int {
            var ret = 0
            cartSku.sku.let { sku ->
                if (sku.price.isNullOrBlank() && cartSku.price.isNullOrBlank()) {
                    return ret
                }
                // If an exception is thrown here, ret stays 0.
                try {
                    ret =
                        if (SkuLabelEnum.parseLabel(sku.price_status) == SkuLabelEnum.HISTORY_CHEAP) {
                            1
                        } else if (SkuLabelEnum.parseLabel(sku.price_status) == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
                            2
                        } else {
                            //	3代表即将上市
                            //	4代表最新上市
                            val pubDateValue = 1000L * sku.pubdate
                            // The 30-day window is 30*24*3600*1000 = 2,592,000,000 ms. A pubdate
                            // of 0 falls outside 1 until now, so it gives 0 rather than 4.
                            val currentDate = System.currentTimeMillis()
                            //	即将上市
                            if (pubDateValue > currentDate) {
                                3
                            } else if (pubDateValue in 1 until currentDate && currentDate - pubDateValue < 30L * 24 * 3600 * 1000) {
                                //	最新上市
                                4
                            } else {
                                0
                            }
                        }

                } catch (e: Exception) {
                }
            }

            return ret
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CartSku> = object :
            Parcelable.Creator<CartSku> {
            // Reads fields in exactly the order writeToParcel writes them. Any int other than 0
            // becomes true, and price must not be null.
            override fun createFromParcel(source: Parcel) = CartSku(
                source.readInt() != 0,
                source.readInt() != 0, source.readInt() != 0,
                source.readInt() != 0, source.readInt(),
                source.readString()!!, source.readInt(),
                source.readInt(),
                Sku.CREATOR.createFromParcel(source),
                source.readInt() != 0, source.readInt() != 0, source.readInt() != 0
            )

            override fun newArray(size: Int): Array<CartSku?> = arrayOfNulls(size)
        }
    }

    /**
     * Changing the order or adding a field here needs the same change in createFromParcel;
     * otherwise every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isManage) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isPresale) 1 else 0)
        parcel.writeInt(if (swipEnable) 1 else 0)
        parcel.writeInt(created_at_timestamp)
        parcel.writeString(price)
        parcel.writeInt(purchased_count)
        parcel.writeInt(quantity)
        sku.writeToParcel(parcel, flags)
        parcel.writeInt(if (isHistoryLowPrice) 1 else 0)
        parcel.writeInt(if (isDiscount) 1 else 0)
        parcel.writeInt(if (isShowLowReminder) 1 else 0)
    }
}
