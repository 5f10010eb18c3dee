/*
 * Navigation callback that reports the final postcard once and, when a route is lost, reroutes its
 * path through ObnotroRouter. It holds a required context plus an optional weak host activity, and
 * prefers the activity for follow-up navigation while it is alive.
 */
package com.obnotro.base.router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.intent.OuterBrowserRoutingIntent
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.obnotro.base.router.intent.WebPageRoutingIntent
import java.lang.ref.WeakReference

/**
 * 通用的 Routing Callback，只需要保留 Application Context 就可以维持很久
 */
open class CommonRouterCallback constructor(
    /**
     * App 包含 Activity Stack，因此这里直接使用 Application Context
     */
    private val context: Context,
    /**
     * 当前某一个 Activity 的弱引用
     */
    hostActivity: Activity? = null,
    /**
     * 路由执行完成回调
     * 这是最终态的回调，不关注路由 Forward 和 Navigate 的时间
     */
    private var onAnyRouteResult: ((Postcard?)->Unit)? = null
): NavigationCallback {

    /**
     * Held weakly, so the callback does not keep the host activity from being collected.
     */
    private val weakAct = if(hostActivity!=null) {
        WeakReference<Activity>(hostActivity)
    }else {
        null
    }

    /**
     * Falls back to the constructor context once the activity is gone or was never given.
     */
    private fun getCtx(): Context {
        return (try {
            weakAct?.get()
        }catch (e: Exception) {
            null
        })?:context
    }

    override fun onArrival(postcard: Postcard?) {
        onAnyRouteResult?.invoke(postcard)
        // Cleared after the first call, so onArrival and onLost together report at most once.
        onAnyRouteResult = null
    }

    override fun onFound(postcard: Postcard?) {}

    /**
     * 路由没找到目标
     *
     * 尝试用 Web 来做兜底
     */
    override fun onLost(postcard: Postcard?) {
        onAnyRouteResult?.invoke(postcard)
        onAnyRouteResult = null

        // Stops silently when the path is null, blank or cannot be unboxed into a URL.
        val url = (postcard?.path?.takeIf { it.isNotBlank() }?.let {
            ObnotroRouter.tryUnboxingPath(it)
        }?:return)

        // Unhandled URLs, and intent types other than the two branches below, lead to no
        // navigation.
        val intent = ObnotroRouter.handleUrl(url)?: return

        when(intent) {
            is AppPageRoutingIntent, is RNPageRoutingIntent, is WebPageRoutingIntent ->{

                val ctx = getCtx()?:return

                val path = intent.routingPath?:return
                val params = intent.dataParams
                // The title and browsing-timing extras of the lost postcard carry over into the
                // new route's params.
                postcard?.extras?.getString("key_title")?.let {
                    params.putString("key_title",it)
                }

                postcard?.extras?.getSerializable("key_page_browsing_timing_param")?.let {
                    params.putSerializable("key_page_browsing_timing_param",it)
                }

                ctx.routing(path, params)
            }

            is OuterBrowserRoutingIntent -> {
                (getCtx()?:return).tryCallOuterBrowser(
                    intent
                )
            }
        }
    }

    /**
     * 被拦截的引用
     * 此处意为触发了路由拦截
     */
    override fun onInterrupt(postcard: Postcard?) {}
}
