/*
 * Keeps the WebView cookie store in step with the login state and offers per-domain read, write
 * and clear helpers. refreshCookieByState chooses between writing the user's session fields and
 * wiping every cookie, then posts WebCookieUpdatedBean so that subscribers such as the web
 * fragment can react. syncCookie and clearCookie are synchronized on this object, so they never
 * run at the same time. The domain helpers wrap their work in runCatching and report failure as
 * null or false instead of throwing.
 */
package com.priritia.hybrid.kt

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import com.obnotro.common.bean.busbean.WebCookieUpdatedBean
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.track.ObnotroTrackHandler
import org.greenrobot.eventbus.EventBus

object CookieUtilsKt {

    /**
     * 根据状态 同步cookie
     */
    fun refreshCookieByState() {

        // The event is posted in both branches, even when syncCookie returns early because user
        // info is missing.
        if (MainActivity.isLogin()) {
            syncCookie()
        } else {
            clearCookie()
        }

        EventBus.getDefault().post(WebCookieUpdatedBean())

    }


    /**
     * 同步cookie
     */
    //同步方法
    @Synchronized
    fun syncCookie() {
        //判断登录状态
        if (!MainActivity.isLogin()) return
        // Without user info nothing is written, and cookies already present stay.
        val userBean = MainActivity.userInfo ?: return
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Each host gets the same set of session cookies, one setCookie call per cookie.
            for (url in mutableListOf(
                "https://www.shop-cn.example/",
                "https://www.shop-hk.example/",
                "https://support.shop-cn.example/mobile/"
            )) {
                //写入TOKEN过期时间
                val tokenInvalidTime =
                    ObnotroHelper.getNeedLocalDataNow("token_invalid_time") ?: ""
                // 写入 path
                var cookieAttrs = "; path=/"
                //写入 domain
                if (url == "https://www.shop-cn.example/"
                    || url == "https://support.shop-cn.example/mobile/"
                ) {
                    cookieAttrs += "; domain=.shop-cn.example"
                }
                if (url == "https://www.shop-hk.example/") {
                    cookieAttrs += "; domain=.shop-hk.example"
                }
                // Null sources become empty values rather than being skipped, so a missing expiry
                // still writes access_token_expires_in= followed by the attributes.
                cookieManager.setCookie(url, "access_token_expires_in=$tokenInvalidTime$cookieAttrs")
                //写入用户nickname
                cookieManager.setCookie(url, "nickname=${userBean.nickname ?: ""}$cookieAttrs")
                //写入用户头像
                cookieManager.setCookie(url, "avatar=${userBean.avatar ?: ""}$cookieAttrs")
                //写入用户注册地区
                cookieManager.setCookie(url, "account_region=${userBean.region ?: ""}$cookieAttrs")
                //写入用户 access token
                cookieManager.setCookie(url, "access_token=${userBean.access_token ?: ""}$cookieAttrs")
                //写入用户 refresh_token
                cookieManager.setCookie(url, "refresh_token=${userBean.refresh_token ?: ""}$cookieAttrs")
                //写入用户 token_type
                cookieManager.setCookie(url, "token_type=${userBean.token_type ?: ""}$cookieAttrs")
                // 添加用户ID
                cookieManager.setCookie(url, "id=${userBean.id}$cookieAttrs")
                // 添加用户Uuid
                cookieManager.setCookie(
                    url,
                    "uuid=${ObnotroTrackHandler.uuid ?: ""}$cookieAttrs"
                )
                //添加系统
                cookieManager.setCookie(url, "client=android$cookieAttrs")
                // 写入设置渠道
                cookieManager.setCookie(
                    url,
                    "appChannel=${MainActivity.apkChannel ?: ""}$cookieAttrs"
                )

            }
            //汇总写入到 cookie
            CookieManager.getInstance().flush()
        } catch (e: Exception) {
        }
    }

    //同步方法
    @Synchronized
    fun clearCookie() {
        try {
            //清除所有Cookie
            val coo = CookieManager.getInstance()
            // Passing null as the callback discards the removal result; flush then persists the
            // emptied store.
            coo?.removeAllCookies(null)
            coo?.flush()
        } catch (e: Exception) {
        }
    }

    fun clearWebViewCache(context: Context, webView: WebView) {
    }

    /**
     * 获取指定 domain 的所有 cookies
     */
    fun getAllCookiesByDomain(domainStr: String?) = runCatching {
        //前置数据校验
        domainStr?.takeIf {
            // A null or blank domain yields null before the cookie store is touched.
            it.isNotBlank()
        } ?: return@runCatching null

        // getCookie returns the header form "a=1; b=2", which is split on "; " and then on "=" to
        // give {a=1, b=2}; a part with no "=" is dropped, and if nothing remains the result is
        // null rather than an empty map.
        CookieManager.getInstance()?.getCookie(domainStr)?.takeIf {
            it.isNotBlank()
        }?.let { cookiesStr ->
            cookiesStr.split("; ").mapNotNull {
                it.split("=").takeIf { tempList ->
                    tempList.size > 1
                }?.run {
                    // Only the first two pieces are kept, so "k=x=y" maps k to x.
                    this[0] to this[1]
                }
            }.takeIf { tempList ->
                tempList.isNotEmpty()
            }?.toMap()
        }
    }.getOrNull()

    /**
     * 将 cookies set 到指定 domain 为指定值
     */
    fun setCookieWithDomain(domainStr: String?, cookieMap: Map<String, Any>) = runCatching {

        //前置数据校验
        domainStr?.takeIf {
            // A null or blank domain returns false without writing.
            it.isNotBlank()
        } ?: return@runCatching false

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        cookieMap.forEach {
            // Each entry is written with no path or domain attributes, using the value's toString
            // form.
            cookieManager.setCookie(domainStr, "${it.key}=${it.value}")
        }
        CookieManager.getInstance()?.flush()

        // True means every entry was handed to the cookie manager; any exception turns into false.
        return@runCatching true
    }.getOrElse {
        false
    }

    /**
     * 清除指定 domain 的cookie
     */
    fun clearCookieForDomain(domainStr: String?) = runCatching {
        //前置数据校验
        domainStr?.takeIf {
            it.isNotBlank()
        } ?: return@runCatching false

        //原始cookie备份
        val oldCookieMap = getAllCookiesByDomain(domainStr) ?: return@runCatching false

        CookieManager.getInstance().apply {  
            setAcceptCookie(true)
            oldCookieMap.forEach {
                // Each stored name is set to an empty value for the domain; no expiry is given, so
                // this writes entries rather than removing them.
                setCookie(domainStr, "${it.key}=")
            }
        }
        CookieManager.getInstance()?.flush()

        return@runCatching true
    }.getOrElse {
        false
    }

}
