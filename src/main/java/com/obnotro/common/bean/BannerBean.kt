/*
 * Holds one carousel banner and derives two display values when read: a validity text from its
 * start and end times, and a sale label from its linked SKU, both measured against the current
 * clock. Reading validityStr stores its result and may set needCountDown, so reading it changes
 * state. Parcel support writes the constructor fields in a fixed order with a 0/1 flag before each
 * nullable one; derived values are not written and are recomputed after reading.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.utils.TimeUtils
import kotlin.math.absoluteValue

/**
 * 轮播实体类
 */
data class BannerBean(
    var title: String = "",
    var desc: String = "",
    var id: String = "",
    var imagePath: String = "",
    var url: String = "",
    var area: String = "",
    var type: Int = 1,
    var isTimeOut: Boolean = false, //轮播是否已过期
    var errorImg: Boolean = false,
    var linkedSku: BannerSku? = null, //轮播绑定的商品信息
    val startTime: Long? = null,    //轮播开始时间
    val endTime: Long? = null,    //轮播结束时间
    var needCountDown: Boolean = false,//本次请求的轮播需不需要执行倒计时
    var recomId: Int = 0, //轮播id
    var recomKind: String = "", //类型
) : Parcelable {

    /**
     * Cache for bannerLabel that is set only when a non-null label is computed, so a null result
     * is worked out again on every read.
     */
    private var _bannerLabel: BannerLabel? = null

    /**
     * 轮播图 有效期字符串
     */
    var validityStr: String = ""
        get() {
            // No start and no end means permanent; when only one of the two is set, both branches
            // are skipped and the stored text is returned.
            if (startTime == null && endTime == null) {
                field = "永久有效"
                return field
            }
            if (startTime != null && endTime != null) {
                if (System.currentTimeMillis() < startTime) {
                    field = TimeUtils.timestampToDate(startTime) + "开始"
                    return field
                }
                // Matches only strictly between start and end; at exactly startTime, or from
                // endTime on, the previously stored text is returned unchanged.
                if (System.currentTimeMillis() > startTime && System.currentTimeMillis() < endTime) {
                    val disTime = endTime - System.currentTimeMillis()
                    // Example: 30,000,000 ms left is above 25920000, so the end date is shown;
                    // 10,000,000 ms left gives 10,000,000 / 3,600,000 = 2, shown as 剩余2小时; a gap
                    // equal to either threshold or below the lower one sets needCountDown and
                    // leaves the text empty.
                    val res = if (disTime > 25920000L) {
                        TimeUtils.conversionTimeNoYear(endTime) + "截止"
                    } else if (disTime < 25920000L && disTime > 8640000L) {
                        "剩余" + (disTime / (3600 * 1000)) + "小时"
                    } else {
                        needCountDown = true
                        ""
                    }
                    field = res
                }
            }
            return field
        }

    /**
     * 根据 [linkedSku] 的属性动态计算出轮播图的标签。
     *
     * @return 计算出的轮播图标签，如果满足条件则为具体的标签，否则为 null。
     */
    val bannerLabel: BannerLabel? get() {
        // A cached label is returned without checking the clock again.
        if (_bannerLabel != null) return _bannerLabel

        // 1. linkedSku 不为 null 才进行后续判断
        val sku = linkedSku ?: return null

        var calculatedLabel: BannerLabel? = null
        sku.run {
            // 2. 计算预售时间差
            val timeDiff = pubdate?.toLongOrNull()?.let {
                // pubdate is taken as seconds, so it is scaled to milliseconds before now is
                // subtracted; a positive result means the sale date is still ahead.
                it * 1000 - System.currentTimeMillis()
            } ?: return calculatedLabel // pubdate 为 null 或无效，直接返回
            // 常量定义
            // 1. 一周的毫秒数
            val oneWeek = 604800000L
            // 2. 一天的毫秒数
            val oneDay = 86400000L
            // 3. 三天的毫秒数
            val threeDays = 259200000L

            // Branches are tried top to bottom, and the three time ranges cover every timeDiff of
            // 1 or more, so the discount and on-sale cases are reached only once the sale date is
            // now or past.
            calculatedLabel = when {
                timeDiff >= oneWeek -> {
                    // 预售进行中
                    BannerLabel(
                        type = BannerLabelType.PRE_SALE_IN_PROGRESS,
                        text = "预售进行中"
                    )
                }

                // Whole days are truncated: a sale 2 days and 5 hours ahead gives 距发售2天.
                timeDiff in oneDay..<oneWeek -> {
                    // 距发售 N 天（取整）
                    val daysUntilSale = timeDiff / oneDay
                    BannerLabel(
                        type = BannerLabelType.X_DAY_UNTIL_SALE,
                        text = "距发售${daysUntilSale}天"
                    )
                }

                timeDiff in 1..<oneDay -> {
                    // 即将发售
                    BannerLabel(
                        BannerLabelType.COMING_SOON,
                        "即将发售"
                    )
                }

                hasDiscountPrice -> {
                    // 限时促销
                    val discount = discountDiffRateInt
                    BannerLabel(
                        type = BannerLabelType.FLASH_SALE_DISCOUNT,
                        text = "限时促销-${discount}%"
                    )
                }

                // With timeDiff at or below zero here, this matches a sale date within the last
                // three days when no discount applies.
                timeDiff.absoluteValue <= threeDays -> {
                    // 现已发售
                    BannerLabel(
                        BannerLabelType.NOW_SALE,
                        "现已发售"
                    )
                }

                else -> null
            }
        }
        _bannerLabel = calculatedLabel
        return calculatedLabel
    }

    companion object CREATOR : Parcelable.Creator<BannerBean> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a flag of 0 before
         * linkedSku, startTime or endTime means null, and nothing more is read for that field.
         */
        override fun createFromParcel(parcel: Parcel): BannerBean {
            return BannerBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let {
                    if (it == 0) null else BannerSku.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readLong()
                },
                parcel.readInt().let {
                    if (it != 0) parcel.readLong() else null
                },
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(id)
        dest.writeString(imagePath)
        dest.writeString(url)
        dest.writeString(area)
        dest.writeInt(type)
        dest.writeInt(if (isTimeOut) 1 else 0)
        dest.writeInt(if (errorImg) 1 else 0)
        // The flag comes first and the SKU's own data after it, so the reader knows whether to
        // call BannerSku's reader.
        linkedSku.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        startTime.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        endTime.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        dest.writeInt(if (needCountDown) 1 else 0)
        dest.writeInt(recomId)
        dest.writeString(recomKind)
    }
}
