/*
 * Routes to the third-platform bind activity with an account bean for QQ binding. The route comes
 * either from a "/setting/bind" deeplink whose "type" query is QQ or from the page name
 * "BindQQPage".
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex
import java.io.Serializable

class AppBindQQPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
  override val regexString: String
    get() = "/setting/bind/?"

  override val matchingPageName: Array<String>
    get() = arrayOf("BindQQPage")

  override fun tryRoute(): AppPageRoutingIntent? {
    return matchResult?.let {
      // Same path as the game platform bind rule; here type must be "QQ" ignoring case, so "qq"
      // matches and a missing type yields null.
      routingParams.findFirstQueryValueByKey("type")
        ?.let { type ->
          type.takeIf { it.equals("QQ", ignoreCase = true) }
        }?.let {
          AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/login/BindThirdPlatformActivity")
            putExtra("key_account_params_info", AccountRoutingBean.createByOpenBindQQtFromSimple(false, false) as Serializable)
          }
        }
    }
  }

  override fun tryRouteByPageName(): AppPageRoutingIntent? {
    return (isPageNameMatched()).takeIf { it }?.let {
      // True whenever the key is present, whatever its value; null data params count as false.
      val isNeedBack = routingParams.dataParams?.containsKey("isNeedBack") ?: false
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/login/BindThirdPlatformActivity")
        putExtra("key_account_params_info", AccountRoutingBean.createByOpenBindQQFromRN(needBack = isNeedBack) as Serializable)
      }
    }
  }
}
