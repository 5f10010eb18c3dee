/*
 * Holds a caller's coroutine on the main scope until a login or real-name identity page reports
 * its result, then runs the caller's next step. checkLogin opens the login page and waits on
 * channel, which loginFinished feeds with the current login state. Identity checks wait the same
 * way on channelIdentity, which identityFinished feeds. One lazily created instance is shared
 * through get(), and its scope is cancelled when an observed lifecycle reaches onDestroy. The
 * companion also applies login and logout side effects: it stores or clears the token and user,
 * binds the push alias, reports the user, posts LoginSuccessBean and starts or stops token
 * ticking.
 */
package com.priritia.sonkwoandroid.loginIntercepter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.igexin.sdk.PushManager
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.toJson
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.LoginStatusHandler
import com.obnotro.base.work.UserManager
import com.obnotro.common.bean.busbean.CenterMsgBean
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.http.RefreshTokenInterceptor
import com.priritia.http.TokenTimeTicker
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.report.SentryReport
import com.priritia.report.SentryUser
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.cs.QiYuCustomerService
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilProcessHandlerV2
import com.priritia.sonkwoandroid.messagecenter.MessageCenter
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

import java.text.ParseException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class LoginInterceptCoroutinesManager private constructor() : DefaultLifecycleObserver,
    CoroutineScope by MainScope() {

    /**
     * Created with no capacity argument, so this is a rendezvous channel: a send suspends until a
     * receiver takes the value, and each result goes to exactly one waiting receive.
     */
    private val channel = Channel<Boolean>()
    private val channelIdentity = Channel<Boolean>()

    /**
     * @param needUserInfo 是否需要拿用户信息（实名状态）
     */
    fun checkLogin(
        loginAction: () -> Unit,
        identityAction: () -> Unit,
        nextAction: () -> Unit,
        needUserInfo: Boolean = false
    ) {
        // Coroutines run in MainScope, so the action lambdas run on the main thread and receive
        // suspends without blocking it.
        launch {
            // A user who is both logged in and identified goes straight to nextAction, whatever
            // needUserInfo says.
            if (MainActivity.isLogin() && MainActivity.isIdentity()) {
                nextAction()
            } else if (!MainActivity.isLogin()) {
                loginAction()

                //手动异常捕获，清除之前残留的消息
                try {
                    // This drains at most 21 stale values (takeCount 0 through 20) so that the
                    // receive below waits for the result of this login page.
                    var takeCount = 0
                    while (!channel.isEmpty && takeCount <= LOGIN_CHANNEL_MAX_CLEAR_CONSUME_TIMES) {
                        channel.receive()
                        takeCount++
                    }
                } catch (ignore: Throwable) {
                }

                // This suspends until loginFinished sends. A false result ends the coroutine
                // without calling any action.
                val loginResult = channel.receive()
                ObnotroLogUtil.d("LoginInterceptCoroutinesManager==", "收到消息：$loginResult")
                if (loginResult) {
                    if (needUserInfo) {
                        checkIdentityPostLogin(nextAction, identityAction)
                    } else {
                        nextAction()
                    }
                }
            } else {
                // The user is logged in but not identified. When needUserInfo is false, nextAction
                // still runs.
                if (needUserInfo) {
                    checkIdentityPostLogin(nextAction, identityAction)
                } else {
                    nextAction()
                }
            }
        }
    }

    /**
     * Identity info is fetched fresh before deciding. onFinish must return synchronously, so the
     * waiting is moved into a launched coroutine.
     */
    private fun checkIdentityPostLogin(nextAction: (() -> Unit)?, identityAction: () -> Unit) {
        UserManager.refreshUserRelationData(
            listOf(UserManager.UserDataPartEnum.IDENTITY_INFO),
            object : UserManager.DefRefreshUserDataCallback() {
                override fun onFinish(
                    allPartSuccess: Boolean,
                    errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                ): Boolean {
                    // The decision reads MainActivity.isIdentity() after the refresh and ignores
                    // allPartSuccess, so a failed refresh falls back to whatever state was cached.
                    launch {
                        if (MainActivity.isIdentity()) {
                            nextAction?.invoke()
                        } else {
                            // A failure to show the toast is swallowed so that identityAction
                            // still runs.
                            try {
                                ToastUtil.showToast(
                                    MainApplication.getInstance().applicationContext,
                                    "请先实名认证"
                                )
                            } catch (e: Exception) {
                            }
                            identityAction()
                            //手动异常捕获，清除之前残留的消息
                            try {
                                var takeCount = 0
                                while (!channelIdentity.isEmpty && takeCount <= LOGIN_CHANNEL_MAX_CLEAR_CONSUME_TIMES) {
                                    channelIdentity.receive()
                                    takeCount++
                                }
                            } catch (ignore: Throwable) {
                            }

                            // If identityFinished sends false, nextAction is dropped.
                            if (channelIdentity.receive()) {
                                nextAction?.invoke()
                            }
                        }
                    }
                    return true
                }
            })
    }

    fun loginFinished() {
        // The send is launched because a rendezvous send suspends until checkLogin receives it.
        // LoginStatusHandler is notified right away, without waiting for that handoff.
        launch {
            ObnotroLogUtil.d("LoginInterceptCoroutinesManager==", "发送消息：${MainActivity.isLogin()}")
            channel.send(MainActivity.isLogin())
        }
        LoginStatusHandler.onLoginPageClosed()
    }

    /**
     * This reads the cached identified flag without refreshing it, and it does not drain
     * channelIdentity before waiting, unlike checkIdentityPostLogin.
     */
    fun checkIdentity(identityAction: () -> Unit, nextAction: () -> Unit) {
        launch {
            if (MainActivity.getUserInfo()?.identified == true) {
                nextAction()
            } else {
                identityAction()
                if (channelIdentity.receive()) {
                    nextAction()
                }
            }
        }
    }

    fun identityFinished(state: Boolean) {
        launch {
            channelIdentity.send(state)
        }
    }

    /**
     * Cancelling the MainScope job is permanent. The singleton is kept, so later launch calls on
     * it start coroutines that are already cancelled and never run their blocks.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancel()
    }

    /**
     * This copies the masked identity fields into the cached user. created_at_timestamp is
     * multiplied by 1000 before it is compared with the fixed cutoff. Accounts created after the
     * cutoff count as identified only when the masked credential number is not ""; a null number
     * also compares as not "". Older accounts are always marked identified. Nothing happens when
     * there is no cached user.
     */
    @Throws(ParseException::class)
    private fun getAndSetUserInfo(bean: LoginMineBean) {
        val tmpUserInfo = MainActivity.getUserInfo()
        if (tmpUserInfo != null) {
            tmpUserInfo.identityNum = bean.credential_num_asterisks ?: ""
            tmpUserInfo.identityName = bean.real_name_asterisks ?: ""
            tmpUserInfo.identityState = bean.safrv ?: ""
            val stamps = bean.created_at_timestamp * 1000L //用户创建时间
            val limitStamps = TimeUtils.dateToStamps("2021-09-01 00:00:00")
            if (stamps > limitStamps) {
                tmpUserInfo.myIdentity = bean.credential_num_asterisks != ""
            } else {
                tmpUserInfo.myIdentity = true
            }

            MainActivity.setUserInfo(tmpUserInfo)
        }
    }


    companion object {
        private var instance: LoginInterceptCoroutinesManager? = null
        private const val LOGIN_CHANNEL_MAX_CLEAR_CONSUME_TIMES = 20

        fun get(): LoginInterceptCoroutinesManager {
            return getInstance()!!
        }

        /**
         * The token, the user JSON, the refresh time and the expiry are stored before listeners
         * are notified. When expires_in is null, "0" is stored. The last step refreshes every user
         * data part.
         */
        fun onPostLogin(userInfo: UserBean) {
            ObnotroHelper.setUserTokenNow(userInfo.access_token)
            ObnotroHelper.setUserNow(userInfo.toJson())
            MainActivity.setUserInfo(userInfo, false)
            MainActivity.setToken(userInfo.access_token)
            ObnotroHelper.setNeedLocalDataNow(
                "refresh_time_time",
                System.currentTimeMillis().toString()
            )
            ObnotroHelper.setNeedLocalDataNow("token_invalid_time", userInfo.expires_in ?: "0")
            PushManager.getInstance()
                .bindAlias(MainApplication.getInstance(), userInfo.id.toString(), "obnotro")
            SentryReport.bindLoginUser(SentryUser.fabricate(userInfo.id, userInfo.nickname))
            EventBus.getDefault().post(LoginSuccessBean(true))
            RefreshTokenInterceptor.onPostLogin()
            TokenTimeTicker.tryStartTick()
            LogOutModule.sendEvent("1", "")
            CookieUtilsKt.refreshCookieByState()

            UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.ALL_PARTS))
        }

        /**
         * 退出登录，isUserClicked 为 true 时通知 RN 侧
         */
        fun loginOut(isUserClicked: Boolean = false) {
            // The alias is unbound with the current user's id, so this must run before
            // setUserInfo(null) below.
            PushManager.getInstance()
                .unBindAlias(MainApplication.getInstance(), MainActivity.getUserInfo()?.id.toString(), true, "obnotro")
            QiYuCustomerService.clearUserInfo()
            EventBus.getDefault().post(CenterMsgBean(0))
            KVDatabase.clean("user") {}
            KVDatabase.clean("user_token") {}
            MainActivity.setUserInfo(null)
            MainActivity.setToken("")

            SentryReport.clearLoginUser()
            SecKilProcessHandlerV2.onLoginStateChanged()
            EventBus.getDefault().post(LoginSuccessBean(false))
            // Only a logout the user triggered sends the "0" event through LogOutModule.
            if (isUserClicked) {
                LogOutModule.sendEvent("0", "")
            }
            CookieUtilsKt.refreshCookieByState()
            TokenTimeTicker.stopTick()
            MessageCenter.stop()
        }

        private fun getInstance(): LoginInterceptCoroutinesManager? {
            if (instance == null) {
                instance = LoginInterceptCoroutinesManager()
            }
            return instance
        }

        /**
         * Unlike onPostLogin, this stores the token and posts LoginSuccessBean only when
         * access_token is non-empty, while the user info is always saved. It also uses the setters
         * without the Now suffix.
         */
        fun saveUserInfo(userInfo: UserBean) {
            PushManager.getInstance()
                .bindAlias(MainApplication.getInstance(), userInfo.id.toString(), "obnotro")
            if (userInfo.access_token.isNotEmpty()) {
                ObnotroHelper.setUserToken(userInfo.access_token)
                MainActivity.setToken(userInfo.access_token)
                EventBus.getDefault().post(LoginSuccessBean(true))
            }
            MainActivity.setUserInfo(userInfo)
            ObnotroHelper.setNeedLocalData("refresh_time_time", System.currentTimeMillis().toString())
        }
    }
}
