package com.obnotro.base.components

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Fragment base that asks its subclass to set up the status/navigation bar (initImmersionBar)
 * whenever the fragment becomes the one the user sees: once its view exists and it is not hidden,
 * again when it is shown after being hidden, and after a configuration change.
 */
abstract class SimpleImmersionFragment : Fragment() {

    /**
     * Sets up the bars for this page.
     */
    abstract fun initImmersionBar()

    /**
     * Whether this page sets up the bars at all.
     */
    open fun immersionBarEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyImmersionBar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only when the fragment is shown again. Hiding it does nothing here.
        if (!hidden) applyImmersionBar()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyImmersionBar()
    }

    private fun applyImmersionBar() {
        // activity is null once the fragment is detached. The isHidden check keeps onViewCreated
        // and onConfigurationChanged from setting up bars for a hidden page.
        if (immersionBarEnabled() && !isHidden && activity != null) {
            initImmersionBar()
        }
    }
}
