/*
 * Opens the avatar library settings activity for the page name "BaseInfoOfficialLibPage" or for a
 * deeplink that yields a matchResult. Either way the intent carries only the routing path extra.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppBaseInfoOfficialLibPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
  override val regexString: String
    get() = ""

  override val matchingPageName: Array<String>
    get() = arrayOf("BaseInfoOfficialLibPage")

  override fun tryRoute(): AppPageRoutingIntent? {
    // Null unless the host type is in the simple list and the whole matching path matches the
    // regex.
    return matchResult?.let {
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/settings/AvatarLibraryActivity")
      }
    }
  }

  override fun tryRouteByPageName(): AppPageRoutingIntent? {
    return (isPageNameMatched()).takeIf { it }?.let {
      AppPageRoutingIntent().apply {
        putExtra("key_routing_path", "/appui/settings/AvatarLibraryActivity")
      }
    }
  }
}
