/*
 * Stores app flags, cached lists and user data as string values in KVDatabase under fixed keys,
 * with a writer and a reader for each value. Readers come in two styles: callback readers hand the
 * stored string to a lambda, and the "Now" helpers return it directly, with getNeedLocalDataNow
 * and setNeedLocalDataNow turning exceptions into null or false. Per-account values use a key
 * built from the login user's idStr, the "-" separator and a base key. When there is no login user
 * or idStr, their readers return false, empty or null and their writers store nothing. Booleans
 * are stored as "true"/"false" text, lists as comma-joined text or Gson JSON, and
 * isAppInsetMsgOpen keeps an in-memory copy of its stored value.
 */
package com.obnotro.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.constans.UserBean
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.ext.toJson
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.toTimestampInMs
import com.obnotro.base.work.UserManager
import java.util.Calendar

object ObnotroHelper {

    /**
     * Key removed by clearUUID; nothing else here reads or writes it.
     */
    const val TRACKER_UUID = "tracker_uuid" // uuid
    const val APK_CHANNEL_DEF = "杉果官方"
    const val adImgUrl = "obnotro_ad_img_url" // 广告图片(swiper)
    const val adUrlText = "obnotro_ad_url_text" // 广告页 text
    const val adUrlLink = "obnotro_ad_url_link" // 广告页 link
    const val USER = "user" // 登录用户信息
    const val UPLOAD_FROM_DIALOG = "upload_from_dialog"
    const val IDENTITY_STATE = "identity_state" // 实名认证state

    /**
     * The two tag cache keys are reached only through saveAllGameList/getAllGameList and
     * saveAllSoreTagList/getAllSoreTagList, which store and return the text unchanged.
     */
    private const val SG_GameTag_CacheKey = "SG_GameTag_CacheKey"//游戏分类标签缓存
    private const val SG_StoreTag_CacheKey = "SG_StoreTag_CacheKey"//商店标签缓存

    const val USER_TOKEN = "user_token" // 用户token
    const val TOKEN_INVALID_TIME = "token_invalid_time" // 过期时间
    const val SHOULD_SHOW_APP_UPDATE_DOT = "should_show_app_update_dot" // 用于存储首页是否显示 app 更新小红点
    const val IS_SHOW_STEP_4 = "IS_SHOW_STEP_4" // 是否显示过 step 4
    const val IS_FIRST_OPEN_APP = "IS_FIRST_OPEN_APP" // 是否是第一次打开app
    const val Home_Popup_App_DATA = "Home_Popup_App_DATA" // 存储弹窗数据
    private const val IS_SHOW_HOMEPAGE_REFRESH_TIP = "IS_SHOW_HOMEPAGE_REFRESH_TIP" //下拉刷新提示
    const val APP_PRE_VERSION_NUM = "app_pre_version_num" // 用户点击的上一个版本信息
    const val IGNORE_VERSION = "ignore_version" // 忽略本次更新
    private const val USER_CLICK_POINTS_EXPIRING_SOON = "user_click_points_expiring_soon" // 用户点击了积分即将过期的文本
    private const val USER_CLICK_COINS_EXPIRING_SOON = "user_click_coins_expiring_soon" // 用户点击了杉果币即将过期的文本

    //首页刷新的时间 -- 刷新不重复
    const val REFRESH_TIME_TIME = "refresh_time_time"
    const val IS_UPLOAD_DIALOG_SHOWED = "is_upload_dialog_showed"

    // 新用户
    private const val IS_SHOW_NEW_USER = "IS_SHOW_NEW_USER" // 是否显示新用户的礼物
    const val STAGGER_LIST_BEAN = "stagger_list_bean" // 缓存 StaggerList 的 Bean
    const val LAST_TIME_STAGGER_DATA = "last_time_stagger_data" // 上次存的瀑布流缓存文件

    // RN 热更新
    private const val CODE_PUSH = "code_push"
    /**
     * In-memory copy of the CodePush version, set only by setCodePushVersion; getCodePushVersion
     * reads storage and does not fill it, so it stays empty until setCodePushVersion runs in the
     * current process.
     */
    var rnHotUpdateVersion = ""

