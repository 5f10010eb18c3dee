/*
 * Turns GiveAwayBizData into the bottom bar state for a giveaway not yet received: a bar status,
 * an optional period to show and a waiting-seconds value. updateBy first resets the period and
 * wait. It then picks barStatus from the hall process status. Last, it may override periodData
 * from the online, time-validity and countdown flags.
 */
package com.priritia.sonkwoandroid.mall.give.data

import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.PeriodUIData
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.mall.give.GiveAwayHallStatusEnum

class UnReceivedPageBottomBarUIData(
    var barStatus: BarStatusEnum = BarStatusEnum.UNKNOWN,
    var periodData: PeriodUIData? = null,
    var waitingSec: Int = 0,
) {
    enum class BarStatusEnum {
        OFFLINE,
        ON_PRE_RECEIVABLE,
        ON_POST_RECEIVABLE,
        OUT_STOCK,
        IN_RECEIVABLE,
        WAITING_TO_RECEIVABLE,
        NEED_BIND_TO_RECEIVABLE,
        UNKNOWN,
    }

    /**
     * Zero or a negative value becomes null, so only a positive count, e.g. 5, is exposed.
     */
    val waitingSecValue: Int?
        get() = if (waitingSec <= 0) null else waitingSec

    fun updateBy(bizData: GiveAwayBizData) {
        // Cleared on every update so a period or wait from the previous bizData never carries
        // over.
        periodData = null
        waitingSec = 0

        when (bizData.processStatus) {
            GiveAwayHallStatusEnum.GIVE_AWAY_OFFLINE -> {
                barStatus = BarStatusEnum.OFFLINE
            }
            GiveAwayHallStatusEnum.GIVE_AWAY_TIME_INVALID -> {
                // Only the pre-period state keeps the period data here. Any period status other
                // than pre or post maps to UNKNOWN.
                when (bizData.giveAwayPeriodData.periodStatus) {
                    PeriodStatusEnum.ON_PRE_PERIOD -> {
                        barStatus = BarStatusEnum.ON_PRE_RECEIVABLE
                        periodData = bizData.giveAwayPeriodData
                    }
                    PeriodStatusEnum.ON_POST_PERIOD -> {
                        barStatus = BarStatusEnum.ON_POST_RECEIVABLE
                    }
                    else -> {
                        barStatus = BarStatusEnum.UNKNOWN
                        periodData = null
                    }
                }
            }
            GiveAwayHallStatusEnum.GIVE_AWAY_OUT_STOCK -> {
                barStatus = BarStatusEnum.OUT_STOCK
            }
            GiveAwayHallStatusEnum.USER_UN_LOGIN -> {
                barStatus = BarStatusEnum.IN_RECEIVABLE
            }
            GiveAwayHallStatusEnum.GIVE_AWAY_UN_JOINED -> {
                // Binding is needed when no phone is bound, or when WeChat is required but
                // unbound. E.g. phone bound, needBindWeChat true and WeChat unbound gives
                // NEED_BIND_TO_RECEIVABLE.
                barStatus = when {
                    !bizData.currentHasBindPhone ||
                            (bizData.needBindWeChat && !bizData.currentHasBindWeChat)
                        -> BarStatusEnum.NEED_BIND_TO_RECEIVABLE
                    else -> BarStatusEnum.IN_RECEIVABLE
                }
            }
            GiveAwayHallStatusEnum.GIVE_AWAY_HAS_JOINED -> {
                barStatus = BarStatusEnum.UNKNOWN
            }
            GiveAwayHallStatusEnum.UNKNOWN -> {
                barStatus = BarStatusEnum.UNKNOWN
            }
            else -> {}
        }

        // Runs after the when, so for an online, time-valid giveaway it replaces any periodData
        // set above. The period is kept only when the countdown is to be shown, else it is null.
        if (bizData.giveAwayOnline && !bizData.timeInvalid) {
            periodData = if (bizData.acceptCountDownShow) bizData.giveAwayPeriodData else null
        }
    }
}
