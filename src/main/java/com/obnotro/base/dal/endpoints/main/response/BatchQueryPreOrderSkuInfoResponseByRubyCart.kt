/*
 * Cart response that reuses CartActionResponse's cart_sku list parsing unchanged.
 */
package com.obnotro.base.dal.endpoints.main.response

class BatchQueryPreOrderSkuInfoResponseByRubyCart :
    CartActionResponse()
