/*
 * Progress callback for getProductList that passes each progress value to hideLoading.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.ext.hideLoading

val productListProgressCallback: (Double) -> Unit = { hideLoading(it) }
