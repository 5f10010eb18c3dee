/*
 * Check lambda that returns true for any response, whatever its content.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.response.IApiResponse

internal val OnGameSkuAddToCartResponseCheck = { response: IApiResponse<*> -> true }
