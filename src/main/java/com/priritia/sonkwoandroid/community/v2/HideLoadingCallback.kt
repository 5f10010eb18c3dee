/*
 * Wraps hideLoading as a function object that takes a Double and passes it on unchanged.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.ext.hideLoading

object HideLoadingCallback : (Double) -> Unit {
    override fun invoke(value: Double) {
        hideLoading(value)
    }
}
