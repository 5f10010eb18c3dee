/*
 * Bridges React Native JavaScript to native Android under the module name "RNBridge". JS calls the
 * @ReactMethod functions to read and save login state and local cache, run HTTP requests on IO
 * coroutines, post EventBus events for native screens to consume, manage WebView cookies, and open
 * pages, dialogs, share panels and vibration. Results return through Promise objects, and UI work
 * is posted with runOnUiThread against the top activity from ActivityUtils or ActivityManager. The
 * companion holds a static ReactApplicationContext, set when a module is constructed, which the
 * static sendEvent and every context-dependent method read; until then those calls quietly do
 * nothing.
 */
package com.priritia.rnmodule

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.react.ReactFragment
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil.runOnUiThread
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.igexin.sdk.PushManager
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dialog.LoadingDialog
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.handler.RNContainerStackHandler
import com.obnotro.base.utils.ActivityManager
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.bean.SeriaMap
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.common.utils.AppMarket
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.utils.ObnotroVibrateUtil
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.http.RefreshTokenInterceptor
import com.priritia.http.TokenTimeTicker
import com.priritia.hybrid.event.WebViewActionRNEvent
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.notificationUtil.NotificationUtils
import com.priritia.report.SentryReport
import com.priritia.report.SentryUser
import com.priritia.rnmodule.rnfile.RNHttp
import com.priritia.rnmodule.rnview.RnContainerActivityV2
import com.priritia.rnmodule.rnview.RnPostNewEditContainerActivity
import com.priritia.rnmodule.webview.RNCWebViewManager
import com.priritia.sonkwoandroid.bind.bean.PlatformDataBean
import com.priritia.sonkwoandroid.bind.event.GamePlatformRNEvent
import com.priritia.sonkwoandroid.common.bean.NeedFinishBean
import com.priritia.sonkwoandroid.community.event.RNCommunityEvent
import com.priritia.sonkwoandroid.cs.CustomerSupport
import com.priritia.sonkwoandroid.home.bean.MainTabPosBean
import com.priritia.sonkwoandroid.home.fragment.HomepageTabContainerFragment
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.order.event.OrderActionRNEvent
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.settings.ChangeNickNameHandler
import com.priritia.sonkwoandroid.share.v2.RNExtItem
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.SharePlatformItem
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.track.ObnotroTrackHandler
import com.priritia.utils.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RnCommonModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * Built lazily on the first show, from whatever activity is on top at that moment, and then
     * reused. The content and cancelable arguments only take effect on the call that builds it.
     */
    private var mLoadingDialog: LoadingDialog? = null
    val params: WritableMap = Arguments.createMap()
    val reactContext: ReactApplicationContext
    /**
     * Emits straight through RCTDeviceEventEmitter on the context passed in. Unlike the companion
     * sendEvent, it does not check for an active React instance and does not catch exceptions.
     */
    fun sendEvent(
        context: ReactContext,
        eventName: String,
        params: WritableMap?
    ) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
    }

    /**
     * React Native exposes these values to JS as module constants. Both inset values are fixed at
     * 0 here.
     */
    override fun getConstants(): Map<String, Any> {
        val constants: MutableMap<String, Any> = HashMap()
        constants["safeTop"] = 0
        constants["safeBottom"] = 0
        return constants
    }

    /**
     * JS reaches this module through this name, so renaming it breaks every JS caller.
     */
    override fun getName(): String {
        return "RNBridge"
    }

    /**
     * Besides the instance field, the context is copied into the static ctx. Because ctx is
     * shared, the most recently constructed module's context is the one all companion code uses.
     */
    init {
        this.reactContext = reactContext
        ctx = reactContext
        params.putString("eventProperty", "someValue")
    }

    @ReactMethod
    fun addListener(eventName: String) {
    }

    @ReactMethod
    fun removeListeners(count: Int) {
    }

    /**
     * The dialog is created and shown on the UI thread. If there is no top activity,
     * mLoadingDialog stays null and show is skipped, so a later call tries to build it again.
     */
    fun showLoadingDialog(content: String?, cancelAble: Boolean = true) {
        runOnUiThread {
            if (mLoadingDialog == null) {
                mLoadingDialog = ActivityUtils.getTopActivity()?.let {
                    LoadingDialog.build(it)
                        .setContent(content)
                        .setCancelable(cancelAble)
                }
            }
            mLoadingDialog?.show()
        }
    }

    /**
     * Same lazy build as the public overload, but it sets no content text.
     */
    private fun showLoadingDialog(cancelAble: Boolean = true) {
        runOnUiThread {
            if (mLoadingDialog == null) {
                mLoadingDialog = ActivityUtils.getTopActivity()
                    ?.let { LoadingDialog.build(it).setCancelable(cancelAble) }
            }
            mLoadingDialog?.show()
        }
    }

    /**
     * Only dismisses. The instance is kept, so the next show redisplays the same dialog.
     */
    private fun hideLoadingDialog() {
        runOnUiThread {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * Uses the private overload with its default, so the HUD is cancelable.
     */
    @ReactMethod
    fun showHUD() {
        showLoadingDialog()
    }

    @ReactMethod
    fun dismissHUD() {
        hideLoadingDialog()
    }

    @ReactMethod
    fun navigate(router: String, params: ReadableMap? = null) {
    }


    @ReactMethod
    fun goBack(router: String, params: String) {
    }

    /**
     * v6.8.0 商店/社区首页 RN 转原生实现，此方法不再需要，保留方法名但不再响应
     */
    @ReactMethod
    @Deprecated(message = "v6.8.0 商店/社区首页 RN 转原生实现，此方法不再需要，保留方法名但不再响应")
    fun switchStoreTab(index: Int) {
    }

    @ReactMethod
    fun nativeRoute(url: String, promise: Promise) {
    }


    @ReactMethod
    fun isRNPage(url: String, promise: Promise) {
    }

    @ReactMethod
    fun refreshNativeInfo(type: String, id: String) {
    }

    /**
     * Looks up the value stored locally under name, then picks a screen by that stored value
     * rather than by name itself. A null or empty value rejects with code "0". A value matching no
     * branch opens nothing but still resolves "".
     */
    @ReactMethod
    fun toTargetActivity(name: String, promise: Promise) {
        try {
            ObnotroHelper.getNeedLocalData(name) { message ->
                if (message.isNullOrEmpty()) {
                    promise.reject("0", "")
                    return@getNeedLocalData
                }
                // "ps" and "collect" both lead to the collection screen.
                when (message) {
                    "order" -> {
                        MainActivity().toOrderActivity()
                    }

                    "ps" -> {
                        MainActivity().toUserCollectionActivity()
                    }

                    "collect" -> {
                        MainActivity().toUserCollectionActivity()
                    }

                    "browse" -> {
                        MainActivity().toBrowseHistoryActivity()
                    }

                    "pay" -> {
                        MainActivity().toPayRecordActivity()
                    }

                    "developer" -> {
                        MainActivity().toDeveloperActivity()
                    }

                    "account" -> {
                        MainActivity().toAccountActivity()
                    }

                    "factorial" -> {
                        MainActivity().toBuyTogetherListActivity()
                    }

                    "refund" -> {
                        MainActivity().toSalesApplyActivity()
                    }

                    "comment" -> {
                        MainActivity().toCommentValuationActivity()
                    }

                    "auth" -> {
                        MainActivity().toRealNameActivity()
                    }

                    "coupon" -> {
                        MainActivity().toCouponActivity()
                    }

                    "coin_recharge" -> {
                        MainActivity().toCoinRechargeActivity()
                    }

                    "activate" -> {
                        MainActivity().toActivateActivity()
                    }
                }
                promise.resolve("")
            }
        } catch (e: Throwable) {
            promise.reject("Create Event Error", e)
        }
    }

    /**
     * Resolves with whatever the lookup hands back, null or empty included. Nothing here rejects
     * except a thrown error.
     */
    @ReactMethod
    fun getLocalCacheDataWithKey(name: String, promise: Promise) {
        try {
            ObnotroHelper.getNeedLocalData(name) { message ->
                promise.resolve(message)
            }
        } catch (e: Throwable) {
            promise.reject("Create Event Error", e)
        }
    }

    /**
     * Treats userInfo as a JSON UserBean. The login chain (push alias, stored user and token,
     * interceptor notice, error-report user, LoginSuccessBean, token timing) runs only when
     * parsing yields a bean with a non-empty access_token.
     */
    @ReactMethod
    fun saveTokens(userInfo: String) {
        if (userInfo.isNotEmpty()) {
            val userBeanType = object : TypeToken<UserBean?>() {}
            // Gson throws on malformed JSON, and nothing in this method catches it. In that case
            // the setUser call at the end is not reached either.
            val userBean: UserBean? = Gson().fromJson<UserBean?>(userInfo, userBeanType.getType())
            if (null != userBean && userBean.access_token.isNotEmpty()) {
                PushManager.getInstance().bindAlias(
                    MainApplication.getInstance(), userBean.id.toString(), "obnotro"
                )
                MainActivity.setUserInfo(userBean)
                RefreshTokenInterceptor.onPostLogin()
                ObnotroHelper.setUserToken(userBean.access_token)
                MainActivity.setToken(userBean.access_token)
                SentryReport.bindLoginUser(
                    SentryUser.fabricate(
                        userBean.id, userBean.nickname
                    )
                )
                EventBus.getDefault().post(LoginSuccessBean(true))

                //重写tick时间
                ObnotroHelper.setNeedLocalDataNow("refresh_time_time", System.currentTimeMillis().toString())
                ObnotroHelper.setNeedLocalDataNow("token_invalid_time",userBean.expires_in.toString())
                TokenTimeTicker.tryStartTick()
            }
        }
        // Runs for every call that gets past parsing, including an empty string or a bean without
        // a token, so the raw string is always saved.
        ObnotroHelper.setUser(userInfo)
    }

    /**
     * Rejects with "-1" when there is no logged-in user. Otherwise resolves the user serialized as
     * a JSON string.
     */
    @ReactMethod
    fun getUserInfo(promise: Promise) {
        val userBean = UserManager.getLoginUser()
        if (userBean == null) {
            promise.reject("-1", "un login")
            return
        }
        val userInfo: String?
        try {
            val gson = Gson()
            userInfo = gson.toJson(userBean)
            promise.resolve(userInfo)
        } catch (e: Exception) {
            promise.reject("-1", e.message.toString())
        }
    }

    /**
     * All logout work is delegated. This module clears nothing itself.
     */
    @ReactMethod
    fun logout() {
        LoginInterceptCoroutinesManager.loginOut()
    }

    /**
     * Runs in GlobalScope on Dispatchers.IO, so the JS thread is not blocked and the job is not
     * tied to this module's lifetime. Only url, headers and promise are forwarded to the task.
     */
    @ReactMethod
    fun RNNetWorkRequestWithGet(
        url: String,
        headers: ReadableMap,
        needCache: Boolean,
        cacheKey: String,
        promise: Promise
    ) {
        GlobalScope.launch(Dispatchers.IO) { RNNetWorkRequestWithGetTask(url, headers, promise) }
    }

    /**
     * Every argument is forwarded to dispatchNetWorkRequest inside a GlobalScope IO coroutine.
     */
    @ReactMethod
    fun RNNetWorkRequest(
        method: String,
        url: String,
        headers: ReadableMap,
        needCache: Boolean,
        cacheKey: String,
        params: String,
        promise: Promise
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            dispatchNetWorkRequest(
                method,
                url,
                headers,
                needCache,
                cacheKey,
                params,
                promise
            )
        }
    }

    /**
     * This helper and the form, delete, put and patch helpers below share one shape. Each converts
     * headers to a HashMap and passes url, headers and params to the matching RNHttp method, with
     * a callback that holds the promise. needCache and cacheKey are accepted but not passed on.
     */
    fun postHttp(
        url: String,
        headers: ReadableMap,
        needCache: Boolean,
        cacheKey: String,
        params: String,
        promise: Promise
    ) {
        RNHttp.methodPost(url, headers.toHashMap(), params, PostHttpCallBack(promise))
    }

    fun formHttp(
        url: String,
        headers: ReadableMap,
        needCache: Boolean,
        cacheKey: String,
        params: String,
        promise: Promise
    ) {
        RNHttp.methodForm(url, headers.toHashMap(), params, FormHttpCallBack(promise))
    }

    fun deleteHttp(
        url: String,
        headers: ReadableMap,
        needCache: Boolean,
        cacheKey: String,
        params: String,
        promise: Promise
    ) {
        RNHttp.methodDelete(url, headers.toHashMap(), params, DeleteHttpCallBack(promise))
    }

    fun putHttp(
        url: String,
        headers: ReadableMap,
        needCache: Boolean,
        cacheKey: String,
        params: String,
        promise: Promise
    ) {
        RNHttp.methodPut(url, headers.toHashMap(), params, PutHttpCallBack(promise))
    }

    fun patchHttp(
        url: String,
        headers: ReadableMap,
        needCache: Boolean,
        cacheKey: String,
        params: String,
        promise: Promise
    ) {
        RNHttp.methodPatch(url, headers.toHashMap(), params, PatchHttpCallBack(promise))
    }

    /**
     * Stores the code in MainActivity, where getRcode reads it back.
     */
    @ReactMethod
    fun saveRcode(code: String) {
        MainActivity.setRCode(code)
    }

    /**
     * Only posts a MainTabPosBean carrying the index. The tab switch happens in whichever EventBus
     * subscriber receives it.
     */
    @ReactMethod
    fun changeTab(tab: Int) {
        EventBus.getDefault().post(MainTabPosBean(tab))
    }

    /**
     * Null or blank messages are dropped. The toast uses the top activity's application context,
     * so nothing shows when no activity is on top.
     */
    @ReactMethod
    fun toast(message: String? = "") {
        if (message.isNullOrBlank()) return
        ActivityUtils.getTopActivity()?.apply {
            ToastUtil.showToast(this.applicationContext, message)
        }
    }

    @ReactMethod
    fun showHudWithMsg(message: String) {
    }

    /**
     * No top activity means nothing opens. Any exception from opening the browser is swallowed,
     * and JS gets no feedback.
     */
    @ReactMethod
    fun browserUrl(url: String) {
        try {
            val topActivity: Activity? = ActivityUtils.getTopActivity()
            topActivity?.apply {
                AppManager.openBrowser(this, url)
            }
        } catch (e: Exception) {

        }
    }

    @ReactMethod
    fun hideTabbar(isNeedHidden: Boolean, isSecondPage: Boolean) {
    }

    @ReactMethod
    fun hideNavgationBar(isNeedHidden: Boolean) {
    }

    /**
     * v6.8.0 商店/社区首页 RN 转原生实现，此方法不再需要，保留方法名但不再响应
     */
    @ReactMethod
    @Deprecated(message = "v6.8.0 商店/社区首页 RN 转原生实现，此方法不再需要，保留方法名但不再响应")
    fun hideSearchBar(isNeedHidden: Boolean) {
    }

    @ReactMethod
    fun addStatusBar() {
    }

    @ReactMethod
    fun removeStatusBar() {
    }

    @ReactMethod
    fun getUUID(uuid: String) {
    }

    /**
     * 6.18.0订单原生化，不在需要接收rn通知刷新
     */
    @ReactMethod
    @Deprecated("6.18.0订单原生化，不在需要接收rn通知刷新")
    fun paySuccessComplete(ids: ReadableArray) {
    }

    /**
     * 6.18.0订单原生化，不在需要接收rn通知刷新
     */
    @ReactMethod
    @Deprecated("6.18.0订单原生化，不在需要接收rn通知刷新")
    fun payCoinSuccess() {
    }

    /**
     * Maps an environment name, "test", "debug" or "release", to a fixed base URL string. Any
     * other name rejects with "-1".
     */
    @ReactMethod
    fun getApiPath(methodName: String, promise: Promise) {
        when (methodName) {
            "test" -> promise.resolve("https://s1.gamestore.example/staging/beijing/district")
            "debug" -> promise.resolve("https://s1.gamestore.example/staging/hangzhou/district")
            "release" -> promise.resolve("https://s1.gamestore.example/production/district")
            else -> promise.reject("-1", "unknown api path")
        }
    }

    /**
     * Prefers the in-memory tracker uuid and falls back to the locally cached "tracker_uuid". It
     * rejects only when both are blank. Because resolve returns Unit, the elvis fallbacks run only
     * when the takeIf filters produce null.
     */
    @ReactMethod
    fun getAppTrackUUID(promise: Promise) {
        ObnotroTrackHandler.uuid.takeIf { it.isNotBlank() }?.let {
            promise.resolve(it)
        } ?: kotlin.run {
            ObnotroHelper.getNeedLocalDataNow("tracker_uuid")?.takeIf {
                it.isNotBlank()
            }?.let {
                promise.resolve(it)
            } ?: kotlin.run {
                promise.reject("-1", "null UUID")
            }
        }
    }

    /**
     * A blank channel resolves a fixed default label instead of rejecting.
     */
    @ReactMethod
    fun getApkChannel(promise: Promise) {
        MainActivity.getApkChannel().takeIf { it.isNotBlank() }?.let { channel ->
            promise.resolve(channel)
        } ?: kotlin.run {
            promise.resolve("杉果官方")
        }
    }

    /**
     * Resolves a JSON string built from a HashMap, for example
     * {"baseConfig":"release","buildType":"release",...}. Every field except ApkChannel is a fixed
     * value, and the key order in the JSON follows HashMap iteration.
     */
    @ReactMethod
    fun getCurrentBaseConfig(promise: Promise) {
        val map = HashMap<String,String>()
        map["baseConfig"] = "release"
        map["buildType"] = "release"
        map["version"] = "6.37.0"
        map["ApkChannel"] = MainActivity.getApkChannel()
        val map2Json = Gson().toJson(map)
        promise.resolve(map2Json)
    }

    /**
     * Only scene 1 is answered, by resolving HomepageTabContainerFragment.containerTopY_dp. A null
     * scene, or any other scene such as 2, rejects with "-1". With a null promise nothing is
     * settled.
     */
    @ReactMethod
    fun getSizeByScenes(scene: Int?, promise: Promise?) {
        if (null == scene) {
            promise?.reject("-1", "unknown scene")
            return
        }

        var result = false
        if (scene == 1) {
            if (null != promise) {
                promise.resolve(HomepageTabContainerFragment.containerTopY_dp)
                result = true
            }
        }

        if (result) {
           return
        } else {
            promise?.reject("-1", "unknown")
            return
        }
    }

    @ReactMethod
    fun onGamePlatformUnbind(type: String?) {
        if (type == "steam") {
        } else if (type == "epic") {
        }
    }

    /**
     * Null platformKind or actionType returns without posting anything. Otherwise at most one bind
     * status is updated, and the GamePlatformRNEvent is always posted at the end.
     */
    @ReactMethod
    fun onGamePlatformAction(platformKind: Int?, actionType: Int?, payload: ReadableMap?) {
        if (null == platformKind || null == actionType) {
            return
        }

        var pLoadMaps: Map<String, String>? = null
        try {
            // Each payload value becomes a string, with null values mapped to "". If the
            // conversion throws, pLoadMaps stays null and the events carry no payload.
            pLoadMaps = payload?.toHashMap()?.mapValues { it.value?.toString() ?: "" }
        } catch (e: Exception) {

        }

        // 1: steam, 2: epic; actionType 1: bind success
        if (platformKind == 1 || platformKind == 2) {
            // For action 1 on platform 1 or 2, the id is taken from "steamId", then "epicId", then
            // "". For example, kind 2 with payload {epicId: "abc"} posts PlatformDataBean(true,
            // "abc", "epic"), while an empty payload posts a false flag with an empty id.
            if (actionType == 1) {
                val steamId = pLoadMaps?.get("steamId") ?: pLoadMaps?.get("epicId") ?: ""
                val platformType = when (platformKind) {
                    1 -> "steam"
                    2 -> "epic"
                    else -> ""
                }

                EventBus.getDefault().post(PlatformDataBean(steamId != "", steamId, platformType))
            }
        }

        // The bind checks are exclusive: at most one UserManager.updateTarget call runs, chosen by
        // the event's own predicates.
        val event = GamePlatformRNEvent(platformKind, actionType, pLoadMaps)

        if (event.isBindSuccessSteamEvent()) {
            UserManager.updateTarget(steamBindStatus = true)
        } else if (event.isBindSuccessEpicEvent()) {
            UserManager.updateTarget(epicBindStatus = true)
        } else if (event.isUnBindSuccessSteamEvent()) {
            UserManager.updateTarget(steamBindStatus = false)
        } else if (event.isUnBindSuccessEpicEvent()) {
            UserManager.updateTarget(epicBindStatus = false)
        }


        EventBus.getDefault().post(event)
    }

    /**
     * A null promise skips all work. Each device field is read inside its own try, so one failure
     * leaves only that field as "" while the rest are still filled.
     */
    @ReactMethod
    fun getDeviceMataInfo(promise: Promise?) {
        promise?.let {
            val nateJsonMap = Arguments.createMap()
            var tem = ""
            try {
                tem = Build.BRAND
            } catch (e: Exception) {
            }
            nateJsonMap.putString("DeviceBrand", tem)

            // tem is reset before every read so a failed read cannot carry over the previous
            // field's value.
            tem = ""
            try {
                tem = Build.MODEL
            } catch (e: Exception) {
            }
            nateJsonMap.putString("DeviceModel", tem)

            tem = ""
            try {
                tem = Build.MANUFACTURER
            } catch (e: Exception) {
            }
            nateJsonMap.putString("DeviceManufacturer", tem)

            tem = ""
            try {
                tem = Build.VERSION.SDK_INT.toString()
            } catch (e: Exception) {
            }
            nateJsonMap.putString("AndroidVersionCode", tem)

            tem = ""
            try {
                tem = Build.VERSION.RELEASE
            } catch (e: Exception) {
            }
            nateJsonMap.putString("AndroidVersionName", tem)

            tem = ""
            try {
                tem = ObnotroTrackHandler.getTrackActiveTag()
            } catch (e: Exception) {
            }
            nateJsonMap.putString("trackActiveTag", tem)

            tem = ""
            try {
                // Reading the default WebView user agent needs a Context. When ctx or its
                // baseContext is null, the field is "".
                tem = ctx?.baseContext?.let {
                    WebSettings.getDefaultUserAgent(it)
                } ?: ""
            } catch (e: Exception) {
            }

            nateJsonMap.putString("DeviceDefUserAgent", tem )

            var cid = ""
            try {
                val _tem: String? = PushManager.getInstance()?.getClientid(ctx?.baseContext)
                cid = _tem ?: cid
            } catch (e: Exception) {

            }
            nateJsonMap.putString("cid", cid)


            // The app version name and build code are fixed strings, not read from the package.
            nateJsonMap.putString("appVersionName", "6.37.0")

            nateJsonMap.putString("appBuildCode", "421")
            it.resolve(nateJsonMap)
        }
    }

    @ReactMethod
    fun getCurrentRNVersion(version:String){
        ObnotroHelper.setCodePushVersion(version);
    }

    /**
     * The top activity is taken on the calling thread before switching to the UI thread. With no
     * activity the call returns at once. The same scenes value goes to both listeners.
     */
    @ReactMethod
    fun judgmentNotification(scenes: Int?) {
        val activity = ActivityUtils.getTopActivity() ?: return

        runOnUiThread {
            NotificationUtils.toGrantNotificationFragment(
                activity,
                /* confirmListener = */ JudgmentNotificationConfirmListener(scenes ),
                /* dialogListener = */ JudgmentNotificationDialogListener(scenes)
            )
        }
    }

    /**
     * A null needImmersion aborts without posting. Otherwise withKeyboard defaults to false,
     * isLightStatusBar to true and rnPageNo to "".
     */
    @ReactMethod
    fun handleAppImmersionBar(
        rnPageNo: String?,
        needImmersion: Boolean?,
        withKeyboard: Boolean?,
        isLightStatusBar: Boolean?,
        statusBarColor: String?,
        systemNaviBarColorStr: String?
    ) {
        (needImmersion ?: return).let { _needImmersion ->
            EventBus.getDefault().post(
                RnImmersionBarParams(
                    rnPageNo ?: "",
                    _needImmersion,
                    withKeyboard ?: false,
                    isLightStatusBar ?: true,
                    statusBarColor?.runCatching {
                        // Color.parseColor only validates the string, and the original string is
                        // kept on success. An unparsable value such as "#GG0000" throws,
                        // runCatching turns that into a failure, and getOrNull passes null.
                        Color.parseColor(this)
                        return@runCatching this
                    }?.getOrNull(),
                    systemNaviBarColorStr?.runCatching {
                        Color.parseColor(this)
                        return@runCatching this
                    }?.getOrNull()
                )
            )
        }
    }

    /**
     * A null or blank pageName returns at once. The launch runs on the UI thread and is skipped
     * when the static context has no baseContext.
     */
    @ReactMethod
    fun launchPostNewEditPage(pageName: String? = null, pageParams: ReadableMap? = null) {
        if (pageName.isNullOrBlank()) return
        runOnUiThread {
            val context = ctx?.baseContext ?: return@runOnUiThread

            RnPostNewEditContainerActivity.launch(
                context,
                pageParams?.let {
                    val bundle = Bundle()
                    bundle.putString("rn_router_name", pageName)
                    // The ReadableMap is copied into a SeriaMap so it can be stored in the Bundle
                    // as a Serializable.
                    bundle.putSerializable("rn_params", SeriaMap().apply {
                        map = it.toHashMap()
                    })
                    return@let bundle
                }
            )
        }
    }

    /**
     * Logs the flag, then posts a NeedFinishBean that carries it for subscribers to act on.
     */
    @ReactMethod
    fun backPressToRnPage(isFinish : Boolean){
        ObnotroLogUtil.i(isFinish.toString())
        EventBus.getDefault().post(NeedFinishBean(isFinish))
    }

    @ReactMethod
    fun getRcode(promise: Promise) = promise.resolve(MainActivity.getRCode())

    /**
     * Resolves whatever AppMarket returns for the static base context, which may be null.
     */
    @ReactMethod
    fun tryLaunchAppMarketObnotroDetailPage(promise: Promise) {
        promise.resolve(AppMarket.tryLunchAppMarketDetailPage(ctx?.baseContext))
    }

    /**
     * Rejects with "-1" when logged out. Otherwise resolves the user's reminder flag, or false
     * when no user info is stored.
     */
    @ReactMethod
    fun wishLowerSwitchOn(promise: Promise) {
        if (!MainActivity.isLogin()) {
            promise.reject("-1", "un login")
            return
        }

        promise.resolve(MainActivity.getUserInfo()?.isHistoryCheapReminderTurnOn ?: false)
    }

    @ReactMethod
    fun onCommunityEvent(eventType: Int?, eventData: String?, promise: Promise) {
        EventBus.getDefault().post(RNCommunityEvent(eventType?.toString(), eventData))
    }

    /**
     * Null or blank JSON is ignored. Registration runs on the UI thread.
     */
    @ReactMethod
    fun registerRNPage(jsonStr : String?, promise: Promise){
        jsonStr?.takeIf { it.isNotBlank() }?.let {
           runOnUiThread{
               ObnotroRouter.handleRNPageRegister(it)
           }
        }
    }


    /**
     * Runs on the UI thread. If params cannot be converted to a HashMap, the push still goes ahead
     * with a null map.
     */
    @ReactMethod
    fun pushPage(appPageName : String?,rnPageName:String?,deeplink : String?,params: ReadableMap?,finishSelf:Boolean,promise: Promise?){
        runOnUiThread{
            RNContainerStackHandler.onReceiveRNPushPageCall(
                appPageName,
                rnPageName,
                deeplink,
                finishSelf,
                try { params?.toHashMap() }catch (e:Exception){ null}
            )

        }

    }



    /**
     * The pop count is passed unchanged to the stack handler on the UI thread.
     */
    @ReactMethod
    fun popPage(backCount:Int,promise: Promise?){
        runOnUiThread {
            RNContainerStackHandler.onReceiveRNPopPageCall(backCount)
        }
    }

    /**
     * Runs on the UI thread and is skipped when no base context is available.
     */
    @ReactMethod
    fun tryTurnOffRNCWebViewProxy(){
        runOnUiThread {
            RNCWebViewManager.tryForceTurnOffProxy(ctx?.baseContext?:return@runOnUiThread )
        }
    }

    /**
     * Opens the avatar settings route from the top activity, passing key_from_page_flag set to 3.
     * Without a top activity nothing happens.
     */
    @ReactMethod
    fun tryShowChangeAvatarDialog(){
        ActivityUtils.getTopActivity()?.let {it ->
            it.routing("/appui/settings/ChangeAvatarActivity", params = bundleOf("key_from_page_flag" to 3))
        }
    }

    /**
     * Checks that the QQ app package is installed before building a deep link with key appended to
     * its query. If it is missing, a toast is shown instead.
     */
    @ReactMethod
    fun tryToOpenQQGroup(key : String){
        if (QQModule.checkApkExist(ctx?.baseContext, "com.tencent.mobileqq")) {
            val intent = Intent()
            intent.data =
                Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
            // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from a non-activity
            // Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ctx?.baseContext?.startActivity(intent)
            } catch (e: java.lang.Exception) {
                // 未安装手Q或安装的版本不支持
                e.printStackTrace()
            }
        } else {
            ctx?.baseContext?.let {
                ToastUtil.showToast(
                    it,
                    "未安装QQ"
                )
            }
        }
    }

    /**
     * A null type or action is ignored. Payload values are converted to strings, and if the
     * conversion throws the event is still posted with a null payload.
     */
    @ReactMethod
    fun onOrderEvent(eventType: Int?, eventAction: String?, payload: ReadableMap?, promise: Promise?){
        if (eventType == null || eventAction == null) return

        OrderActionRNEvent(
            eventType,
            eventAction,
            runCatching {
                payload?.toHashMap()
                    ?.mapValues {
                        it.value?.toString() ?: ""
                    }
            }.getOrNull()
        ).apply {
            EventBus.getDefault().post(this)
        }
    }

    /**
     * A null addressId is passed on as a null string rather than being filtered out.
     */
    @ReactMethod
    fun passSelectedAddressId(addressId: Int?) {
        EventBus.getDefault().post(
            WebViewActionRNEvent
                .createByH5SelectedAddress(
                    addressId?.toString()
                )
        )
    }

    /**
     * true shows the soft keyboard and false hides it. null matches neither branch and does
     * nothing. Exceptions, and a missing top activity, are silently ignored.
     */
    @ReactMethod
    fun tryToggleSoftInput(showHide: Boolean?){
        try {
            val activity = ActivityUtils.getTopActivity()?:return
            when(showHide){
                true -> KeyboardUtils.showSoftInput(activity)
                false -> KeyboardUtils.hideSoftInput(activity)
                else -> ""
            }
        } catch(e:Exception) {

        }
    }

    /**
     * This preset and the three below pass the fixed values 30, 50, 100 and 150 to the same
     * tryVibrate that callVibrate uses.
     */
    @ReactMethod
    fun callVibrateSmoothly() {
        ObnotroVibrateUtil.tryVibrate(30L)
    }

    @ReactMethod
    fun callVibrateLightly() {
        ObnotroVibrateUtil.tryVibrate(50L)
    }

    @ReactMethod
    fun callVibratePerceived() {
        ObnotroVibrateUtil.tryVibrate(100L)
    }

    @ReactMethod
    fun callVibrateHeavier() {
        ObnotroVibrateUtil.tryVibrate(150L)
    }

    /**
     * The string is parsed as a double and truncated. "45.9" vibrates for 45, while "0.5" (which
     * becomes 0), negative numbers and non-numeric text are ignored.
     */
    @ReactMethod
    fun callVibrate(vibrateMs: String?) {
        vibrateMs?.toDoubleOrNull()?.toLong()?.takeIf { it > 0L }?.let {
            ObnotroVibrateUtil.tryVibrate(it)
        }
    }

    /**
     * Without a promise there is nowhere to report the result, so the check is skipped. Otherwise
     * the callback settles the promise.
     */
    @ReactMethod
    fun checkSupportRedDotShow(withUnReadWorkOrder: Boolean, withUnReadChatMsg: Boolean, promise: Promise?){
        promise?: return
        CustomerSupport.checkCustomerSupportRedDotShow(
            withUnReadChatMsg,
            withUnReadWorkOrder,
            CheckSupportRedDotCallback(promise)
        )
    }

    /**
     * Asks UserManager to refresh only the profile section of the user's data.
     */
    @ReactMethod
    fun onProfileUpdateEvent(){
        UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.PROFILE_INFO))
    }

    /**
     * The dialog is built on the UI thread from the static base context. Only the cancel action
     * holds the promise.
     */
    @ReactMethod
    fun showChangeNickNameDialog(promise: Promise?) {
        runOnUiThread {
            val currentContext = ctx?.baseContext ?: return@runOnUiThread
            ChangeNickNameHandler
                .NewInstance(currentContext)
                .showDialog(
                    ChangeNickNameCallback(),
                    ChangeNickNameCancelAction(promise)
                )
        }
    }

    /**
     * Every call with a non-null promise rejects it with "-1", pointing callers to the V2 method.
     * None of the share arguments are used.
     */
    @ReactMethod
    @Deprecated(
        "use showSharePanelDialogV2 instead",
    )
    fun showSharePanelDialog(
        shareTitle: String?,
        shareContent: String?,
        shareImg: String?,
        shareLink: String?,
        needExtMenus: Boolean,
        postAuthorId: String?,
        reportParams: ReadableMap? = null,
        promise: Promise?
    ) {
        promise?.takeIf {
            try {
                promise.reject("-1", "use showSharePanelDialogV2 instead")
                true
            } catch (e: Exception) {
                false
            }
        }?.let {
            return
        }
    }




    /**
     * Needs a top activity that has a page context. Without one, the promise resolves "context
     * invalid" rather than rejecting. Any throwable raised before the dialog is posted rejects
     * with "-1".
     */
    @ReactMethod
    fun showSharePanelDialogV2(readableMap: ReadableMap,promise: Promise?){
        try{
            val activity: Activity? = try {
                ActivityManager.getTopActivity()
            } catch (e: Exception) {
                null
            }?.takeIf {
                it.getPageContext() != null
            }

            if(activity==null){
                promise?.resolve("context invalid")
                return
            }

            // A payload that cannot be built from the map ends the call here.
            val shareData = SharePayload.createByRnMap(readableMap)?:return
            //附加按钮data
            val extItems = (readableMap.getArray("extItems") ?: null).let {
                val extList = mutableListOf<RNExtItem>()
                it?.let {
                    for(index in 0 until it.size()){
                        val rnExtItem = RNExtItem.createByItemMap(it.getMap(index))?:continue
                        extList.add(rnExtItem);
                    }
                }
                extList
            }
            //附加壁纸data
            val galleryItems = (readableMap.getArray("galleryItems") ?: null).let {
                // Gallery entries that fail to convert are dropped in the same way as the ext
                // items.
                val list = mutableListOf<GalleryFrameData>()
                it?.let {
                    for(index in 0 until it.size()){
                        val galleryFrameData = GalleryFrameData.createByRNItemMap(it.getMap(index))?:continue
                        list.add(galleryFrameData)
                    }
                }
                list
            }

            // Empty ext or gallery lists are passed as null. The fragment manager is supplied only
            // when the activity is a FragmentActivity.
            runOnUiThread {
                SharePanelDialogV2(activity).showSharePanel(
                    sharePayload = shareData,
                    platformItemList = SharePlatformItem.buildPlatformList(),
                    extItemList =  if (extItems.isEmpty()) null else extItems  ,
                    galleryData = if (galleryItems.isEmpty() ) null else galleryItems,
                    callback = SharePanelCallback(
                        activity,
                        (activity as? FragmentActivity)?.supportFragmentManager,
                        promise
                    )
                )
            }
        }catch (e:Throwable){
            promise?.reject("-1",e.message ?: "showSharePanelDialogV2 error")
        }
    }


    /**
     * Logs the route and its params, then opens the page from the top activity. Without a top
     * activity nothing happens.
     */
    @ReactMethod
    fun openRNPage(router: String, params: ReadableMap? = null) {
        ObnotroLogUtil.d("跳转rn页面=========","路由名字$router\nparams=: ${params?.toHashMap().toString()}")

        ActivityUtils.getTopActivity()?.let {
            PageSkipUtils.toPage(it, router, params?.toHashMap())
        }
    }

    /**
     * Finishes the top activity. An exception, for example when the manager has no activity, is
     * swallowed.
     */
    @ReactMethod
    fun pop() {
        try {
            ActivityManager.getTopActivity().finish()
        }catch (e:Exception){

        }


    }


    /**
     * Resolves true only when the top activity is an RnContainerActivityV2 whose top page number
     * equals rnPageNo, for example "3" against "3". An empty number or any other top activity
     * resolves false.
     */
    @ReactMethod
    fun isCurrentRNPushedOnTop(rnPageNo: String?, promise: Promise) {
        try {
            if (rnPageNo.isNullOrEmpty()) {
                promise.resolve(false)
                return
            }

            val currentAct = try { ActivityManager.getTopActivity() }
            catch (e:java.lang.Exception){
                null
            }
            val currentRNContainer = currentAct as? RnContainerActivityV2

            if (null == currentRNContainer) {
                promise.resolve(false)
                return
            }

            promise.resolve(currentRNContainer.getTopRnPageNo() == rnPageNo)
        } catch (throwable: Throwable) {
            promise.reject("-1", "isCurrentRNPushedOnTop failed: ${throwable.message}")
        }
    }

    /**
     * Keeps only non-blank String entries, so ["a.com", 5, " "] reduces to ["a.com"]. If nothing
     * is left, the promise rejects with "-1".
     */
    @ReactMethod
    fun rnBatchGetDomainCookie(domainStrArray: ReadableArray?, promise: Promise) {
        try {
            // Each domain maps to its cookies, or to an empty map when there are none. The return
            // after resolve keeps the later reject from running.
            domainStrArray?.toArrayList()
                ?.filter { (it as? String)?.takeIf { domain -> domain.isNotBlank() } != null }
                ?.map { it.toString() }
                ?.takeIf { it.isNotEmpty() }
                ?.let { domainList ->
                    val resultMap = Arguments.createMap()
                    for (domain in domainList) {
                        CookieUtilsKt.getAllCookiesByDomain(domain)?.let { cookies ->
                            val cookieMap = Arguments.createMap()
                            for ((key, value) in cookies) {
                                cookieMap.putString(key, value)
                            }
                            resultMap.putMap(domain, cookieMap)
                        } ?: kotlin.run {
                            resultMap.putMap(domain, Arguments.createMap())
                        }
                    }
                    promise.resolve(resultMap)
                    return
                }
            promise.reject("-1", "valid domain not found")
        } catch (e: Throwable) {
            promise.reject("-0", e)
        }
    }

    /**
     * Result codes: "-1" for a null or blank domain, "-2" for an empty cookie map, "-3" when
     * setCookieWithDomain returns false, "1" on success and "-0" for a thrown error.
     */
    @ReactMethod
    fun rnSetDomainCookie(domainStr: String?, cookieMap: ReadableMap?, promise: Promise) {
        try {
            domainStr?.takeIf { it.isNotBlank() }?.let { domain ->
                cookieMap?.toHashMap()?.takeIf { it.isNotEmpty() }?.let { cookies ->
                    if (CookieUtilsKt.setCookieWithDomain(domain, cookies)) {
                        promise.resolve("1")
                        return
                    }
                    promise.reject("-3", "cookie sync failed")
                    return
                }
                promise.reject("-2", "empty cookies")
                return
            }
            promise.reject("-1", "invalid domain")
        } catch (e: Throwable) {
            promise.reject("-0", e)
        }
    }

    /**
     * Uses the same domain filtering as the batch getter. Each domain maps to "1" or "0",
     * according to what clearCookieForDomain returned.
     */
    @ReactMethod
    fun rnBatchClearCookiesForDomain(domainStrArray: ReadableArray?, promise: Promise) {
        try {
            domainStrArray?.toArrayList()
                ?.filter { (it as? String)?.takeIf { domain -> domain.isNotBlank() } != null }
                ?.map { it.toString() }
                ?.takeIf { it.isNotEmpty() }
                ?.let { domainList ->
                    val resultMap = Arguments.createMap()
                    for (domain in domainList) {
                        if (CookieUtilsKt.clearCookieForDomain(domain)) {
                            resultMap.putString(domain, "1")
                        } else {
                            resultMap.putString(domain, "0")
                        }
                    }
                    promise.resolve(resultMap)
                    return
                }
            promise.reject("-1", "valid domain not found")
        } catch (e: Throwable) {
            promise.reject("-0", e)
        }
    }

    /**
     * Resolves "1" whenever the calls return normally. Only a thrown error rejects, with code
     * "-0".
     */
    @ReactMethod
    fun rnClearAllCookie(includeObnotroCookie: Boolean, promise: Promise) {
        try {
            // Everything is cleared first. syncCookie runs afterwards, and only when
            // includeObnotroCookie is false.
            CookieUtilsKt.clearCookie()
            if (!includeObnotroCookie) {
                CookieUtilsKt.syncCookie()
            }
            promise.resolve("1")
        } catch (e: Throwable) {
            promise.reject("-0", e)
        }
    }

    /**
     * Static state shared by every module instance and by native callers that have no module
     * reference.
     */
    companion object {
        // ============================================================================ //
        // 全局RN页面实例号相关
        // ============================================================================ //
        private val mGson = Gson()
        /**
         * The page-number counter starts at 1, and each getLaunchOptions call takes the current
         * value and then increments it. The first bundle gets "1" and the next gets "2".
         */
        @Volatile
        private var accRNPageNo = 1
        const val KEY_RN_PAGE_NO = "RNPageNo"
        const val KEY_RN_PAGE_NO_GEN = "-1"
        /**
         * One Builder, with component name "RNContainer", is shared through getBuilder. Every
         * caller gets the same instance.
         */
        private val builder: ReactFragment.Builder =
            ReactFragment.Builder().setComponentName("RNContainer")
        fun getBuilder(): ReactFragment.Builder = builder
        /**
         * pageName and pageUrl are always put, even when null. pageParams is stored as Gson JSON
         * only when it is non-null, and rawDeeplink only when it is non-blank. hasNavHeader is
         * written as false only when disableNavHeader is set; otherwise the key is absent.
         */
        fun getLaunchOptions(
            RNName: String? = "",
            RNUrl: String? = "",
            pageParams: Map<String, *>? = null,
            rawDeeplink: String? = null,
            disableNavHeader: Boolean = false
        ) = Bundle().apply {
            putString("pageName", RNName)
            pageParams?.let { putString("pageParams",mGson.toJson(pageParams)) }
            putString("pageUrl", RNUrl)
            rawDeeplink?.takeIf { it.isNotBlank() }?.let {
                putString("rawDeeplink", it)
            }

            if (disableNavHeader) {
                putBoolean("hasNavHeader", false)
            }

            // 定义RN页面实例号
            putString(KEY_RN_PAGE_NO, (accRNPageNo++).toString())
        }
        /**
         * Assigned in the module's init. It stays null until a module is constructed, and the
         * companion and instance methods treat null as "do nothing".
         */
        private var ctx: ReactApplicationContext? = null
        /**
         * Skips emitting when ctx is null or has no active React instance. Any throwable is
         * swallowed, so native code can fire events without checking bridge state first.
         */
        fun sendEvent(
            eventName: String,
            params: WritableMap?
        ) {
            try {
                ctx?.takeIf { it.hasActiveReactInstance() }
                    ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    ?.emit(eventName, params)
            }catch (e:Throwable){

            }

        }
    }
}
