/*
 * Shows a list of gift packs in a dialog. Tapping a row passes its position to a listener and
 * leaves the dialog open. newInstance stores the height fraction and the list in companion fields
 * shared by all instances. onCreate copies the list reference into ls and sets the pixel height.
 * onViewCreated binds ls, connects the click handlers and then calls quanShow. Because ls is the
 * caller's list object, the caller can change its contents and call notifyQuanList to show the
 * change.
 */
package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.common.bean.GiftPack
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.QuanDialogRcyLayoutBinding
import com.priritia.sonkwoandroid.common.adapter.QuanDialogAdapter

class QuanDialog : BottomDialog() {
    private val quanAdapter: QuanDialogAdapter by lazy { QuanDialogAdapter() }
    private var listener: QueueDialogClickListener? = null
    private lateinit var mBinding: QuanDialogRcyLayoutBinding
    private var quanShowListener: QuanDialogShowListener? = null
    /**
     * Stays an empty list when the companion list is null.
     */
    private var ls: MutableList<GiftPack> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // list is null when the dialog is recreated without newInstance; ls then stays empty.
        // Otherwise ls and the caller's list are the same object.
        list?.let { ls = it as MutableList<GiftPack> }
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Same as the other dialogs: screen height × size, e.g. 1920 × 0.667 gives 1280 pixels.
        high = (dm.heightPixels * size).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.quan_dialog_rcy_layout, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.quanDialogRcv.adapter = quanAdapter
        mBinding.quanDialogRcv.layoutManager = LinearLayoutManager(context)
        quanAdapter.setList(ls)
        // There is no dismiss here, so the dialog stays open while the listener acts on the tapped
        // position.
        quanAdapter.setOnItemClickListener {_, _, i ->
            listener?.confirm(i)
        }
        mBinding.closeQuan.setOnClickListener { dismiss() }
        // Runs each time the view is created, after the adapter holds ls and the click handlers
        // are set.
        quanShowListener?.quanShow()
    }

    fun notifyQuanList(position: Int) {
        // Passes ls to the adapter again so the rows show its current contents.
        quanAdapter.setList(ls)
    }
    fun setQuanDialogShowListener(listener: QuanDialogShowListener): QuanDialog {
        quanShowListener = listener
        return this
    }
    /**
     * Returns this for chaining, like setQuanDialogShowListener.
     */
    fun setQueueDialogListener(listener: QueueDialogClickListener): QuanDialog {
        this.listener = listener
        return this
    }

    interface QueueDialogClickListener {
        fun confirm(position: Int)
    }

    interface QuanDialogShowListener {
        fun quanShow()
    }

    companion object {
        private var list: List<GiftPack>? = null
        private var size: Float = 1 / 1.5f
        @JvmStatic
        fun newInstance(size: Float = 1 / 1.5f, list: List<GiftPack>): QuanDialog {
            this.size = size
            this.list = list
            return QuanDialog()
        }
    }
}
