/*
 * Turns a link string into an immutable, serializable description of one navigation request. The
 * create factory gives the link a scheme if it has none, maps the priritia prefix to https, and
 * splits the rest into host, path and query. It URL-decodes each query pair and splits the pairs
 * into ordinary and app-local lists by asking ObnotroRouter. It then classifies the host through
 * ObnotroHostType, BrowserLinkType and RNPageMatchingHandler's whitelist. The other factories
 * build params for no link, for a link not handled here, or for a route by page name. The lookup
 * methods only read the lists that create fills.
 */
package com.obnotro.base.router

import com.obnotro.base.ext.tryUrlDecode
import com.obnotro.base.router.handler.RNPageMatchingHandler
import java.io.Serializable

/**
 * 路由解析参数
 * @property routingWayType 跳转方式
 */
data class RoutingParams(
    val routingWayType: RoutingWayEnum,
    /**
     * 原始链接
     */
    val rawUrl: String,
    /**
     * 补全或替换协议后的链接
     */
    val srcUrl: String,
    /**
     * 协议类型
     */
    val scheme: String = "",
    /**
     * 域名
     */
    val host: String = "",
    val pathWithQuery: String = "",
    val purePath: String = "",
    /**
     * 去掉/mobile前缀后用于匹配的路径
     */
    val matchingPath: String = "",
    /**
     * Url中的参数
     */
    val queryParams: List<RoutingUrlQueryParam>? = null,
    /**
     * app内部约定的参数列表
     */
    val appLocalQueryParams: List<RoutingUrlQueryParam>? = null,
    /**
     * 域名类型
     */
    val obnotroHostType: ObnotroHostType,
    /**
     * 链接类型 > 内部跳转 or 外链跳转
     */
    val browserLinkType: BrowserLinkType,
    /**
     * 目标域名是否需要VPN
     */
    val domainNeedVpn: Boolean = false,
    /**
     * [routingWayType] == [RoutingWayEnum.BY_PAGE_NAME]时的页面名称
     */
    val matchingPageName: String = "",
    /**
     * [routingWayType] == [RoutingWayEnum.BY_PAGE_NAME]时的参数
     */
    val dataParams: Map<String, Any?>? = null
): Serializable {
    /**
     * @param key Query Param Key
     * @return [key]的第一个Query Param Value
     */
    fun findFirstQueryValueByKey(key: String?): String? {
        if (key == null) {
            return null
        }

        // Null comes back for a null key, for missing queryParams, and for a key with no match, so
        // callers cannot tell these cases apart.
        return queryParams?.firstOrNull { it.key == key }?.value
    }

    /**
     * @param key Query Param Key
     * @return [key]的所有Query Param Value
     */
    fun findAllQueryValuesByKey(key: String?): List<String>? {
        if (key == null) {
            return null
        }

        // Duplicate keys keep their URL order. For example, "?t=a&t=b" gives ["a","b"]. The result
        // is an empty list when queryParams exists but has no match, and null when queryParams is
        // null.
        return queryParams?.filter { it.key == key }?.map { it.value }
    }

    /**
     * @param key Query Param Key
     * @return [key]的所有Query Param
     */
    fun findAllQueryParamsByKey(key: String?): List<RoutingUrlQueryParam>? {
        if (key == null) {
            return null
        }

        return queryParams?.filter { it.key == key }?.map { it.copy() }
    }

    /**
     * @param key 约定好的key
     * @param expectValue 约定好的值
     * @return [expectValue]是否存在于[appLocalQueryParams]中
     */
    fun checkAppLocalQueryValue(key: String,
                                expectValue: Any): Boolean {
        // Only appLocalQueryParams are searched, and values are compared with ==. Parsed values
        // are Strings, so an expectValue of 1 never matches "1"; pass "1".
        return appLocalQueryParams?.any { it.key == key && it.value == expectValue } ?: false
    }

    /**
     * Every factory below fills in obnotroHostType and browserLinkType, which have no defaults.
     */
    companion object {
        /**
         * 脱离Url跳转的页面参数
         */
        fun createByNone() = RoutingParams(
            RoutingWayEnum.NONE,
            "",
            "",
            obnotroHostType = ObnotroHostType.NONE,
            browserLinkType = BrowserLinkType.NONE
        )

        /**
         * 外链跳转的页面参数
         */
        fun createByOuterLink(url: String) = RoutingParams(
            RoutingWayEnum.BY_DEEPLINK,
            url,
            url,
            obnotroHostType = ObnotroHostType.NONE,
            browserLinkType = BrowserLinkType.OUTER
        )

        /**
         * @param url 形如 [https://site.com/path/path2/path3?params1=value1&params2=value2] 的原始地址
         */
        fun create(url: String?): RoutingParams {
            // Null, empty and whitespace-only input all give the NONE params instead of being
            // parsed.
            if (url.isNullOrBlank()) {
                return createByNone()
            }

            //1.检查url是否附带了协议, 没有则默认设为https

            //2.判断是否支持处理的协议(http/https/priritia)
            val dealWithUrl = if (!url.contains("://")) {
                "https://$url"
            } else if (url.startsWith("priritia", ignoreCase = true)) {
                url.replaceFirst("priritia", "https", ignoreCase = true)
            } else {
                url
            }

            val urlSplit = dealWithUrl.split("://").takeIf { it.size == 2 } ?: return createByOuterLink(url)
            val scheme = urlSplit[0]
            // The scheme check ignores case, so "HTTP" passes and "ftp" goes to the outer-link
            // path.
            if (scheme.lowercase() != "http" && scheme.lowercase() != "https") {
                return createByOuterLink(url)
            }
            //3.url基本信息
            val parseUrl = urlSplit[1]
            // Host ends at the first "/" or "?", whichever comes first, so "site.com?a=1" gives
            // host "site.com" and rawPathWithParams "?a=1".
            var pathIndex = parseUrl.indexOf("/")
            val queryIndex = parseUrl.indexOf("?")
            if (pathIndex == -1 || (queryIndex != -1 && queryIndex < pathIndex)) {
                pathIndex = queryIndex
            }
            val host = if (pathIndex != -1) {
                parseUrl.substring(0 until pathIndex)
            } else {
                parseUrl
            }
            val rawPathWithParams = if (pathIndex != -1) {
                parseUrl.substring(pathIndex until parseUrl.length)
            } else {
                ""
            }

            //4.提取获取Query Params之前的Path
            val purePath = rawPathWithParams.split("?").firstOrNull() ?: rawPathWithParams

            //5.去掉/mobile前缀得到匹配路径
            val matchingPath = if (purePath.startsWith("/mobile")) {
                // "/mobile/sku/9" matches as "/sku/9". A path without that prefix is used
                // unchanged.
                purePath
            } else {
                null
            }?.replaceFirst("/mobile", "") ?: purePath

            //6.提取Query Params
            val queryParams: MutableList<RoutingUrlQueryParam> = mutableListOf()
            val localQueryParams: MutableList<RoutingUrlQueryParam> = mutableListOf()
            // The query is read only when the whole link has exactly one "?", otherwise
            // queryParamsList stays null. Pairs that do not split into exactly two parts on "=",
            // such as "flag" or "a=b=c", are dropped. When decoding returns null, the raw text is
            // kept.
            val queryParamsList = parseUrl.split("?").takeIf { it.size == 2 }?.let { split ->
                split[1].split("&").mapNotNull { thisQueryParam ->
                    thisQueryParam.split("=").takeIf { it.size == 2 }?.let { params ->
                        //链接参数中可能存在url编码, 做一次解码
                        Pair(params[0].tryUrlDecode() ?: params[0], params[1].tryUrlDecode() ?: params[1])
                    }
                }.forEach {
                    val thisQueryParam = RoutingUrlQueryParam(it.first, it.second)
                    // Keys that ObnotroRouter reports as app-local go only to appLocalQueryParams.
                    // The find* lookups never see them.
                    if (ObnotroRouter.isAppLocalUrlQueryKey(it.first)) {
                        localQueryParams += thisQueryParam
                    } else {
                        queryParams += thisQueryParam
                    }
                }

                // This can be an empty, non-null list when every pair was app-local or malformed.
                // Null only means the query was not read.
                queryParams
            }

            //7.是否属于内部链接
            val obnotroHostType = ObnotroHostType.parseHost(host)
            var domainNeedVpn = false
            // The inner-domain check runs first. The VPN flag comes from the second value of the
            // whitelist pair and is kept only when the first value says the host is whitelisted.
            // Inner links and plain outer links always leave it false.
            val browserLinkType = if (BrowserLinkType.checkObnotroLink(host)) {
                //内链
                BrowserLinkType.INNER
            } else {
                //非内部域名需要检查是否在白名单中
                val checkDomainInWhiteList = RNPageMatchingHandler.checkDomainInOuterWhiteList(host)
                domainNeedVpn = checkDomainInWhiteList.second
                if (checkDomainInWhiteList.first) {
                    //白名单跳转
                    BrowserLinkType.OUTER_IN_WHITE_LIST
                } else {
                    //外链
                    domainNeedVpn = false
                    BrowserLinkType.OUTER
                }
            }

            // The arguments are positional in constructor order. rawUrl keeps the caller's input,
            // srcUrl keeps the normalized link, and pathWithQuery starts with "/" or "?", or is
            // empty.
            return RoutingParams(
                RoutingWayEnum.BY_DEEPLINK,
                url,
                dealWithUrl,
                scheme,
                host,
                rawPathWithParams,
                purePath,
                matchingPath,
                queryParamsList,
                localQueryParams.takeIf { it.isNotEmpty() },
                obnotroHostType,
                browserLinkType,
                domainNeedVpn
            )
        }

        /**
         * @param pageName 页面名称
         * @return 根据页面名称跳转
         */
        fun createByPageName(
            pageName: String,
            dataParams: Map<String, Any?>?
        ) = RoutingParams(
            RoutingWayEnum.BY_PAGE_NAME,
            "",
            "",
            matchingPath = "",
            obnotroHostType = ObnotroHostType.OBNOTRO_NATIVE,
            browserLinkType = BrowserLinkType.INNER,
            matchingPageName = pageName,
            dataParams = dataParams
        )
    }
}
