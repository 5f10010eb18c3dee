/*
 * Stateless singleton callback given to fetchGameOnLineRequest; forwards its Double argument to
 * hideLoading.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.ext.hideLoading

internal object FetchGameOnLineHideLoading: (Double) -> Unit {
    override fun invoke(elapsedMs: Double) {
        hideLoading(elapsedMs)
    }
}
