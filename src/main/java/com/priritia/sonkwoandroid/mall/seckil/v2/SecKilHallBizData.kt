/*
 * Keeps the seckill hall's event state. inflateHallData splits a raw event list into pre-period,
 * in-progress and post-period lists, copies purchased counts onto the events, then sorts each list
 * and marks section titles. The hall reads secKilEventListInHall, which shows only post-period
 * events in history mode and otherwise in-progress events followed by pre-period ones.
 * inflateJoinLimitationCheckResult only sets flags on events already in that list, so it must run
 * after inflateHallData.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySecKilEventCountDataResponse
import com.obnotro.base.dal.endpoints.forum.response.findPurchasedCountInSecKilEvent
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.limitation.JoinLimitationChecker
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.slot.SecKilTopSlotUIData

class SecKilHallBizData(
    var siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    var withHistoryEventOnly: Boolean = false,
    var topSlotData: SecKilTopSlotUIData? = null,
) {

    val secKilEventListOnPre: ArrayList<SecKilEventUIData> by lazy {
        ArrayList()
    }

    val secKilEventListInProgress: ArrayList<SecKilEventUIData> by lazy {
        ArrayList()
    }

    val secKilEventListOnPost: ArrayList<SecKilEventUIData> by lazy {
        ArrayList()
    }

    val secKilEventList: List<SecKilEventUIData>
        get() {
            return secKilEventListOnPre +
                    secKilEventListInProgress +
                    secKilEventListOnPost
        }

    val secKilEventListInHall: List<SecKilEventUIData>
        get() {
            // History mode shows only finished events. Otherwise in-progress events come before
            // upcoming ones, unlike secKilEventList, which puts pre-period events first.
            return if (withHistoryEventOnly) {
                secKilEventListOnPost
            } else {
                secKilEventListInProgress +
                        secKilEventListOnPre
            }
        }

    val hasHistorySecKilEvent: Boolean
        get() {
            return secKilEventListOnPost.isNotEmpty()
        }

    val eventJoinLimitationInHallExisted: Boolean
        get() {
            // Always false in history mode, even when finished events carry join limitations.
            return !withHistoryEventOnly
                    && secKilEventListInHall.isNotEmpty()
                    && secKilEventListInHall.any {
                !it.joinLimitations.isNullOrEmpty()
            }
        }

    fun inflateBasic(siteArea: SiteAreaEnum, historyOnly: Boolean) {
        this.siteArea = siteArea
        withHistoryEventOnly = historyOnly
    }

    fun clearSecKilEventData() {
        secKilEventListOnPre.clear()
        secKilEventListInProgress.clear()
        secKilEventListOnPost.clear()
    }

    fun inflateHallData(
        eventList: List<SecKilEventUIData>?,
        eventCountDataResponse: BatchQuerySecKilEventCountDataResponse? = null,
    ) {
        // Clearing first means a null or empty eventList leaves all three lists empty instead of
        // keeping stale events.
        clearSecKilEventData()

        if (!eventList.isNullOrEmpty()) {
            val onPreList = ArrayList<SecKilEventUIData>()
            val inProgressList = ArrayList<SecKilEventUIData>()
            val onPostList = ArrayList<SecKilEventUIData>()

            // The purchased count is overwritten only when a response exists and returns a
            // non-null count for this event's id.
            eventList.forEach { event ->
                eventCountDataResponse?.findPurchasedCountInSecKilEvent(event.getSecKilEventId())
                    ?.also { count ->
                        event.purchasedCountInSecKilEvent = count
                    }

                // An event whose status matches none of the three periods maps to null and is
                // dropped.
                when (event.secKilPeriodStatus) {
                    PeriodStatusEnum.ON_PRE_PERIOD -> onPreList
                    PeriodStatusEnum.IN_PROGRESS -> inProgressList
                    PeriodStatusEnum.ON_POST_PERIOD -> onPostList
                    else -> null
                }?.add(event)
            }

            secKilEventListOnPre.addAll(onPreList)
            secKilEventListInProgress.addAll(inProgressList)
            secKilEventListOnPost.addAll(onPostList)

            eventsSorted()
        }
    }

    fun inflateJoinLimitationCheckResult(
        joinLimitationCheckResults: List<JoinLimitationChecker.Result>?
    ) {
        // History mode and a null or empty result list both return early, so existing flags stay
        // as they were.
        if (withHistoryEventOnly) return

        if (!joinLimitationCheckResults.isNullOrEmpty()) {
            secKilEventListInHall.forEach { event ->
                var hasUnsupportedJoinLimitation = false
                var hasUnCompletableJoinLimitation = false
                var hasCompletableJoinLimitation = false
                // Each limitation uses the first result that matches this SKU and limitation kind,
                // and it counts as unmet only when checkResult is exactly false. An unmet
                // limitation sets one flag, checked in order: unsupported, then completable, then
                // uncompletable. return@forEach moves on to the next limitation, so one event can
                // end with several flags set.
                event.joinLimitations?.forEach { joinLimitation ->
                    joinLimitationCheckResults.find { result ->
                        result.matchQuery(
                            target = event.secKilSkuId,
                            checkKind = joinLimitation.limitationKind,
                        )
                    }?.takeIf { result ->
                        result.checkResult == false
                    }?.also {
                        if (joinLimitation.isUnsupported()) {
                            hasUnsupportedJoinLimitation = true
                            return@forEach
                        }
                        if (joinLimitation.getCompletable()) {
                            hasCompletableJoinLimitation = true
                            return@forEach
                        }
                        hasUnCompletableJoinLimitation = true
                    }
                }

                // All three flags are reassigned here, which resets any earlier values on every
                // hall event.
                event.hasUnsupportedJoinLimitation = hasUnsupportedJoinLimitation
                event.hasUnCompletableJoinLimitation = hasUnCompletableJoinLimitation
                event.hasCompletableJoinLimitation = hasCompletableJoinLimitation
            }
        }
    }

    fun markEventJoinLimitationCompleted(
        event: SecKilEventUIData
    ) {
        // Clears only the completable flag, so the unsupported and uncompletable flags stay set.
        event.hasCompletableJoinLimitation = false
    }

    fun handleOnPostSkuHasPurchased(
        purchasedSkuIdCountList: List<Pair<String, Int>>
    ) {
        // Each pair is applied as an increase to the first matching event across all three lists.
        // Unknown SKUs are ignored, and a SKU that appears twice is applied twice.
        purchasedSkuIdCountList.forEach { (skuId, secKillPurchasedCount) ->
            secKilEventList.find {
                it.secKilSkuId == skuId
            }?.also {
                it.markPurchasedCountInSecKilEventChanged(
                    increased = true,
                    delta = secKillPurchasedCount,
                )
            }
        }
    }

    /**
     * Titles are cleared first so that only the first in-progress event and the first pre-period
     * event show one, and post-period events never do.
     */
    private fun eventsSorted() {
        (secKilEventListOnPre + secKilEventListInProgress + secKilEventListOnPost)
            .forEach {
                it.setShowSectionTitleInList(false)
            }

        // Higher weight comes first, and ties go to the earlier start. For example, weights 5, 5
        // and 3 with starts 200, 100 and 50 sort as 5@100, 5@200, 3@50.
        secKilEventListOnPre.sortWith(
            compareByDescending<SecKilEventUIData> {
                it.secKilInfo.weight
            }.thenBy {
                it.secKilInfo.startTimeInSecLong
            }
        )
        // Higher weight comes first, and ties go to the later start.
        secKilEventListInProgress.sortWith(
            compareByDescending<SecKilEventUIData> {
                it.secKilInfo.weight
            }.thenByDescending {
                it.secKilInfo.startTimeInSecLong
            }
        )
        if (secKilEventListOnPost.size > 1) {
            // The latest end time comes first.
            secKilEventListOnPost.sortWith(
                compareByDescending<SecKilEventUIData> {
                    it.secKilInfo.endTimeInSecLong
                }
            )
        }

        secKilEventListInProgress.firstOrNull()?.also {
            it.setShowSectionTitleInList(true)
        }

        secKilEventListOnPre.firstOrNull()?.also {
            it.setShowSectionTitleInList(true)
            // The background is opaque only when in-progress events exist, which in the hall
            // ordering sit above this section.
            it.sectionBgOpaque = secKilEventListInProgress.isNotEmpty()
        }
    }
}
