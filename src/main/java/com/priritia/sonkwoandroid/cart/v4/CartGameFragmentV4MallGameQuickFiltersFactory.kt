/*
 * Zero-argument function object that supplies a List<UIBeanObject> of quick filters, which the
 * invoke shown here always leaves empty.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

internal object CartGameFragmentV4MallGameQuickFiltersFactory :
    () -> List<UIBeanObject> {

    /**
     * A new empty mutable list on each call, so callers never share quick filters.
     */
    override fun invoke(): List<UIBeanObject> = ArrayList()

}
