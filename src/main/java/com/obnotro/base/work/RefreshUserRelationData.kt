/*
 * Refreshes the logged-in user's data by starting up to six remote queries at once and then
 * applying each result to the current login user in a fixed order: account, points, third-party
 * accounts, membership, wallet and account config. Each response either fills the user and marks
 * its part successful on the callback, or adds its part and error to a failure list. Some branches
 * make follow-up requests inside this function. If at least one part changed, the user is saved
 * through UserManager, the callback gets a final onFinish, and a UserDataUpdatedEvent is posted on
 * the default EventBus unless onFinish returns true.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryMemberKeepLevelResponse
import com.obnotro.base.dal.endpoints.forum.response.hasConfirmed
import com.obnotro.base.dal.endpoints.forum.response.isMember
import com.obnotro.base.dal.endpoints.forum.response.isTopLevelMember
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.MemberConfigItem
import com.obnotro.base.dal.endpoints.forum.sub.active.getNonMemberConfigItem
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.work.data.UserMemberInfoData
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

/**
 * Must run in a coroutine scope because the sub-requests are started with async in this scope. A
 * query result that is null skips its part entirely, with neither onPartSuccess nor onPartFailed
 * reported for it.
 */
internal suspend fun CoroutineScope.fetchUserRelationData(
    callback: UserManager.RefreshUserDataCallback?,
    partList: List<UserManager.UserDataPartEnum>
) {
    // All six requests are launched before the login-user check. They run concurrently, and they
    // are still started even when the function later returns because no user is logged in.
    val detailApiDeferred = this.async {
        queryUserInfoApi(partList)
    }

    val pointsApiDeferred = this.async {
        queryMyPointsApi(partList)
    }

    val thirdAccountsApiDeferred = this.async {
        queryMyThirdAccountsApi(partList)
    }

    val memberInfoDeferred = this.async {
        queryUserMemberInfoApi(partList)
    }

    val walletInfoDeferred = this.async {
        queryCoinInfoWalletApi(partList)
    }

    val accountConfigDataDeferred = this.async {
        accountConfigDataDeferred(partList)
    }

    var stateChanged = false
    // bean is a copy taken before any inflate call, so it keeps the pre-refresh membership used as
    // the baseline for the upgrade and downgrade checks below. With no logged-in user, the
    // function returns silently and no onFinish is sent.
    val bean = UserManager.loginUser?.copy() ?: return
    val loginUser = UserManager.loginUser ?: return
    val userId = loginUser.id.toString()

    // Awaiting in sequence does not serialize the requests, because all of them are already
    // running. Results are only applied after every one has completed.
    val userDataRep = detailApiDeferred.await()
    val pointsRep = pointsApiDeferred.await()
    val thirdAccountRep = thirdAccountsApiDeferred.await()
    val memberInfoRep = memberInfoDeferred.await()
    val walletRep = walletInfoDeferred.await()
    val accountConfigRep = accountConfigDataDeferred.await()

    val eventBus = UserDataUpdatedEvent()
    val failedList = mutableListOf<Pair<UserManager.UserDataPartEnum, ResponseError>>()

    userDataRep?.let {
        val data = it.takeSuccessful?.data
        if (data == null) {
            // A failed account response marks every account-API part requested in partList as
            // failed, each with the same error.
            val apiParts = UserManager.getAccountApiParts(partList)
            apiParts.forEach { part ->
                val responseError = it.responseError ?: ResponseError.UnKnownError()
                failedList.add(Pair(part, responseError))
                callback?.onPartFailed(part, responseError)
            }
        } else {
            if (UserManager.hasPart(partList, UserManager.UserDataPartEnum.ACCOUNT_INFO)) {
                loginUser.inflateAccountResponse(data)
                stateChanged = true
                eventBus.accountInfoUpdated = UserDataUpdatedEvent.AccountInfoUpdated()
                callback?.onPartSuccess(UserManager.UserDataPartEnum.ACCOUNT_INFO)
            }
            if (UserManager.hasPart(partList, UserManager.UserDataPartEnum.PROFILE_INFO)) {
                loginUser.inflateProfileResponse(data)
                stateChanged = true
                eventBus.profileInfoUpdated = UserDataUpdatedEvent.ProfileInfoUpdated()
                callback?.onPartSuccess(UserManager.UserDataPartEnum.PROFILE_INFO)
            }
            if (UserManager.hasPart(partList, UserManager.UserDataPartEnum.IDENTITY_INFO)) {
                loginUser.inflateIdentityResponse(data)
                // A user flagged with no access stops the whole refresh at this point.
                // onFinish(false, emptyList()) reports no failures, later responses are not
                // applied, setLoginUser is not called and no event is posted.
                if (loginUser.isUserNoAccess) {
                    UserManager.userManagerCallback?.onUserNoAccess()
                    callback?.onFinish(false, emptyList())
                    return
                } else {
                    stateChanged = true
                    eventBus.identityInfoUpdated = UserDataUpdatedEvent.IdentityInfoUpdated()
                    callback?.onPartSuccess(UserManager.UserDataPartEnum.IDENTITY_INFO)
                }
            }
        }
    }

    // The points response also inflates the profile. PROFILE_INFO can therefore be reported as
    // successful twice, and the second ProfileInfoUpdated replaces the first in the event.
    pointsRep?.let {
        val data = it.takeSuccessful?.data
        if (data == null) {
            val responseError = it.responseError ?: ResponseError.UnKnownError()
            failedList.add(Pair(UserManager.UserDataPartEnum.PROFILE_INFO, responseError))
            callback?.onPartFailed(UserManager.UserDataPartEnum.PROFILE_INFO, responseError)
        } else {
            loginUser.inflateProfileResponse(data)
            stateChanged = true
            eventBus.profileInfoUpdated = UserDataUpdatedEvent.ProfileInfoUpdated()
            callback?.onPartSuccess(UserManager.UserDataPartEnum.PROFILE_INFO)
        }
    }

    thirdAccountRep?.let {
        val data = it.takeSuccessful?.data
        if (data == null) {
            val responseError = it.responseError ?: ResponseError.UnKnownError()
            failedList.add(Pair(UserManager.UserDataPartEnum.PLATFORM_INFO, responseError))
            callback?.onPartFailed(UserManager.UserDataPartEnum.PLATFORM_INFO, responseError)
        } else {
            var hasThirdPlatformChanged = false
            var hasSteamAccountChanged = false
            var hasEpicAccountChanged = false

            // The first inflate applies the account list. isBindSteam and isBindEpic are read
            // afterwards, so they reflect the freshly applied bindings.
            hasThirdPlatformChanged = loginUser.inflateThirdPlatform(data)

            if (loginUser.isBindSteam) {
                // The two Steam requests run concurrently with each other, but only after the
                // third-account response has arrived.
                val steamHasOpenDeferred = this.async {
                    steamHasOpenDeferred()
                }

                val steamGameInfoDeferred = this.async {
                    steamGameInfoDeferred(userId)
                }


                // A successful result that reads "true" in any letter case gives true, and any
                // other text gives false. A failed request leaves hasOpen null.
                val hasOpen = steamHasOpenDeferred.await().takeSuccessful?.data?.toString()?.toBoolean()
                val bindSteamGameRep = steamGameInfoDeferred.await().takeSuccessful?.data
                hasSteamAccountChanged = loginUser.inflateThirdPlatform(
                    null,
                    hasOpen,
                    bindSteamGameRep
                )
            }

            if (loginUser.isBindEpic){
                // The Epic query runs after the Steam queries finish. When it fails,
                // hasEpicAccountChanged stays false and the Epic data is left untouched.
                val epicPlatformRep = ForumApiWebSource.queryEpicPlatformUserGameInfo().takeSuccessful?.data
                if(epicPlatformRep != null){
                    hasEpicAccountChanged = loginUser.inflateThirdPlatform(
                        null,
                        null,
                        null,
                        epicPlatformRep
                    )
                }
            }

            // The platform part counts as successful even if the Steam or Epic follow-up requests
            // failed. Only the third-account response decides success or failure here.
            stateChanged = true
            eventBus.platformInfoUpdated = UserDataUpdatedEvent.PlatformInfoUpdated(
                hasThirdPlatformChanged,
                hasSteamAccountChanged,
                hasEpicAccountChanged,
            )
            callback?.onPartSuccess(UserManager.UserDataPartEnum.PLATFORM_INFO)
        }
    }

    memberInfoRep?.let {
        val data = memberInfoRep.takeSuccessful?.data
        if (data == null) {
            val responseError = it.responseError ?: ResponseError.UnKnownError()
            failedList.add(Pair(UserManager.UserDataPartEnum.MEMBER_INFO, responseError))
            callback?.onPartFailed(UserManager.UserDataPartEnum.MEMBER_INFO, responseError)
        } else {
            var keepLevel: QueryMemberKeepLevelResponse? = null
            // The keep-level data is fetched only for top-level members, and non-member config
            // only for non-members or unconfirmed members. A failed fetch passes null into
            // mapFromModel.
            if (data.isTopLevelMember()) {
                keepLevel = ForumApiWebSource.queryUserMemberKeepLevel().takeSuccessful?.data
            }

            var nonMember: MemberConfigItem? = null
            if (!data.isMember() || !data.hasConfirmed) {
                nonMember = ActiveApiWebSource.queryMemberConfig().takeSuccessful?.data?.getNonMemberConfigItem()
            }

            loginUser.memberInfo =
                UserMemberInfoData.mapFromModel(data,keepLevel,nonMember)
            stateChanged = true

            // A positive checkHasMemberUpgrade result means an upgrade, a negative one a
            // downgrade, and zero neither. For example, a result of 1 gives hasUpgrade=true and
            // hasDowngrade=false. The previous level comes from the pre-refresh snapshot.
            val memberUpdated = UserDataUpdatedEvent.MemberInfoUpdated(
                loginUser.checkHasMemberUpgrade(bean.memberInfo) > 0,
                loginUser.checkHasMemberUpgrade(bean.memberInfo) < 0,
                bean.memberInfo?.level,
                loginUser.checkHasMemberNewlyConfirmed(bean.memberInfo)
            )
            // Any level change resets both stored flags to "false".
            if (memberUpdated.hasUpgrade || memberUpdated.hasDowngrade) {
                KVDatabase.setNow("is_clicked_member_tip_in_mall", "false")
                KVDatabase.setNow("ignore_member_confirm_dialog_show", "false")
            }
            eventBus.memberInfoUpdated = memberUpdated
            callback?.onPartSuccess(UserManager.UserDataPartEnum.MEMBER_INFO)
        }
    }

    walletRep?.let {
        val data = it.takeSuccessful?.data
        if (data == null) {
            val responseError = it.responseError ?: ResponseError.UnKnownError()
            failedList.add(Pair(UserManager.UserDataPartEnum.WALLET_INFO, responseError))
            callback?.onPartFailed(UserManager.UserDataPartEnum.WALLET_INFO, responseError)
        } else {
            loginUser.inflateWalletBalanceResponse(data)
            stateChanged = true
            eventBus.walletInfoUpdated = UserDataUpdatedEvent.WalletInfoUpdated()
            callback?.onPartSuccess(UserManager.UserDataPartEnum.WALLET_INFO)
        }
    }

    accountConfigRep?.let {
        val data = it.takeSuccessful?.data
        if (data == null) {
            val responseError = it.responseError ?: ResponseError.UnKnownError()
            failedList.add(Pair(UserManager.UserDataPartEnum.ACCOUNT_CONFIG_DATA, responseError))
            callback?.onPartFailed(UserManager.UserDataPartEnum.ACCOUNT_CONFIG_DATA, responseError)
        } else {
            loginUser.inflateAccountConfigData(data)
            var needUpdateOpenWaterMark = false
            // If the config list has no watermark item and the user's watermark is off, the switch
            // is turned on remotely.
            data.find {
                it.isWaterMarkCfg()
            }.let {
                // 更新用户水印开启状态
                if (it == null && !loginUser.isOpenWaterMark) {
                    needUpdateOpenWaterMark = true
                }
            }

            if (needUpdateOpenWaterMark) {
                val updateSuccess = ForumApiWebSource.updateAccountConfigData(
                    AuthAccountParams.createByUpdateWaterMarkSwitch(true)
                ).takeSuccessful != null

                // The local flag is set only after the server accepts the update. On failure the
                // part is still reported successful with the watermark left off.
                if (updateSuccess) {
                    loginUser.isOpenWaterMark = true
                }
            }

            stateChanged = true
            eventBus.accountConfigDataUpdated = UserDataUpdatedEvent.AccountConfigDataUpdated()
            callback?.onPartSuccess(UserManager.UserDataPartEnum.ACCOUNT_CONFIG_DATA)
        }
    }

    // stateChanged stays false only when no part was applied. In that case onFinish reports
    // failure with the collected list, and nothing is saved or posted.
    if (!stateChanged) {
        callback?.onFinish(false, failedList)
        return
    } else {
        UserManager.setLoginUser(loginUser)
    }

    // Success means no part failed. Returning true from onFinish suppresses the event. With no
    // callback the null result is not true, so the event is still posted.
    if (callback?.onFinish(failedList.isEmpty(), failedList) == true) {
        return
    }

    // Only event fields set by successful parts are populated. Whether the event is posted depends
    // on its checkAvailable.
    if (eventBus.checkAvailable) {
        EventBus.getDefault().post(eventBus)
    }
}
