/*
 * Extension functions that build an ARouter Postcard from a path and a Bundle and navigate with
 * it, starting from a Context, Activity or Fragment. Fragment calls pass to the host Activity, and
 * Context calls pass to the Activity versions when the receiver is an Activity. Otherwise they
 * navigate directly. A transition is read from the Bundle's KEY_PAGE_ROUTING_ANIMATED_TYPE string
 * through RoutingAnimationEnum.parseType, or for routingAnimated it is taken from the argument.
 * Helpers are also provided to reset or clone a Postcard, and to open a URL in an outside app with
 * ACTION_VIEW while swallowing failures.
 */
@file:JvmName("RouterExtsKt")

package com.obnotro.base.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.obnotro.base.ext.getPageContext

/**
 * 参数中是否携带了路由动画类型
 */
private val Bundle.hasRoutingAnimation: Boolean
    get() = get(RoutingParamKeys.KEY_PAGE_ROUTING_ANIMATED_TYPE) is String

/**
 * 从参数中解析路由动画类型，未携带时为 null
 */
private val Bundle.findRoutingAnimatedType: RoutingAnimationEnum?
    get() = if (!hasRoutingAnimation) null
    else RoutingAnimationEnum.parseType(getString(RoutingParamKeys.KEY_PAGE_ROUTING_ANIMATED_TYPE))

/**
 * 路由跳转扩展（通过继承 [Context] 进行扩展，默认携带了目标页退出动画资源）
 *
 * @param path 目标页的路由路径
 * @param params 要携带至目标界面的参数
 * @param finishSelf 跳转到目标界面后是否需要销毁当前页
 */
fun Context.routing(path: String, params: Bundle = bundleOf(), finishSelf: Boolean = false) {
    // 如果当前activity是Activity对象，则用它处理跳转，否则当作 Context 直接进行跳转
    (this as? Activity)?.let {
        // Activity.routing returns Unit, which is non-null, so the elvis branch below runs only
        // when the receiver is not an Activity; finishSelf has no effect in that branch.
        it.routing(path, params, finishSelf)
    } ?: apply {
        val prepareData = ARouter.getInstance().build(ObnotroRouter.tryBoxingPath(path)).with(params)
        // 获取要携带的目标动画
        val animaType = params.findRoutingAnimatedType
        // Example: a params value of "2" gives bottom-enter plus bottom-exit; a missing key, a
        // non-String value or an unknown code such as "9" adds no transition.
        if (animaType != null) {
            prepareData?.withTransition(animaType.incomingAnimResId, animaType.outgoingAnimResId)
        }
        prepareData.navigation(this, CommonRouterCallback(applicationContext))
    }
}

/**
 * 路由跳转扩展（通过继承 [Activity] 进行扩展，默认携带了目标页退出动画资源）
 *
 * @param path 目标页的路由路径
 * @param params 要携带至目标界面的参数
 * @param finishSelf 跳转到目标界面后是否需要销毁当前页
 */
fun Activity.routing(path: String, params: Bundle = bundleOf(), finishSelf: Boolean = false) {
    // When getPageContext() yields null, nothing is routed and no callback is made.
    getPageContext()?.also { ctx ->
        val prepareData = ARouter.getInstance().build(ObnotroRouter.tryBoxingPath(path)).with(params)
        if (!finishSelf) {
            // finishSelf 为 true 时不携带路由动画

            // 获取要携带的目标动画
            val animaType = params.findRoutingAnimatedType
            if (animaType != null) {
                prepareData?.withTransition(animaType.incomingAnimResId, animaType.outgoingAnimResId)
            }
        }
        // The current page is never finished directly here; with finishSelf the only call to
        // finish() is the lambda handed to the callback.
        prepareData.navigation(
            ctx,
            if (finishSelf) CommonRouterCallback(applicationContext, this) { finish() }
            else CommonRouterCallback(applicationContext, this)
        )
    }
}

/**
 * 路由跳转扩展（通过继承 [Activity] 进行扩展，默认携带了目标页退出动画资源）
 *
 * @param path 目标页的路由路径
 * @param params 要携带至目标界面的参数
 * @param requestCode 启动页面请求码
 */
fun Activity.routingForResult(path: String, params: Bundle = bundleOf(), requestCode: Int) {
    // Returns early when there is no page context, but navigation below uses this Activity rather
    // than that context.
    getPageContext() ?: return

    val prepareData = ARouter.getInstance().build(ObnotroRouter.tryBoxingPath(path)).with(params)
    // 获取要携带的目标动画
    val animaType = params.findRoutingAnimatedType
    if (animaType != null) {
        prepareData?.withTransition(animaType.incomingAnimResId, animaType.outgoingAnimResId)
    }
    // ARouter starts the target for a result only when the navigation context is an Activity,
    // which is why this receiver is passed along with requestCode.
    prepareData.navigation(this, requestCode, CommonRouterCallback(this))
}

