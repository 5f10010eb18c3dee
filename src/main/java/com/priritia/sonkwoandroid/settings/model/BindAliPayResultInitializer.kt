/*
 * Function object returning a new SingleLiveEvent of UIBizState<AliPayInfoBean> on each call, the
 * state type AliPayAuthTask posts.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.bean.AliPayInfoBean

internal object BindAliPayResultInitializer :
    () -> SingleLiveEvent<UIBizState<AliPayInfoBean>> {
    override fun invoke(): SingleLiveEvent<UIBizState<AliPayInfoBean>> =
        SingleLiveEvent()
}
