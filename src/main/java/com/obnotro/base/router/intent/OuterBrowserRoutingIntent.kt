/*
 * Builds an ACTION_VIEW intent that opens a URL in an outside browser, keeping the URL and an
 * outer-link flag as extras.
 */
package com.obnotro.base.router.intent

import android.content.Intent
import android.net.Uri

class OuterBrowserRoutingIntent : ObnotroRoutingIntent() {

  companion object {
    fun tryBuild(url: String): OuterBrowserRoutingIntent? {
      return try {
        OuterBrowserRoutingIntent().apply {
          action = Intent.ACTION_VIEW
          data = Uri.parse(url)
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
          putExtra("key_link_url", url)
          putExtra("key_is_outer_link", true)
        }
      } catch (e: Exception) {
        // Any exception while building makes the factory return null instead of throwing.
        null
      }
    }
  }
}
