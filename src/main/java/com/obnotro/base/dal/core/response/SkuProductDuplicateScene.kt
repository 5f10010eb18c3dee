/*
 * Matches errors whose sku_product contains "duplicate"; a missing messages or field yields false.
 */
package com.obnotro.base.dal.core.response

object SkuProductDuplicateScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.sku_product?.contains("duplicate") == true
    }
}
