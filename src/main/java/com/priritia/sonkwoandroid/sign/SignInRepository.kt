/*
 * Groups the sign-in network calls in one stateless class. Each method is a suspend function that
 * forwards directly to a static web source and returns that call's result unchanged, so callers
 * need a coroutine. Most calls go to the forum web source; only the task-center and exchange-list
 * queries use other sources.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.SignInActionParams
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.main.MainApiWebSource

class SignInRepository {
    suspend fun fetchSignInCommonInfo() = ForumApiWebSource.queryUserSignInCommonInfo()
    /**
     * Every parameterised call here takes the same SignInActionParams type; which of its fields an
     * endpoint reads is left to the web source.
     */
    suspend fun fetchSignInRecordList(params: SignInActionParams) = ForumApiWebSource.queryUserSignInRecordList(params)
    suspend fun fetchRewardForUserSignIn() = ForumApiWebSource.queryRewardForUserSignIn()
    suspend fun fetchUserTotalSignInDaysInCurrentMonth() = ForumApiWebSource.queryUserTotalSignInDaysInCurrentMonth()
    suspend fun fetchAllowSignInBySupEarliestDate() = ForumApiWebSource.queryAllowSignInBySupEarliestDate()
    suspend fun fetchAccSignInRewardInMonth() = ForumApiWebSource.queryAccSignInRewardInMonth()
    /**
     * Plain sign-in takes no params, unlike the sign-in-by-sup call below, which forwards
     * SignInActionParams.
     */
    suspend fun userSignIn() = ForumApiWebSource.userSignIn()
    suspend fun fetchCostPointForSignInBySup() = ForumApiWebSource.queryCostPointForSignInBySup()
    suspend fun fetchAccContinuousDaysAfterSignInBySup(params: SignInActionParams) = ForumApiWebSource.queryAccContinuousDaysAfterSignInBySup(params)
    suspend fun querySignInBaseConfig() = ForumApiWebSource.querySignInBaseConfig()
    suspend fun userSignInBySup(params: SignInActionParams) = ForumApiWebSource.userSignInBySup(params)
    suspend fun userReceiveSignInReward(params: SignInActionParams) = ForumApiWebSource.userReceiveSignInReward(params)
    /**
     * Reads from ActiveApiWebSource instead of the forum source.
     */
    suspend fun fetchActiveTask() = ActiveApiWebSource.queryTaskCenterDetail()
    suspend fun fetchUserMemberInfo() = ForumApiWebSource.queryUserMemberInfo()
    /**
     * The site area is passed straight through to MainApiWebSource.
     */
    suspend fun queryObnotroBeansExchangeList(siteAreaEnum: SiteAreaEnum) = MainApiWebSource.queryObnotroBeansExchangeList(siteAreaEnum)
    // fetch signIn switch status
    suspend fun querySignInSwitch() = ForumApiWebSource.querySignInSwitchStatus()
    // update signIn switch status
    suspend fun updateSignInSwitch(params: SignInActionParams) = ForumApiWebSource.refreshSignInSwitchStatus(params)
    /** 更新领取奖励通知 */
    suspend fun updateSubscribeSignInRewardNotify(params: SignInActionParams) = ForumApiWebSource.updateSubscribeSignInRewardNotify(params)
    /**
     * Paired with the update call above: both take SignInActionParams and forward to the forum
     * source.
     */
    suspend fun fetchHasSubscribeSignInRewardNotify(params: SignInActionParams) = ForumApiWebSource.queryHasSubscribeSignInRewardNotify(params)
}
