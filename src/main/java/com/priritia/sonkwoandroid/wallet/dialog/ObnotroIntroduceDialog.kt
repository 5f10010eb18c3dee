/*
 * Shows a fixed introductory dialog. onCreate sizes it from the display width, onCreateView
 * inflates the data-bound layout into mBinding, and onViewCreated fills the two text views from
 * string resources and makes the confirm button close the dialog.
 */
package com.priritia.sonkwoandroid.wallet.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.ObnotroIntroduceDialogBinding

class ObnotroIntroduceDialog : CommonDialog() {

    /**
     * Assigned in onCreateView, so it can be read in onViewCreated, which runs after it, but not
     * earlier.
     */
    private lateinit var mBinding: ObnotroIntroduceDialogBinding

    companion object {
        @JvmStatic
        fun newInstance(): ObnotroIntroduceDialog {
            return ObnotroIntroduceDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Stores four fifths of the display width, for example 1080 px gives 864. Multiplying
        // before dividing keeps integer precision. With no activity, dm keeps its default width of
        // zero, so with becomes 0.
        with = dm.widthPixels * 4 / 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.obnotro_introduce_dialog, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.confirm.setOnClickListener {
            dismiss()
        }

        mBinding.content1.text = getString(R.string.obnotro_content1)
        mBinding.content2.text = getString(R.string.obnotro_content2)
    }
}
