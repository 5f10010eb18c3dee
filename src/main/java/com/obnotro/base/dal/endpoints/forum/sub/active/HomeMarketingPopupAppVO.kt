/*
 * Models one marketing popup for the home page, with its material, target link, weight and time
 * window as nullable strings. Weight and sizes must be parsed by callers before any math.
 * popupType selects who the popup is for.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class HomeMarketingPopupAppVO(
    val id: String? = null,
    val popupName: String? = null,
    val popupType: String? = null,
    val memberLevel: String? = null,
    val weight: String? = null,
    val materialUrl: String? = null,
    val materialWidth: String? = null,
    val materialHeight: String? = null,
    val materialFormat: String? = null,
    val targetUrl: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
) : IEndpointModel {
    companion object {
        /**
         * popupType is a string, so it is compared as "1", not as a number.
         */
        const val POPUP_TYPE_MEMBER = "1"

        //自定义角色
        const val POPUP_TYPE_CUSTOM_USER = "2"
    }
}
