/*
 * Holds one flash-sale product entry and can turn it into the item model used by product lists.
 * mapFrom fills an instance from a SkuEndpointModel and the slot it sits in. It reduces the sale
 * status to the integer flashState and the cash and points options to the integer pay_state. The
 * label properties and getToPlpItemUIData read those codes back. writeToParcel and Creator pass
 * the fields through a Parcel in one fixed order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.getCover
import com.obnotro.base.dal.endpoints.service.getOptSalePrice
import com.obnotro.base.dal.endpoints.service.getSkuDisableCouponPriceShow
import com.obnotro.base.dal.endpoints.service.getSupportCash
import com.obnotro.base.dal.endpoints.service.getSupportPoint
import com.obnotro.base.dal.endpoints.service.getTitle
import com.obnotro.base.dal.endpoints.service.isPreSale
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.utils.SmallLogoUtils
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import java.io.Serializable

/**
 * flashState codes, as set in mapFrom and read back in getToPlpItemUIData: 0 unknown, 1 sold out,
 * 2 in sale, 3 pending, 4 not on sale, 5 in sale as a presale. pay_state codes: 0 cash, 1 points,
 * 2 both.
 */
data class FlashSaleBean(
        var useCouponPrice:String = "",
        var canUseCoupon: Boolean = false,
        var isPreSale: Boolean = false,
        var id: Int = 0,
        var picture: String = "",
        var text: String = "",
        var area: String = "",
        var customId: Int = 0,
        var slotId: String = "",
        var kind: String = "",
        var curPrice: Double = 0.0,
        var origPrice: Double = 0.0,
        var priceStatus: String? = null,
        var pubDate: Long? = 0,
        var curPoint: Double = 0.0,
        var origPoint: Double = 0.0,
        var keyType: String = "",
        var flashState: Int = 2,
        var can_points_pay: Boolean = false,
        var support_cash_pay:Boolean = true,
        var pay_state:Int = 0,
        var secKillData: SecKilUIData? = null,
        var discount: String? = null,
        var disableCouponPriceShow: Boolean = false
) : HttpResponse(),Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashSaleBean> = Creator()

        /**
         * Starts from a default instance and overwrites it field by field. Any price or points
         * field whose support flag is false keeps its 0.0 default.
         */
        fun mapFrom(src: SkuEndpointModel , slotId: String?, slotKind: String?):FlashSaleBean{
            val self =  FlashSaleBean()
            self.area = src.skuArea ?: ""
            self.id = src.skuId?.toIntOrNull() ?: 0
            self.customId = slotId?.toIntOrNull() ?: 0
            self.slotId = slotId ?: ""
            self.kind = slotKind ?: ""
            self.text = src.getTitle() ?: ""
            // Both cash and points give 2, cash alone gives 0, and points alone gives 1. Neither
            // also gives 0, so that case reads later as cash-only.
            self.pay_state = if (src.getSupportCash() && src.getSupportPoint()) {
                2
            } else if (src.getSupportCash()) {
                0
            } else if (src.getSupportPoint()) {
                1
            } else {
                0
            }
            if (src.getSupportCash()) {
                self.origPrice = src.listPrice?.toDoubleOrNull() ?: 0.0
                self.curPrice = src.getOptSalePrice().toDoubleOrNull() ?: 0.0
            }
            if(src.getSupportPoint()){
                self.origPoint = src.listPoints?.toDoubleOrNull() ?: 0.0
                self.curPoint = src.salePoints?.toDoubleOrNull() ?: 0.0
            }

            self.priceStatus = src.priceStatus
            self.pubDate = src.publishTimeSec?.toLongOrNull()
            self.picture = src.getCover() ?: ""
            self.text = src.getTitle() ?: ""
            self.keyType = src.keyType ?: ""

            // IN_SALE splits on isPreSale() into 5 or 2, so presale items still pass
            // isInSaleStatus. Statuses not listed here fall to 0.
            when (SkuState.parseStatus(src.status)) {
                SkuState.IN_SALE -> if (src.isPreSale()) {
                    self.isPreSale = true
                    self.flashState = 5
                } else {
                    self.flashState = 2
                }
                SkuState.UN_SALE -> {
                    self.flashState = 4
                }
                SkuState.PENDING -> self.flashState = 3
                SkuState.SELL_OUT -> self.flashState = 1
                else -> self.flashState = 0
            }
            // Seckill data is built from the model's special price list.
            self.secKillData =SecKilUIData.mapFromSpecialPriceModelList(src.specialPriceList)
            self.discount = src.discount
            self.disableCouponPriceShow = src.getSkuDisableCouponPriceShow()
            return self
        }
    }

    val shouldShowSuperHistoryCheapLabel: Boolean
        get() {
            return this.isInSaleStatus() && SkuLabelEnum.parseLabel(priceStatus) == SkuLabelEnum.SUPER_HISTORY_CHEAP
        }

    val shouldShowHistoryCheapLabel: Boolean
        get() {
            return this.isInSaleStatus() && SkuLabelEnum.parseLabel(priceStatus) == SkuLabelEnum.HISTORY_CHEAP
        }

    val shouldShowPreSaleLabel: Boolean
        get() {
            return (this.isInSaleStatus() || this.isPendingStatus()) && isPreSale == true
        }

    /**
     * pubDate holds seconds and is multiplied by 1000 here. Example: an item published 10 days ago
     * gives an interval of 864,000,000 ms. That is below 2,592,000,000 ms, so the result is true.
     */
    val shouldShowNewProductLabel: Boolean
        get() {
            if (isInSaleStatus() == false) {
                return false
            }
            val THIRTY_DAYS_MILLIS: Long = (1000L * 60 * 60 * 24 * 30 )    // 30天

            val pubDateTimes = (pubDate ?: 0L ) * 1000L
            val currentTime = System.currentTimeMillis()

            // pub_date should in the past
            if (!(pubDateTimes >= 1 && pubDateTimes < currentTime)) {
                return false
            }

            val timeInterval = currentTime - pubDateTimes

            // Check if the publish time is less than 30 days ago
            return timeInterval < THIRTY_DAYS_MILLIS
        }

    /**
     * Tracking tag precedence is super-history cheap (2), then history cheap (1), then presale
     * (3), then new product (4). Example: an in-sale presale item whose priceStatus parses to
     * HISTORY_CHEAP yields 1, not 3.
     */
    val skuTrackTagValue:Int
        get() {
            return when {
                shouldShowSuperHistoryCheapLabel -> 2
                shouldShowHistoryCheapLabel -> 1
                shouldShowPreSaleLabel -> 3
                shouldShowNewProductLabel -> 4
                else -> 0
            }
        }

    fun isInSaleStatus() :Boolean{
        return this.flashState == 2 || this.flashState == 5
    }

    fun isPendingStatus() :Boolean{
        return this.flashState == 3
    }

    /**
     * flashState 5 collapses into SkuState.IN_SALE here. Presale is then carried only by the
     * PRE_SALE label.
     */
    fun getToPlpItemUIData(): PLPItemUIData {
        return PLPItemUIData(
            skuType = SkuTypeOption.GAME,
            skuId = id.toString(),
            area = area,
            skuState = when(flashState) {
                1 -> SkuState.SELL_OUT
                2 -> SkuState.IN_SALE
                3 -> SkuState.PENDING
                4 -> SkuState.UN_SALE
                5 -> SkuState.IN_SALE
                0 -> SkuState.UNKNOWN
                else -> SkuState.UNKNOWN
            },
            postCouponPrice = if (useCouponPrice.isNullOrBlank() == false) useCouponPrice else null,
            platformLogoResId = if (keyType.isNullOrBlank() || keyType.equals("no_key")) null else SmallLogoUtils.getSmallLogoView(
                keyType,
            ),
            platform = GamePlatformEnum.parseKeyOrDefault(keyType),
            supportPointPay = pay_state == 1 || pay_state == 2,
            salePoint = curPoint.toString(),
            linePoint = origPoint.toString(),
            supportCashPay = pay_state == 0 || pay_state == 2,
            salePrice = curPrice.toString(),
            linePrice = origPrice.toString(),
            skuLabels = mutableListOf<SkuLabelEnum>().apply {
                    // The two cheap labels are exclusive, with super-history winning. Presale and
                    // new-product labels can be added alongside either of them.
                    if (shouldShowSuperHistoryCheapLabel == true) {
                        add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                    } else if (shouldShowHistoryCheapLabel == true) {
                        add(SkuLabelEnum.HISTORY_CHEAP)
                    }
                    if (shouldShowPreSaleLabel == true) {
                        add(SkuLabelEnum.PRE_SALE)
                    }
                    if (shouldShowNewProductLabel == true) {
                        add(SkuLabelEnum.NEW_PRODUCT)
                    }
                },
            pubDateTimestamp = pubDate?.toString(),
            skuImgUrl = picture,
            skuTitle = text,
            secKilInfo = secKillData,
            priceDiscountByGiven = discount,
            disableCouponPriceShow = disableCouponPriceShow
        )
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order read in Creator.createFromParcel exactly.
     * Adding, removing or reordering a field on one side shifts every later read. Booleans are
     * written as ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(useCouponPrice)
        parcel.writeInt(if (canUseCoupon) 1 else 0)
        parcel.writeInt(if (isPreSale) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(picture)
        parcel.writeString(text)
        parcel.writeString(area)
        parcel.writeInt(customId)
        parcel.writeString(slotId)
        parcel.writeString(kind)
        parcel.writeDouble(curPrice)
        parcel.writeDouble(origPrice)
        parcel.writeString(priceStatus)
        // A presence int comes before the long, so Creator can rebuild a null pubDate. Without it,
        // the reader could not tell null from a value.
        if (pubDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pubDate!!)
        }
        parcel.writeDouble(curPoint)
        parcel.writeDouble(origPoint)
        parcel.writeString(keyType)
        parcel.writeInt(flashState)
        parcel.writeInt(if (can_points_pay) 1 else 0)
        parcel.writeInt(if (support_cash_pay) 1 else 0)
        parcel.writeInt(pay_state)
        // Seckill data is written in serializable form. Creator reads it back with
        // readSerializable and casts it to SecKilUIData.
        parcel.writeSerializable(secKillData as Serializable?)
        parcel.writeString(discount)
        parcel.writeInt(if (disableCouponPriceShow) 1 else 0)
    }

    class Creator : Parcelable.Creator<FlashSaleBean> {
        /**
         * Values are read in the same order writeToParcel wrote them and passed positionally to
         * the constructor. Non-null String fields are asserted with !!, while priceStatus and
         * discount may come back null.
         */
        override fun createFromParcel(parcel: Parcel): FlashSaleBean {
            return FlashSaleBean(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readSerializable() as SecKilUIData?,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FlashSaleBean?> {
            return arrayOfNulls(size)
        }
    }


}
