/*
 * Models one member level config item with the image used on the benefit card.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

@Keep
class MemberConfigItem(
    val level: String? = null,
    @SerializedName("myPageBenefitImg")
    val cardBenefitImg: String? = null,
) : IEndpointModel {
    companion object {
        /**
         * Level "0" marks a non-member; other level strings get no constant.
         */
        const val LEVEL_NON_MEMBER = "0"
    }
}
