/*
 * Turns a register-reward endpoint response into display data for a reward dialog, a floating ball
 * icon and a list of rewards. mapFromEndpointModel builds the object with every coupon entry's
 * validity range unset. inflateRewardCouponValidTimePoint must then be called with a coupon batch
 * response to fill those ranges. Until it runs, every coupon reward is dropped from
 * validRewardList. The derived properties are recomputed on each read, so they follow later
 * changes to the mutable ranges.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryAccountCouponByIdResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryUserRegisterRewardResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.isCouponReward
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs

class RegisterRewardUIData(
    val dialogImageUrl: String?,
    val dialogImageWidth: Int,
    val dialogImageHeight: Int,
    val dialogRouteUrl: String?,
    val summaryFloatingBallIconUrl: String?,
    val rewardList: List<RewardItemData>
) {
    val hasValidDialog: Boolean
        get() = !dialogImageUrl.isNullOrBlank()

    /**
     * Null unless both width and height are positive; for example, 600 by 300 gives 600f / 300 =
     * 2.0f.
     */
    val dialogImgRatio: Float?
        get() = dialogImageWidth
            .takeIf { it > 0 }
            ?.let { val w = it;dialogImageHeight.takeIf { it > 0 }?.let { w.toFloat() / it } }

    /**
     * Non-coupon rewards always pass; a coupon reward passes only once at least one of its entries
     * has a validity range set.
     */
    val validRewardList: List<RewardItemData>
        get() = rewardList.filter {
            !(it.isCouponReward &&
                    !it.anyCouponValidToDisplay)
        }

    val hasValidRewardList: Boolean
        get() = validRewardList.isNotEmpty()

    val multiValidReward: Boolean
        get() = validRewardList.size > 1

    val singleValidReward: Boolean
        get() = validRewardList.size == 1

    val firstValidRewardItem: RewardItemData?
        get() = validRewardList.firstOrNull()

    /**
     * Two or more valid rewards show the summary icon, exactly one shows that reward's outer icon,
     * and none shows nothing.
     */
    val floatingBallIcon: String?
        get() = when {
            multiValidReward -> summaryFloatingBallIconUrl
            singleValidReward -> firstValidRewardItem?.rewardIconOuter
            else -> null
        }

    /**
     * Null only when no coupon reward has a contains list; coupon rewards whose entries all belong
     * to other site areas still give an empty result rather than null.
     */
    fun findRewardCouponList(siteArea: SiteAreaEnum): List<RewardItemContains>? =
        rewardList.mapNotNull { it.rewardCouponList(siteArea) }
            .takeIf { it.isNotEmpty() }?.flatten()

    /**
     * Only coupons passing inTimeValid(false, true) are applied. Each sets the range on the first
     * entry with the same payloadId in this site area, so a duplicated payloadId updates only its
     * first entry. Entries with no match keep a null range.
     */
    fun inflateRewardCouponValidTimePoint(
        siteArea: SiteAreaEnum,
        response: BatchQueryAccountCouponByIdResponse
    ) {
        val couponList = findRewardCouponList(siteArea)
        response.filter { it.inTimeValid(false, true) }
            .forEach {
                couponList?.find { contains -> contains.payloadId == it.couponId }
                    ?.validTimePointRange =
                    Pair(it.startTimePoint.getToTimestampInMs(), it.endTimePoint.getToTimestampInMs())
            }
    }

    class RewardItemData(
        val rewardItemType: String,
        val rewardIconInner: String,
        val rewardIconOuter: String?,
        val rewardRouteUrl: String?,
        val isCouponReward: Boolean,
        val contains: List<RewardItemContains>?
    ) {

        val anyCouponValidToDisplay: Boolean
            get() = if (!isCouponReward) false
            else contains?.any { it.validTimeDataHasSet } ?: false

        /**
         * Keeps entries with a range that end within 72 hours, earliest end first.
         */
        val nearlyValidEndRewardCouponList: List<RewardItemContains>?
            get() = if (!isCouponReward) null
            else contains?.filter { it.validTimeDataHasSet && it.validEndNearly }
                ?.sortedBy { it.validTimePointRange?.second ?: 0L }

        fun rewardCouponList(siteArea: SiteAreaEnum): List<RewardItemContains>? =
            if (!isCouponReward) null else contains?.filter { siteArea.key == it.siteAreaStr }
    }

    companion object {
        /**
         * 72 hours in milliseconds.
         */
        private const val COUPON_VALID_END_NEARLY = 3_600_000L * 72

        /**
         * Unparsable or non-positive dimensions become 0, which makes dialogImgRatio null. A null
         * type or inner icon becomes an empty string, and a null reward list becomes an empty
         * list.
         */
        fun mapFromEndpointModel(src: QueryUserRegisterRewardResponse): RegisterRewardUIData =
            RegisterRewardUIData(
                src.rewardDialogImg,
                src.rewardDialogImgWidthPx?.toIntOrNull()?.takeIf { it > 0 } ?: 0,
                src.rewardDialogImgHeightPx?.toIntOrNull()?.takeIf { it > 0 } ?: 0,
                src.rewardDialogRouteUrl,
                src.summaryRewardFloatingBallIcon,
                src.rewardDataList?.map {
                    val couponReward = it.isCouponReward
                    RewardItemData(
                        it.type ?: "",
                        it.rewardIconInner ?: "",
                        it.rewardIconOuter,
                        it.rewardRouteUrl,
                        couponReward,
                        if (!couponReward) null else it.contains?.map { contains ->
                            RewardItemContains(
                                contains.payloadId ?: "",
                                contains.siteArea ?: ""
                            )
                        })
                } ?: emptyList()
            )
    }

    class RewardItemContains(
        val payloadId: String,
        val siteAreaStr: String,
        var validTimePointRange: Pair<Long, Long>? = null
    ) {
        val validTimeDataHasSet: Boolean
            get() = validTimePointRange != null

        val validEndNearly: Boolean
            get() {
                val deviceTimeMs = getDeviceTimeMs()
                val validTimePointRange = validTimePointRange
                // False before the start time. Otherwise the remaining milliseconds must be at
                // least 1 and at most 72 hours; for example, an end 10 hours ahead gives true, and
                // an end already passed gives false. With no range, the remaining time is 0 minus
                // the current time, which is negative, so the result is false.
                return if (deviceTimeMs < (validTimePointRange?.first ?: 0)) false
                else (validTimePointRange?.second ?: 0L).minus(deviceTimeMs)
                    .let { it >= 1 && it < COUPON_VALID_END_NEARLY + 1 }
            }
    }
}
