/*
 * A bottom dialog that lets the user pick how topics are sorted. After data binding inflates the
 * layout, onViewCreated wires three buttons. Two of them pass a type code and a label to the
 * registered listener and then dismiss, and the third only dismisses. Touching outside does not
 * cancel, so one of these buttons is the way out. With no listener set, a choice simply closes the
 * dialog.
 */
package com.priritia.sonkwoandroid.community.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.DialogSelectTopicBinding

class SelectTopicTypeDialog : BottomDialog() {

    private lateinit var mBinding: DialogSelectTopicBinding
    private var listener: OnDialogClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        high = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Returns the dialog itself so calls can be chained, e.g.
     * launch().setOnDialogClickListener(l).
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is lateinit and first assigned here, so the click wiring in onViewCreated
        // depends on this having run first.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_select_topic, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.run {
            tvNew.setOnClickListener {
                // Code "1" goes with the latest-topics label and "2" with the hottest-topics
                // label. The listener is called before dismiss.
                listener?.getData("1", "最新话题")
                dismiss()
            }
            hot.setOnClickListener {
                listener?.getData("2", "最热话题")
                dismiss()
            }
            cancel.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Receives the chosen type code together with its display label.
     */
    interface OnDialogClickListener {
        fun getData(type: String, name: String)
    }

    companion object {
        fun launch(): SelectTopicTypeDialog {
            return SelectTopicTypeDialog()
        }
    }
}
