/*
 * Callback that opens the LoginPage route through PageSkipUtils.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.priritia.sonkwoandroid.utils.PageSkipUtils

internal class SkuDetailFragment2LoginPageAction(
    private val fragment: SkuDetailFragment2,
) : () -> Unit {
    override fun invoke() {
        // requireContext throws when the fragment is detached.
        PageSkipUtils.toPage(fragment.requireContext(), "LoginPage")
    }
}