/**
 * 路由跳转扩展（通过继承 [Activity] 进行扩展，携带了过渡动画类型，且此过渡动画的资源不传递给下个页面）
 *
 * @param path 目标页的路由路径
 * @param params 要携带至目标界面的参数
 * @param transition 路由路径跳转的过渡动画类型
 */
fun Activity.routingAnimated(path: String, params: Bundle = bundleOf(), transition: RoutingAnimationEnum) {
    // The transition comes only from the argument, so any animation type placed in params is
    // ignored for the transition here.
    getPageContext()?.also { ctx ->
        ARouter.getInstance()
            .build(ObnotroRouter.tryBoxingPath(path)).with(params)
            .withTransition(transition.incomingAnimResId, transition.outgoingAnimResId)
            .navigation(ctx, CommonRouterCallback(applicationContext))
    }
}

/**
 * 路由跳转扩展，原理同[Activity.routing]，不在赘述
 */
fun Fragment.routing(path: String, params: Bundle = bundleOf(), finishSelf: Boolean = false) {
    // A Fragment that is not attached has a null activity, and the call then does nothing.
    activity?.also {
        it.routing(path, params, finishSelf)
    }
}

/**
 * 路由跳转扩展，原理同[Activity.routingAnimated]，不在赘述
 */
fun Fragment.routingAnimated(path: String, params: Bundle = bundleOf(), transition: RoutingAnimationEnum) {
    activity?.also {
        it.routingAnimated(path, params, transition)
    }
}

/**
 * 路由跳转扩展（会判断目标路由属于中台还是RN，中台有中台路由跳转、RN有RN跳转，不在具体看 [ObnotroRouter.routingByPageName]）
 */
fun Context.routingByPageName(rnPageName: String, params: Map<String, Any>? = null) {
    // 如果当前activity是Activity对象，则用它处理跳转，否则当作 Context 直接进行跳转
    (this as? Activity)?.let {
        // Same delegation as Context.routing: the elvis branch runs only for non-Activity
        // contexts.
        it.routingByPageName(rnPageName, params)
    } ?: apply {
        ObnotroRouter.routingByPageName(this, rnPageName, params)
    }
}

/**
 * 路由跳转扩展（会判断目标路由属于中台还是RN，中台有中台路由跳转、RN有RN跳转，不在具体看 [ObnotroRouter.routingByPageName]）
 */
fun Activity.routingByPageName(rnPageName: String, params: Map<String, Any>? = null) {
    getPageContext()?.also { ctx ->
        ObnotroRouter.routingByPageName(ctx, rnPageName, params)
    }
}

/**
 * 路由跳转扩展（会判断目标路由属于中台还是RN，中台有中台路由跳转、RN有RN跳转，不在具体看 [ObnotroRouter.routingByPageName]）
 */
fun Fragment.routingByPageName(rnPageName: String, params: Map<String, Any>? = null) {
    activity?.also {
        it.routingByPageName(rnPageName, params)
    }
}

/**
 * 重置现有路由项的 tag 标记，使其可以再次使用
 */
val Postcard.retryInstance: Postcard
    get() {
        // Clears the tag on the same instance and returns that instance, so no copy is made.
        setTag(null)
        return this
    }

/**
 * 根据一个现有的路由项，克隆一个新的路由项出来
 */
val Postcard.withNewInstance: Postcard
    get() {
        // Only the fields assigned below carry over; anything else, such as the tag, starts at its
        // default in the new Postcard.
        val newRouterItem = Postcard(path, group, uri, extras).apply {
            context = this@withNewInstance.context
            addFlags(this@withNewInstance.flags)
            withAction(this@withNewInstance.action)
            timeout = this@withNewInstance.timeout
            provider = this@withNewInstance.provider
            // Green channel is set only when the source has it, since nothing here turns it off.
            if (this@withNewInstance.isGreenChannel) {
                greenChannel()
            }
            // Both animation ids are copied as they are, including 0 values.
            withTransition(this@withNewInstance.enterAnim, this@withNewInstance.exitAnim)
        }
        return newRouterItem
    }

/**
 * 通过 Intent.ACTION_VIEW 交给外部应用（浏览器）打开地址。
 *
 * 地址为空或无法解析为 uri 时不做任何处理。
 */
fun Context.tryCallOuterBrowser(url: String?) {
    url ?: return

    // Any exception thrown while parsing is treated as no uri, and the function then returns
    // silently.
    val uri = try { Uri.parse(url) } catch (e: Exception) { null }
    uri ?: return

    // FLAG_ACTIVITY_NEW_TASK is needed so that startActivity also works when the receiver is not
    // an Activity, such as an application context.
    Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
        tryCallOuterBrowser(it)
    }
}

/**
 * 执行打开外部浏览器，如果打开失败不会抛出异常
 */
fun Context.tryCallOuterBrowser(intent: Intent) {
    // Every exception is swallowed, including the one raised when no app can handle the intent, so
    // the caller gets no sign of failure.
    try {
        startActivity(intent)
    } catch (e: Exception) {
    }
}
