/*
 * Resolves page names and URLs into routing intents and launches them. init must run first,
 * because handleUrl returns null until the application has been stored. handleUrl sorts a link by
 * its browserLinkType. It then tries AppPageMatchingHandler, then RNPageMatchingHandler, and
 * finally falls back to a web page. handlePageName uses the same two matchers but has no web
 * fallback. An rcode found on inner links is kept in shared state and reported through the
 * Callback. The boxing helpers wrap and unwrap routing paths, and the mark helpers append local
 * query flags that isAppLocalUrlQueryKey can recognise.
 */
package com.obnotro.base.router

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.obnotro.base.router.handler.AppPageMatchingHandler
import com.obnotro.base.router.handler.RNPageMatchingHandler
import com.obnotro.base.router.intent.OuterBrowserRoutingIntent
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.obnotro.base.router.intent.ObnotroRoutingIntent
import com.obnotro.base.router.intent.WebPageRoutingIntent
import com.obnotro.base.router.regex.rn.RNPageRegisterBean

object ObnotroRouter {

    /**
     * Both local flag keys begin with LOCAL_URL_QUERY_FLAG, so isAppLocalUrlQueryKey returns true
     * for each of them.
     */
    private const val KEY_SHOULD_PARSE_RCODE = "local_url_query_flag_key_should_parse_rcode"
    const val KEY_CALLED_FROM_TASK_CENTER = "local_url_query_flag_key_called_from_task_center"
    private const val LOCAL_URL_QUERY_FLAG = "local_url_query_flag"

    /**
     * Holds the last non-blank rcode seen on an inner link, replaced by each new one and read
     * through getValidRCode; it stays null until such a link is handled.
     */
    private var _rCode: String? = null

    const val TRUE = "true"
    private const val FALSE = "false"

    const val FILE_PREFIX = "file://"
    const val HTTP_PREFIX = "http://"
    const val HTTPS_PREFIX = "https://"
    const val BLANK = "/blank"

    @Synchronized
    fun init(
        app: Application,
        callback: ObnotroRouter.Callback
    ) {
        this.context = app
        this.outerDelegate = callback
        ARouter.init(app)
    }

    private var context: Application? = null
    private var outerDelegate: Callback? = null

    fun routingByPageName(
        context: Context,
        pageName: String?,
        dataParams: Map<String, Any>?
    ) {
        // If the name is null or blank, no intent matches, or the intent has no routingPath, the
        // call ends without navigating.
        val pageName = pageName?.takeIf { it.isNotBlank() } ?: return
        val routingIntent = handlePageName(pageName, dataParams) ?: return
        context.routing(routingIntent.routingPath ?: return, routingIntent.dataParams)
    }

    /**
     * 路由跳转入口，不应该直接使用，推荐使用[com.obnotro.base.router.routing]方法
     */
    fun handlePageName(pageName: String?, dataParams: Map<String, Any>?): ObnotroRoutingIntent? {
        pageName ?: return null
        val routingParams = RoutingParams.createByPageName(pageName, dataParams)
        // App pages take priority over RN pages when both match; with no web fallback, an
        // unmatched name yields null.
        AppPageMatchingHandler.matchingAppPage(routingParams)?.also { return it }
        RNPageMatchingHandler.matchingRNPage(routingParams)?.also { return it }
        return null
    }

    /**
     * 路由跳转入口，不应该直接使用，推荐使用[com.obnotro.base.router.routing]方法
     */
    fun handleUrl(originUrl: String?, useWithoutRouting: Boolean = false): ObnotroRoutingIntent? {
        val url = originUrl?.takeIf { it.isNotBlank() } ?: return null
        // Returns null until init has stored the application.
        context ?: return null

        //解析链接
        val routingParams = RoutingParams.create(url)

        when (routingParams.browserLinkType) {
            BrowserLinkType.NONE -> return null

            BrowserLinkType.OUTER -> {
                //外部链接处理
                return OuterBrowserRoutingIntent.tryBuild(routingParams.rawUrl)
            }

            BrowserLinkType.OUTER_IN_WHITE_LIST -> {
                //白名单内的外部链接处理
                //需要走vpn 的链接
                return if (routingParams.domainNeedVpn) {
                    RNPageRoutingIntent.createVpnLinkPage(routingParams.srcUrl)
                } else {
                    WebPageRoutingIntent.build(routingParams)
                }
            }

            // Only inner links handled with useWithoutRouting false have their rcode stored and
            // reported; the link then continues to the matchers below like any other.
            BrowserLinkType.INNER -> {
                //不走路由解析的会在此处拦截掉
                (if (useWithoutRouting) null else routingParams)?.also { params ->
                    //获取rcode
                    (params.findFirstQueryValueByKey("rcode")?.takeIf { it.isNotBlank() })?.also { newCode ->
                        _rCode = newCode
                        // The callback runs only after _rCode already holds the new value, so
                        // getValidRCode returns it inside onUrlRCodeFound.
                        outerDelegate?.onUrlRCodeFound(newCode)
                    }
                }
            }

            else -> {}
        }

        //匹配经过适配的app页面
        AppPageMatchingHandler.matchingAppPage(routingParams)?.also { return it }
        //匹配RN注册页面
        RNPageMatchingHandler.matchingRNPage(routingParams)?.also { return it }
        //兜底交给web页面处理
        return WebPageRoutingIntent.build(routingParams)
    }


