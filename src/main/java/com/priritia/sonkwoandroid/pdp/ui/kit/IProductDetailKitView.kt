/*
 * Lets a detail kit view report its kit type and visibility.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

interface IProductDetailKitView {
    fun getKitType(): PDPKitEnum
    fun isShowing(): Boolean
}
