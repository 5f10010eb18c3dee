/*
 * Builds the settings lists for the push-notification, about, settings and account screens, and
 * sends each switch change to the server. Push switches are held in string fields where "0" means
 * on. getInitData loads them from the server, getMessageData turns them into SettingsBean rows in
 * allBeanList, and selectPush sends them back and copies them into both the rows and
 * MainActivity.userInfo. Results reach the UI through MutableLiveData via postValue, so callers
 * observe the data instead of waiting for it. The lateinit states must be assigned before
 * getMessageData or selectPush reads them, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.priritia.sonkwoandroid.settings.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.LoginActionParams
import com.obnotro.base.dal.endpoints.forum.SignInActionParams
import com.obnotro.base.dal.endpoints.forum.response.getSwitch
import com.obnotro.base.dal.endpoints.forum.response.isPersonalizedRecommendSwitchOpen
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.settings.bean.NewPushBean
import com.priritia.sonkwoandroid.settings.bean.NewPushSwitchBean
import com.priritia.sonkwoandroid.settings.SettingsEnum
import com.priritia.sonkwoandroid.settings.bean.SettingsBean
import com.priritia.sonkwoandroid.settings.repository.PrivacySettingsRepository

import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.constants.ApiLink
import com.priritia.sonkwoandroid.common.bean.FetchByRegionBean
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean
import com.priritia.sonkwoandroid.mine.model.FetchByRegionCall
import com.priritia.sonkwoandroid.mine.model.FetchMeServiceCall
import com.priritia.sonkwoandroid.settings.repository.SettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import unnamed.QuerySignInReminderSwitchResponse

class SettingsModel: BaseViewModule() {



    /**
     * Receives allBeanList itself after each change, not a copy, so an observer holds the same
     * list that later calls clear and refill.
     */
    val messageListResult = MutableLiveData<List<SettingsBean>>()
    val aboutList = MutableLiveData<List<SettingsBean>>()
    /**
     * Rows of the push page. getMessageData rebuilds it, while getInitData, selectPush and
     * refreshSignInSwitch only change isSelected on rows they find by label, so a missing row is
     * simply skipped.
     */
    private val allBeanList = mutableListOf<SettingsBean>()
    /**
     * Sent as both allSwitch and mainSwitch by fetchOperateSwitch. Nothing in this class changes
     * it, so it stays true unless a caller sets it.
     */
    var totalSwitchState = true
    // Switch states: "0" means on, "1" means off
    lateinit var saleSwitchState: String
    lateinit var replaySwitchState: String
    lateinit var atSwitchState: String
    lateinit var likeSwitchState: String
    lateinit var followSwitchState: String
    lateinit var messageSwitchState: String
    lateinit var signInTipSwitchState: String
    /**
     * Private and set only in start, from ObnotroHelper.isAppInsetMsgOpen. A null or false flag
     * gives "1", so the in-app row starts off.
     */
    private lateinit var appInsetMsgSwitchState: String

    override fun start() {
        // Must run before getMessageData, which reads this lateinit field when it builds the
        // in-app row.
        appInsetMsgSwitchState = if (ObnotroHelper.isAppInsetMsgOpen == true) "0" else "1"
    }


    /**
     * When syncNow is true, the freshly loaded states are pushed straight back through selectPush
     * after the rows are updated.
     */
    fun getInitData(syncNow: Boolean = false) {
        viewModelScope.launch {
            // Both requests start at once inside viewModelScope. The sign-in result is awaited
            // only after the push-switch handling, so a slow push query delays its use but not its
            // start.
            val getMarketStatusDeferred = async { fetchGetMarketState() }
            val selectSignInTipDeferred = async { querySignInSwitch() }
            val pushBean = getMarketStatusDeferred.await()

            // When success is not true, the push rows and states stay as they were, yet the
            // sign-in step below still runs and the list is still posted.
            if (pushBean.success == true) {
                val data = pushBean.data
                // A successful response with null data falls to the else branch, which calls
                // selectPush with whatever states are already set.
                if (data != null) {

                    // A null or false flag maps to "1" (off); only an explicit true gives "0".
                    saleSwitchState = if (data.saleSwitch == true) "0" else "1"
                    replaySwitchState = if (data.replySwitch == true) "0" else "1"
                    atSwitchState = if (data.atSwitch == true) "0" else "1"
                    likeSwitchState = if (data.likeSwitch == true) "0" else "1"
                    followSwitchState = if (data.followSwitch == true) "0" else "1"
                    // Same mapping as the lines above, written with the test inverted: true gives
                    // "0", null or false gives "1".
                    messageSwitchState = if (data.privateLetterSwitch != true) "1" else "0"
                    allBeanList.forEach {
                        if (it.label != null) {
                            when (it.label) {
                                "preferential" -> {
                                    // The row uses == true but the user record uses ?: true, so a
                                    // null saleSwitch shows the row unselected while
                                    // push_preferential is stored as true. The other five labels
                                    // below split the same way.
                                    it.isSelected = data.saleSwitch == true
                                    MainActivity.userInfo?.push_preferential = data.saleSwitch ?: true
                                }
                                "comment" -> {
                                    it.isSelected = data.replySwitch == true
                                    MainActivity.userInfo?.push_reply_show = data.replySwitch?:true
                                }
                                "at" -> {
                                    it.isSelected = data.atSwitch == true
                                    MainActivity.userInfo?.push_mention_show = data.atSwitch?:true
                                }
                                "like" -> {
                                    it.isSelected = data.likeSwitch == true
                                    MainActivity.userInfo?.push_like_show = data.likeSwitch?:true
                                }
                                "follow" -> {
                                    it.isSelected = data.followSwitch == true
                                    MainActivity.userInfo?.push_follow_show = data.followSwitch?:true
                                }
                                "message" -> {
                                    it.isSelected = data.privateLetterSwitch == true
                                    MainActivity.userInfo?.push_private_show = data.privateLetterSwitch?:true
                                }
                            }
                        }
                    }

                    // Writes the edited user back once after the loop rather than once per label.
                    MainActivity.userInfo?.let {
                        MainActivity.setUserInfo(it)
                    }
                    if (syncNow) selectPush()
                    if (data == null) selectPush()
                } else selectPush()
            }
            val signInTipBean = selectSignInTipDeferred.await()
            // takeSuccessful yields null on failure, so a failed or empty sign-in query leaves the
            // signInTip row and push_sign_in_tip untouched. Nothing changes either when the row is
            // absent, as happens when notification permission was not granted.
            signInTipBean.takeSuccessful?.data?.let { signInData ->
                allBeanList.find { bean ->
                    bean.label == "signInTip"
                }?.let { bean ->
                    val isOn = signInData.getSwitch()
                    bean.isSelected = isOn
                    MainActivity.userInfo?.let { user ->
                        user.push_sign_in_tip = isOn
                        MainActivity.setUserInfo(user)
                    }
                }
            }
            // Posted whatever the outcome of either request, so the page gets a list after every
            // load.
            messageListResult.postValue(allBeanList)
        }
    }

    /**
     * Sends the six local push states to the server. Only when response.success is true does it
     * copy them into the matching rows and userInfo and post the list; otherwise the rows keep
     * their old values.
     */
    fun selectPush() {
        launch({
            // fetchOperateSwitch reads every lateinit push state, so each must be set before this
            // runs.
            val operateSwitchRef = fetchOperateSwitch()

            handleRequest(operateSwitchRef, { response ->
                if (response.success) {
                    allBeanList.forEach {
                        if (it.label != null) {
                            when (it.label) {
                                "preferential" -> {
                                    // Example: saleSwitchState "0" gives isSelected true and
                                    // push_preferential true; "1" gives false for both.
                                    it.isSelected = saleSwitchState == "0"
                                    MainActivity.userInfo?.push_preferential = saleSwitchState == "0"
                                }
                                "comment" -> {
                                    it.isSelected = replaySwitchState == "0"
                                    MainActivity.userInfo?.push_reply_show = replaySwitchState == "0"
                                }
                                "at" -> {
                                    it.isSelected = atSwitchState == "0"
                                    MainActivity.userInfo?.push_mention_show = atSwitchState == "0"
                                }
                                "like" -> {
                                    it.isSelected = likeSwitchState == "0"
                                    MainActivity.userInfo?.push_like_show = likeSwitchState == "0"
                                }
                                "follow" -> {
                                    it.isSelected = followSwitchState == "0"
                                    MainActivity.userInfo?.push_follow_show = followSwitchState == "0"
                                }
                                "message" -> {
                                    it.isSelected = messageSwitchState == "0"
                                    MainActivity.userInfo?.push_private_show = messageSwitchState == "0"
                                }
                            }
                        }
                    }
                    MainActivity.userInfo?.let {
                        MainActivity.setUserInfo(it)
                    }
                    messageListResult.postValue(allBeanList)
                }
            })
        })
    }

    /**
     * The row and user are changed only after the server accepts the update. A refused update
     * leaves the stored row and push_sign_in_tip as they were and posts nothing.
     */
    fun refreshSignInSwitch(turnOn: Boolean) {
        viewModelScope.launch {
            val params = SignInActionParams.createByUpdateSignInReminderSwitch(turnOn)
            val data = refreshSignInSwitchStatus(params)
            if (data.takeSuccessful != null) {
                allBeanList.find {
                    it.label == "signInTip"
                }?.let {
                    it.isSelected = turnOn
                    MainActivity.userInfo?.let { user ->
                        user.push_sign_in_tip = turnOn
                        MainActivity.setUserInfo(user)
                    }
                }
                // Posted on success even when no signInTip row exists.
                messageListResult.postValue(allBeanList)
            }
        }
    }

    /**
     * Rebuilds the push page from the current state strings. With notification permission granted
     * the list has nine rows: the master switch, seven type rows and the in-app row. Without
     * permission it has only the master switch and the in-app row, so later label lookups find
     * nothing for the type rows.
     */
    fun getMessageData(ctx: Context) {
        allBeanList.clear()
        // Read once here to decide which rows exist; each row's itemEnable below queries the
        // permission again.
        val openNotification =
            XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE)
        val notificationSwitchBean = SettingsBean(
            title = "推送开关",
            isSelected = openNotification,
            label = "notification",
            content = "开启通知，为你推送指定类型的消息",
            itemType = 3,
            itemTitle = "推送通知",
            secondaryGroupTitle = "推送通知开关",
            itemSubTitle = "开启通知，为你推送指定类型的消息"
        )
        allBeanList.add(notificationSwitchBean)
        // Every row in this block reads a lateinit push state, so those fields must be set before
        // a granted call. The in-app row below is added either way.
        if (openNotification) {
            val preferentialSwitchBean = SettingsBean(
                title = "关注游戏优惠通知",
                isSelected = saleSwitchState == "0",
                label = "preferential",
                itemEnable = XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE),
                content = "您关注的游戏降价，发售，优惠券到账等消息",
                itemType = 3,
                assistTitle = "商城优惠通知",
                secondaryGroupTitle = "- 关注游戏优惠通知",
                itemSubTitle = "   您关注的游戏降价，发售，优惠券到账等消息",
            )
            allBeanList.add(preferentialSwitchBean)
            // signInTipSwitchState is read here but not assigned anywhere in this class, so a
            // caller must set it first.
            val signInTipSwitchBean = SettingsBean(
                title = "每日签到奖励未领取通知",
                isSelected = signInTipSwitchState == "0",
                label = "signInTip",
                itemEnable = XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE),
                content = "您设置了签到提醒，当日未签到会在21:00发消息通知",
                itemType = 3,
                assistTitle = "签到提醒通知",
                secondaryGroupTitle = "- 每日签到奖励未领取通知",
                itemSubTitle = "   您设置了签到提醒，当日未签到会在21:00发消息通知",
            )
            allBeanList.add(signInTipSwitchBean)
            val replaySwitchBean = SettingsBean(
                title = "评论和回复提醒",
                isSelected = replaySwitchState == "0",
                label = "comment",
                itemEnable = XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE),
                itemType = 3,
                assistTitle = "社区互动通知",
                secondaryGroupTitle = "- 评论和回复提醒"
            )
            allBeanList.add(replaySwitchBean)
            val atSwitchBean = SettingsBean(
                title = "@我的提醒",
                isSelected = atSwitchState == "0",
                label = "at",
                itemEnable = XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE),
                itemType = 3,
                secondaryGroupTitle = "- @我的提醒"
            )
            allBeanList.add(atSwitchBean)
            val likeSwitchBean = SettingsBean(
                title = "点赞提醒",
                isSelected = likeSwitchState == "0",
                label = "like",
                itemEnable = XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE),
                itemType = 3,
                secondaryGroupTitle = "- 点赞提醒"
            )
            allBeanList.add(likeSwitchBean)
            val followSwitchBean = SettingsBean(
                title = "关注提醒",
                isSelected = followSwitchState == "0",
                label = "follow",
                itemEnable = XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE),
                itemType = 3,
                secondaryGroupTitle = "- 关注提醒"
            )
            allBeanList.add(followSwitchBean)
            val messageSwitchBean = SettingsBean(
                title = "私信提醒",
                isSelected = messageSwitchState == "0",
                label = "message",
                itemEnable = XXPermissions.isGranted(ctx, Permission.NOTIFICATION_SERVICE),
                itemType = 3,
                secondaryGroupTitle = "- 私信提醒"
            )
            allBeanList.add(messageSwitchBean)
        }

        // start must have run, since appInsetMsgSwitchState is lateinit and set only there.
        val appInsetMsgStatus =
            appInsetMsgSwitchState == "0"
        // Uses the companion label constant. itemEnable is true whether or not notification
        // permission is granted.
        val appInsetMsgBean = SettingsBean(
            title = "端内通知开关",
            isSelected = appInsetMsgStatus,
            label = APP_INSET_MSG_SWITCH_LABEL,
            itemEnable = true,
            content = "消息中心可以弹出端内通知，避免错过重要消息",
            itemType = 3,
            itemTitle = "端内通知",
            secondaryGroupTitle = "端内通知开关",
            itemSubTitle = "消息中心可以弹出端内通知，避免错过重要消息",
        )
        allBeanList.add(appInsetMsgBean)
        messageListResult.postValue(allBeanList)
    }

    /**
     * Posts four fixed rows of itemType 0 in a new list on each call; it keeps no state and makes
     * no request.
     */
    fun getAboutData() {
        val defaultAboutBean = SettingsBean(
            title = "隐私协议",
            itemType = 0
        )
        val defaultAboutBean2 = SettingsBean(
            title = "服务协议",
            itemType = 0
        )
        val defaultAboutBean3 = SettingsBean(
            title = "联系我们",
            itemType = 0
        )

        val defaultAboutBean4 = SettingsBean(
            title = "检查新版本",
            itemType = 0
        )

        val abList = mutableListOf(defaultAboutBean, defaultAboutBean2, defaultAboutBean3, defaultAboutBean4)
        aboutList.postValue(abList)
    }

    /**
     * Loads the current push switches with a GET and parses the body into NewPushBean.
     */
    private suspend fun fetchGetMarketState(): NewPushBean {
        val request = CommonRequest.commonFetchJavaRequest(
            "message/user/queryPushSwitch"
        )
        request.putHeader("url_name", "https://api.shop.example/")
        // coroutineScope runs the call in a child scope of the caller's coroutine and returns its
        // result.
        return coroutineScope { CoroutineHttp.instance().get(request, NewPushBean::class.java, null) }
    }

    /**
     * Builds the JSON body from local state. Each string field becomes true only when it equals
     * "0", and totalSwitchState goes into both allSwitch and mainSwitch.
     */
    private suspend fun fetchOperateSwitch(): NewPushSwitchBean {
        val request = CommonRequest.commonFetchJavaRequest(
            "message/user/pushSwitch"
        )
        request.putHeader("url_name", "https://api.shop.example/")
        request.putParamJson("allSwitch", totalSwitchState)
        request.putParamJson("mainSwitch", totalSwitchState)
        // Example: saleSwitchState "1" sends saleSwitch false; "0" sends true.
        request.putParamJson("saleSwitch", saleSwitchState == "0")
        request.putParamJson("replySwitch", replaySwitchState == "0")
        request.putParamJson("atSwitch", atSwitchState == "0")
        request.putParamJson("likeSwitch", likeSwitchState == "0")
        request.putParamJson("followSwitch", followSwitchState == "0")
        request.putParamJson("privateLetterSwitch", messageSwitchState == "0")
        return coroutineScope { CoroutineHttp.instance().postJson(request, NewPushSwitchBean::class.java, null) }
    }

    /**
     * Plain pass-through to ForumApiWebSource, kept as a suspend function so getInitData can start
     * it in async.
     */
    private suspend fun querySignInSwitch(): JavaApiResponse<QuerySignInReminderSwitchResponse> {
        return ForumApiWebSource.querySignInSwitchStatus()
    }

    private suspend fun refreshSignInSwitchStatus(params: SignInActionParams): JavaApiResponse<Any> {
        return ForumApiWebSource.refreshSignInSwitchStatus(params)
    }

    /**
     * The response is neither read nor posted, so callers get no signal of success or failure.
     */
    fun logoutByJava() {
        viewModelScope.launch {
            ForumApiWebSource.logout(LoginActionParams.createByLogout())
        }
    }

    /**
     * Launches clearToken in viewModelScope and posts no result.
     */
    @Deprecated("v6.26.0 auth Java重构，使用logoutByJava")
    fun logOut(authToken: String?) {
        viewModelScope.launch {
            clearToken(authToken)
        }
    }

    /**
     * Sends a DELETE with a Bearer header only when the token has non-whitespace content. A null
     * or blank token returns without any request, and the response is read as Unit.
     */
    private suspend fun clearToken(authToken: String?) {
        val notBlankToken = authToken?.takeIf { it.isNotBlank() }
        if (notBlankToken != null) {
            val request = CommonRequest.commonFetchRequest(
                "api/access_token.json", "v1"
            )
            request.putHeader("Authorization", "Bearer " + notBlankToken)
            request.putHeader("url_name", "https://auth.shop.example/")
            return coroutineScope { CoroutineHttp.instance().delete(request, Unit::class.java, null) }
        }
    }

    // The older settings page (NewSettingsActivity): its list, the watermark and recommend switches.
    val settingList = MutableLiveData<List<SettingsBean>>()
    /**
     * Posted "" on success and "error" on failure; setRecommendResult follows the same convention.
     */
    val setWaterMarkResult = MutableLiveData<String>()
    val setRecommendResult = MutableLiveData<String>()
    val getRecommendStatus = MutableLiveData<Boolean>()

    /**
     * Logged out gives two rows, cache and about. Logged in gives ten, with cache and about near
     * the end, and the watermark and recommend rows pass "check" as their second argument.
     */
    fun getData(isLogin: Boolean) {
        val cache = SettingsBean(SettingsEnum.CACHE_CLEAR.title)
        val about = SettingsBean(SettingsEnum.ABOUT_US.title)
        settingList.postValue(
            if (!isLogin) listOf(cache, about) else listOf(
                SettingsBean(SettingsEnum.BASE_INFO.title), SettingsBean(SettingsEnum.ADDRESS.title),
                SettingsBean(SettingsEnum.ACCOUNT_SAFE.title), SettingsBean(SettingsEnum.PRIVATE_SETTINGS.title),
                SettingsBean(SettingsEnum.PUSH_SETTINGS.title), SettingsBean(SettingsEnum.WATER_MARKS.title, "check"),
                SettingsBean("个性化推荐", "check"), cache, SettingsBean(SettingsEnum.FEED_BACKS.title), about
            )
        )
    }

    /**
     * Only the exact string "open" turns the watermark on; any other value, including an empty
     * one, sends false.
     */
    fun setWaterMark(status: String) {
        viewModelScope.launch {
            val resp = AuthAccountRepository().updateWaterMarkSwitch(status == "open")
            setWaterMarkResult.postValue(if (resp.takeSuccessful != null) "" else "error")
        }
    }

    /**
     * A new repository instance is made per call; the outcome is posted to setRecommendResult as
     * "" or "error".
     */
    fun setSettingsRecommend(switchOn: Boolean) {
        viewModelScope.launch {
            val resp = PrivacySettingsRepository().updatePersonalizedRecommendSwitch(switchOn)
            setRecommendResult.postValue(if (resp.takeSuccessful != null) "" else "error")
        }
    }

    /**
     * Posts only when the query succeeds with data. On failure nothing is posted, so observers
     * keep their previous value.
     */
    fun getRecommendStatus() {
        viewModelScope.launch {
            PrivacySettingsRepository().queryAccountConfigSettings().takeSuccessful?.data?.let {
                getRecommendStatus.postValue(it.isPersonalizedRecommendSwitchOpen())
            }
        }
    }

    // The older account-safety pages (NewAccountSafeActivity, AccountSafeFragment): the account list and quick pay.
    var isOpenQuickPay = false
    val getCodeResult = MutableLiveData<Boolean>()
    val getQuickPayResult = MutableLiveData<Boolean>()
    val accountList = MutableLiveData<List<SettingsBean>>()
    /**
     * Pairs the account data with the region data; the second part is null when the region call
     * throws.
     */
    val mineDataResult = MutableLiveData<Pair<LoginMineBean, FetchByRegionBean?>>()

    /**
     * The two requests run in sequence: the region call starts only inside the success handler of
     * the account call, so a failed account call posts nothing.
     */
    fun getMineData() {
        launch({
            val me = CommonRequest.commonFetchRequest(url = "api/me.json")
            // Each key is sent as a query entry of the form q[key] with value "1".
            listOf("email_asterisks", "phone_number_asterisks", "credential_num_asterisks", "identified",
                "platforms][kind", "configs[][id]", "configs[][kind]", "configs[][key]", "configs[][value]")
                .forEach { me.putQuery("q[$it]", "1") }
            me.putHeader("url_name", "https://auth.store.example/")
            handleRequest(FetchMeServiceCall(me)(this), {
                val region = CommonRequest.commonFetchRequest(url = ApiLink.FETCH_BY_REGION)
                region.putQuery("q[]", "wallet_quick_pay_enabled")
                region.putQuery("q[]", "wallet_quick_pay_amount")
                // runCatching turns any exception from the region call into null, so the account
                // data is still posted.
                mineDataResult.postValue(it to runCatching { FetchByRegionCall(region)(this) }.getOrNull())
            })
        })
    }

    /**
     * Builds the account list from userInfo without any request. An empty email or phone shows the
     * "未绑定" placeholder in place of the value.
     */
    fun getAccountData(userInfo: UserBean) {
        isOpenQuickPay = userInfo.openQuickPay
        val list = mutableListOf(
            SettingsBean(SettingsEnum.CHANGE_PASSWORD.title),
            SettingsBean(SettingsEnum.BIND_EMAIL.title, content = userInfo.emailNum.ifEmpty { "未绑定" }),
            SettingsBean(SettingsEnum.BIND_PHONE.title, content = userInfo.phoneNum.ifEmpty { "未绑定" }),
            SettingsBean(SettingsEnum.BIND_WECHAT.title, content = if (userInfo.bindWechat) "已绑定" else "未绑定"),
            SettingsBean(SettingsEnum.BIND_QQ.title),
            SettingsBean(SettingsEnum.FOLLOW_WECHAT_OFFICIAL.title),
            SettingsBean(SettingsEnum.IDENTIFY.title, content = if (userInfo.identified == true) "已认证" else "未认证")
        )
        // The quick-pay row appears only when the map holds the exact string "true"; a missing key
        // or any other value leaves it out. The account-off row is last either way.
        if (userInfo.quickPayMap["wallet_quick_pay_enabled"] == "true") {
            // isOpenQuickPay, copied from userInfo above, sets the row's initial checked state.
            list.add(SettingsBean(SettingsEnum.QUICK_PAY.title, "check", isOpenQuickPay, label = "quick_pay"))
        }
        list.add(SettingsBean(SettingsEnum.ACCOUNT_OFF.title))
        accountList.postValue(list)
    }

    /**
     * On failure the error goes to the base class's errorResponse, falling back to
     * ResponseError.UnKnownError when the response carries none. getCodeResult is only ever posted
     * with true.
     */
    fun getCode() {
        viewModelScope.launch {
            val resp = SettingsRepository().sendVerifyCode(SendVerifyCodeParams.createByWalletActiveQuickPay())
            if (resp.takeSuccessful != null) {
                getCodeResult.postValue(true)
            } else {
                val error = resp.responseError ?: ResponseError.UnKnownError()
                errorResponse.postValue(HttpResponse(error.code, error.msg))
            }
        }
    }

    fun getQuickPay(switchOn: Boolean, code: String) {
        viewModelScope.launch {
            // An empty code is sent as null. getQuickPayResult gets true on success and false
            // otherwise.
            val resp = AuthAccountRepository().updateWalletQuickPaySwitch(switchOn, code.ifEmpty { null })
            getQuickPayResult.postValue(resp.takeSuccessful != null)
        }
    }

    companion object {
        /**
         * Label of the in-app notification row, used in getMessageData and public so other classes
         * can identify that row.
         */
        const val APP_INSET_MSG_SWITCH_LABEL = "appinsetmsg"
    }


}
