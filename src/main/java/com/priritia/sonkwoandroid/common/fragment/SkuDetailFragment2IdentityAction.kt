/*
 * Callback that opens the identity screen with true and a bundle whose isIdentified flag is false.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.os.Bundle
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity

internal class SkuDetailFragment2IdentityAction(private val fragment: SkuDetailFragment2) : () -> Unit {
    override fun invoke() {
        // Does nothing when the fragment has no context, such as when detached.
        fragment.context?.let {
            val bundle = Bundle().apply {
                putBoolean("isIdentified", false)
            }
            IdentityActivity.launch(it, true, bundle)
        }
    }
}
