/*
 * Refresh callback for the Epic claim-history entry. It shows a loading dialog when the user-data
 * refresh begins. When the refresh finishes, it hides the loading, shows a toast for a
 * platform-info failure, then checks the login user's Epic binding. A bound user is routed to the
 * history page. Otherwise the user sees a prompt whose positive button hands off to
 * EpicBindClickHandler.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.widget.dialog.CommonAlertDialog

internal class EpicUnBindRecordCallback(
    private val fragment: MineLoginFragment6_16
) : UserManager.DefRefreshUserDataCallback() {
    override fun onBegin() {
        fragment.showLoadingDialog()
    }

    override fun onFinish(
        allPartSuccess: Boolean,
        errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
    ): Boolean {
        // Without a page context this returns at once, so the loading dialog is not hidden on this
        // path.
        val pageCtx = fragment.getPageContext() ?: return true
        fragment.hideLoading(1.0)
        if (!allPartSuccess) {
            // Only a PLATFORM_INFO failure is shown; other failed parts are ignored. No toast
            // appears if that error has no message.
            val platformError =
                errorWithFailedPartList.firstOrNull { it.first == UserManager.UserDataPartEnum.PLATFORM_INFO }
            platformError?.second?.msg?.let { errMsg ->
                ToastUtil.showToast(pageCtx, errMsg)
            }
        }
        // With no logged-in user, nothing is routed or shown.
        val loginUser = UserManager.getLoginUser() ?: return true
        if (loginUser.isBindEpic) {
            // 已经绑定了epic，直接跳转Epic喜加一记录
            fragment.routingByPageName("EpicGetHistoryPage")
        } else {
            // 提示没有绑定
            val fm = fragment.childFragmentManager ?: return true
            // the dialog is lateinit on the fragment and may not have been created yet
            val existingDialog = try {
                fragment.epicUnBindDialog
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (existingDialog == null) {
                fragment.epicUnBindDialog = CommonAlertDialog(pageCtx)
            }
            fragment.epicUnBindDialog.show(
                "\u63d0\u793a",
                "\u9700\u8981\u5148\u7ed1\u5b9aEpic\u8d26\u53f7\uff0c\u624d\u80fd\u67e5\u770b\u559c\u52a0\u4e00\u9886\u53d6\u8bb0\u5f55~",
                fragmentManager = fm,
                onPositive = EpicBindClickHandler(fragment)
            )
        }
        // Every path through onFinish returns true, including the early exits.
        return true
    }
}
