package com.obnotro.base.work

import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.response.getQuickPaySwitchToValue
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.base.work.data.event.UserDataUpdatedEvent.AccountConfigDataUpdated
import com.obnotro.base.work.data.event.UserDataUpdatedEvent.AccountInfoUpdated
import com.obnotro.base.work.data.event.UserDataUpdatedEvent.MemberInfoUpdated
import com.obnotro.base.work.data.event.UserDataUpdatedEvent.PlatformInfoUpdated
import com.obnotro.base.work.data.event.UserDataUpdatedEvent.ProfileInfoUpdated
import com.obnotro.base.work.data.event.UserDataUpdatedEvent.WalletInfoUpdated

import kotlinx.coroutines.CoroutineScope

import org.greenrobot.eventbus.EventBus

/**
 * Applies local edits to the logged-in user. Each null argument leaves its field alone; Unit?
 * flags act only by being non-null. Persists and posts one combined event only when some group
 * applied.
 */
internal fun applyTargetUpdate(
    scope: CoroutineScope?,
    markHasConfirmedMember: Unit? = null,
    markHasSetPwd: Unit? = null,
    markWalletHasActivated: Unit? = null,
    /*- 基本信息 */
    dstBasicInfo: AuthAccountParams.BasicInfoModify? = null,
    /*- 账号配置 */
    waterMarkSwitchSwitch: Boolean? = null,
    quickPaySwitchSwitch: Boolean? = null,
    /*- 基本信息 */
    updateEmail: String? = null,
    updatePhone: String? = null,
    /*- 绑定平台信息 */
    wechatBindStatus: Boolean? = null,
    aliPayBindStatus: Boolean? = null,
    qqBindStatus: Boolean? = null,
    steamBindStatus: Boolean? = null,
    epicBindStatus: Boolean? = null,
    /*- 是否需要触发事件通知 */
    notifyUpdatedEvent: Boolean
) {
    // 未登录 不进行操作
    if (!UserManager.isLogin() || scope == null) {
        // A null scope also skips the update, though the scope is not otherwise used here.
        return
    }
    val user = UserManager.loginUser ?: return

    /*- 是否有任意变更应用到`Obnotro`用户变量中了 */
    var anyChangesPerformed = false
    val updatedEvent = UserDataUpdatedEvent()

    /*- 标记用户已确认会员身份 */
    if (markHasConfirmedMember != null) {
        // If memberInfo is null the flag is not stored, yet the member event is still raised.
        user.memberInfo?.run {
            hasConfirmed = true
        }
        updatedEvent.memberInfoUpdated = MemberInfoUpdated()
        anyChangesPerformed = true
    }

    /*- 标记用户已经设置了登录密码 */
    if (markHasSetPwd != null) {
        user.hadPsw = true
        updatedEvent.accountInfoUpdated = AccountInfoUpdated()
        anyChangesPerformed = true
    }

    /*- 标记用户钱包已激活 */
    if (markWalletHasActivated != null) {
        user.wallet_status = "enabled"
        updatedEvent.walletInfoUpdated = WalletInfoUpdated()
        anyChangesPerformed = true
    }

    /*- 基本信息变更 */
    dstBasicInfo?.takeIf { it.hasModify }?.run {
        this.dstNickname?.let { nick -> user.nickname = nick }
        this.dstAvatar?.let { avatar -> user.avatar = avatar }
        // A gender kind that is not numeric is stored as -1.
        this.dstGender?.let { gender -> user.gender = gender.kind.toIntOrNull() ?: -1 }
        this.dstBirthday?.let { birthday -> user.birthday = birthday }
        updatedEvent.profileInfoUpdated = ProfileInfoUpdated()
        anyChangesPerformed = true
    }

    /*- 账号配置变更 */
    if (waterMarkSwitchSwitch != null || quickPaySwitchSwitch != null) {
        waterMarkSwitchSwitch?.run { user.openWaterMark = this }
        quickPaySwitchSwitch?.run {
            val currentIsOpenQuickPay = this
            user.openQuickPay = currentIsOpenQuickPay

            /*- 更新 `quickPay` 数据映射 */
            user.quickPayMap.put(
                "user_quick_pay_enabled",
                getQuickPaySwitchToValue(currentIsOpenQuickPay)
            )
        }
        updatedEvent.accountConfigDataUpdated = AccountConfigDataUpdated()
        anyChangesPerformed = true
    }

    /*- 基本信息变更- */
    if (updateEmail != null || updatePhone != null) {
        // Blank strings leave the stored email or phone unchanged but still raise the account
        // event.
        updateEmail?.takeIf { it.isNotBlank() }?.let { newEmail ->
            user.emailNum = newEmail
        }
        updatePhone?.takeIf { it.isNotBlank() }?.let { newPhone ->
            user.phoneNum = newPhone
        }
        updatedEvent.accountInfoUpdated = AccountInfoUpdated()
        anyChangesPerformed = true
    }

    /*- 绑定平台信息变更 */
    if (wechatBindStatus != null
        || aliPayBindStatus != null
        || qqBindStatus != null
        || steamBindStatus != null
        || epicBindStatus != null
    ) {
        wechatBindStatus?.run { user.bindWechat = this }
        aliPayBindStatus?.run {
            user.bindAlipay = this

            // Unbinding Alipay, Steam or Epic also clears that platform's stored bind data;
            // binding keeps it.
            if (!this) {
                user.clearAlipayBind()
            }
        }
        qqBindStatus?.run { user.bindQQ = this }
        steamBindStatus?.run {
            user.bindSteam = this

            if (!this) {
                user.clearSteamBind()
            }
        }
        epicBindStatus?.run {
            user.bindEpic = this
            if (!this) {
                user.clearEpicBind()
            }
        }
        // One platform event covers every bind change; it does not say which platform changed.
        updatedEvent.platformInfoUpdated = PlatformInfoUpdated(true)
        anyChangesPerformed = true
    }

    // 无任何数据更新
    if (!anyChangesPerformed) {
        // Nothing changed, so the stored user is not rewritten and no event is posted.
        return
    }

    // 应用更新
    UserManager.setLoginUser(user)

    if (!notifyUpdatedEvent) {
        return
    }
    // The event is posted only if checkAvailable accepts it, even when notifyUpdatedEvent is true.
    updatedEvent.takeIf { it.checkAvailable }?.let {
        EventBus.getDefault().post(it)
    }
}
