/*
 * Models a new-user daily login reward task group: the title texts, deadline, dialog texts, the
 * current day and a list of per-day reward items. Every field is a nullable string or list that
 * Gson fills. The fields description and finalAwardFlag have no annotation, so their JSON keys
 * match the property names; the others map from differently named keys.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryNewUserLoginDailyRewardsResponse(
    @SerializedName("title")
    val taskGroupTitle:String? = null,

    @SerializedName("subtitle")
    val taskGroupSubTitle:String? = null,

    val description:String? = null,

    @SerializedName("deadline")
    val taskGroupValidEndTimePoint:String? = null,

    val finalAwardFlag:String? = null,

    @SerializedName("awardListPopupContent")
    val finalRewardDialogIntro:String? = null,

    @SerializedName("awardDay")
    val currentDayInTask:String? = null,

    @SerializedName("reissuePopupContent")
    val supReceiveDialogIntro:String? = null,

    @SerializedName("appIcon")
    val finalRewardImage: String? = null,

    @SerializedName("awardList")
    val rewardList: List<NewUserLoginDailyRewardModel>? = null
): IEndpointModel
