/*
 * Shows a bottom dialog for picking a gender and passes the pick to a ChooseGenderListener as a
 * numeric id plus a display label. onCreate sets the height, onCreateView inflates the binding and
 * onViewCreated wires the option views. The listener should be set with setChooseGenderListener
 * before the user taps, since an unset listener means taps only dismiss.
 */
package com.priritia.sonkwoandroid.settings.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.DialogChooseGenderBinding

class ChooseGenderDialog : BottomDialog() {

    companion object {
        fun newInstance() = ChooseGenderDialog()
    }

    private lateinit var mBinding: DialogChooseGenderBinding

    private var listener: ChooseGenderListener? = null

    //设置高度
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // high is given MATCH_PARENT rather than a pixel count, so the dialog asks for the full
        // height available.
        high = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_gender, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.male.setOnClickListener {
            // Ids 0, 1 and 2 go with male, female and the undisclosed option, each paired with its
            // label.
            listener?.choose(0, "男")
            dismiss()
        }

        mBinding.female.setOnClickListener {
            listener?.choose(1, "女")
            dismiss()
        }

        // Tapping the clDialog area closes the dialog without calling the listener, so no choice
        // is reported.
        mBinding.clDialog.setOnClickListener {
            dismiss()
        }

        mBinding.unknown.setOnClickListener {
            listener?.choose(2, "保密")
            dismiss()
        }
    }

    fun setChooseGenderListener(listener: ChooseGenderListener) : ChooseGenderDialog {
        this.listener = listener
        return this
    }

    interface ChooseGenderListener {
        fun choose(id: Int, gender: String)
    }
}
