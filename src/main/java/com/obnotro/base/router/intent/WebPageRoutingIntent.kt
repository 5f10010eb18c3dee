/*
 * Builds the intent that opens the hybrid web activity: the routing path extra names that
 * activity, and one serializable bean extra carries the params' source URL, host type and browser
 * link type.
 */
package com.obnotro.base.router.intent

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import java.io.Serializable

class WebPageRoutingIntent : ObnotroRoutingIntent() {
  companion object {
    fun build(params: RoutingParams): WebPageRoutingIntent {
      return WebPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/hybrid/HybridWebActivity")
        putExtra(
          "key_hybrid_web_param_info",
          HybridWebRoutingParamBean.createBySimpleH5(
            linkUrl = params.srcUrl,
            obnotroHostType = params.obnotroHostType,
            browserLinkType = params.browserLinkType,
          ) as Serializable,
        )
      }
    }
  }
}
