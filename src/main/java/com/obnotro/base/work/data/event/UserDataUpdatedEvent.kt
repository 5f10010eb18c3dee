package com.obnotro.base.work.data.event

/**
 * Posted (EventBus) after the signed-in user's data changed; each non-null part names what
 * changed.
 */
class UserDataUpdatedEvent(
    var accountInfoUpdated: AccountInfoUpdated? = null,
    var profileInfoUpdated: ProfileInfoUpdated? = null,
    var identityInfoUpdated: IdentityInfoUpdated? = null,
    var platformInfoUpdated: PlatformInfoUpdated? = null,
    var memberInfoUpdated: MemberInfoUpdated? = null,
    var walletInfoUpdated: WalletInfoUpdated? = null,
    var accountConfigDataUpdated: AccountConfigDataUpdated? = null,
) {
    /** True when at least one part changed. */
    val checkAvailable: Boolean get() = accountInfoUpdated != null || profileInfoUpdated != null ||
            identityInfoUpdated != null || platformInfoUpdated != null || memberInfoUpdated != null ||
            walletInfoUpdated != null || accountConfigDataUpdated != null

    class AccountInfoUpdated
    class ProfileInfoUpdated
    class IdentityInfoUpdated
    class WalletInfoUpdated
    class AccountConfigDataUpdated

    class PlatformInfoUpdated(
        val thirdPlatformChanged: Boolean = false,
        val steamAccountChanged: Boolean = false,
        val epicAccountChanged: Boolean = false,
    )

    class MemberInfoUpdated(
        val hasUpgrade: Boolean = false,
        val hasDowngrade: Boolean = false,
        val previousLevel: String? = null,
        val newlyConfirmed: Boolean = false,
    )
}
