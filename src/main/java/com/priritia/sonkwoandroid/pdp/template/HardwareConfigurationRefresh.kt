/*
 * A no-argument function object that, when invoked, asks the held GameSkuFragment to refresh its
 * template page.
 */
package com.priritia.sonkwoandroid.pdp.template

/**
 * @description
 *
 * 游戏硬件评测 回调
 *
 */
internal class HardwareConfigurationRefresh(private val fragment: GameSkuFragment) : () -> Unit {

    override fun invoke() {
        fragment.requestTemplatePageRefresh()
    }
}
