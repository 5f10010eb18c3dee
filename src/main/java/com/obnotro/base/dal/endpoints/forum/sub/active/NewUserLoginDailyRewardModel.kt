/*
 * Models one day's item of the new-user login reward, plus the final reward, taken from JSON. Many
 * JSON keys are renamed, such as awardDay to inWhichDay and sort to rewardItemSort, so searches by
 * key must use the serialized names. Prizes hold the receive results for the item.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

@Keep
class NewUserLoginDailyRewardModel(
    val id: String? = null,
    val type: String? = null,
    @SerializedName("awardDay")
    val inWhichDay: String? = null,
    @SerializedName("unreceivedImg")
    val rewardUnReceivedImage: String? = null,
    @SerializedName("receivedImg")
    val rewardHasReceivedImage: String? = null,
    @SerializedName("awardPopupImg")
    val rewardReceivedDialogImage: String? = null,
    @SerializedName("receiveAwardPopupContent")
    val rewardReceivedDialogText: String? = null,
    @SerializedName("buttonContent")
    val rewardReceivedDialogBtnText: String? = null,
    @SerializedName("routeUrl")
    val routingUrl: String? = null,
    val attemptId: String? = null,
    val rewardStatus: String? = null,//账号每日奖励领取状态，枚举值（0：未领取，1：部分领取，2：全部领取）
    val unlocked: String? = null,
    val prizes: List<NewUserLoginDailyRewardReceiveResultModel>? = null,
    @SerializedName("sort")
    val rewardItemSort: String? = null,
) : IEndpointModel {
    /**
     * rewardStatus "0" means not received and has no constant, so checks for it use the raw
     * string.
     */
    companion object {
        /**
         * type "0" marks a daily item.
         */
        const val TYPE_DAILY_REWARD = "0"
        /**
         * type "1" marks the final reward, not a daily one.
         */
        const val TYPE_FINAL_REWARD = "1"

        //活动奖励状态(0:未领取，1：部分领取, 2：全部领取)
        //部分领取
        const val RECEIVE_STATUS_PARTLY_RECEIVED = "1"

        //全部领取
        const val RECEIVE_STATUS_FULLY_RECEIVED = "2"
    }
}
