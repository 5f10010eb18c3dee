/*
 * Runs a post-login action only once the user is logged in. If the user is already logged in, it
 * runs at once on the main scope. Otherwise stale channel values are drained, the login page is
 * opened, and the coroutine suspends until onLoginPageClosed sends the login result.
 */
package com.obnotro.base.work

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object LoginStatusHandler : CoroutineScope by MainScope() {

    private const val LOGIN_CHANNEL_MAX_CLEAR_CONSUME_TIMES =  50 //清空操作的最大次数
    /*
    Channel 过请求之后的状态传递通道，该通道用户在用户完成登录操作后，将传递最终的登录状态
    */
    internal val loginChannel = Channel<Boolean>()

    fun handleLoginActions(
        toLoginAction : () -> Unit,
        postLoginAction : () -> Unit
    ) {
        launch {
            if (UserManager.isLogin()){
                postLoginAction()
                return@launch
            }
            //1. 当用户未登录时，启动登录页
            //思路：先清空之前可能残留的 channel 数据，再启动登录
            //注意：不可以使用 while (!loginChannel.isEmpty) {loginChannel.receive()} 进行清空，有可能出现无法跳出的问题
            var i = 0
            try {
                // Drains at most 51 values, since i runs from 0 through 50 inclusive.
                while (!loginChannel.isEmpty && i <= LOGIN_CHANNEL_MAX_CLEAR_CONSUME_TIMES) {
                    loginChannel.receive() //清空
                    i++
                }
            } catch (th : Throwable) {}
            toLoginAction()
            // Suspends until onLoginPageClosed sends; a false result skips postLoginAction.
            val loginState = loginChannel.receive()
            if (loginState) postLoginAction()
        }
    }

    fun onLoginPageClosed() {
        launch {
            loginChannel.send(UserManager.isLogin())
        }
    }
}