    private const val SCREEN_RECORD = "screen_record" //灰白模式
    private const val SERVER_MAINTAIN = "server_maintain" //服务器是否维护
    private const val UI_MODE = "ui_mode" //UI 模式
     const val HOME_COUPON_PUSH_TIP_DIALOG_TIME_POINT = "home_coupon_push_tip_dialog_time_point" //优惠券推送提示弹窗的时间点
    private const val HISTORY_CHEAP_REMINDER_NOT_SHOW_AGAIN = "history_cheap_reminder_not_show_again" // 愿望单最低价格提醒不再提醒
    private const val HISTORY_CHEAP_REMINDER_STATE_CHECK_NOT_SHOW_AGAIN = "history_cheap_reminder_state_check_not_show_again" // 愿望单最低价格提醒状态校验不再提醒
    private const val HISTORY_CHEAP_REMINDER_STATE_CHECK_LATEST_SHOW_TIMESTAMP = "history_cheap_reminder_state_check_latest_show_timestamp" // 愿望单最低价格提醒状态校验最近一次提示时间间隔（毫秒级别单位）
    private const val HISTORY_PERMISSIONS_STATE_CHECK_LATEST_SHOW_TIMESTAMP = "history_permissions_state_check_latest_show_timestamp" // 愿望单相关权限检查提醒最近一次提示时间间隔（毫秒级别单位）
    private const val HISTORY_FOLLOW_OFFICIAL_STATE_CHECK_LATEST_SHOW_TIMESTAMP = "history_follow_official_state_check_latest_show_timestamp" // 愿望单订阅官方推送提醒最近一次提示时间间隔（毫秒级别单位）
    /**
     * Stored as ids joined with commas, so popup ids must not contain a comma: the readers split
     * on commas and would return such an id as two entries.
     */
    private const val HOME_MARKETING_POPUP_SHOWN_IDS = "home_marketing_popup_shown_ids" // 已经显示过的营销弹窗ID列表（逗号分隔）
    private const val HOME_BIRTHDAY_POPUP_TIME_POINT = "home_birthday_popup_time_point" // 记录请求生日弹窗的时间点
    /**
     * Each entry is "<year>_<popupId>", for example "Y_p1" for popup "p1" in year Y; entries from
     * earlier years stay in the list but no longer match.
     */
    private const val BIRTHDAY_POPUP_SHOWN = "birthday_popup_shown" // 生日弹窗已展示的记录（格式：yyyy_popupId，逗号分隔）

    private const val WISH_LOW_PRICE_REMINDER = "WISH_LOW_PRICE_REMINDER" // 愿望单低价提醒
    private const val PRIVACY_AGREEMENT = "privacy_agreement"
    private const val IS_SHOW_BIND_STEAM_TIP = "IS_SHOW_BIND_STEAM_TIP"
    private const val SEARCH_HISTORY = "search_history" // 搜索历史记录
    // 是否是第一次展示注册奖励小球弹窗（基于用户身份）
    private const val HOME_REGISTER_REWARD_RECEIVED_DIALOG_HAS_SHOW = "home_register_reward_received_dialog_has_show"
    private const val BREAK_POINT_RETAIN_SHOWN_TIME = "break_point_retain_shown_time" // break point retain 弹窗已经展示时间
    private const val HOME_REGISTER_REWARD_BALL_CLOSE_BY_MANUAL_TIME_POINT = "home_register_reward_ball_close_by_manual_time_point" //记录用户给手动关闭弹窗时的时间点

    // 愿望单相关权限提醒
    private const val IS_OPEN_WISH_LOW_PRICE_REMINDER = "IS_OPEN_WISH_LOW_PRICE_REMINDER" // 愿望单低价提醒是否开启
    private const val IGNORE_MEMBER_CONFIRM_DIALOG_SHOW = "ignore_member_confirm_dialog_show" // 用于记录用户在提交订单页选择杉果会员支付时进行忽略卡会员提示的标记
    private const val HAS_SUBMIT_ORDER_POINTS_DEDUCTION_GUIDE_SHOWN = "has_submit_order_points_deduction_guide_shown" // 记录提交页是否展示过积分抵扣提示弹窗

    // 杉果会员相关参数
    private const val IS_CLICKED_MEMBER_TIP_IN_MALL = "is_clicked_member_tip_in_mall" // 用户是否点击了会员提示入口


    //  我的小游戏
    private const val GAMES_STEAM_ACTIVATION_TIP_HAS_BEEN_SHOWN = "games_steam_activation_tip_has_been_shown" // steam激活方式提示是否已展示




    /**
     * Joins the user id and the base key for per-account values: idStr "42" with
     * BIRTHDAY_POPUP_SHOWN gives the key "42-birthday_popup_shown", so each account on the device
     * has its own record.
     */
    private const val ID_KEY_SEPARATOR = "-"

  /**
   * Storage key behind isAppInsetMsgOpen; the value is written as "true" or "false".
   */
  const  val APP_INSET_MSG_OPEN="key_app_inset_msg_open"
  const  val APP_INSET_MSG_DAY_EJECT_RECORD_INFO="key_app_inset_msg_day_eject_record_info"

    // 首次读取时从本地存储加载，默认开启
    var isAppInsetMsgOpen: Boolean? = null
        get() {
            // A null field means the value has not been loaded yet, so storage is read at most
            // once until the field is set to null again. A missing value gives true; a stored
            // "true" in any case gives true; any other stored text, such as "false", gives false.
            if (field == null) {
                val value = getNeedLocalDataNow(APP_INSET_MSG_OPEN)
                field = value?.toBoolean() ?: true
            }
            return field
        }
        set(value) {
            // Assigning null only clears the in-memory copy, so the next read loads from storage
            // again; the stored value is not deleted.
            field = value
            // Writes through to storage; if the write fails, the in-memory value is still updated
            // and the stored value is left as it was.
            if (value != null) {
                setNeedLocalDataNow(APP_INSET_MSG_OPEN, "$value")
            }
        }

