/*
 * Routes "/setting/bind" deeplinks to an RN bind page chosen by the "type" query value, and marks
 * the page as requiring login.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex
import java.io.Serializable

class AppBindGamePlatformRNPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
  override val regexString: String
    get() = "/setting/bind/?"

  // 'SteamBind' | 'EpicBind'
  override fun tryRoute(): RNPageRoutingIntent? {
    return matchResult?.let {
      // The match is case-sensitive: "steam" gives SteamBind and "epic" gives EpicBind; a null
      // type becomes "" and, like any other value, yields no intent.
      when (routingParams.findFirstQueryValueByKey("type") ?: "") {
        "steam" -> "SteamBind"
        "epic" -> "EpicBind"
        else -> null
      }?.let {
        RNPageRoutingIntent().apply {
          putExtra("key_routing_path", "/appui/hybrid/RnContainerActivity")
          // The page bean is built by page name, with no data params and without back-press event
          // forwarding.
          putExtra(
            "key_rn_page_param_info",
            RNRoutingParamBean.createByPageNameToRNPage(
              rnPageName = it,
              dataParams = null,
              needReceiveBackPressedEvent = false,
            ) as Serializable,
          )
          putExtra("key_require_login", true)
        }
      }
    }
  }
}
