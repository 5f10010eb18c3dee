/*
 * Keeps the session in one process-wide object: a token and a cached user, held in volatile
 * fields. A non-blank token alone counts as logged in, and the cached user is exposed only while
 * that holds. Part-selection helpers turn a requested list of UserDataPartEnum values into yes/no
 * choices of which backend APIs to call, and ALL_PARTS selects every one. Saving the user and
 * refreshing or updating user data are started as coroutines in the object's own scope, so the
 * calls that start them return at once.
 */
package com.obnotro.base.work

import com.google.gson.Gson
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * MainScope gives a SupervisorJob on Dispatchers.Main, so every launch below runs on the main
 * thread.
 */
object UserManager : CoroutineScope by MainScope() {
    enum class UserDataPartEnum {
        REQUIRED_INFO, ALL_PARTS, PROFILE_INFO, ACCOUNT_INFO, PLATFORM_INFO, IDENTITY_INFO, MEMBER_INFO, WALLET_INFO, ACCOUNT_CONFIG_DATA
    }

    //账号无法正常访问网站
    const val USER_NO_VISIBLE = "strong"

    //账号仅限部分功能操作（暂时无法访问网站的风险）
    const val USER_LIMITED_VISIBLE = "weak"

    //中国地域
    const val REGION_CN = "cn"

    private val gson: Gson by lazy { Gson() }

    private val ioScope by lazy { CoroutineScope(Dispatchers.Default) }

    /**
     * Only setLoginUser writes this field, and outside readers go through loginUser, which hides
     * it whenever the token is missing.
     */
    @Volatile
    private var storedLoginUser: UserBean? = null

    /**
     * If a user is stored but the token is null or blank, this returns null.
     */
    val loginUser: UserBean?
        get() = storedLoginUser.takeIf { isLogin() }

    /**
     * The property's own JVM getter is already named getLoginUser, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("loginUserByCall") fun getLoginUser(): UserBean? = loginUser

    @Volatile
    private var storedUserToken: String? = null

    fun getUserToken(): String? = storedUserToken

    /**
     * ALL_PARTS anywhere in the list matches any part, so [WALLET_INFO, ALL_PARTS] with
     * MEMBER_INFO gives true. An empty list always gives false.
     */
    internal fun hasPart(parts: List<UserDataPartEnum>, part: UserDataPartEnum): Boolean {
        return parts.any { it == part || it == UserDataPartEnum.ALL_PARTS }
    }

    /**
     * Keeps input order and duplicates. ALL_PARTS is not expanded, so [ALL_PARTS] yields an empty
     * list, which is why getWithDetailApi checks ALL_PARTS on its own.
     */
    internal fun getAccountApiParts(parts: List<UserDataPartEnum>): List<UserDataPartEnum> {
        val result = mutableListOf<UserDataPartEnum>()
        parts.forEach {
            when (it) {
                UserDataPartEnum.ACCOUNT_INFO,
                UserDataPartEnum.PROFILE_INFO,
                UserDataPartEnum.IDENTITY_INFO -> {
                    result.add(it)
                }
                else -> {}
            }
        }
        return result
    }

    /**
     * PROFILE_INFO selects the points API and also counts as an account-API part in
     * getAccountApiParts.
     */
    internal fun getWithPointsApi(parts: List<UserDataPartEnum>): Boolean {
        return parts.any { it == UserDataPartEnum.PROFILE_INFO || it == UserDataPartEnum.ALL_PARTS }
    }

    internal fun getWithThirdAccountsApi(parts: List<UserDataPartEnum>): Boolean {
        return parts.any { it == UserDataPartEnum.PLATFORM_INFO || it == UserDataPartEnum.ALL_PARTS }
    }

    internal fun getWithDetailApi(parts: List<UserDataPartEnum>): Boolean {
        return parts.contains(UserDataPartEnum.ALL_PARTS) || getAccountApiParts(parts)
            .isNotEmpty()
    }

    internal fun getWithAuthWalletApi(parts: List<UserDataPartEnum>): Boolean {
        return parts.any { it == UserDataPartEnum.WALLET_INFO || it == UserDataPartEnum.ALL_PARTS }
    }

    internal fun getWithMemberApi(parts: List<UserDataPartEnum>): Boolean {
        return parts.any { it == UserDataPartEnum.MEMBER_INFO || it == UserDataPartEnum.ALL_PARTS }
    }

    /**
     * It is declared as an extension inside the object, so callers outside need the object as
     * receiver, as in with(UserManager).
     */
    internal fun List<UserDataPartEnum>.getWithAccountConfigApi(): Boolean {
        return this.any { it == UserDataPartEnum.ACCOUNT_CONFIG_DATA || it == UserDataPartEnum.ALL_PARTS }
    }

    fun isLogin(): Boolean {
        // A whitespace-only token counts as logged out.
        return !storedUserToken.isNullOrBlank()
    }