    /**
     * 是否是第一次展示注册奖励小球弹窗（基于用户身份）
     */
    fun getRegisterRewardReceivedDialogHasShow(): Boolean {
        // Without a login user or idStr the flag reads as not shown, so callers treat a logged-out
        // state like a first show.
        val user = UserManager.getLoginUser()
        val idStr = user?.idStr ?: return false
        // A missing value or any text other than "true" gives false.
        return getNeedLocalDataNow("$idStr$ID_KEY_SEPARATOR$HOME_REGISTER_REWARD_RECEIVED_DIALOG_HAS_SHOW")?.toBoolean() ?: false
    }

    fun setRegisterRewardReceivedDialogHasShow(value: Boolean) {
        val user = UserManager.getLoginUser()
        // With no login user nothing is stored, so a flag set while logged out is not kept.
        val idStr = user?.idStr ?: return
        setNeedLocalDataNow("$idStr$ID_KEY_SEPARATOR$HOME_REGISTER_REWARD_RECEIVED_DIALOG_HAS_SHOW", "$value")
    }

    /**
     * 首页今天是否请求过生日弹窗（基于登录用户）
     */
    fun hasBirthdayPopupRequestedToday(): Boolean {
        val user = UserManager.getLoginUser()
        val idStr = user?.idStr ?: return false
        val key = "$idStr$ID_KEY_SEPARATOR$HOME_BIRTHDAY_POPUP_TIME_POINT"
        // ifBlank maps an empty stored value to null, so both a missing and a blank value return
        // false before any timestamp is parsed.
        val localTimestamp = getNeedLocalDataNow(key)?.ifBlank { null } ?: return false

        // The stored text is the millisecond value written by markBirthdayPopupRequestedNow; it is
        // converted back to a millisecond Long here.
        val timestampMs = localTimestamp.toTimestampInMs

        // 与今天相差的天数
        val currentTimestampMs = DateUtil.getDaySpan(timestampMs)

        // 判断是否为同一天（时间距离为0）
        return currentTimestampMs == 0L
    }

    /**
     * 标记生日弹窗请求时间点（基于登录用户）
     */
    fun markBirthdayPopupRequestedNow() {
        val user = UserManager.getLoginUser()
        val idStr = user?.idStr ?: return
        val key = "$idStr$ID_KEY_SEPARATOR$HOME_BIRTHDAY_POPUP_TIME_POINT"
        // Stores the device clock in milliseconds as decimal text, which
        // hasBirthdayPopupRequestedToday compares against the current day.
        setNeedLocalDataNow(key, getDeviceTimeMs().toString())
    }

