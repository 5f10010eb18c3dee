/*
 * Routes deeplinks whose matching path is "/setting/security", with an optional trailing slash, to
 * the account safety activity. It lists no page name, so page-name routing falls back to the base
 * null.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppAccountSecurityPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
  override val regexString: String
    get() = "/setting/security/?"

  override fun tryRoute(): AppPageRoutingIntent? {
    return matchResult?.let {
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/settings/AccountSafeActivityV2")
      }
    }
  }
}
