/*
 * Shows a tip message with one action button and a close icon, and both texts come from the
 * caller. newInstance packs the texts into the arguments bundle, onCreate reads them back into
 * fields, onCreateView inflates the binding, and onViewCreated puts the texts on screen. The
 * action button dismisses the dialog and then calls the listener's onConfirm, while the close icon
 * only dismisses it.
 */
package com.priritia.sonkwoandroid.wallet.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.TipsDialogBinding

class TipsDialog: CommonDialog() {

    private lateinit var mBinding: TipsDialogBinding
    private lateinit var tipsContent: String
    private lateinit var btnStr: String
    var listener: OnDialogClickListener? = null

    companion object {
        private const val KEY_TIPS_CONTENT = "key_tips_content"
        private const val KEY_BTN_STR = "key_btn_str"

        @JvmStatic
        fun newInstance(content:String, btnContent:String): TipsDialog {
            val dialog = TipsDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TIPS_CONTENT, content)
            bundle.putString(KEY_BTN_STR, btnContent)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Returns the dialog itself so the caller can chain calls on it. The listener stays set until
     * it is replaced through this method or the public property.
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        with = dm.widthPixels * 4 / 5
        // A missing argument, or a missing bundle, becomes an empty string, so both lateinit
        // fields are set before onViewCreated reads them.
        tipsContent = arguments?.getString(KEY_TIPS_CONTENT) ?: ""
        btnStr = arguments?.getString(KEY_BTN_STR) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.tips_dialog, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.content.text = tipsContent
        mBinding.setPsw.text = btnStr
        // The dialog is dismissed first and the listener is notified after that. If no listener is
        // set, the tap only closes the dialog.
        mBinding.setPsw.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        mBinding.closeImg.setOnClickListener {
            dismiss()
        }
    }

    interface OnDialogClickListener {
        fun onConfirm()
    }
}
