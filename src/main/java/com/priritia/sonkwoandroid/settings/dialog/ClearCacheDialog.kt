/*
 * Asks the user to confirm clearing the cache and calls OnDialogClickListener.onConfirm only when
 * the confirm view is tapped. onCreate sizes the dialog to four fifths of the screen width,
 * onCreateView inflates the binding and onViewCreated wires close, cancel and confirm. Close and
 * cancel dismiss without any callback.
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
import com.priritia.databinding.SettingsCleanCacheDialogBinding

class ClearCacheDialog() : CommonDialog() {

    companion object {
        @JvmStatic
        fun newInstance(): ClearCacheDialog {
            return ClearCacheDialog()
        }
    }

    private lateinit var mBinding: SettingsCleanCacheDialogBinding

    private var listener: OnDialogClickListener? = null

    interface OnDialogClickListener {
        fun onConfirm()
    }

    /**
     * Returns the dialog typed as BaseDialog so calls can be chained; a later call replaces the
     * earlier listener.
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener) : BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.settings_clean_cache_dialog,
                container,
                false
            )
        return mBinding.root
    }

    //设置宽度
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Multiplying before dividing keeps a single truncation; a 720-pixel-wide screen gives
        // 576.
        with = (dm.widthPixels.times(4)) / 5  //屏幕宽度的 4/5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mBinding.close.setOnClickListener {
            dismiss()
        }

        this.mBinding.cancel.setOnClickListener {
            dismiss()
        }
        // The confirm view is found by the unbind id on the root instead of through a binding
        // field.
        this.mBinding.root.findViewById<android.view.View>(R.id.unbind).setOnClickListener {
            // Here dismiss runs before onConfirm, the reverse of AccountOffMentionDialog, so the
            // callback starts while the dialog is already closing.
            dismiss()
            listener?.onConfirm()
        }
    }
}