    /**
     * 检查指定生日弹窗在当前年度是否已展示过
     */
    fun hasBirthdayPopupShown(popupId: String): Boolean {
        // The whole lookup sits in try, so any exception while reading storage or splitting the
        // list gives false, meaning not shown.
        return try {
            val user = UserManager.getLoginUser()
            val idStr = user?.idStr ?: return false
            // The year comes from Calendar with the default time zone and locale; it must be built
            // the same way as in markBirthdayPopupAsShown or the records never match.
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            val targetRecord = "${currentYear}_$popupId"
            // Missing or blank storage returns false; otherwise the check needs an exact match of
            // one comma-separated entry with "<year>_<popupId>".
            val shownIds = getNeedLocalDataNow("$idStr$ID_KEY_SEPARATOR$BIRTHDAY_POPUP_SHOWN")?.ifBlank { null }?.split(",") ?: return false
            targetRecord in shownIds
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 标记生日弹窗在当前年度已展示过
     */
    fun markBirthdayPopupAsShown(popupId: String) {
        val user = UserManager.getLoginUser()
        val idStr = user?.idStr ?: return
        // Builds the same "<year>_<popupId>" record that hasBirthdayPopupShown looks for.
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val targetRecord = "${currentYear}_$popupId"

        val key = "$idStr$ID_KEY_SEPARATOR$BIRTHDAY_POPUP_SHOWN"
        // An empty or missing value starts an empty list; records from earlier years are kept, so
        // the stored list only grows.
        val shownIds = getNeedLocalDataNow(key)?.ifBlank { null }?.split(",") ?: emptyList()

        // Only appends when the record is absent, so marking the same popup twice in one year
        // writes nothing the second time and adds no duplicate.
        if (targetRecord !in shownIds) {
            val newShownIds = shownIds + targetRecord
            setNeedLocalDataNow(key, newShownIds.joinToString(","))
        }
    }

    /**
     * 获取已经显示过的营销弹窗ID列表
     */
    fun getHomeMarketingPopupShownIds(): List<String> {
        // Returns an empty list when there is no login user, no idStr, or a missing or blank
        // stored value.
        return UserManager.getLoginUser()?.idStr?.let {
            getNeedLocalDataNow("$it$ID_KEY_SEPARATOR$HOME_MARKETING_POPUP_SHOWN_IDS")?.ifBlank { null }?.split(",")
        } ?: emptyList()
    }

    /**
     * 标记营销弹窗为已显示
     */
    fun markHomeMarketingPopupAsShown(popupId: String) {
        val user = UserManager.getLoginUser()
        val idStr = user?.idStr ?: return
        val key = "$idStr$ID_KEY_SEPARATOR$HOME_MARKETING_POPUP_SHOWN_IDS"
        val shownIds = getNeedLocalDataNow(key)?.ifBlank { null }?.split(",") ?: emptyList()
        // Same rule as the birthday list: an id already present is not written again, so the list
        // holds each id at most once.
        if (popupId !in shownIds) {
            val newShownIds = shownIds + popupId
            setNeedLocalDataNow(key, newShownIds.joinToString(","))
        }
    }

    /**
     * 记录当天是否用户手动关闭了小球弹窗
     */
    fun getRegisterRewardBallCloseByManualInToday(): Boolean {
        val user = UserManager.getLoginUser()
        val idStr = user?.idStr ?: return false
        // A missing value becomes 0 here.
        val localTimestamp = getNeedLocalDataNow(
            "$idStr$ID_KEY_SEPARATOR$HOME_REGISTER_REWARD_BALL_CLOSE_BY_MANUAL_TIME_POINT",
        )?.toTimestampInMs ?: 0L

        // The > 0 check turns a missing record into false without computing a day span; only a
        // span of 0 from the stored time counts as closed today.
        return localTimestamp > 0 && DateUtil.getDaySpan(localTimestamp) == 0L
    }

    /**
     * 记录当天是否用户手动关闭了小球弹窗，关闭使用当前设备的时间
     */
    fun setRegisterRewardBallCloseByManualInToday(value: Boolean) {
        val user = UserManager.getLoginUser()
        // The value parameter is not read: every call stores the current device time, so the ball
        // reads as closed today after any call.
        val idStr = user?.idStr ?: return
        setNeedLocalDataNow("$idStr$ID_KEY_SEPARATOR$HOME_REGISTER_REWARD_BALL_CLOSE_BY_MANUAL_TIME_POINT", getDeviceTimeMs().toString())
    }

    /**
     * 获取用户点击积分即将过期的标签时的时间戳
     */
    fun getClickPointsExpiringSoonTimestamp(): String {
        // Returns the raw stored text, or "" when there is no login user, no idStr or no stored
        // value.
        return UserManager.getLoginUser()?.let { user ->
            user.idStr?.let { getNeedLocalDataNow("$it$ID_KEY_SEPARATOR$USER_CLICK_POINTS_EXPIRING_SOON") } ?: ""
        } ?: ""
    }


    fun setClickPointsExpiringSoonTimestamp(value: String) {
        val user = UserManager.getLoginUser()
        // Stores only while the login user's isPointsExpiringSoon is true; a null user or a false
        // or null flag returns without writing.
        user?.isPointsExpiringSoon.takeIf { it == true } ?: return

        val userId = UserManager.getLoginUser()?.idStr ?: return

        setNeedLocalDataNow(
            localName = "$userId$ID_KEY_SEPARATOR$USER_CLICK_POINTS_EXPIRING_SOON",
            value = "$userId$ID_KEY_SEPARATOR$value",
        )
    }

    /**
     * 获取用户点击杉果币即将过期的标签时的时间戳
     */
    fun getClickCoinExpiringSoonTimestamp(): Long? {
        // Returns null when there is no login user or idStr, or when the stored text is missing or
        // not a whole number, for example "" or "abc".
        return UserManager.getLoginUser()?.let { user ->
            user.idStr?.let { userId ->
                getNeedLocalDataNow("$userId$ID_KEY_SEPARATOR$USER_CLICK_COINS_EXPIRING_SOON")?.toLongOrNull()
            }
        }
    }

    fun setClickCoinExpiringSoonTimestamp(value: Long?) {
        val user = UserManager.getLoginUser()
        // Stores only when the user's hasExpiredCoin exists and its hasExpiringCoins is true.
        user?.hasExpiredCoin?.hasExpiringCoins.takeIf { it == true } ?: return

        val userId = UserManager.getLoginUser()?.idStr ?: return

        setNeedLocalDataNow(
            localName = "$userId$ID_KEY_SEPARATOR$USER_CLICK_COINS_EXPIRING_SOON",
            value = "${value ?: ""}",
        )
    }

    fun saveHomePopup(data: String) {
        // From here on, values use KVDatabase.set/get with a callback under fixed keys shared by
        // every account on the device, unlike the per-user helpers above, which go through
        // getNeedLocalDataNow/setNeedLocalDataNow.
        KVDatabase.set(Home_Popup_App_DATA, data)
    }

    fun getHomePopup(result: ((String) -> Unit)) {
        KVDatabase.get(Home_Popup_App_DATA) {
            result.invoke(it)
        }
    }

    fun privacyAgreement(allow: (() -> Unit), deny: (() -> Unit)) {
        KVDatabase.get(PRIVACY_AGREEMENT) {
            // "0" is written by allowPrivacyAgreement and "1" by denyPrivacyAgreement; any value
            // other than "0" calls deny.
            if (it == "0") {
                allow()
            } else {
                deny()
            }
        }
    }

    fun privacyAgreementNow(allow: (() -> Unit), deny: (() -> Unit)) {
        // Same rule as privacyAgreement but synchronous; a missing value (null) calls deny.
        val privacyAgreement = KVDatabase.getNow(PRIVACY_AGREEMENT)
        if (privacyAgreement == "0") {
            allow.invoke()
        } else {
            deny.invoke()
        }
    }

    fun allowPrivacyAgreement() {
        KVDatabase.set(PRIVACY_AGREEMENT, "0")
    }

    fun denyPrivacyAgreement() {
        KVDatabase.set(PRIVACY_AGREEMENT, "1")
    }

    /**
     * Overloaded by argument: the Boolean form writes "true" or "false", and the lambda form
     * returns that raw text, so callers compare strings.
     */
    fun isShowBindSteamTip(show: Boolean) {
        KVDatabase.set(IS_SHOW_BIND_STEAM_TIP, show.toString())
    }

    fun isShowBindSteamTip(result: ((String) -> Unit)) {
        KVDatabase.get(IS_SHOW_BIND_STEAM_TIP) {
            result.invoke(it)
        }
    }

    /**
     * Same write/read pair shape as isShowBindSteamTip; isClickedMemberTipInMallNow reads this key
     * synchronously.
     */
    fun isClickedMemberTipInMall(isClicked: Boolean) {
        KVDatabase.set(IS_CLICKED_MEMBER_TIP_IN_MALL, isClicked.toString())
    }

    fun isClickedMemberTipInMall(result: ((String) -> Unit)) {
        KVDatabase.get(IS_CLICKED_MEMBER_TIP_IN_MALL) {
            result.invoke(it)
        }
    }

    /**
     * 根据 Boolean 标记用户是否在提交订单页面忽略积分抵扣使用杉果会员的确认弹窗
     */
    fun ignoreMemberConfirmDialogShow(ignore: Boolean) {
        KVDatabase.set(IGNORE_MEMBER_CONFIRM_DIALOG_SHOW, ignore.toString())
    }

    /**
     * 查询用户是否在提交订单页面忽略积分抵扣使用杉果会员的确认弹窗
     * true 代表忽略，false 代表不忽略 => 即正常弹窗
     */
    fun queryIgnoreMemberConfirmDialogShow(result: ((Boolean) -> Unit)) {
        KVDatabase.get(IGNORE_MEMBER_CONFIRM_DIALOG_SHOW) {
            // toBoolean is true only for "true" in any letter case; a missing or other value means
            // false, so the dialog shows.
            result.invoke(it.toBoolean())
        }
    }

    /**
     * 记录用户在该账户下提交订单页面被弹窗提示过积分抵扣的信息
     * 仅需在提交订单页面被展示过积分抵扣后进行标记此数据的被展示
     * 后续再次展示不再弹出提示
     */
    fun markSubmitOrderPointsDeductionGuideShown() {
        // Only "true" is ever written here, so once marked the flag stays set until the key is
        // cleaned.
        KVDatabase.set(HAS_SUBMIT_ORDER_POINTS_DEDUCTION_GUIDE_SHOWN, "true")
    }

    /**
     * 查询用户在该账户下提交订单页面是否被弹窗提示过积分抵扣的信息
     * result 为 true 的时候不再展示积分抵扣的提示
     */
    fun querySubmitOrderPointsDeductionGuideHasShown(result: ((Boolean) -> Unit)) {
        // Same toBoolean rule: anything other than "true" in any case reports not shown.
        KVDatabase.get(HAS_SUBMIT_ORDER_POINTS_DEDUCTION_GUIDE_SHOWN) { result.invoke(it.toBoolean()) }
    }

    /**
     * Returns the stored "true"/"false" text or null when nothing is stored; it does not convert
     * to Boolean.
     */
    fun isClickedMemberTipInMallNow(): String? {
        return KVDatabase.getNow(IS_CLICKED_MEMBER_TIP_IN_MALL)
    }

    /**
     * 是否是第一次打开APP
     */
    fun firstStartApp(isFirst: Boolean) {
        // Writes the Boolean as text; isFirstStartApp returns it unconverted.
        KVDatabase.set(IS_FIRST_OPEN_APP, isFirst.toString())
    }

    /**
     * 是否显示首页刷新提示
     */
    fun isShowRefreshTip(isShow: Boolean) {
        KVDatabase.set(IS_SHOW_HOMEPAGE_REFRESH_TIP, isShow.toString())
    }

    /**
     * 是否显示新用户的礼物
     */
    fun showNewUser(isShow: Boolean) {
        KVDatabase.set(IS_SHOW_NEW_USER, isShow.toString())
    }

    /**
     * 询问是否显示新用户的礼物
     */
    fun isShowNewUser(result: ((String) -> Unit)) {
        KVDatabase.get(IS_SHOW_NEW_USER) {
            result.invoke(it)
        }
    }

    /**
     * 是否显示过 step 4
     */
    fun isShowStep4(isShow: Boolean) {
        KVDatabase.set(IS_SHOW_STEP_4, isShow.toString())
    }

    /**
     * 存储瀑布流数据
     */
    fun saveStaggerList(list: String) {
        // Stores the given text unchanged under STAGGER_LIST_BEAN; no reader for this key appears
        // here.
        KVDatabase.set(STAGGER_LIST_BEAN, list)
    }

    /**
     * 询问 是否第一次打开APP
     */
    fun isFirstStartApp(result: ((String) -> Unit)) {
        KVDatabase.get(IS_FIRST_OPEN_APP) {
            result.invoke(it)
        }
    }

    /**
     * 询问是否已经显示下拉刷新提示
     */
    fun isShowRefreshTip(result: ((String) -> Unit)) {
        KVDatabase.get(IS_SHOW_HOMEPAGE_REFRESH_TIP) {
            result.invoke(it)
        }
    }

    fun isShowStep4(result: ((String) -> Unit)) {
        KVDatabase.get(IS_SHOW_STEP_4) {
            result.invoke(it)
        }
    }

    fun saveAllGameList(value: String) {
        KVDatabase.set(SG_GameTag_CacheKey, value)
    }

    fun getAllGameList(result: ((String) -> Unit)) {
        KVDatabase.get(SG_GameTag_CacheKey) {
            result.invoke(it)
        }
    }

    fun saveAllSoreTagList(value: String) {
        KVDatabase.set(SG_StoreTag_CacheKey, value)
    }

    fun getAllSoreTagList(result: ((String) -> Unit)) {
        KVDatabase.get(SG_StoreTag_CacheKey) {
            result.invoke(it)
        }
    }

    /**
     * Generic callback read for any key, including the public key constants above.
     */
    fun getNeedLocalData(localName: String, result: ((String) -> Unit)) {
        KVDatabase.get(localName) {
            result.invoke(it)
        }
    }

    /**
     * Any exception from getNow becomes null, which the per-user helpers treat the same as a
     * missing value.
     */
    fun getNeedLocalDataNow(localName: String): String? {
        return try {
            KVDatabase.getNow(localName)
        } catch (_: Exception) {
            null
        }
    }

    fun setNeedLocalData(localName: String, value: String) {
        KVDatabase.set(localName, value)
    }

    /**
     * Returns KVDatabase.setNow's result, or false when it throws; the callers in this object
     * ignore the result.
     */
    fun setNeedLocalDataNow(localName: String, value: String): Boolean {
        return try {
            KVDatabase.setNow(localName, value)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 设置用户历史搜索
     */
    fun setSearchHistory(list: List<String>) {
        // If Gson serialization throws, jsonStr stays null and nothing is written, so the previous
        // history remains.
        var jsonStr: String? = null
        try {
            jsonStr = Gson().toJson(list)
        } catch (e: Exception) {
        }
        if (jsonStr != null) {
            KVDatabase.set(SEARCH_HISTORY, jsonStr)
        }
    }

    /**
     * 询问用户历史搜索
     */
    fun getSearchHistory(result: ((List<String>) -> Unit)) {
        KVDatabase.get(SEARCH_HISTORY) {
            // Gson returns null for empty input, so a missing or empty value and malformed JSON
            // all give an empty list instead of failing.
            val arrayList = try {
                val type = object : TypeToken<List<String>>() {}.type
                Gson().fromJson<List<String>>(it, type) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            result.invoke(arrayList)
        }
    }


    /**
     * 清除 UUID
     */
    fun clearUUID(result: ((String) -> Unit)) {
        // Removes the stored UUID and passes the string from KVDatabase.clean to the callback
        // unchanged.
        KVDatabase.clean(TRACKER_UUID) {
            result.invoke(it)
        }
    }

    fun cleanIdentityState(result: ((String) -> Unit)) {
        KVDatabase.clean(IDENTITY_STATE) {
            result.invoke(it)
        }
    }

    /**
     * 清除搜索历史
     */
    fun clearSearchHistory(result: ((String) -> Unit)) {
        KVDatabase.clean(SEARCH_HISTORY) {
            result.invoke(it)
        }
    }


    /**
     * 清除 保存的 信息
     */
    fun clearTheInfo(key: String, result: ((String) -> Unit)) {
        // Generic removal for any key; the per-user keys need the full "<idStr>-<key>" form to be
        // removed.
        KVDatabase.clean(key) {
            result.invoke(it)
        }
    }

    /**
     *  UI 模式
     */
    fun setUiMode(mode: String) {
        // Stored and returned as raw text with no check of allowed modes.
        KVDatabase.set(UI_MODE, mode)
    }

    fun getUiMode(result: ((String) -> Unit)) {
        KVDatabase.get(UI_MODE) {
            result.invoke(it)
        }
    }

    /**
     * The screen-record and server-maintain pairs still write and read their keys unchanged.
     */
    @Deprecated("v6.14.0 此处灰白模式字段不再设置，改由 AppStaticConfigManager 维护提供")
    fun setScreenRecord(status: String) {
        KVDatabase.set(SCREEN_RECORD, status)
    }

    @Deprecated("v6.14.0 此处灰白模式字段不再读取，改由 AppStaticConfigManager 维护提供")
    fun getScreenRecord(result: ((String) -> Unit)) {
        KVDatabase.get(SCREEN_RECORD) {
            result.invoke(it)
        }
    }

    @Deprecated("v6.14.0 此处维护状态字段不再设置，改由 AppStaticConfigManager 维护提供")
    fun setServerMaintain(status: String) {
        KVDatabase.set(SERVER_MAINTAIN, status)
    }

    @Deprecated("v6.14.0 此处维护状态字段不再读取，改由 AppStaticConfigManager 维护提供")
    fun getServerMaintain(result: ((String) -> Unit)) {
        KVDatabase.get(SERVER_MAINTAIN) {
            result.invoke(it)
        }
    }

    /**
     * 设置用户
     */
    fun setUser(userBean: String) {
        // Writes the given text unchanged; getUser and getLoginUserNow expect it to be UserBean
        // JSON, as setBeanToUserInfo produces.
        KVDatabase.set(USER, userBean)
    }

    /**
     * Synchronous variant; its result is not returned, unlike setNeedLocalDataNow.
     */
    fun setUserNow(userBean: String) {
        KVDatabase.setNow(USER, userBean)
    }

    /**
     * 设置用户 token
     */
    fun setUserToken(token: String) {
        KVDatabase.set(USER_TOKEN, token)
    }

    fun setUserTokenNow(token: String) {
        KVDatabase.setNow(USER_TOKEN, token)
    }

    /**
     * RN热更新CodePush
     */
    fun setCodePushVersion(version: String) {
        // Updates the in-memory copy before storage, so rnHotUpdateVersion reflects the new value
        // even before it is stored.
        rnHotUpdateVersion = version
        KVDatabase.set(CODE_PUSH, version)
    }

    fun getCodePushVersion(result: ((String) -> Unit)) {
        KVDatabase.get(CODE_PUSH) {
            result.invoke(it)
        }
    }

    /**
     * 询问 用户 token
     */
    fun getUserToken(result: ((String) -> Unit)) {
        KVDatabase.get(USER_TOKEN) {
            result.invoke(it)
        }
    }

    /**
     * 询问 用户 token now
     */
    fun getUserTokenNow(): String {
        // A missing token is returned as "", so callers check for empty rather than null.
        return KVDatabase.getNow(USER_TOKEN) ?: ""
    }

    /**
     * 存储 UserBean 对象到本地用户信息
     */
    fun setBeanToUserInfo(userBean: UserBean) {
        // Serializes with the project's toJson extension into the same USER key that getUser
        // parses with Gson.
        val json = userBean.toJson()
        KVDatabase.set(USER, json)
    }

    /**
     * 询问 用户 信息
     */
    fun getUser(result: ((UserBean) -> Unit)) {
        KVDatabase.get(USER) {
            val arrayList = try {
                // A null parse result or a parse error is replaced by a default UserBean(), so the
                // callback always receives an object, unlike getLoginUserNow, which returns null.
                Gson().fromJson(it, UserBean::class.java) ?: UserBean()
            } catch (e: Exception) {
                e.printStackTrace()
                UserBean()
            }
            result.invoke(arrayList)
        }
    }

    fun getLoginUserNow(): UserBean? {
        // A missing value returns null before parsing; malformed JSON also returns null after
        // printing the stack trace.
        val user = KVDatabase.getNow(USER) ?: return null
        return try {
            Gson().fromJson(user, UserBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 设置杉果小程序steam类融合游戏激活方式提示已展示
     */
    fun setMineGamesSteamActivationTipHasBeenShown(hasShown: Boolean) {
        KVDatabase.set(GAMES_STEAM_ACTIVATION_TIP_HAS_BEEN_SHOWN, hasShown.toString())
    }

    /**
     * 查询杉果小程序steam类融合游戏激活方式是否已展示过
     */
    fun hasMineGamesSteamActivationTipBeenShown(result: ((Boolean) -> Unit)) {
        // toBooleanStrictOrNull accepts only exactly "true" or "false"; "TRUE", empty or missing
        // text all give false, which is stricter than the toBoolean reads above.
        KVDatabase.get(GAMES_STEAM_ACTIVATION_TIP_HAS_BEEN_SHOWN, result = { result.invoke(it.toBooleanStrictOrNull() ?: false) })
    }

    /**
     * 设置愿望单低价提醒已展示
     * @param hasShown 是否已展示
     */
    fun setWishLowPriceReminderShow(hasShown: Boolean) {
        KVDatabase.set(WISH_LOW_PRICE_REMINDER, hasShown.toString())
    }

    /**
     * 查询愿望单低价提醒是否已展示
     */
    fun hasWishLowPriceReminderShow(result: ((Boolean) -> Unit)) {
        // Same strict parse: only the exact text "true" reports the reminder as shown.
        KVDatabase.get(WISH_LOW_PRICE_REMINDER, result = { result.invoke(it.toBooleanStrictOrNull() ?: false) })
    }

    /**
     * 设置愿望单最低价格提醒不再提醒
     */
    fun setHistoryCheapReminderNotShowAgain(notShowAgain: Boolean) {
        KVDatabase.set(HISTORY_CHEAP_REMINDER_NOT_SHOW_AGAIN, notShowAgain.toString())
    }

    /**
     * 查询愿望单最低价格提醒是否不再提醒
     */
    fun isHistoryCheapReminderNotShowAgain(result: ((Boolean) -> Unit)) {
        KVDatabase.get(HISTORY_CHEAP_REMINDER_NOT_SHOW_AGAIN, result = { result.invoke(it.toBooleanStrictOrNull() ?: false) })
    }

    /**
     * 设置愿望单最低价格提醒状态校验不再提醒
     */
    fun setHistoryCheapReminderStateCheckNotShowAgain(notShowAgain: Boolean) {
        KVDatabase.set(HISTORY_CHEAP_REMINDER_STATE_CHECK_NOT_SHOW_AGAIN, notShowAgain.toString())
    }

    /**
     * 查询愿望单最低价格提醒状态校验是否不再提醒
     */
    fun isHistoryCheapReminderStateCheckNotShowAgain(result: ((Boolean) -> Unit)) {
        KVDatabase.get(HISTORY_CHEAP_REMINDER_STATE_CHECK_NOT_SHOW_AGAIN, result = { result.invoke(it.toBooleanStrictOrNull() ?: false) })
    }

    /**
     * 设置愿望单最低折扣提醒最近一次提示时间
     */
    fun setHistoryCheapReminderStateCheckLatestShowTimeStamp(timestamp: Long) {
        // The three reminder timestamps are stored as decimal millisecond text; their getters
        // return that raw text, so callers parse it and handle an empty value.
        KVDatabase.set(HISTORY_CHEAP_REMINDER_STATE_CHECK_LATEST_SHOW_TIMESTAMP, timestamp.toString())
    }

    /**
     * 设置愿望单相关权限检查提醒最近一次提示时间的时间戳 (毫秒级别)
     */
    fun setPermissionReminderStateCheckLatestShowTimeStamp(timestamp: Long) {
        KVDatabase.set(HISTORY_PERMISSIONS_STATE_CHECK_LATEST_SHOW_TIMESTAMP, timestamp.toString())
    }

    /**
     * 设置愿望单订阅官方推送提醒最近一次提示时间的时间戳 (毫秒级别)
     */
    fun setFollowOfficialReminderStateCheckLatestShowTimeStamp(timestamp: Long) {
        KVDatabase.set(HISTORY_FOLLOW_OFFICIAL_STATE_CHECK_LATEST_SHOW_TIMESTAMP, timestamp.toString())
    }

    /**
     * 查询愿望单最低折扣提醒最近一次提示时间的时间戳
     */
    fun getHistoryCheapReminderStateCheckLatestShowTimeStamp(result: ((String) -> Unit)) {
        // Returns the text written by setHistoryCheapReminderStateCheckLatestShowTimeStamp without
        // parsing.
        KVDatabase.get(HISTORY_CHEAP_REMINDER_STATE_CHECK_LATEST_SHOW_TIMESTAMP) { result.invoke(it) }
    }

    /**
     * 查询愿望单相关权限检查提醒最近一次提示时间的时间戳
     */
    fun getPermissionReminderStateCheckLatestShowTimeStamp(result: ((String) -> Unit)) {
        KVDatabase.get(HISTORY_PERMISSIONS_STATE_CHECK_LATEST_SHOW_TIMESTAMP) { result.invoke(it) }
    }

    /**
     * 查询愿望单订阅官方推送提醒最近一次提示时间的时间戳
     */
    fun getFollowOfficialReminderStateCheckLatestShowTimeStamp(result: ((String) -> Unit)) {
        KVDatabase.get(HISTORY_FOLLOW_OFFICIAL_STATE_CHECK_LATEST_SHOW_TIMESTAMP) { result.invoke(it) }
    }

    /**
     * 获取断点挽留弹窗已展示的时间
     * @param result 回调返回本地存储的展示时间
     */
    fun getBreakPointRetainLastShownTime(result: ((String) -> Unit)) {
        // Returns the raw text written by markBreakPointRetainShownTime; comparing it with the
        // current time is left to the caller.
        KVDatabase.get(BREAK_POINT_RETAIN_SHOWN_TIME) { result.invoke(it) }
    }

    /**
     * 标记断点挽留弹窗已经展示
     * 需要配合 [getBreakPointRetainLastShownTime] 使用对比更新时间
     * @param timestamp 当前已展示的时间
     */
    fun markBreakPointRetainShownTime(timestamp: Long) {
        // Stores the timestamp as decimal text so that getBreakPointRetainLastShownTime can return
        // it for comparison.
        KVDatabase.set(BREAK_POINT_RETAIN_SHOWN_TIME, timestamp.toString())
    }

    fun close() {
        // Closes the shared KVDatabase that every helper in this object reads and writes.
        KVDatabase.closeDatabase()
    }
}
