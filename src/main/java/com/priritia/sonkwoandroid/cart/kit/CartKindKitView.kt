/*
 * Marks a cart kit view by the SKU type option it belongs to.
 */
package com.priritia.sonkwoandroid.cart.kit

import com.priritia.sonkwoandroid.kit.SkuTypeOption

interface CartKindKitView {
    val kind: SkuTypeOption
}
