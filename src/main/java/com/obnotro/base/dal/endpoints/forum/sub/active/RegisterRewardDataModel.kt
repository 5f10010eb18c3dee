/*
 * Describes one registration reward: its type code, inner and outer icons, a route URL and its
 * list of data entries. Gson reads each one from the JSON key named in its annotation.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class RegisterRewardDataModel(
    val type:String? = null,

    @SerializedName("rewardResourceApp")
    val rewardIconInner:String? = null,

    @SerializedName("rewardShowResourceApp")
    val rewardIconOuter:String? = null,

    @SerializedName("rewardResourceJumpUrlApp")
    val rewardRouteUrl:String? = null,

    @SerializedName("rewardData")
    val contains: List<RegisterRewardDataContains>? = null
): IEndpointModel {

    companion object {
        /**
         * The coupon type code, held as a string because type is also deserialized as a String.
         */
        const val REGISTER_REWARD_TYPE_COUPON = "1"
    }

}
