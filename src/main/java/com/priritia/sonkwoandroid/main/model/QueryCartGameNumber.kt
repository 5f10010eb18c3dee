/*
 * Asks the view model for the abroad cart's game count, using game-number query parameters.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava

suspend fun MainViewModel.queryCartGameNumber() = queryCartNumber(
    SiteAreaEnum.ABROAD,
    CartActionParamsJava.createByQueryCartGameNum()
)
