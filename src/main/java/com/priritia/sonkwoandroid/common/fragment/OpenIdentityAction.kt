/*
 * Opens the identity verification screen with isIdentified set to false in the extras; if the
 * fragment has no context, nothing happens.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.os.Bundle

import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity

internal class OpenIdentityAction(
    private val fragment: SkuDetailFragment2
) : () -> Unit {
    // 跳转实名认证页
    override fun invoke() {
        fragment.context?.let { context ->
            val bundle = Bundle()
            bundle.putBoolean("isIdentified", false)
            IdentityActivity.launch(context, true, bundle)
        }
    }

}