    fun getHasIdentity(): Boolean {
        // A null flag on the user maps to false, and so does a missing user.
        if (!isLogin()) return false
        loginUser?.let {
            return it.myIdentity ?: false
        }
        return false
    }

    fun getHasRealNameIdentity(): Boolean {
        if (!isLogin()) return false
        loginUser?.let {
            return it.identified ?: false
        }
        return false
    }

    fun getHasFaceVerifyIdentity(): Boolean {
        if (!isLogin()) return false
        loginUser?.let {
            return it.faceVerifyIdentity ?: false
        }
        return false
    }

    //更新
    fun setLoginUser(user: UserBean?, saveLocal: Boolean = true) {
        // With a null user or saveLocal false, nothing is saved and any stored copy stays as it
        // was; the in-memory field is set in every case.
        if (user != null && saveLocal) {
            // Serialize now; only persist when serialization succeeded
            val json = try {
                gson.toJson(user)
            } catch (e: Exception) {
                null
            }
            if (json != null) {
                // The JSON is built now, but saving is queued on the main dispatcher, so the
                // caller never waits for saveLoginUser.
                launch {
                    saveLoginUser(json)
                }
            }
        }
        storedLoginUser = user
    }

    fun refreshUserRelationData(
        partList: List<UserDataPartEnum>,
        callback: RefreshUserDataCallback? = null,
    ) {
        // onBegin fires even for an empty list. That case then finishes at once with false and no
        // failures, and no coroutine is started.
        callback?.onBegin()
        if (partList.isEmpty()) {
            callback?.onFinish(false, emptyList())
            return
        }
        // Per-part and finish callbacks come only from fetchUserRelationData inside this
        // coroutine.
        launch {
            fetchUserRelationData(callback, partList)
        }
    }

    fun updateTarget(
        markHasConfirmedMember: Unit? = null,
        markHasSetPwd: Unit? = null,
        markWalletHasActivated: Unit? = null,
        dstBasicInfo: AuthAccountParams.BasicInfoModify? = null,
        waterMarkSwitchSwitch: Boolean? = null,
        quickPaySwitchSwitch: Boolean? = null,
        updateEmail: String? = null,
        updatePhone: String? = null,
        wechatBindStatus: Boolean? = null,
        aliPayBindStatus: Boolean? = null,
        qqBindStatus: Boolean? = null,
        steamBindStatus: Boolean? = null,
        epicBindStatus: Boolean? = null,
        notifyUpdatedEvent: Boolean = true,
    ) {
        // The Unit? parameters carry only presence, Unit or null. Every argument goes unchanged to
        // applyTargetUpdate, with the launched coroutine as its scope.
        launch {
            applyTargetUpdate(
                scope = this,
                markHasConfirmedMember = markHasConfirmedMember,
                markHasSetPwd = markHasSetPwd,
                markWalletHasActivated = markWalletHasActivated,
                dstBasicInfo = dstBasicInfo,
                waterMarkSwitchSwitch = waterMarkSwitchSwitch,
                quickPaySwitchSwitch = quickPaySwitchSwitch,
                updateEmail = updateEmail,
                updatePhone = updatePhone,
                wechatBindStatus = wechatBindStatus,
                aliPayBindStatus = aliPayBindStatus,
                qqBindStatus = qqBindStatus,
                steamBindStatus = steamBindStatus,
                epicBindStatus = epicBindStatus,
                notifyUpdatedEvent = notifyUpdatedEvent
            )
        }
    }

    interface RefreshUserDataCallback {
        fun onBegin()
        fun onPartSuccess(part: UserDataPartEnum)
        fun onPartFailed(part: UserDataPartEnum, error: ResponseError)
        fun onFinish(
            allPartSuccess: Boolean,
            errorWithFailedPartList: List<Pair<UserDataPartEnum, ResponseError>>,
        ): Boolean
    }

    /**
     * No-op base class, so callers override only the hooks they need; onFinish returns true by
     * default.
     */
    open class DefRefreshUserDataCallback : RefreshUserDataCallback {
        override fun onBegin() {}
        override fun onPartSuccess(part: UserDataPartEnum) {}
        override fun onPartFailed(part: UserDataPartEnum, error: ResponseError) {}
        override fun onFinish(
            allPartSuccess: Boolean,
            errorWithFailedPartList: List<Pair<UserDataPartEnum, ResponseError>>,
        ): Boolean {
            return true
        }
    }

    @JvmField
    var userManagerCallback: Callback? = null

    fun register(callback: Callback) {
        userManagerCallback = callback
    }

    interface Callback {
        fun onUserNoAccess()
    }

    //更新
    fun setLoginUser(loginUser: UserBean?) {
        // Java callers can reach the default saveLocal only through this overload, because the
        // two-argument version has no @JvmOverloads.
        setLoginUser(loginUser, true)
    }

    fun setUserToken(userToken: String?) {
        // Setting null or blank logs out at once, because loginUser then reads as null, though
        // storedLoginUser itself is kept.
        storedUserToken = userToken
    }
}
