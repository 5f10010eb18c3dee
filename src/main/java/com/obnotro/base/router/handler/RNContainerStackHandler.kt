/*
 * Carries out navigation calls coming from the RN container. A push call resolves a page name or
 * deeplink through ObnotroRouter and launches the result, falling back to RnContainerActivity with
 * the RN page name. A pop call finishes up to a given number of activities from ActivityUtils'
 * list, stopping at MainActivity.
 */
package com.obnotro.base.router.handler

import android.app.Activity
import android.content.Context

import androidx.core.os.bundleOf

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.intent.OuterBrowserRoutingIntent
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.obnotro.base.router.intent.ObnotroRoutingIntent
import com.obnotro.base.router.intent.WebPageRoutingIntent
import com.obnotro.base.router.routing
import com.obnotro.base.router.tryCallOuterBrowser

object RNContainerStackHandler {
    /**
     * 处理原生页
     */
    fun onReceiveRNPushPageCall(
        appPageName: String?,
        rnPageName: String?,
        deeplink: String?,
        finishSelf: Boolean,
        dataParams: Map<String, Any>?
    ) {
        // Prefers the top activity, which finishSelf needs, and falls back to the application
        // context; any exception yields null, and the call then ends without navigating.
        val context: Context? = try {
            ActivityUtils.getTopActivity() ?: Utils.getApp().applicationContext
        } catch (e: Exception) {
            null
        }
        context ?: return
        //先尝试由appPageName（为空时取rnPageName）还原页面
        val pageName: String? = appPageName?.takeIf { it.isNotBlank() }
            ?: rnPageName?.takeIf { it.isNotBlank() }
        // appPageName wins over rnPageName, and blank values are skipped: appPageName "" with
        // rnPageName "x" resolves by name "x". The deeplink is tried only when both names are
        // blank.
        val obnotroRoutingIntent: ObnotroRoutingIntent? =
            if (!pageName.isNullOrBlank()) {
                ObnotroRouter.handlePageName(pageName = pageName, dataParams = dataParams)
            } else if (!deeplink.isNullOrBlank()) {
                // 尝试通过 deeplink 跳转
                ObnotroRouter.handleUrl(originUrl = deeplink)
            } else {
                null
            }
        if (obnotroRoutingIntent != null) {
            when (obnotroRoutingIntent) {
                is AppPageRoutingIntent,
                is RNPageRoutingIntent,
                is WebPageRoutingIntent,
                -> {
                    // A null routingPath returns from the whole method, so neither navigation nor
                    // finishSelf happens.
                    context.routing(
                        path = obnotroRoutingIntent.routingPath ?: return,
                        params = obnotroRoutingIntent.dataParams,
                    )
                }

                is OuterBrowserRoutingIntent -> {
                    context.tryCallOuterBrowser(obnotroRoutingIntent)
                }

                else -> {
                    // Any other intent type is ignored, and the caller is not finished.
                    return
                }
            }
            // Skipped with the application-context fallback, since only an Activity can be
            // finished.
            if (context is Activity && finishSelf) {
                try {
                    context.finish()
                } catch (_: Exception) {
                }
            }

        } else if (!rnPageName.isNullOrBlank()) {
            // 尝试通过 rnPageName 跳转 RN 页面
            val bundleOf = bundleOf(
                "key_rn_page_param_info" to RNRoutingParamBean.createByPageNameToRNPage(
                    rnPageName = rnPageName,
                    dataParams = dataParams?.let {
                        (it as? HashMap) ?: hashMapOf<String, Any>().apply {
                            // A HashMap is passed on as it is; any other map is copied into a new
                            // HashMap.
                            putAll(it)
                        }
                    },
                    needReceiveBackPressedEvent = false
                ),
                "key_require_login" to true
            )
            // This fallback runs when name and deeplink resolution give no intent, and it does not
            // finish the caller even when finishSelf is true.
            context.routing(
                path = "/appui/hybrid/RnContainerActivity",
                params = bundleOf
            )
        }

    }

    /**
     * 处理页面返回操作
     */
    fun onReceiveRNPopPageCall(backCount: Int) {
        //可以减少的页面数
        val reduceNumber: Int? = if (backCount <= 0) null else backCount
        // A backCount of zero or less does nothing.
        reduceNumber?.let {
            // Takes at most backCount entries; a null list skips everything.
            ActivityUtils.getActivityList()?.take(it)?.let {
                //遇到 MainActivity 即停止关闭
                outside@ for (activity in it) {
                    if (activity == null) continue@outside
                    // Stops at the first activity whose simple class name is MainActivity, leaving
                    // it and the later entries open: with backCount 3 and the list [A,
                    // MainActivity, B], only A is finished. Null entries are skipped but still
                    // count toward backCount.
                    if (activity.javaClass.simpleName == "MainActivity") {
                        break@outside
                    }
                    try {
                        activity.finish()
                    } catch (_: Exception) {
                    }
                }
            }
        }

    }

}
