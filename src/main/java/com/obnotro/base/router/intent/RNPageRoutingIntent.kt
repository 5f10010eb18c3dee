/*
 * Builds intents for the RN container activity; the VPN link page gets the source URL as its only
 * parameter and does not require login.
 */
package com.obnotro.base.router.intent

import com.obnotro.base.router.bean.RNRoutingParamBean
import java.io.Serializable

// todo 兼容各种页面路由类型
class RNPageRoutingIntent : ObnotroRoutingIntent() {
  companion object {
    fun createVpnLinkPage(srcUrl: String): RNPageRoutingIntent {
      val intent = RNPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/hybrid/RnContainerActivity")
        // The as Serializable cast selects the Serializable putExtra overload and throws if the
        // bean is not Serializable.
        putExtra(
          "key_rn_page_param_info",
          RNRoutingParamBean.createBySimpleToRNPage(
            rnPageName = "VpnLinkPage",
            rnPageParams = mapOf(
              "url" to srcUrl,
            ),
          ) as Serializable,
        )
        putExtra("key_require_login", false)
      }
      return intent
    }
  }
}
