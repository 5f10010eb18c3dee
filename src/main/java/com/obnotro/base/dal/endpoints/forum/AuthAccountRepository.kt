/*
 * Exposes account operations as suspend calls for coroutine callers: each method builds the
 * matching AuthAccountParams through a companion factory, or BatchQueryUserInfoParams for the
 * batch lookup, and passes it to ForumApiWebSource, returning what that call returns. The class
 * holds no fields, so instances share no state and need no set-up order.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.UserGenderEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.auth.BatchQueryUserInfoParams
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.CheckUserStatusResponse

/**
 * Stateless; several instances behave the same as one.
 */
class AuthAccountRepository {
    /**
     * 随机昵称
     */
    suspend fun fetchRandomNickName() = ForumApiWebSource.fetchRandomNickName()

    /**
     * 更新用户头像
     */
    suspend fun updateUserAvatar(avatar: String) = ForumApiWebSource.updateUserBasicInfo(
        AuthAccountParams.createByUpdateUserAvatar(avatar)
    )

    /**
     * 更新用户昵称
     */
    suspend fun updateUserNickname(nickname: String) = ForumApiWebSource.updateUserBasicInfo(
        AuthAccountParams.createByUpdateUserNickname(nickname)
    )

    /**
     * 更新出生年月
     */
    suspend fun updateUserBirthday(birthday: String) = ForumApiWebSource.updateUserBasicInfo(
        AuthAccountParams.createByUpdateUserBirthday(birthday)
    )

    /**
     * 更新性别
     */
    suspend fun updateUserGender(gender: UserGenderEnum) = ForumApiWebSource.updateUserBasicInfo(
        AuthAccountParams.createByUpdateUserGender(gender)
    )

    /**
     * 实名认证
     */
    suspend fun submitUserIdentity(identityNum: String, identityName:String) = ForumApiWebSource.submitUserIdentity(
        AuthAccountParams.createBySubmitUserIdentity(identityNum, identityName)
    )

    /**
     * 找回密码
     */
    suspend fun retrievePassword(
        account: String,
        verifyCode: String,
        newPassword: String,
        actionCheckData: ChuanglanActionCheckData? = null,
    ) = ForumApiWebSource.retrievePassword(
        AuthAccountParams.createByRetrievePwd(
            account = account,
            verifyCode = verifyCode,
            newPassword = newPassword,
            actionCheckData = actionCheckData
        )
    )


    /**
     * 注销账号前 检查状态
     */
    suspend fun checkUserStatusOnPreDeactivation(): JavaApiResponse<CheckUserStatusResponse> {
        // Takes no params; the repository does not call this before accountDeactivation, so
        // ordering the two is up to the caller.
        return ForumApiWebSource.checkUserStatusOnPreDeactivation()
    }


    /**
     * 注销账号
     */
    suspend fun accountDeactivation(reason: String, verifyCode: String, verifyByPhone: Boolean) = ForumApiWebSource.accountDeactivation(
        AuthAccountParams.createByAccountDeactivation(reason = reason, verifyCode = verifyCode, verifyByPhone = verifyByPhone)
    )

    /**
     * 批量获取用户信息
     */
    suspend fun batchQueryUserInfo(userIds: List<String>): JavaApiResponse<BatchQueryUserInfoResponse> {
        // The id list goes into the request as given; this method neither removes duplicates nor
        // checks for an empty list.
        return ForumApiWebSource.batchQueryUserInfo(
            BatchQueryUserInfoParams(
                userIdList = userIds
            )
        )
    }

    /**
     * 开启/关闭 水印
     */
    suspend fun updateWaterMarkSwitch(switchOn: Boolean): JavaApiResponse<Any> {
        // Goes through updateAccountConfigData, the same call the quick-pay switch uses; only the
        // kind, key and value inside the params differ.
        return ForumApiWebSource.updateAccountConfigData(
            AuthAccountParams.createByUpdateWaterMarkSwitch(switchOn)
        )
    }

    /**
     * 开启/关闭 钱包免密支付
     */
    suspend fun updateWalletQuickPaySwitch(switchOn: Boolean, verifyCode: String? = null): JavaApiResponse<Any> {
        // verifyCode defaults to null and is passed through unchanged; the factory always marks
        // verifyByPhone true for this switch.
        return ForumApiWebSource.updateAccountConfigData(
            AuthAccountParams.createByUpdateWalletQuickPaySwitch(switchOn, verifyCode = verifyCode)
        )
    }

}
