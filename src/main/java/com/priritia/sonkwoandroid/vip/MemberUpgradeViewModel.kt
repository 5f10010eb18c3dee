/*
 * Drives the member-upgrade dialog. refreshMemberInfo and checkHasBindPhone refresh user data
 * through UserManager callbacks. They fill the shared bizData and toggle loadingViewEvent, then
 * fire one-shot events. bindPhoneSendSmsCode and memberConfirm go through launchApi and publish
 * UIBizState success or failure on their own events. Observers should read bizData after the
 * matching event fires.
 */
package com.priritia.sonkwoandroid.vip

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.MemberActionParams
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * Desc:会员升级对话框 VM
 */
class MemberUpgradeViewModel : ObnotroBaseViewModel() {

  /**
   * Shared state for the dialog: refreshMemberInfo fills it through inflateBasic, and
   * checkHasBindPhone writes phoneNumMasked before posting memberConfirmDataResult.
   */
  val bizData: MemberDialogBizData by lazy { MemberDialogBizData() }
  private val repository: MemberDialogRepository by lazy { MemberDialogRepository() }

  /**
   * memberInfoFound and memberInfoFailed carry no data; exactly one of them fires per
   * refreshMemberInfo call that finishes before the ViewModel is cleared.
   */
  val memberInfoFound: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }
  val memberInfoFailed: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }
  val memberConfirmDataResult: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }
  val sendSmsCodeResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent<UIBizState<Unit>>() }
  val memberConfirmResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent<UIBizState<Unit>>() }

  fun refreshMemberInfo() {
    UserManager.refreshUserRelationData(
      listOf(UserManager.UserDataPartEnum.MEMBER_INFO),
      object : UserManager.DefRefreshUserDataCallback() {

        override fun onBegin() {
          loadingViewEvent.postValue(true)
        }

        override fun onFinish(
          allPartSuccess: Boolean,
          errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>,
        ): Boolean {
          // If the ViewModel was cleared while the refresh ran, nothing is inflated or posted, and
          // even the loading indicator is left untouched.
          if (isCleared) return true
          // The Boolean from inflateBasic alone picks the event; allPartSuccess and the
          // failed-part list are ignored.
          val baseInflate = bizData.inflateBasic()
          loadingViewEvent.postValue(false)
          if (baseInflate) {
            memberInfoFound.postValue(Unit)
          } else {
            memberInfoFailed.postValue(Unit)
          }
          return true
        }
      }
    )
  }

  /**
   * With useLocalFirst, a non-blank cached number skips the network and the loading indicator; a
   * null or blank number falls through to the account refresh.
   */
  fun checkHasBindPhone(useLocalFirst: Boolean = false) {
    if (useLocalFirst) {
      val phoneNum = UserManager.loginUser?.phoneNum
      if (!phoneNum.isNullOrBlank()) {
        bizData.phoneNumMasked = phoneNum
        memberConfirmDataResult.postValue(Unit)
        return
      }
    }
    // 用户基础信息
    UserManager.refreshUserRelationData(
      listOf(UserManager.UserDataPartEnum.ACCOUNT_INFO),
      object : UserManager.DefRefreshUserDataCallback() {

        override fun onBegin() {
          loadingViewEvent.postValue(true)
        }

        override fun onFinish(
          allPartSuccess: Boolean,
          errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
        ): Boolean {
          if (isCleared) return true
          // Copied from loginUser as is and may be null, yet memberConfirmDataResult still fires,
          // so observers must handle a missing number.
          this@MemberUpgradeViewModel.bizData.phoneNumMasked = UserManager.loginUser?.phoneNum

          loadingViewEvent.postValue(false)
          memberConfirmDataResult.postValue(Unit)
          return true
        }
      }
    )
  }

  /**
   * actionCheckData is optional and, when given, travels as asApiData inside the bind-phone
   * params; onNeedActionCheckFound returns this flow's companion constant.
   */
  fun bindPhoneSendSmsCode(phoneNum: String, actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) {
    launchApi(
      block = { repository.sendVerifyCode(SendVerifyCodeParams.createByBindPhone(phoneNum = phoneNum, actionCheckData = actionCheckData?.asApiData)) },
      onSuccess = { sendSmsCodeResult.postValue(UIBizState.OnBizSuccess(data = Unit)) },
      onFailed = { error, _ ->
        sendSmsCodeResult.postValue(UIBizState.OnBizFailed(error = error))
      },
      onNeedActionCheckFound = { ACTION_CHECK_WITH_SEND_VERIFY_CODE_MEMBER_CONFIRM_BIND_PHONE }
    )
  }

  fun memberConfirm(phoneNum: String, code: String) {
    launchApi(
      block = { repository.memberConfirm(MemberActionParams.createByMemberConfirm(phoneNum = phoneNum, code = code)) },
      onSuccess = {
        memberConfirmResult.postValue(UIBizState.OnBizSuccess(data = Unit))
        UserManager.updateTarget(Unit)
      },
      onFailed = { error, _ ->
        memberConfirmResult.postValue(UIBizState.OnBizFailed(error = error))
      }
    )
  }


  companion object {
    const val ACTION_CHECK_WITH_SEND_VERIFY_CODE_MEMBER_CONFIRM_BIND_PHONE = "1"
  }
}
