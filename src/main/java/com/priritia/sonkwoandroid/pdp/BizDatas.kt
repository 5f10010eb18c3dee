/*
 * Treats a string as a virtual SKU id only when it parses to an Int within 90000..99999.
 */
package com.priritia.sonkwoandroid.pdp

/**
 * SKUID 在 90000..99999 范围内的为虚拟商品
 */
fun String.isVirtualSkuId(): Boolean {
    // Non-numeric or Int-overflowing strings return false.
    val skuIdInt = this.toIntOrNull()?:return false
    return skuIdInt in 90000..99999
}
