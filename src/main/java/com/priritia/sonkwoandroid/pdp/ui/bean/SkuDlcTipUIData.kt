package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.router.bean.SkuRoutingParamBean

/**
 * @param routingBean 路由参数
 * @param baseRequired 是否需要本体支持
 */
class SkuDlcTipUIData(
  val routingBean: SkuRoutingParamBean?,
  val baseRequired: Boolean,
)
