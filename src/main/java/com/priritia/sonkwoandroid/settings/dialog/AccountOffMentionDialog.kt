/*
 * Shows a confirmation dialog for one account-closure reason. It fills the message and confirm
 * label from a SelectType and reports the user's choice back. newInstance stores the type in the
 * companion object before the dialog is built. onCreate then sets the dialog width and
 * onCreateView inflates the binding. onViewCreated reads the stored type, sets the texts and wires
 * the buttons; without a listener set through setOnDialogClickListener, the buttons only dismiss.
 */
package com.priritia.sonkwoandroid.settings.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.DialogAccountOffMentionBinding

class AccountOffMentionDialog : CommonDialog() {

    companion object {
        @JvmStatic
        fun newInstance(type: SelectType? = null): AccountOffMentionDialog {
            // The type lives in the companion, so every instance shares it, and the latest
            // newInstance call decides what any instance reads in onViewCreated.
            this.type = type
            return AccountOffMentionDialog()
        }

        private var type: SelectType? = null
    }

    private lateinit var mBinding: DialogAccountOffMentionBinding

    private var listener: OnDialogClickListener? = null

    interface OnDialogClickListener {
        fun onCancel(type: SelectType)
        fun onConfirm(type: SelectType)
    }

    enum class SelectType {
        CHANGE_BIND_PHONE, CHANGE_BIND_EMAIL, CHANGE_NICKNAME, SURPLUS_ACCOUNT, SECURITY_CONCERNS, OTHER
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_account_off_mention, container, false)
        return mBinding.root
    }

    //设置宽度
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // The width is four fifths of the screen width in pixels, multiplied before dividing so
        // integer division truncates once; a 1080-pixel screen gives 864.
        with = (dm.widthPixels.times(4)) / 5  //屏幕宽度的 4/5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val temp = type
        // With no type there is nothing to show or report, so the dialog closes itself; this
        // happens when newInstance is called without an argument.
        if (temp == null) {
            dismiss()
            return
        }

        // Only the three change cases rewrite the texts; the other types keep whatever the layout
        // defines.
        when(temp) {
            SelectType.CHANGE_BIND_PHONE -> {
                mBinding.content.text = "当前账号绑定的手机号不用了，您可以直接换绑手机号"
                mBinding.confirm.text = "去换绑"
            }
            SelectType.CHANGE_BIND_EMAIL -> {
                mBinding.content.text = "当前账号绑定的邮箱不用了，您可以直接换绑邮箱"
                mBinding.confirm.text = "去换绑"
            }
            SelectType.CHANGE_NICKNAME -> {
                mBinding.content.text = "修改昵称时请注意昵称规则：2-20个字符，可由中英文、数字、“_”、“-”组成，您可以尝试再次更改。"
                mBinding.confirm.text = "去修改"
            }

            else -> {

            }
        }


        this.mBinding.close.setOnClickListener {
            dismiss()
        }

        this.mBinding.cancel.setOnClickListener {
            // temp is captured non-null, so the listener receives the same type the texts were
            // built from.
            listener?.onCancel(temp)
            dismiss()
        }

        this.mBinding.confirm.setOnClickListener {
            listener?.onConfirm(temp)
            dismiss()
        }
    }
}
