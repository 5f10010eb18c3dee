/*
 * Asks the shared model for the number of orders awaiting payment in the abroad site area.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.dal.core.SiteAreaEnum

internal class AbroadOrders(
    private val model: MineLoginModel6_16
) {

    suspend operator fun invoke() = model.queryUserWaitPayOrderNum(
        SiteAreaEnum.ABROAD
    )
}
