/*
 * Base for regex routes whose deeplink matching accepts only host types from the
 * simpleAndClubHostType list.
 */
package com.obnotro.base.router.regex

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType

abstract class BaseRNPageRegex(routingParams: RoutingParams) : BaseRegex(routingParams) {
  override val supportedObnotroHostType: List<ObnotroHostType>
    get() = ObnotroHostType.simpleAndClubHostType
}
