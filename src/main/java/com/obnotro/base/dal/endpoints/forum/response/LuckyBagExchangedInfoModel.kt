/*
 * Describes a lucky-bag exchange between two accounts. The "first*" JSON keys fill the left-side
 * fields and the "second*" keys fill the right side, each with an account id, SKU id, area and
 * full SKU.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.auth.response.UserInfoModel

class LuckyBagExchangedInfoModel(
    @SerializedName("firstAccountId")
    val leftUserId: String? = null,
    @SerializedName("firstSkuId")
    val leftUserSkuId: String? = null,
    @SerializedName("firstSkuArea")
    val leftUserSkuArea: String? = null,
    @SerializedName("firstSku")
    val leftUserSku: LuckyBagSkuModel? = null,
    @SerializedName("secondAccountId")
    val rightUserId: String? = null,
    @SerializedName("secondSkuId")
    val rightUserSkuId: String? = null,
    @SerializedName("secondSkuArea")
    val rightUserSkuArea: String? = null,
    @SerializedName("secondSku")
    val rightUserSku: LuckyBagSkuModel? = null
) : IEndpointModel {
    /**
     * Not filled from the JSON, so it stays null after parsing until other code assigns the left
     * account's profile.
     */
    var leftUserInfo: UserInfoModel? = null
    /**
     * Likewise for the right account.
     */
    var rightUserInfo: UserInfoModel? = null
}
