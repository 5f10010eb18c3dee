package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent

/**
 * DLC 可购买性检查结果事件 Provider。
 */
internal val dlcPurchasableEventProvider = { SingleLiveEvent<DlcPurchasableCheckResult>() }
