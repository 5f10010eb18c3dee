/*
 * Shows a dialog with a two-column grid of items and reports which position was tapped.
 * newInstance stores the list in a companion field that all instances share, then builds the
 * dialog. onViewCreated reads that field, sets the window width to eight ninths of the screen, and
 * fills the adapter. A tap dismisses the dialog and passes the position to the listener set
 * through setOnDialogClickListener.
 */
package com.priritia.sonkwoandroid.home

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.obnotro.base.dialog.BaseDialog
import com.priritia.R
import com.priritia.databinding.ItemClickLayout2Binding
import com.priritia.sonkwoandroid.home.adapter.ItemClickAdapter
import com.priritia.sonkwoandroid.home.bean.ItemClickBean

open class ItemClickDialog : BaseDialog() {

    private lateinit var mBinding: ItemClickLayout2Binding
    private var dialogListener: DialogItemClickListener? = null

    private val mAdapter: ItemClickAdapter by lazy { ItemClickAdapter() }
    private val mLayoutManager: GridLayoutManager = GridLayoutManager(activity, 2)

    companion object {
        // Shared by all instances, so a later newInstance call replaces the list for any dialog
        // that has not yet reached onViewCreated.
        private lateinit var itemData: ArrayList<ItemClickBean>

        private fun hasItemData(): Boolean = ::itemData.isInitialized

        @JvmStatic
        fun newInstance(data: ArrayList<ItemClickBean>): ItemClickDialog {
            itemData = data
            return ItemClickDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_click_layout2,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If newInstance never set a list, the dialog closes at once instead of showing an empty
        // grid.
        if (!hasItemData()) {
            dismiss()
            return
        }

        val dm1 = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm1)
        dialog?.window?.apply {
            this.attributes?.apply {
                // The width is 8/9 of the display width, so 1080 px gives 960 px. The height keeps
                // the window attributes' current value.
                dialog?.window?.setLayout(dm1.widthPixels * 8 / 9, height)
            }

        }
        mBinding.closeImg.setOnClickListener {
            dismiss()
        }

        mBinding.itemRcy.apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
        mAdapter.setList(itemData)

        // The position is an index into the list passed to newInstance. The dialog is dismissed
        // before the listener runs.
        mAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            dialogListener?.itemConfirm(position)
        }
    }


    /**
     * Returns the same dialog so the call can be chained after newInstance.
     */
    fun setOnDialogClickListener(listener: DialogItemClickListener): ItemClickDialog {
        dialogListener = listener
        return this@ItemClickDialog
    }

    interface DialogItemClickListener {
        fun itemConfirm(pos: Int)
    }
}
