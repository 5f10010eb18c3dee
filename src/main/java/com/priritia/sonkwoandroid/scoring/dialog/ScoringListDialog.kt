/*
 * Shows the outcome of an exchange in a dialog four fifths of the screen width. It reads the
 * success flag and the ExchangeBean back from its fragment arguments. newInstance stores both, and
 * onViewCreated dismisses at once when the bean is missing. Otherwise onViewCreated fills the
 * title, the error tip and a list of the bean's data rows, and sends confirm clicks to the
 * listener set through setOnDialogClickListener.
 */
package com.priritia.sonkwoandroid.scoring.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.ScoringListDialogBinding
import com.priritia.sonkwoandroid.scoring.adapter.ScoringListDialogAdapter
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean

/**
 * Result of a multi-good exchange: the title, the error tip after a failure, and the list of the
 * goods that were exchanged (ScoringListDialogAdapter rows).
 */
class ScoringListDialog : CommonDialog() {
    companion object {
        @JvmStatic
        fun newInstance(success: Boolean, data: ExchangeBean): ScoringListDialog {
            // Kept in this dialog's arguments, so a dialog the system restores reads its own result.
            return ScoringListDialog().apply { arguments = bundleOf("exSuccess" to success, "exData" to data) }
        }
    }

    /**
     * Missing arguments count as a failure, so the button then gets the failure label.
     */
    private val exSuccess: Boolean get() = arguments?.getBoolean("exSuccess") ?: false

    /**
     * Throws when the bean is absent, so it is read only after hasExData() passes in
     * onViewCreated.
     */
    private val exData: ExchangeBean get() = arguments?.getParcelable("exData")!!

    private fun hasExData(): Boolean = arguments?.getParcelable<ExchangeBean>("exData") != null

    /**
     * The listener is not kept in the arguments. A dialog restored by the system has none, and its
     * confirm button does nothing until one is set again.
     */
    private var listener: BaseDialog.OnDialogClickListener? = null
    fun setOnDialogClickListener(listener: BaseDialog.OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    private lateinit var mBinding: ScoringListDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Integer arithmetic: a 1080-pixel-wide display gives 1080 * 4 / 5 = 864. With no activity
        // attached the metrics stay 0, giving 0.
        with = (displayMetrics.widthPixels * 4 / 5)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.scoring_list_dialog, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses before any view is filled, since reading exData would throw.
        if (!hasExData()) {
            dismiss()
            return
        }
        mBinding.closeImg.setOnClickListener { dismiss() }
        // The confirm button's label differs for success and failure.
        mBinding.agree.text = if (exSuccess) "确定" else "我知道了"
        mBinding.agree.setOnClickListener { listener?.onConfirm() }
        mBinding.title.text = exData.title
        mBinding.errorTips.text = exData.errorTips
        // The tip shows only after a failure that has a non-empty tip. For example, success=false
        // with errorTips "" keeps it hidden.
        mBinding.errorTips.visibility = if (exSuccess || exData.errorTips.isEmpty()) View.GONE else View.VISIBLE
        mBinding.listRv.layoutManager = LinearLayoutManager(context)
        // A null data list shows an empty list rather than failing.
        mBinding.listRv.adapter = ScoringListDialogAdapter().apply { setList(exData.data ?: emptyList()) }
    }
}
