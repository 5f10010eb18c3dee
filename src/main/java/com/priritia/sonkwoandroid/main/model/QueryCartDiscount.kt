/*
 * Exposes the view model's getCartShow result as the cart discount strategy.
 */
package com.priritia.sonkwoandroid.main.model

import com.priritia.sonkwoandroid.mine.bean.CartStrategyBean

suspend fun MainViewModel.queryCartDiscount(): CartStrategyBean{
    return getCartShow();
}
