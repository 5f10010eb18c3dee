/*
 * View model whose start hook does nothing.
 */
package com.priritia.sonkwoandroid.kit.photo

import com.obnotro.base.BaseViewModule
import kotlinx.coroutines.InternalCoroutinesApi

class PhotoPagerModel : BaseViewModule() {

    @InternalCoroutinesApi
    override fun start() {

    }
}
