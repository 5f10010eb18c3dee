/*
 * Shows a nickname-change dialog and connects its three handlers to coroutines on the main thread.
 * Saving sends the entered name to the repository. On success it updates the locally held user,
 * refreshes cookies, shows a toast and dismisses the dialog; on failure it shows the error.
 * Closing cancels the scope and forwards the close, and the random-name handler fills the input
 * with a fetched suggestion. The dialog appears only when the Callback supplies a non-null
 * FragmentManager.
 */
package com.priritia.sonkwoandroid.settings

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.dialog.ChangeNickNameDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object ChangeNickNameHandler {

    class NewInstance(val ctx: Context) {

        /**
         * Replaced on every showDialog call and read only to obtain the FragmentManager.
         */
        private var outerDelegate: Callback? = null
        private lateinit var dialog: ChangeNickNameDialog

        fun showDialog(
            callback: Callback,
            onCloseCallback: (() -> Unit)? = null,
        ) {
            outerDelegate = callback

            // Creates one dialog per NewInstance and reuses it on later calls.
            if (!this@NewInstance::dialog.isInitialized) {
                dialog = ChangeNickNameDialog(ctx)
            }
            // A new Main-dispatcher scope is made on every call and cancelled when the dialog
            // closes; launched work runs on the main thread.
            val scope = CoroutineScope(Dispatchers.Main)
            if (scope.isActive) {
                val fragmentManagerIns = outerDelegate?.getFragmentManagerIns()
                // With a null FragmentManager nothing is shown, no handlers are registered and
                // onCloseCallback is never invoked.
                if (fragmentManagerIns != null) {
                    dialog.show(fragmentManagerIns, { _ ->
                        scope.launch {
                            // Captured when the save handler fires, before the network request
                            // starts.
                            val nickName = dialog.nickName
                            when (val state = updateNickName(nickName)) {
                                is UIBizState.OnBizFailed -> {
                                    // The message comes from the response error, or from
                                    // UnKnownError when the response carried none.
                                    ToastUtil.showToast(ctx, state.error.msg)
                                }

                                is UIBizState.OnBizSuccess -> {
                                    // Runs only after the server accepted the name, so the local
                                    // user never holds a rejected nickname.
                                    UserManager.updateTarget(
                                        dstBasicInfo = AuthAccountParams.BasicInfoModify(dstNickname = dialog.nickName)
                                    )
                                    CookieUtilsKt.refreshCookieByState()
                                    ToastUtil.showToast(ctx, "保存成功")
                                    // dismiss() reports the close once, through the dialog's
                                    // close handler.
                                    dialog.dismiss()
                                }

                                is UIBizState.OnBizLoading -> {

                                }
                            }
                        }
                    }, {
                        // Cancelling stops any save or random-name request still running in this
                        // scope before the caller is told.
                        scope.cancel()
                        onCloseCallback?.invoke()
                    }, { _ ->
                        scope.launch {
                            // A failed request yields null and leaves the current input unchanged.
                            val newNickname = fetchRandomNickName()
                            if (newNickname != null) {
                                dialog.updateInputView(newNickname)
                            }
                        }
                    })
                }
            }
        }

        /**
         * Supplied by the host screen; returning null suppresses the dialog.
         */
        interface Callback {
            fun getFragmentManagerIns(): FragmentManager?
        }
    }

    /**
     * Created on first use and shared by both suspend functions.
     */
    private val authAccountRepository by lazy { AuthAccountRepository() }

    suspend fun fetchRandomNickName(): String? {
        return coroutineScope {
            // takeSuccessful is null for a failed response, so the result is null; otherwise it is
            // the data's string form.
            authAccountRepository.fetchRandomNickName().takeSuccessful?.data?.toString()
        }
    }

    suspend fun updateNickName(nickName: String): UIBizState<Unit> {
        return coroutineScope {
            val reps = authAccountRepository.updateUserNickname(nickName)
            val err =  reps.responseError
            // Yields only OnBizSuccess or OnBizFailed, never OnBizLoading, so the loading branch
            // in showDialog is never reached.
            if (reps.takeSuccessful != null) {
                UIBizState.OnBizSuccess(Unit)
            } else {
                UIBizState.OnBizFailed(err?: ResponseError.UnKnownError())
            }
        }
    }
}
