/*
 * Base for regex routes whose deeplink matching accepts only host types from the club list.
 */
package com.obnotro.base.router.regex

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType

abstract class BaseAppClubPageRegex(routingParams: RoutingParams) : BaseRegex(routingParams) {
  override val supportedObnotroHostType: List<ObnotroHostType>
    get() = ObnotroHostType.clubHostType
}
