/*
 * Routes to the phone bind and update activity in two ways: by deeplink, for
 * "/setting/security/bind_mobile" or "bind_phone" with an optional trailing slash, or by the page
 * name "BindPhonePage".
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex
import java.io.Serializable

class AppBindPhonePageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
  /**
   * The non-capturing group accepts either spelling, and matchEntire rejects any further path
   * segment.
   */
  override val regexString: String
    get() = "/setting/security/bind_(?:mobile|phone)/?"

  override val matchingPageName: Array<String>
    get() = arrayOf("BindPhonePage")

  override fun tryRoute(): AppPageRoutingIntent? {
    return matchResult?.let {
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/login/PhoneBindUpdateActivity")
      }
    }
  }

  override fun tryRouteByPageName(): AppPageRoutingIntent? {
    return isPageNameMatched().takeIf { it }?.let {
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/login/PhoneBindUpdateActivity")
        // Only the page-name way attaches the account bean, so deeplink intents carry just the
        // routing path.
        putExtra("key_account_params_info", AccountRoutingBean.createByOpenBindPhoneFromRN() as Serializable)
      }
    }
  }
}