    const val APP_PAGE_PATH_PREFIX = "/appui"
    private const val PATH_BOXING_PREFIX = "/appPathBoxing"

    fun tryBoxingPath(path: String?): String {
        var resultPath = path ?: ""
        if (resultPath.isBlank()) {
            resultPath = "${PATH_BOXING_PREFIX}/blank"
        } else if (!resultPath.lowercase().startsWith(APP_PAGE_PATH_PREFIX)) {
            if (resultPath.lowercase().let { it.startsWith(HTTP_PREFIX) || it.startsWith(HTTPS_PREFIX) }) {
                resultPath = "$PATH_BOXING_PREFIX$resultPath"
            } else if (resultPath.lowercase().startsWith(FILE_PREFIX)) {
                resultPath = "$PATH_BOXING_PREFIX$resultPath"
            } else if (!resultPath.startsWith("/")) {
                resultPath = "$PATH_BOXING_PREFIX$resultPath"
            }
        }
        // Makes sure there is a second "/" after the leading one, so "/detail" becomes
        // "/appPathBoxing/detail" and a bare "/appui" becomes "/appPathBoxing/appui".
        if (resultPath.indexOf("/", startIndex = 1) <= 0) {
            resultPath = "$PATH_BOXING_PREFIX$resultPath"
        }

        return resultPath
    }

    fun tryUnboxingPath(path: String?): String {
        var resultPath = path?.takeIf { it.isNotBlank() } ?: BLANK
        while (resultPath.startsWith(PATH_BOXING_PREFIX)) {
            resultPath = resultPath.substring(PATH_BOXING_PREFIX.length)
        }
        return resultPath
    }

    @Deprecated("v6.26.0 随着扫一扫功能的启用，对 CPS-code 的解析不再作为专用按需行为")
    fun markShouldParseRCodeInUrl(url: String): String {
        var originUrl = url.takeIf { it.isNotBlank() } ?: return url
        return (if (originUrl.contains("?")) "$originUrl&${KEY_SHOULD_PARSE_RCODE}=$TRUE"
        else "$originUrl?${KEY_SHOULD_PARSE_RCODE}=$TRUE") ?: originUrl
    }

    fun markUrlRoutingFromTaskCenter(url: String) : String{
        var originUrl = url.takeIf { it.isNotBlank() } ?: return url
        // Appends with "&" when the URL already has a "?" and otherwise starts the query with "?";
        // a blank URL is returned unchanged.
        return (if (originUrl.contains("?")) "$originUrl&${KEY_CALLED_FROM_TASK_CENTER}=$TRUE"
        else "$originUrl?${KEY_CALLED_FROM_TASK_CENTER}=$TRUE") ?: originUrl
    }

    fun isAppLocalUrlQueryKey(key: String): Boolean {
        return key.startsWith(LOCAL_URL_QUERY_FLAG)
    }

    /**
     * Supplied through init; onUrlRCodeFound is called each time handleUrl finds a non-blank rcode
     * on an inner link.
     */
    interface Callback {
        fun onUrlRCodeFound(rcode: String)
    }

    fun handleRNPageRegister(jsonStr: String) {
        try {
            // If parsing throws, the exception is swallowed and no pages are registered; a null
            // pageList registers an empty list together with the raw JSON.
            Gson().fromJson(jsonStr, RNPageRegisterBean::class.java)?.also { bean ->
                RNPageMatchingHandler.registerPage(rawJsonStr = jsonStr, bean.pageList ?: emptyList())
            }
        } catch (e: Exception) {
        }
    }

    //已存储的可用rcode
    fun getValidRCode(): String? {
        return _rCode?.takeIf { it.isNotBlank() }
    }
}
