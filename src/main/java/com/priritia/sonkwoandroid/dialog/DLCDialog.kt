/*
 * Shows a scrollable list of game entries in a dialog and reports which row was tapped.
 * newInstance stores the height fraction and the list in companion fields, so it must run before
 * the dialog is created. onCreate turns that fraction into a pixel height, onCreateView inflates
 * the layout, and onViewCreated connects the adapter, the spacing, the close button and the title.
 * The companion values are shared by every instance, so a later newInstance call replaces them for
 * any dialog created after it.
 */
package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.utils.dp2px
import com.obnotro.common.bean.DetailGameInfoBean
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.DlcDialogRcyLayoutBinding
import com.priritia.sonkwoandroid.common.adapter.DLCAdapter
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class DLCDialog : BottomDialog() {
    /**
     * Created lazily on first use in onViewCreated, then kept for the life of this instance.
     */
    private val dlcAdapter: DLCAdapter by lazy { DLCAdapter() }
    /**
     * Puts 10dp of spacing between rows.
     */
    private val itemDecoration: SpaceViewItemLine by lazy {
        SpaceViewItemLine(dp2px(10f).toInt())
    }
    /**
     * If no listener is set, a tapped row only dismisses the dialog.
     */
    private var listener: OnDialogItemClickListener? = null
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var mBinding: DlcDialogRcyLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlc_dialog_rcy_layout,
            container,
            false
        )
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        // If the activity is missing, dm keeps a heightPixels of 0, so high becomes 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // For example, 1920 pixels × the default 1/1.5 (about 0.667) gives 1280.
        high = (dm.heightPixels * size).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dlcAdapter.apply {
            mBinding.dlcDialogRcv.adapter = this
            mBinding.dlcDialogRcv.layoutManager = LinearLayoutManager(mBinding.dlcDialogRcv.context)
            // The lazy decoration can outlive a recreated view, so removing it before adding it
            // again keeps the spacing from being applied twice.
            mBinding.dlcDialogRcv.removeItemDecoration(itemDecoration)
            mBinding.dlcDialogRcv.addItemDecoration(itemDecoration)
            // A null list leaves the adapter empty.
            list?.let { setList(it) }
            // The dialog closes before the listener gets the adapter position.
            setOnItemClickListener { _, _, position ->
                dismiss()
                listener?.itemClick(position)
            }
        }
        mBinding.closeDlc.setOnClickListener { dismiss() }
        mBinding.dlcTitle.text = "DLC(${list?.size})"
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    fun setDLCDialogListener(listener: OnDialogItemClickListener): DLCDialog {
        this.listener = listener
        return this
    }

    interface OnDialogItemClickListener {
        fun itemClick(position: Int)
    }

    companion object {
        /**
         * Companion fields belong to the class, not to one dialog, and are read in onCreate and
         * onViewCreated.
         */
        private  var list: List<DetailGameInfoBean>? = null
        private  var size: Float = 1 / 1.5f

        @JvmStatic
        fun newInstance(size: Float = 1 / 1.5f, list: List<DetailGameInfoBean>): DLCDialog {
            this.size = size
            this.list = list
            return DLCDialog()
        }
    }
}
