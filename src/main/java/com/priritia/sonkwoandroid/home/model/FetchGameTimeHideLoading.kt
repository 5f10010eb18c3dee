/*
 * Stateless singleton callback given to fetchGameTimeRequest; forwards its Double argument to
 * hideLoading.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.ext.hideLoading

internal object FetchGameTimeHideLoading: (Double) -> Unit {
    override fun invoke(elapsedMs: Double) {
        hideLoading(elapsedMs)
    }
}
