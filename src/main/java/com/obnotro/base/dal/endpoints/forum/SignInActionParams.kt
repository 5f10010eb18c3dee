/*
 * Describes a single sign-in related call through one action flag and the arguments that flag
 * reads, then turns it into extra query pairs or a request body. Each factory in the companion
 * sets one flag plus only the fields that flag needs, and leaves everything else at its default.
 * The two getters test flags in a fixed order, so if the constructor is given several flags, the
 * first matching branch wins. Each action belongs either to the query side or to the body side, so
 * a factory-built instance gives a non-empty list or a non-null body, but never both; none gives
 * neither.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.IRequestBody

class SignInActionParams(
    private val queryUserSignInRecordList: Boolean = false,
    private val queryContinuousDaysInMonthAfterSignInBySup: Boolean = false,
    private val userSignInBySup: Boolean = false,
    private val userReceiveSignInReward: Boolean = false,
    private val updateSignInReminderSwitch: Boolean = false,
    private val updateSubscribeSignInRewardNotify: Boolean = false,
    private val queryHasSubscribeSignInRewardNotify: Boolean = false,
    private val timeRangeStartMs: Long = 0L,
    private val timeRangeEndMs: Long = 0L,
    private val dateFmtStr: String = "",
    private var rewardId: String = "",
    private var signInReminderSwitch: Boolean = false,
    private var subscribeRewardNotify: Boolean = false
) {

    /**
     * Built again on every read. For example, createByQueryUserSignInRecordList(1000, 2000) yields
     * [("startTm","1000"), ("endTm","2000")]. Body-only actions fall through to the empty list.
     */
    val excludeQueryParams: List<Pair<String, String>> get() {
        return when {
            queryUserSignInRecordList -> {
                listOf(
                    "startTm" to timeRangeStartMs.toString(),
                    "endTm" to timeRangeEndMs.toString()
                )
            }
            // Both flags produce the same single "targetDate" pair, taken from dateFmtStr, so an
            // empty date string is still sent as an empty value.
            queryContinuousDaysInMonthAfterSignInBySup ||
                    queryHasSubscribeSignInRewardNotify -> listOf("targetDate" to dateFmtStr)
            // The Boolean is sent as the text "true" or "false".
            updateSignInReminderSwitch -> listOf("turnOn" to signInReminderSwitch.toString())
            else -> emptyList()
        }
    }

    /**
     * Returns null for the query-only actions and for none, so callers must handle a missing body.
     * A new body object is created on every read.
     */
    val excludeRequestBody: IRequestBody? get() {
        return when {
            userSignInBySup -> {
                UserSignInBySupRequestBody(dateFmtStr)
            }
            userReceiveSignInReward -> {
                UserReceiveSignInRewardRequestBody(rewardId)
            }
            updateSubscribeSignInRewardNotify -> {
                UpdateSubscribeSignInRewardNotifyRequestBody(
                    targetDate = dateFmtStr,
                    notify = subscribeRewardNotify
                )
            }
            else -> {
                null
            }
        }
    }

    companion object {

        /**
         * A getter, not a stored value, so every access creates a fresh instance with all flags
         * false.
         */
        val none: SignInActionParams get() = SignInActionParams()

        fun createByQueryUserSignInRecordList(
            startTimePoint: Long,
            endTimePoint: Long
        ): SignInActionParams {
            return SignInActionParams(
                queryUserSignInRecordList = true,
                timeRangeStartMs = startTimePoint,
                timeRangeEndMs = endTimePoint
            )
        }

        fun createByQueryContinuousDaysInMonthAfterSignInBySup(
            dateFmtStr: String
        ): SignInActionParams {
            return SignInActionParams(
                queryContinuousDaysInMonthAfterSignInBySup = true,
                dateFmtStr = dateFmtStr
            )
        }

        fun createByUserSignInBySup(dateFmtStr: String): SignInActionParams {
            return SignInActionParams(
                userSignInBySup = true,
                dateFmtStr = dateFmtStr
            )
        }

        fun createByUserReceiveSignInReward(rewardId: String): SignInActionParams {
            return SignInActionParams(
                userReceiveSignInReward = true,
                rewardId = rewardId
            )
        }

        fun createByUpdateSignInReminderSwitch(signInReminderSwitch: Boolean): SignInActionParams {
            return SignInActionParams(
                updateSignInReminderSwitch = true,
                signInReminderSwitch = signInReminderSwitch
            )
        }

        /**
         * The flag comes before the date here, while the body built in excludeRequestBody names
         * them targetDate and notify.
         */
        fun createByUpdateSubscribeSignInRewardNotify(
            subscribeNotify: Boolean,
            dateFmtStr: String
        ): SignInActionParams {
            return SignInActionParams(
                updateSubscribeSignInRewardNotify = true,
                dateFmtStr = dateFmtStr,
                subscribeRewardNotify = subscribeNotify
            )
        }

        fun createByQueryHasSubscribeSignInRewardNotify(dateFmtStr: String): SignInActionParams {
            return SignInActionParams(
                queryHasSubscribeSignInRewardNotify = true,
                dateFmtStr = dateFmtStr
            )
        }
    }
}
