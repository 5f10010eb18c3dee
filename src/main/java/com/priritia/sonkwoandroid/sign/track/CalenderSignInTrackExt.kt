/*
 * Extension functions on MainActivity and SignInCalendarActivity that each send one analytics
 * event through Tracker.postTrackTryDirectly, with an event name, a "page_name" and, in some
 * cases, a "pa01" value chosen from the arguments. Every body is wrapped in a try/catch that
 * swallows any Exception, so a tracking failure never reaches the calling screen. The functions
 * share no state and can be called independently in any order.
 */
package com.priritia.sonkwoandroid.sign.track

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.sign.SignInCalendarActivity

/**
 * @desc：签到日历埋点
 *
 */

fun MainActivity.homepageSignInEntryClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "insi_click",
            mapOf(
                "page_name" to "in"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Flags are checked in the order normal, by sup, reward, and the first true one wins, so passing
 * clickSignInBySup and clickSignInReward both true sends pa01 = 1. If all flags are false, the
 * function returns before posting anything. Here pa01 is an Int, while the other functions send
 * Strings.
 */
fun SignInCalendarActivity.calendarDayClickEvent(
    clickSignInNormal: Boolean = false,
    clickSignInBySup: Boolean = false,
    clickSignInReward: Boolean = false
) {
    try {
        val par = when {
            clickSignInNormal -> {
                0
            }

            clickSignInBySup -> {
                1
            }

            clickSignInReward -> {
                2
            }

            else -> return
        }

        Tracker.postTrackTryDirectly(
            "si_click",
            mapOf(
                "page_name" to "si",
                "pa01" to par
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Same first-true-wins rule: received is checked before not subscribed, and not subscribed before
 * subscribed. With no flag set, no "visitPage" event is posted.
 */
fun SignInCalendarActivity.trackSignInBenefitsShowEvent(
    byHasReceived: Boolean = false,
    byNotSubscribe: Boolean = false,
    byHasSubscribe: Boolean = false
) {
    try {
        val par = when {
            byHasReceived -> {
                "已获得"
            }

            byNotSubscribe -> {
                "提醒我"
            }

            byHasSubscribe -> {
                "已预约"
            }

            else -> return
        }

        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "sibe",
                "pa01" to par
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Always posts an event: true selects the first label and false selects the second.
 */
fun SignInCalendarActivity.trackSignInBenefitsClickEvent(
    toSubscribeOn: Boolean,
) {
    try {
        val par = when {
            toSubscribeOn -> {
                "提醒我"
            }

            else -> {
                "取消预约"
            }
        }

        Tracker.postTrackTryDirectly(
            "sibe_click",
            mapOf(
                "page_name" to "si",
                "pa01" to par
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * pa01 is sent as the String "0" when isOpen is true and "1" otherwise.
 */
fun SignInCalendarActivity.trackCalenderExpandClickEvent(isOpen: Boolean) {
    try {

        Tracker.postTrackTryDirectly(
            "pure_click",
            mapOf(
                "page_name" to "si",
                "pa01" to if (isOpen) "0" else "1"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * pa01 is "0" for a turn to the left and "1" for any other turn.
 */
fun SignInCalendarActivity.trackCalenderTurnPageClickEvent(toLeft: Boolean) {
    try {

        Tracker.postTrackTryDirectly(
            "celr_click",
            mapOf(
                "page_name" to "si",
                "pa01" to if (toLeft) "0" else "1"
            )
        )
    } catch (_: Exception) {
    }
}


/**
 * This event and the next two carry only the event name and page name, with no pa01.
 */
fun SignInCalendarActivity.trackCalenderToStoreClickEvent() {
    try {

        Tracker.postTrackTryDirectly(
            "gost_click",
            mapOf(
                "page_name" to "si",
            )
        )
    } catch (_: Exception) {
    }
}

fun SignInCalendarActivity.trackCalenderToTaskClickEvent() {
    try {

        Tracker.postTrackTryDirectly(
            "tato_click",
            mapOf(
                "page_name" to "si",
            )
        )
    } catch (_: Exception) {
    }
}

fun SignInCalendarActivity.trackCalenderToScoreClickEvent() {
    try {

        Tracker.postTrackTryDirectly(
            "gito_click",
            mapOf(
                "page_name" to "si",
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * slotId goes out as custom_id. kind is the enum constant itself, so how it is serialized is up to
 * Tracker.
 */
fun SignInCalendarActivity.trackCalenderSlotImgClickEvent(slotId: String) {
    try {

        Tracker.postTrackTryDirectly(
            "index_recommendSlot_click",
            mapOf(
                "page_name" to "si",
                "custom_id" to slotId,
                "kind" to RecommendSlotEnum.SIGN_IN_BANNER_APP
            )
        )
    } catch (_: Exception) {
    }
}
