/*
 * Opens the about-us settings activity in two ways: by deeplink, when the matching path is
 * "/setting/version" with an optional trailing slash, or by the page name "AboutUsPage". Both ways
 * build the same intent, which carries only the routing path extra.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppAboutUsPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
  override val regexString: String
    get() = "/setting/version/?"

  override val matchingPageName: Array<String>
    get() = arrayOf("AboutUsPage")

  override fun tryRoute(): AppPageRoutingIntent? {
    return matchResult?.let {
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/settings/AboutUsActivity")
      }
    }
  }

  override fun tryRouteByPageName(): AppPageRoutingIntent? {
    return isPageNameMatched().takeIf { it }?.let {
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/settings/AboutUsActivity")
      }
    }
  }
}
