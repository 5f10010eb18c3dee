/*
 * Refreshes the detail page by handing off to the fragment's performRefreshPage.
 */
package com.priritia.sonkwoandroid.common.fragment

internal class MyConfigurationRefreshAction(
    private val fragment: SkuDetailFragment2
) : () -> Unit {
    // 刷新页面
    override fun invoke() {
        fragment.performRefreshPage()
    }

}
