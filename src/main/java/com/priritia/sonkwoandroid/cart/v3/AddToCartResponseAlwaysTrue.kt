/*
 * Function object that ignores the given API response and always returns true.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.response.IApiResponse

object AddToCartResponseAlwaysTrue : (IApiResponse<*>) -> Boolean {
    override fun invoke(it: IApiResponse<*>): Boolean {
        return true
    }
}
