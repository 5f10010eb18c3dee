/*
 * Holds the logged-in user's member info and derives from it the flags the dialog uses to choose
 * its layout and whether phone binding is required.
 */
package com.priritia.sonkwoandroid.vip

import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.UserMemberInfoData

class MemberDialogBizData(
    var phoneNumMasked: String? = null
) {

    private var _memberInfo: UserMemberInfoData? = null

    val memberInfo: UserMemberInfoData?
        get() = _memberInfo

    val memberImage: String
        get() = memberInfo?.memberImageUrl ?: ""

    val memberImageRatio: Float
        get() = memberInfo?.memberImageWidHeiRatio ?: 0f

    val hasConfirmedMember: Boolean
        get() = memberInfo?.hasConfirmed ?: false

    val upgradeDialogJumpLink: String?
        get() = memberInfo?.upgradeDialogJumpLink

    val isMemberConfirm: Boolean
        get() = !hasConfirmedMember

    val needBindPhoneNum: Boolean
        get() = isMemberConfirm && phoneNumMasked.isNullOrBlank()

    /**
     * Stores the member info only for a member with a non-blank image URL and returns whether it
     * did; on false the earlier value stays.
     */
    fun inflateBasic(): Boolean {
        return UserManager.getLoginUser()?.memberInfo
            ?.takeIf { it.isMember && !it.memberImageUrl.isNullOrBlank() }
            ?.also {
                _memberInfo = it
            } != null
    }

}
