/*
 * Shows a bottom sheet of login help with three tap targets, and each one dismisses the dialog.
 * One opens password retrieval, one hands a fixed help page to JumpFile, and the outer container
 * simply closes. The binding is created in onCreateView and must exist before onViewCreated wires
 * the listeners.
 */
package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.DialogLoginHelpBinding
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.mine.login.activity.RetrievePswActivity

/**
 * @Description: 登录框底部提示框
 * @Name: LoginHelpDialog
 *
 * 使用 LoginActivity2.kt helpDialog
 */
@Deprecated(message = "使用 LoginActivity2.kt helpDialog")
class LoginHelpDialog : BottomDialog() {

    /**
     * Assigned in onCreateView, so reading it before that throws because it is lateinit.
     */
    private lateinit var mBinding: DialogLoginHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Assigns MATCH_PARENT to the inherited high field before the view is built.
        high = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_login_help, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvFindPsw.setOnClickListener {
            // Launching before dismiss() means requireContext() is called while the dialog is
            // still attached.
            RetrievePswActivity.launch(requireContext())
            dismiss()
        }
        mBinding.tvOther.setOnClickListener {
            JumpFile.jump(
                requireContext(),
                "https://support.store.example/mobile/"
            )
            dismiss()
        }
        mBinding.clDialog.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(): LoginHelpDialog = LoginHelpDialog()
    }

}
