/*
 * Describes one share action: a flag picks a SKU, a post or a web page, and each factory fills
 * that flag along with a shareType code and the matching target fields. The object feeds both
 * ShareRequestBody, through excludeRequestBody, and a report map, through toReportParams.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum

class ShareActionParams(
    val needShareSku: Boolean = false,
    val needSharePost: Boolean = false,
    val needShareWebPage: Boolean = false,
    val shareType: String = "",
    val targetId: String = "",
    val urlPath: String = "",
    val area: String = "",
) {
    companion object {

        val none get() = ShareActionParams()

        fun createShareSkuParams(
            skuId: String,
            area:String
        ): ShareActionParams {
            return ShareActionParams(
                needShareSku = true,
                shareType = "1",
                targetId = skuId,
                area = area
            )
        }

        fun createSharePostParams(
            postId: String
        ): ShareActionParams {
            // Posts always get SiteAreaEnum.NATIVE's key as their area, yet toReportParams leaves
            // area out for posts.
            return ShareActionParams(
                needSharePost = true,
                shareType = "2",
                targetId = postId,
                area = SiteAreaEnum.NATIVE.key
            )
        }

        fun createShareWebPageParams(
            pageUrl: String
        ): ShareActionParams {
            return ShareActionParams(
                needShareWebPage = true,
                shareType = "5",
                urlPath = pageUrl
            )
        }

    }

    /**
     * ShareRequestBody takes only shareType, targetId and area, so a web-page share sends an empty
     * targetId and area and drops its urlPath.
     */
    val excludeRequestBody: IRequestBody
        get() = ShareRequestBody.createByVirtualPay(this)

    val toReportParams: Map<String, Any>
        get() {
            // The first true flag wins; with no flag set, as in none, the map is empty.
            return when {
                needShareSku -> mapOf("shareType" to shareType, "targetId" to targetId, "area" to area)
                needSharePost -> mapOf("shareType" to shareType, "targetId" to targetId)
                needShareWebPage -> mapOf("shareType" to shareType, "urlPath" to urlPath)
                else -> emptyMap()
            }
        }
}
