/*
 * Shows a confirmation dialog for unbinding, inflated from a data-binding layout and sized to four
 * fifths of the screen width. The close and cancel buttons dismiss it. The unbind button only
 * forwards to the registered OnDialogClickListener and leaves dismissing to that listener.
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
import com.priritia.databinding.SettingsUnbindDialogBinding

class UnbindDialog : CommonDialog() {
    private var listener: OnDialogClickListener? = null
    private lateinit var mBinding: SettingsUnbindDialogBinding

    /**
     * Returns the dialog itself so the call can be chained before showing.
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.settings_unbind_dialog, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Multiplying before dividing keeps integer precision; for example, 1080 × 4 / 5 gives
        // 864px.
        with = dm.widthPixels * 4 / 5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            close.setOnClickListener {
                dismiss()
            }
            cancel.setOnClickListener {
                dismiss()
            }
            // With no listener set, tapping unbind does nothing, and the dialog stays open in
            // every case.
            root.findViewById<View>(R.id.unbind).setOnClickListener {
                listener?.onConfirm()
            }
        }
    }

    interface OnDialogClickListener {
        fun onConfirm()
    }

    companion object {
        @JvmStatic
        fun newInstance() = UnbindDialog()
    }
}
