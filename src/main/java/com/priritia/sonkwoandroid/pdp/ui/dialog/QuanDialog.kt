/*
 * Shows a list of GiftPackUIData in a bottom sheet and reports taps on items that can be received.
 * newInstance stores the list and a height fraction in companion fields. onCreate copies them into
 * the instance and sizes the sheet from the display height. onViewCreated then binds the list to
 * the adapter, or dismisses at once when there is nothing to show.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.QuanDialogRcyLayoutBinding
import com.priritia.sonkwoandroid.kit.state.uidata.GiftPackUIData
import com.priritia.sonkwoandroid.pdp.adapter.QuanDialogAdapter

public class QuanDialog : BottomDialog() {
    private val quanAdapter by lazy { QuanDialogAdapter() }
    private lateinit var mBinding: QuanDialogRcyLayoutBinding
    /**
     * Holds the same list object passed to newInstance, since the cast does not copy it; it stays
     * empty when no list was given.
     */
    private var ls: MutableList<GiftPackUIData> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (list != null) {
            ls = list as MutableList<GiftPackUIData>
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Example: with size 2/3 on a display 2400 px tall, high becomes 1600.
            high = (dm.heightPixels * size).toInt()
        } else {
            ls.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.quan_dialog_rcy_layout, container, false
            )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list closes the sheet before the adapter or any listener is attached, so
        // quanShow is not called in that case.
        if (ls.isEmpty()) {
            dismiss()
            return
        }
        mBinding.quanDialogRcv.adapter = quanAdapter
        mBinding.quanDialogRcv.layoutManager = LinearLayoutManager(context)
        quanAdapter.setList(ls)
        quanAdapter.setOnItemClickListener { _, _, i ->
            val item = try {
                quanAdapter.getItem(i)
            } catch (e: Exception) {
                return@setOnItemClickListener
            }

            // Only items with hasReceiveCount reach the confirm listener; taps on other items are
            // ignored.
            if (item.hasReceiveCount) {
                listener?.confirm(quanAdapter.getItem(i), i)
            }
        }
        mBinding.closeQuan.setOnClickListener { dismiss() }
        quanShowListener?.quanShow()
    }

    fun notifyQuan() {
        quanAdapter.notifyDataSetChanged()
    }

    private var quanShowListener: QuanDialogShowListener? = null


    interface QuanDialogShowListener {
        fun quanShow()
    }

    fun setQuanDialogShowListener(listener: QuanDialogShowListener): QuanDialog {
        quanShowListener = listener
        return this
    }

    private var listener: QueueDialogClickListener? = null

    fun setQueueDialogListener(listener: QueueDialogClickListener): QuanDialog {
        this.listener = listener
        return this
    }

    interface QueueDialogClickListener {
        fun confirm(data: GiftPackUIData, position: Int)
    }

    companion object {
        /**
         * Shared by every instance and never reset, so a dialog created without newInstance reads
         * whatever the last newInstance call stored.
         */
        private var list: List<GiftPackUIData>? = null
        private var size = 2F / 3

        @JvmStatic
        fun newInstance(size: Float = 2F / 3, list: List<GiftPackUIData>): QuanDialog {
            QuanDialog.size = size
            QuanDialog.list = list
            return QuanDialog()
        }
    }
}
