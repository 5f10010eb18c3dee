/*
 * Holds the server status config parsed by Gson. Every value stays a nullable string, and no flag
 * or level is converted to a boolean or number here. The two domain lists are split by the
 * extensions in ModelExts. Fields without SerializedName are matched by their Kotlin name.
 */
package com.obnotro.base.dal.endpoints.statik.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryRemoteStaticConfigResponse(
    // 接口状态
    val status: String? = null,
    // 灰度
    val greyMode: String? = null,
    // 数字商城tab
    @SerializedName("mall_top_tab_virtuality_show")
    val showMallVirtualTab: String? = null,
    // 实体商城tab
    @SerializedName("mall_top_tab_peripheral_show")
    val showMallPhysicalTab: String? = null,
    //自动登录
    @SerializedName("automatic_sign_in")
    val useAutoSignIn: String? = null,
    // 白名单
    val domainWhiteList: String? = null,
    // VPN白名单
    val domainVpnWhiteList: String? = null,
    // 接口限流
    @SerializedName("request_level")
    val apiLimitedReqLevelValue: String? = null,
    // 领券中心是否在PDP页面展示券后价
    @SerializedName("sku_detail_price_after_coupon_show")
    val coverEnableCouponPriceShowInPDP: String? = null,
    // 身份验证页面是否支持人脸识别验证方式
    @SerializedName("face_recognition_enter_show")
    val identityPageSupportFaceVerifyEntry: String? = null,
) : IEndpointModel {

    companion object {

        /**
         * Separator for domainWhiteList and domainVpnWhiteList, used by the list extensions.
         */
        const val DOMAIN_SPLITTER = ","

    }

}
