/*
 * Routing bean for submitting an order; every field has a default, so requiredParamAvailable is
 * the check before use.
 */
package com.obnotro.base.router.bean

data class SubmitOrderRoutingParamBean(
    val submitSiteArea: String = "",
    val submitSkuCate: String = "",
    val submitOrderType: String = "",
    val submitSkuIdList: List<String> = emptyList(),
    val pointRedeemId: String = "",
    /**
     *
     * 该变量与[submitSkuIdList] 一一对应，是【submitSkuIdList】中的sku购买数量
     */
    val submitSkuCountList: List<Int>? = null,
    /** 是否需要禁用代金券 */
    val disablePieceCoupon: Boolean = false
) : IRoutingBean {


    /**
     * False if area, category or order type is blank (whitespace only counts as blank) or the SKU
     * list is empty; pointRedeemId and the counts are not checked.
     */
    val requiredParamAvailable: Boolean
        get() {
            return submitSiteArea.isNotBlank() && submitSkuIdList.isNotEmpty()
                    && submitSkuCate.isNotBlank() && submitOrderType.isNotBlank()
        }

}
