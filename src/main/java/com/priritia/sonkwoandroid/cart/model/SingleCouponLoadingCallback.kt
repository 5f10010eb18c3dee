package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.ext.hideLoading

/**
 * 单品券请求使用的进度回调，交给 hideLoading 处理。
 */
internal val SingleCouponLoadingCallback: (Double) -> Unit = { hideLoading(it) }
