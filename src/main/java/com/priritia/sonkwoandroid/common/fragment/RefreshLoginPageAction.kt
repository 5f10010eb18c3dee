/*
 * Opens the login page through the fragment's context, which must be attached or requireContext
 * throws.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.priritia.sonkwoandroid.utils.PageSkipUtils

internal class RefreshLoginPageAction(
    private val fragment: SkuDetailFragment2
) : () -> Unit {
    // 跳转登录页
    override fun invoke() {
        fragment.requireContext().let { PageSkipUtils.toPage(it, "LoginPage") }
    }

}
