/*
 * Stateless singleton callback given to fetchEvaluationRequest; forwards its Double argument to
 * hideLoading.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.ext.hideLoading

internal object FetchEvaluationHideLoading: (Double) -> Unit {
    override fun invoke(elapsedMs: Double) {
        hideLoading(elapsedMs)
    }
}
