/*
 * Contract for a cart page: its SKU category and manage-mode toggling.
 */
package com.priritia.sonkwoandroid.cart

import com.priritia.sonkwoandroid.kit.SkuTypeOption

interface ICartPage {
    val cartSkuCate: SkuTypeOption?
    fun enterManageMode()
    fun exitManageMode()
}
