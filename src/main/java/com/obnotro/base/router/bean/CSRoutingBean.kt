/*
 * Holds where a customer-service request came from and derives a title and URL for the originating
 * page. Every flag is recomputed on each read from the parsed site area. siteAreaStr must
 * therefore parse to a SiteAreaEnum before either skuId or orderId counts.
 */
package com.obnotro.base.router.bean

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.router.skuIdToProductDetailPageUrl

data class CSRoutingBean(
    val siteAreaStr: String? = null,
    val skuId: String? = null,
    val orderId: String? = null
) : IRoutingBean {
    val srcSiteArea get() = SiteAreaEnum.parseKey(siteAreaStr)
    val fromSkuDetail get() = srcSiteArea != null && !skuId.isNullOrBlank()
    val fromOrderDetail get() = srcSiteArea != null && !orderId.isNullOrBlank()
    /**
     * A SKU takes precedence over an order: with site key K and skuId "12" the title is
     * "SkuDetail-K-12" with the product detail URL. An order gives an empty URL, and anything else
     * gives "Other".
     */
    val srcPageTitleAndUrl: Pair<String, String>
        get() {
            val siteArea = srcSiteArea
            return if (fromSkuDetail && skuId != null && siteArea != null) {
                Pair(
                    /*title = */"SkuDetail-${siteArea.key}-${skuId}",
                    /*url = */skuId.skuIdToProductDetailPageUrl(siteArea)
                )
            } else if (fromOrderDetail && orderId != null && siteArea != null) {
                Pair(
                    /*title = */"OrderDetail-${siteArea.key}-${orderId}",
                    /*url = */""
                )
            } else {
                Pair(
                    /*title = */"Other",
                    /*url = */""
                )
            }
        }
}
