/*
 * Keeps one-key login entry points as deprecated functions whose bodies are just Unit, so none of
 * them calls the listener it receives, and the deprecation messages direct callers to
 * OneKeyLogin.kt. The step comments give the order the calls were laid out in: SDK init, number
 * prefetch, UI setup, the auth page and pre-login. The nested interfaces keep the callback shapes,
 * two of them carrying a ShanYanBean.
 */
package com.obnotro.common.utils

import android.app.Activity

import com.obnotro.common.bean.ShanYanBean

class ShanYanUtil {
    companion object {
        /*step 1 初始化sdk*/
        @Deprecated(message = "v6.9.0 登录原生化，使用 OneKeyLogin.kt", replaceWith = ReplaceWith(expression = ""))
        fun initSYSDK(listener: InitSYListener) = Unit

        @Deprecated(message = "v6.9.0 登录原生化，使用 OneKeyLogin.kt", replaceWith = ReplaceWith(expression = ""))
        fun loginxx()= Unit

        /*step 2 预取电话号码*/
        @Deprecated(message = "v6.9.0 登录原生化，使用 OneKeyLogin.kt", replaceWith = ReplaceWith(expression = ""))
        fun preNum(listener: PreSYNumListener) = Unit

        /*step 3 设置界面框架*/
        @Deprecated(message = "v6.9.0 登录原生化，使用 OneKeyLogin.kt", replaceWith = ReplaceWith(expression = ""))
        fun setUIConfig(context: Activity, listener: DestroySYViewListener) = Unit

        /*step 4 调起授权页*/
        @Deprecated(
            message = "v6.9.0 登录原生化，使用 OneKeyLogin.kt",
            replaceWith = ReplaceWith(expression = "")
        )
        /**
         * Both listeners are accepted and dropped, so a caller waiting on loginState or
         * destroyView gets no callback.
         */
        fun openLoginAuth(
            context: Activity,
            loginState: LoginSYStateListener,
            destroyViewListener: DestroySYViewListener
        ) = Unit


        /*step 5 key预登陆*/
        @Deprecated(message = "v6.9.0 登录原生化，使用 OneKeyLogin.kt", replaceWith = ReplaceWith(expression = ""))
        fun visPreNumView(listener: ViewSYPreListener) = Unit

    }

    interface InitSYListener {
        fun initResult(bean: ShanYanBean)
    }

    interface PreSYNumListener {
        fun preResult(bean: ShanYanBean)
    }

    interface ViewSYPreListener {
        fun visPreView(vis: Boolean)
    }

    interface DestroySYViewListener {
        fun destroyView(toOtherView : Boolean )
    }

    interface LoginSYStateListener {
        /**
         * Because the map is keyed by Boolean, it can hold at most two entries, one for true and
         * one for false.
         */
        fun loginState(state: Map<Boolean, String>)

    }
}
