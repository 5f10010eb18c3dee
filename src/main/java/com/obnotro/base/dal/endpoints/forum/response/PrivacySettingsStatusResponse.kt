/*
 * Privacy settings response with one nullable string flag for each hidden content category, plus a
 * status.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class PrivacySettingsStatusResponse(
    val hiddenPost: String? = null,
    val hiddenReview: String? = null,
    val hiddenReply: String? = null,
    val hiddenObnotroGame: String? = null,
    val hiddenSteamGame: String? = null,
    val hiddenEpicGame: String? = null,
    val status: String? = null
) : IEndpointModel {
    /**
     * String codes for wish list visibility; nothing in this class checks status against them.
     */
    companion object {

        // public
        const val PUBLIC_MY_WISH_LIST = "0"

        // private
        const val PRIVATE_MY_WISH_LIST = "2"
    }

}
