/*
 * Zero-argument function object that supplies a List<MallFilterGroupUIData> of filter groups,
 * which the invoke shown here always leaves empty.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData

internal object CartGameFragmentV4MallGameFilterDialogDataFactory :
    () -> List<MallFilterGroupUIData> {

    /**
     * A new empty mutable list on each call, so callers never share filter groups.
     */
    override fun invoke(): List<MallFilterGroupUIData> = ArrayList()

}
