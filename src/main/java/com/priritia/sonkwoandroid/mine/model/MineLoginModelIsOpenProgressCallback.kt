/*
 * Progress callback for isOpen that passes each progress value to hideLoading.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.ext.hideLoading

val isOpenProgressCallback: (Double) -> Unit = { hideLoading(it) }
