package com.obnotro.base.router.regex

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.intent.ObnotroRoutingIntent

interface IRegex {
  companion object {
    // 占位值，表示不参与匹配
    const val NONE_MATCHING_REGEX = "none_matching_regex"
    /**
     * Placeholder page name that is not meant to take part in matching.
     */
    const val NONE_MATCHING_PAGE_NAME = "none_matching_page_name"
  }

  /**
   * 路由参数
   */
  val routingParams: RoutingParams

  /**
   * 支持的 obnotroHostType
   */
  val supportedObnotroHostType: List<ObnotroHostType>

  /**
   * Regex.
   */
  val matcher: Regex?

  /**
   * regex string
   */
  val regexString: String?

  /**
   * 匹配的 pageName
   */
  val matchingPageName: Array<out String>?

  /**
   * 匹配结果
   *
   * 如果未匹配到 obnotroHostType ,那么结果为空
   * 如果未匹配到 Regex ,那么结果为空
   */
  val matchResult: MatchResult?

  /**
   * 路由表的规则，需要自己实现，用的是 枚举类
   * 详细可以查看 [RoutingWayEnum]
   */
  fun route(): ObnotroRoutingIntent?
}
