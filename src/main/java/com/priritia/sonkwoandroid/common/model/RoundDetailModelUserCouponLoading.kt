/*
 * Passes each progress value it receives to hideLoading.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.ext.hideLoading

val userCouponLoadingCallback: (progress: Double) -> Unit = { hideLoading(it) }
