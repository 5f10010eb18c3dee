/*
 * Wraps hideLoading as a (Double) -> Unit value that fetchUnbindWechat passes on.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.ext.hideLoading

val fetchUnbindWechatHideLoading: (Double) -> Unit = ::hideLoading
