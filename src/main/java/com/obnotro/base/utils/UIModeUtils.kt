/*
 * Exposes a Context extension that reports dark mode by masking the night bits of the current
 * configuration's uiMode.
 */
package com.obnotro.base.utils

import android.content.Context
import android.content.res.Configuration

/**
 * UI mode utils
 *
 */
object UIModeUtils {

    /**
     * 是否是暗黑模式
     *
     * @param this@isNightMode Context
     */
    val Context.isNightMode: Boolean
        get() {
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // An undefined night mode counts as not night.
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }
}
