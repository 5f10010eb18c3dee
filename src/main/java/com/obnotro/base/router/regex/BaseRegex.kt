/*
 * Base for routing rules that turn routing params into an intent. route() branches on the routing
 * way: a deeplink is rejected unless its host type is supported, and otherwise goes to the
 * subclass's tryRoute; a page name goes to tryRouteByPageName, which the subclasses here gate on
 * isPageNameMatched. Exceptions in either branch become null, and the local-path and NONE ways
 * also give null.
 */
package com.obnotro.base.router.regex

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.RoutingWayEnum
import com.obnotro.base.router.intent.ObnotroRoutingIntent

/**
 * 正则路由的基类
 */
abstract class BaseRegex(override val routingParams: RoutingParams) : IRegex {
  /**
   * Built once on first access; a null regex string or the NONE_MATCHING_REGEX placeholder leaves
   * it null, which makes matchResult null.
   */
  private val ktRegex: Regex? by lazy { regexString?.let { it.takeUnless { it == IRegex.NONE_MATCHING_REGEX }?.toRegex() } }

  /**
   * Regex.
   */
  override val matcher: Regex? get() = ktRegex

  /**
   * 匹配结果
   *
   * 如果未匹配到 obnotroHostType ,那么结果为空
   * 如果未匹配到 Regex ,那么结果为空
   */
  override val matchResult: MatchResult?
    get() = supportedObnotroHostType.contains(routingParams.obnotroHostType).takeIf { it }?.let { _ ->
      matcher?.matchEntire(routingParams.matchingPath)
    }

  /**
   * 路由表的 regex string
   *
   * 请遵循以下规范
   * - 所有的 和 可以 合并的，必须合并，而不是分散写
   * - 类名的顺序需要按照重要性，格式化等规则来排
   */
  abstract override val regexString: String?

  /**
   * 路由表的 pageName
   *
   * 请遵循以下规范
   * - 所有的 和 可以 合并的，必须合并，而不是分散写
   * - 类名的顺序需要按照重要性，格式化等规则来排
   */
  override val matchingPageName: Array<out String>?
    get() {
      return arrayOf()
    }

  protected fun isPageNameMatched(): Boolean {
    // Exact, case-sensitive match; the default empty array never matches, so page-name routing
    // fails unless a subclass lists names.
    return matchingPageName?.any { it == routingParams.matchingPageName } == true
  }

  /**
   * 按 [RoutingWayEnum] 选择路由方式，出错时返回 null
   */
  final override fun route(): ObnotroRoutingIntent? {
    return when (routingParams.routingWayType) {
      RoutingWayEnum.BY_DEEPLINK -> {
        if (supportedObnotroHostType.contains(routingParams.obnotroHostType).not()) {
          return null
        }
        try {
          val intent = tryRoute() ?: return null

          // Only the exact value "true" tags the intent as called from the task center.
          if (routingParams.checkAppLocalQueryValue("local_url_query_flag_key_called_from_task_center", "true")) {
            intent.putExtra("key_called_from_task_center", true)
          }

          intent
        } catch (e: Exception) {
          null
        }
      }
      RoutingWayEnum.BY_PAGE_NAME -> {
        try {
          tryRouteByPageName()
        } catch (e: Exception) {
          null
        }
      }
      RoutingWayEnum.BY_APP_PAGE_LOCAL_PATH, RoutingWayEnum.NONE -> null
    }
  }

  protected abstract fun tryRoute(): ObnotroRoutingIntent?

  protected open fun tryRouteByPageName(): ObnotroRoutingIntent? {
    return null
  }
}
