/*
 * Shows a grid of interest options in which each tap toggles that item's isCheck flag, then
 * reports confirm or cancel. newInstance stores the list in a companion field that every instance
 * shares. onViewCreated hands that list to the adapter. The toggles change the list's own bean
 * objects, so a caller holding the same list can read the selections in onConfirm.
 */
package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.GuessInterestLayoutBinding
import com.priritia.sonkwoandroid.main.adapter.GuessInterestAdapter
import com.priritia.sonkwoandroid.main.bean.GuessInterestBean

class GuessInterestDialog : BottomDialog() {
    /**
     * Created when the dialog is constructed, one per instance.
     */
    private val adapter = GuessInterestAdapter()
    private lateinit var mBinding: GuessInterestLayoutBinding
    private var listener: BaseDialog.OnDialogClickListener? = null

    /**
     * Returns this typed as BaseDialog, so chained calls only see BaseDialog members.
     */
    fun setOnDialogClickListener(listener: BaseDialog.OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Multiplying before dividing keeps the integer result. For example, 1920 × 2 / 3 gives
        // 1280, while 2 / 3 on its own would truncate to 0.
        high = dm.heightPixels * 2 / 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.guess_interest_layout,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three columns.
        mBinding.interestRcv.layoutManager = GridLayoutManager(context, 3)
        adapter.apply {
            mBinding.interestRcv.adapter = this
            setList(mList)
            setOnItemClickListener { _, _, pos ->
                mList[pos].isCheck = !mList[pos].isCheck
                notifyItemChanged(pos)
            }
        }
        // demandTv confirms and entryTv cancels; both buttons close the dialog before calling the
        // listener.
        mBinding.demandTv.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        mBinding.entryTv.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        // The back button and outside taps can no longer close the dialog, so only the two buttons
        // above do.
        isCancelable = false
    }

    companion object {
        /**
         * Starts as an empty list, so setList always gets a non-null list.
         */
        private var mList: List<GuessInterestBean> = listOf()

        @JvmStatic
        fun newInstance(list: List<GuessInterestBean>): GuessInterestDialog {
            mList = list
            return GuessInterestDialog()
        }
    }
}
