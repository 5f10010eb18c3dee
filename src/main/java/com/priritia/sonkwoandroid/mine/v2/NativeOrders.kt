/*
 * Asks the shared model for the number of orders awaiting payment in the native site area.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.dal.core.SiteAreaEnum

internal class NativeOrders(
    private val model: MineLoginModel6_16
) {

    suspend operator fun invoke() = model.queryUserWaitPayOrderNum(
        SiteAreaEnum.NATIVE
    )
}
