/*
 * A progress callback that passes each reported value straight to hideLoading as num.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.ext.hideLoading

internal val fetchCartProgress: (Double) -> Unit = {
    hideLoading(num = it)
}
