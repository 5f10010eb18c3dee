/*
 * Reads the gift pack list size through safe calls, so missing gift pack data or a null list ends
 * quietly.
 */
package com.priritia.sonkwoandroid.pdp.template

internal class GameSkuFragmentMoreCouponReadGiftPackCount(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    /**
     * Reads the gift pack count without using it; a null list is tolerated.
     */
    override fun invoke() {
        fragment.viewModel.pdpBizData.skuGiftPackUIData?.giftPackList?.size
    }
}
