/*
 * Holds the bundle keys under which pages return SKU id and count arrays and a cart
 * order-submitted flag.
 */
package com.obnotro.base.router

object PageResultKeys {

    /**
     * 派发的SkuId数组数据
     */
    const val KEY_PAGE_RESULT_SKU_IDS_ARRAY = "key_page_result_sku_ids_array"

    /**
     * 派发的SkuId对应的数量数组数据
     */
    const val KEY_PAGE_RESULT_SKU_COUNTS_ARRAY = "key_page_result_sku_counts_array"

    /**
     * 购物车页面提交订单成功标识
     */
    const val KEY_PAGE_RESULT_SUBMIT_ORDER = "key_page_result_submit_order"


}
