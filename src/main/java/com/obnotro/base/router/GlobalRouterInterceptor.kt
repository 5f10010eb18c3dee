/*
 * Global ARouter interceptor that decides, per postcard, whether navigation continues. While
 * maintenance mode is on, every route except the maintenance page is interrupted and redirected
 * there. Otherwise login routes are blocked for logged-in users, and pages needing login send
 * guests to the login page, with a retry of the original postcard as the second action. All
 * remaining paths continue.
 */
package com.obnotro.base.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.obnotro.base.router.AppPageRoutingPath.LOGIN
import com.obnotro.base.router.AppPageRoutingPath.MAINTAINING_STATUS
import com.obnotro.base.work.LoginStatusHandler
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.config.AppStaticConfigManager

@Interceptor(
    priority = 0,
    name = "GlobalRouterInterceptor"
)
class GlobalRouterInterceptor: IInterceptor {

    /**
     * Set by init; the redirect callbacks below use it, so process must run after init.
     */
    private lateinit var context: Context

    override fun init(context: Context?) {
        this.context = context?:return
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
       val p = (postcard?:return)
        val processor = (callback?:return)
        // A blank or missing path is interrupted as invalid; a null postcard or callback just
        // returns.
        val path = (p.path?.takeIf { it.isNotBlank() }?:return finish(processor))

        /**
         * 用户流转至维护页面
         */
        if(AppStaticConfigManager.inMaintainingStatus) {
            if (path != MAINTAINING_STATUS) {
                try {
                    // Interrupt calls are wrapped so an exception from the callback does not stop
                    // the redirect.
                    processor.onInterrupt(RouterInterceptorError.InterruptedByRequired())
                }catch (_: Exception) {}

                val routingLoginUrl = ObnotroRouter.tryBoxingPath(MAINTAINING_STATUS)
                ARouter.getInstance().build(routingLoginUrl)
                    .navigation(p.context, CommonRouterCallback(context))
                // Returns without onContinue, as the chain was already interrupted.
                return
            }
        }

        /**
         * 跳登录时检查登录态
         */
        else if(LOGIN == path) {
            if(UserManager.isLogin()) {
                try {
                    processor.onInterrupt(RouterInterceptorError.InterruptedByRepeatedLogin())
                }catch (_: Exception) {}
                // No redirect here: the login route is simply dropped.
                return
            }
        }else if(requireLoginStateAppPages.contains(path)
            || p.extras?.getBoolean("key_require_login")?: false
        ) {
            if (!UserManager.isLogin()) {
                try {
                    processor.onInterrupt(RouterInterceptorError.InterruptedByRequired())
                } catch (_: Exception) {}

                    // The first action opens the login page; the second re-navigates a retry
                    // instance of the original postcard, ignoring any failure.
                    LoginStatusHandler.handleLoginActions(
                        {
                            val routingLoginUrl = ObnotroRouter.tryBoxingPath(LOGIN)
                            ARouter.getInstance().build(routingLoginUrl)
                                .navigation(p.context, CommonRouterCallback(context))
                        },
                        {
                            // 如果是登录态，重新跳转到原页面
                            try{
                                val retry = p.retryInstance
                                retry.navigation(
                                    retry.context, CommonRouterCallback(context)
                                )
                            }catch (_: Exception) {}
                        }
                    )
                return
            }
        }else if(notRequireLoginStateAppPages.contains(path)) {
            // 不需要登录态的原生页面，暂时不处理
        }else if(hybridAppContainerPages.contains(path)) {
            /**
             * RN 容器页面暂时不处理
             */
        }

        try {
            // Reached for maintenance-page routes, logged-in users, and any path with no matching
            // rule.
            processor.onContinue(postcard)
        }catch (_: Exception){

        }
    }

    /**
     * Used only for blank or missing paths.
     */
    private fun finish(cb: InterceptorCallback) {
        cb.onInterrupt(RouterInterceptorError.InterruptedByInvalidPath())
    }
}
