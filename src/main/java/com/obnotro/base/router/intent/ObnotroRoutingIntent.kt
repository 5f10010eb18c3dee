/*
 * Base routing intent that reads the routing path extra and exposes the intent's extras as a
 * bundle.
 */
package com.obnotro.base.router.intent

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

open class ObnotroRoutingIntent : Intent() {
  /**
   * 路由 path，为空白时返回 null
   */
  val routingPath: String?
    get() {
      return getStringExtra("key_routing_path").takeIf { key ->
        key.isNullOrBlank().not()
      }
    }

  /**
   * 参数 bundle
   */
  val dataParams: Bundle
    get() {
      // With no extras, a new empty bundle is returned rather than null.
      return extras ?: bundleOf()
    }
}
