/*
 * Supplies a newly constructed detail tab page on each invocation.
 */
package com.priritia.sonkwoandroid.pdp.template.game

/** 详情 Tab 页工厂 */
internal object GameDetailPageFactory : () -> GameSkuDetailTabPage {
    override fun invoke(): GameSkuDetailTabPage = GameSkuDetailTabPage()
}
