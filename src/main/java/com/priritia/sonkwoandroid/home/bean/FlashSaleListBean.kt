/*
 * Holds a flash-sale slot from an HTTP response, parcelable, with its items in data.
 * skuTrackTagArray tallies item labels from data on first read and caches them. updateFrom
 * overwrites the fields in place and clears that cache.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlashSaleListBean(
    var title: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var data: MutableList<FlashSaleBean>? = null,
    var timeState: Int = 2,
    var recomId: Int = 0,
    var recomKind: String = "",
    val cornerBtnAction: RecommendSlotCornerActionEnum,
    val cornerBtnLink: String? = null,
    var skuHorizontalCover: String? = null,
    var backgroundImageUrl: String? = null
) : HttpResponse(),
    Parcelable {

    /**
     * Not written to the parcel, so after unparceling it starts empty and is recomputed on first
     * read.
     */
    @IgnoredOnParcel
    var skuTrackTagArray: List<Int> = emptyList()
        get() {
            // A non-empty value is the cached tally; a computed list always has four entries, even
            // all zeros, so counting runs once until reset.
            field.takeIf {
                it.isNotEmpty()
            }?.apply {
                return field
            }
            var superCheapItemCount = 0
            var historyCheapItemCount = 0
            var preSaleItemCount = 0
            var newProductCount = 0
            // Each item is counted only under the first label it matches
            this.data?.forEach {
                when {
                    it.shouldShowSuperHistoryCheapLabel == true -> superCheapItemCount++
                    it.shouldShowHistoryCheapLabel == true -> historyCheapItemCount++
                    it.shouldShowPreSaleLabel == true -> preSaleItemCount++
                    it.shouldShowNewProductLabel == true -> newProductCount++
                }
            }
            // Stored as history-cheap, super-cheap, pre-sale, new, unlike the matching order
            // above; e.g. one super-cheap item, one history-cheap item and one flagged pre-sale
            // and new give [1, 1, 1, 0].
            this.skuTrackTagArray = listOf(
                historyCheapItemCount,
                superCheapItemCount,
                preSaleItemCount,
                newProductCount,
            )
            return field
        }

    /**
     * cornerBtnAction and cornerBtnLink are vals and stay unchanged; data takes the source's list
     * reference, so both beans share it.
     */
    fun updateFrom(src: FlashSaleListBean) {
        title = src.title
        startTime = src.startTime
        endTime = src.endTime
        timeState = src.timeState
        recomId = src.recomId
        recomKind = src.recomKind
        skuHorizontalCover = src.skuHorizontalCover
        backgroundImageUrl = src.backgroundImageUrl
        skuTrackTagArray = emptyList()
        data = src.data
    }

}
