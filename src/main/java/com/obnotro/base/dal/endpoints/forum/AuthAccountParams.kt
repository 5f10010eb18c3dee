/*
 * Carries the inputs for one account operation at a time: a boolean flag names the operation and
 * optional fields hold its data. The companion factories each set one flag plus the fields that
 * operation reads. excludeRequestBody then passes the whole object to the request body type for
 * that flag. Unused fields keep their null or false defaults, so one class serves profile edits,
 * identity and face checks, password reset, deactivation and config switches.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.UserGenderEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.endpoints.forum.response.AccountConfigDataBean
import com.obnotro.base.dal.endpoints.forum.response.getHideFollowerSwitchToValue
import com.obnotro.base.dal.endpoints.forum.response.getHideFollowingSwitchToValue
import com.obnotro.base.dal.endpoints.forum.response.getPersonalizedRecommendSwitchToValue
import com.obnotro.base.dal.endpoints.forum.response.getQuickPaySwitchToValue
import com.obnotro.base.dal.endpoints.forum.response.getWaterMarkSwitchToValue

/**
 * Every property has a default, so a caller names only what its operation needs; if several flags
 * are true, the branch order in excludeRequestBody decides which body is built.
 */
class AuthAccountParams(
    // 更新用户基本信息
    val updateBasicInfo: Boolean = false,

    // 实名认证
    val submitUserIdentity: Boolean = false,

    // 重置密码
    val retrievePwd: Boolean = false,

    // 注销账号
    val accountDeactivation: Boolean = false,

    // 更新账号配置数据
    val updateAccountConfigData: Boolean = false,

    // 提交人脸识别
    val submitFaceVerify: Boolean = false,

    // 重置密码-账号
    val account: String? = null,

    // 验证码
    val verifyCode: String? = null,

    // 是否按手机验证码
    val verifyByPhone: Boolean = false,

    // 是否按邮件验证码
    val verifyByEmail: Boolean = false,

    // 重置密码-新密码
    val newPassword: String? = null,

    // 更新用户基本信息
    val basicInfo: BasicInfoModify? = null,

    // 实名认证 - 身份证
    val identityNum: String? = null,

    // 实名认证 - 姓名
    val identityName: String? = null,

    // 注销账号原因
    val reason: String? = null,

    // 重置密码-二次认证的数据
    val actionCheckData: ChuanglanActionCheckData? = null,

    // 更新账号配置数据
    val accountConfigData: AccountConfigDataBean? = null,

    // 创蓝人脸核身 - 校验id
    val faceVerifyCheckId: String? = null,

    // 创蓝人脸核身 - 证件照文件
    val faceVerifyImgData: ByteArray? = null,

    // 创蓝人脸核身 - 目标账号id
    val faceVerifyTargetAccountId: String? = null,
) {

    /**
     * Holds the profile fields an updateBasicInfo request may change; a null field counts as
     * unchanged in hasModify.
     */
    class BasicInfoModify(

        // 更新用户基本信息 - 头像
        val dstAvatar: String? = null,

        // 更新用户基本信息 - 昵称
        val dstNickname: String? = null,

        // 更新用户基本信息 - 出生年月
        val dstBirthday: String? = null,

        // 更新用户基本信息 - 性别
        val dstGender: UserGenderEnum? = null,
    ) {
        /**
         * True when any field is non-null: BasicInfoModify(dstGender = g) gives true and
         * BasicInfoModify() gives false. The four profile factories each set one field, so their
         * instances report true.
         */
        val hasModify get() = (dstAvatar != null ||
        dstNickname != null ||
        dstBirthday != null ||
        dstGender != null)
    }


    /**
     * A getter, so each read calls createByParams again and returns a new body; with no flag set,
     * as in none, it returns null.
     */
    val excludeRequestBody: IRequestBody? get() {

        // Flags are tested top to bottom and the first true one wins: with both retrievePwd and
        // submitFaceVerify true, only a password body is built, so reordering branches changes the
        // result.
        return when {

            // 更新用户基本信息
            updateBasicInfo -> UpdateUserBasicInfoRequestBody.createByParams(params = this)

            // 实名认证
            submitUserIdentity -> SubmitUserIdentityRequestBody.createByParams(params = this)

            // 重置密码
            retrievePwd -> RetrievePasswordRequestBody.createByParams(params = this)

            // 人脸识别
            submitFaceVerify -> SubmitFaceVerifyRequestBody.createByParams(params = this)

            // 注销账号
            accountDeactivation -> AccountDeactivationRequestBody.createByParams(params = this)

            // 更新账号配置数据
            updateAccountConfigData -> UpdateAccountConfigDataRequestBody.createByParams(params = this)

            else -> null
        }
    }

    companion object {
        fun createByUpdateUserAvatar(newAvatar: String): AuthAccountParams {
            return AuthAccountParams(
                updateBasicInfo = true,
                basicInfo = BasicInfoModify(dstAvatar = newAvatar),
            )
        }

        fun createByUpdateUserNickname(newNickname: String): AuthAccountParams {
            return AuthAccountParams(
                updateBasicInfo = true,
                basicInfo = BasicInfoModify(dstNickname = newNickname),
            )
        }

        fun createByUpdateUserBirthday(newBirthday: String): AuthAccountParams {
            return AuthAccountParams(
                updateBasicInfo = true,
                basicInfo = BasicInfoModify(dstBirthday = newBirthday),
            )
        }

        fun createByUpdateUserGender(newGender: UserGenderEnum): AuthAccountParams {
            return AuthAccountParams(
                updateBasicInfo = true,
                basicInfo = BasicInfoModify(dstGender = newGender),
            )
        }

        fun createBySubmitUserIdentity(identityNum: String,identityName: String): AuthAccountParams {
            return AuthAccountParams(
                submitUserIdentity = true,
                identityNum = identityNum,
                identityName = identityName
            )
        }

        /**
         * actionCheckData defaults to null when the caller has no second-check data.
         */
        fun createByRetrievePwd(account: String, verifyCode: String, newPassword: String, actionCheckData: ChuanglanActionCheckData? =  null)
        = AuthAccountParams(
            retrievePwd = true,
            account = account,
            verifyCode = verifyCode,
            newPassword = newPassword,
            actionCheckData = actionCheckData
        )

        fun createBySubmitFaceVerify(checkId: String, imgData: ByteArray, accountId: String? = null) = AuthAccountParams(
            submitFaceVerify = true,
            faceVerifyCheckId = checkId,
            faceVerifyImgData = imgData,
            faceVerifyTargetAccountId = accountId
        )

        /**
         * verifyByEmail is always the negation of verifyByPhone, so exactly one channel is marked:
         * verifyByPhone = false gives verifyByEmail = true.
         */
        fun createByAccountDeactivation(reason: String, verifyCode: String, verifyByPhone: Boolean) = AuthAccountParams(
            accountDeactivation = true,
            verifyCode = verifyCode,
            verifyByPhone = verifyByPhone,
            verifyByEmail = verifyByPhone.not(),
            reason = reason
        )

        /**
         * The kind and key strings select the config entry, and the value comes from this switch's
         * Boolean extension rather than switchOn itself; the hide and recommend switches below
         * follow the same pattern.
         */
        fun createByUpdateWaterMarkSwitch(switchOn: Boolean) = AuthAccountParams(
            updateAccountConfigData = true,
            accountConfigData = AccountConfigDataBean(
                kind = "water_mark",
                key = "status",
                value = switchOn.getWaterMarkSwitchToValue()
            )
        )

        /**
         * Unlike the other switches, this also sets verifyByPhone to true and carries an optional
         * verifyCode that may stay null, while verifyByEmail stays false.
         */
        fun createByUpdateWalletQuickPaySwitch(switchOn: Boolean, verifyCode: String? =  null) = AccountConfigDataBean(
            kind = "wallet",
            key = "quick_pay",
            value = switchOn.getQuickPaySwitchToValue()
        ).let { bean ->
            AuthAccountParams(
                updateAccountConfigData = true,
                verifyCode = verifyCode,
                verifyByPhone = true,
                accountConfigData = bean
            )
        }

        fun createByUpdateHideFollowingSwitch(switchOn: Boolean) = AuthAccountParams(
            updateAccountConfigData = true,
            accountConfigData = AccountConfigDataBean(
                kind = "account",
                key = "hide_following",
                value = switchOn.getHideFollowingSwitchToValue()
            )
        )

        fun createByUpdateHideFollowerSwitch(switchOn: Boolean) = AuthAccountParams(
            updateAccountConfigData = true,
            accountConfigData = AccountConfigDataBean(
                kind = "account",
                key = "hide_follower",
                value = switchOn.getHideFollowerSwitchToValue()
            )
        )

        fun createByUpdatePersonalizedRecommendSwitch(switchOn: Boolean) = AuthAccountParams(
            updateAccountConfigData = true,
            accountConfigData = AccountConfigDataBean(
                kind = "account",
                key = "recommend",
                value = switchOn.getPersonalizedRecommendSwitchToValue()
            )
        )

        /**
         * A getter, so every read creates a new instance with all flags false.
         */
        val none get() = AuthAccountParams()
    }
}
