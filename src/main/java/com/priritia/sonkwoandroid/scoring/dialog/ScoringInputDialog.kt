/*
 * Asks the user for a text input for an exchange, titled from the ExchangeBean given to
 * newInstance. The confirm button stays disabled and greyed while the trimmed input is blank. A
 * tap on it cleans the input and hands it to the listener without dismissing. The caller can then
 * report a problem through setAlterTxt and setAlterVis, which change the same views the text
 * watcher does. These two methods touch mBinding, so they must only be called after onCreateView,
 * or the lateinit access throws.
 */
package com.priritia.sonkwoandroid.scoring.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.ScoringInputDialogBinding
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean
import kotlin.jvm.JvmStatic

class ScoringInputDialog : CommonDialog() {
    private var listener: OnDialogClickListener? = null

    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog = apply {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(data: ExchangeBean) = ScoringInputDialog().apply {
            // Kept in this dialog's arguments, so a dialog the system restores reads its own bean.
            arguments = bundleOf("exData" to data)
        }
    }

    /**
     * Re-read from arguments on every access, so it is null when the dialog was built without
     * newInstance or the key is missing.
     */
    private val exData: ExchangeBean? get() = arguments?.getParcelable("exData")

    private fun hasExData(): Boolean = exData != null

    private lateinit var mBinding: ScoringInputDialogBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val widthPixels = dm.widthPixels //屏幕宽度
        with = (widthPixels * 4 / 5)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.scoring_input_dialog, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bean there is no title to show, so the dialog closes before any listener is
        // attached.
        if (!hasExData()) {
            dismiss()
            return
        }
        mBinding.closeImg.setOnClickListener { dismiss() }
        mBinding.agree.isEnabled = false
        mBinding.title.text = exData?.title
        mBinding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Any edit clears an error previously shown by setAlterVis(true), so the user sees
                // it only until they change the input.
                mBinding.alertTv.visibility = View.GONE
                // When the fragment is detached, context is null and the button keeps its previous
                // look and enabled state.
                context?.let { ctx ->
                    if (p0.toString().trim().isEmpty()) {
                        mBinding.agree.background =
                            ContextCompat.getDrawable(ctx, R.drawable.round1_btn_disagree_bg)
                        mBinding.agree.setTextColor(ContextCompat.getColor(ctx, R.color.color_8E8E98))
                        mBinding.agree.isEnabled = false
                    } else {
                        mBinding.agree.background =
                            ContextCompat.getDrawable(ctx, R.drawable.round1_btn_agree_bg)
                        mBinding.agree.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                        mBinding.agree.isEnabled = true
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        mBinding.agree.let {
            it.setOnClickListener {
                // Tabs and hyphens are removed before trimming, so "12-34\t56 " becomes "123456".
                val input = mBinding.inputEt.text.toString()
                    .replace("\t", "")
                    .replace("-", "")
                    .trim()
                // The dialog stays open here; the caller decides whether to dismiss it or to show
                // an error.
                listener?.onConfirm(input)
            }
            it.text = getString(R.string.confirm_exchange)
        }
    }

    /**
     * Returns this so it can be chained with setAlterTxt. Passing false re-enables the button even
     * if the input is currently blank, because this method does not look at the text.
     */
    fun setAlterVis(visAlter: Boolean): ScoringInputDialog {
        mBinding.alertTv.visibility = if (visAlter) View.VISIBLE else View.GONE
        mBinding.agree.isEnabled = !visAlter
        context?.let { ctx ->
            if (visAlter) {
                mBinding.agree.background =
                    ContextCompat.getDrawable(ctx, R.drawable.round1_btn_disagree_bg)
                mBinding.agree.setTextColor(ContextCompat.getColor(ctx, R.color.color_8E8E98))
            } else {
                mBinding.agree.background =
                    ContextCompat.getDrawable(ctx, R.drawable.round1_btn_agree_bg)
                mBinding.agree.setTextColor(ContextCompat.getColor(ctx, R.color.white))
            }
        }
        return this
    }

    /**
     * Only sets the message; it stays hidden until setAlterVis(true) is called.
     */
    fun setAlterTxt(errorMsg: String): ScoringInputDialog {
        mBinding.alertTv.text = errorMsg
        return this
    }

    interface OnDialogClickListener {
        /**
         * Receives the input after tabs and hyphens are removed and it is trimmed.
         */
        fun onConfirm(input: String)
    }
}
