package com.priritia.sonkwoandroid.common.fragment

import android.os.Bundle

import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity

internal class OpenIdentityAction(
    private val fragment1: SkuDetailFragment2
) : () -> Unit {
    // 跳转实名认证页
    override fun invoke() {
        // Without a context the identity page is not opened.
        fragment1.context?.let { context1 ->
            val bundle = Bundle()
            bundle.putBoolean("isIdentified", false)
            IdentityActivity.launch(context1, true, bundle)
        }
    }

}
