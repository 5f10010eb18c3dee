/*
 * Exposes the shared hideLoading function as a (Double) -> Unit value for fetchMsgCode.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.ext.hideLoading

val fetchMsgCodeHideLoading: (Double) -> Unit = ::hideLoading
