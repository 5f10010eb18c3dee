/*
 * Holds one sign-in reward for the UI. Three companion mappers each fill a different subset of
 * fields from the same model: a post-sign-in reward with its date, a sign-in record with its
 * receive status, or a monthly accumulated reward with its day threshold. The status and type keys
 * are parsed into enums again on each read. No mapper sets the monthly received flag, so callers
 * must call checkHasReceivedByAccSignIn with the month's counts before reading it.
 */
package com.priritia.sonkwoandroid.sign.data

import com.obnotro.base.dal.endpoints.forum.response.getNeedAccSignedInDays
import com.obnotro.base.dal.endpoints.forum.response.getSrcDateTimePoint
import com.obnotro.base.dal.endpoints.forum.response.isAllDoneReward
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import unnamed.SignInRewardModel

class SignInRewardUIData(
    val rewardId: String,
    val rewardName: String,
    val rewardImage: String? = null,
    val srcDateFmtStr: String = "",
    val srcDateTimePoint: Long = 0L,
    val receiveStatusKey: String? = null,
    val rewardTypeKey: String? = null,
    val needAccDays: Int = 0,
    val isAllDoneReward: Boolean = false,
) : UIBeanObject() {

    companion object {

        /**
         * Returns null when the source date is null or blank, or when the derived time point is
         * null or not positive; the early returns inside the arguments stop construction. Receive
         * status, type and day fields stay at their defaults.
         */
        fun mapFromModelWithPostSignInReward(src: SignInRewardModel): SignInRewardUIData? {
            return SignInRewardUIData(
                rewardId = src.rewardId ?: "",
                rewardName = src.rewardName ?: "",
                rewardImage = src.rewardImage,
                srcDateFmtStr = src.srcDate
                    ?.takeIf { it.isNotBlank() }
                    ?: return null,
                srcDateTimePoint = src.getSrcDateTimePoint()
                    ?.takeIf { it > 0L }
                    ?: return null
            )
        }

        fun mapFromModelWithSignInRecord(src: SignInRewardModel): SignInRewardUIData {
            return SignInRewardUIData(
                rewardId = src.rewardId ?: "",
                rewardName = src.rewardName ?: "",
                receiveStatusKey = src.receiveStatus
            )
        }

        /**
         * rewardName here takes the reward count value, not the model's reward name.
         */
        fun mapFromModelWithAccSignInRewardInMonth(src: SignInRewardModel): SignInRewardUIData {
            return SignInRewardUIData(
                rewardId = src.rewardId ?: "",
                rewardName = src.rewardCountValue ?: "",
                rewardTypeKey = src.rewardType,
                needAccDays = src.getNeedAccSignedInDays(),
                isAllDoneReward = src.isAllDoneReward()
            )
        }
    }


    var dataIndex: Int = 0

    var hasReceivedByAccInMonth: Boolean = false

    val receiveStatusEnum: ReceiveStatusEnum?
        get() = ReceiveStatusEnum.parseKey(receiveStatusKey)

    val rewardTypeEnum: RewardTypeEnum?
        get() = RewardTypeEnum.parseKey(rewardTypeKey)

    val hasReceived: Boolean
        get() = receiveStatusEnum == ReceiveStatusEnum.HAS_RECEIVED

    /**
     * Example: with needAccDays 7, seven signed-in days set the flag and six clear it. An all-done
     * reward instead needs the signed-in days to reach totalDaysInMonth, for example 30 of 30.
     */
    fun checkHasReceivedByAccSignIn(accSignedInDaysInMonth: Int, totalDaysInMonth: Int) {
        this.hasReceivedByAccInMonth = if (isAllDoneReward) {
            accSignedInDaysInMonth >= totalDaysInMonth
        } else {
            accSignedInDaysInMonth >= needAccDays
        }
    }

    enum class ReceiveStatusEnum(val key: String) {
        UN_RECEIVE("0"),
        HAS_RECEIVED("1"),
        FAILED_TO_RECEIVED("2");

        companion object {

            /**
             * A null key, a blank key and an unknown key all give null.
             */
            fun parseKey(key: String?): ReceiveStatusEnum? {
                return if (key.isNullOrBlank()) null
                else entries.find { enum ->
                    enum.key == key
                }
            }
        }
    }

    enum class RewardTypeEnum(val key: String) {
        COINS("1"),
        POINTS("2");

        companion object {
            fun parseKey(key: String?): RewardTypeEnum? {
                return if (key.isNullOrBlank()) null
                else entries.find { it.key == key }
            }
        }
    }

}
