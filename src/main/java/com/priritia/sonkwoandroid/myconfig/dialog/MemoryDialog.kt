/*
 * Bottom sheet that lists HardWareMemory items and reports the tapped item's name and id through
 * ChooseMemoryTypeListener. Items travel through newInstance into a shared companion list, which
 * onCreate then moves into the instance list. newInstance must therefore be called before the
 * dialog is created.
 */
package com.priritia.sonkwoandroid.myconfig.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.DialogSelectMemoryBinding
import com.priritia.sonkwoandroid.myconfig.adapter.MemoryAdapter
import com.priritia.sonkwoandroid.myconfig.bean.HardWareMemory

class MemoryDialog : BottomDialog() {

    private lateinit var mBinding: DialogSelectMemoryBinding
    private val memoryAdapter by lazy { MemoryAdapter() }
    private val dataList by lazy { mutableListOf<HardWareMemory>() }
    private var listener: ChooseMemoryTypeListener?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies and then clears the shared list, so each instance takes the staged data once; a
        // later onCreate with nothing staged sees an empty list and dismisses.
        dataList.clear()
        dataList.addAll(sDataList)
        sDataList.clear()
        if (dataList.isEmpty()){
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_select_memory, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mBinding) {
            memoryList.layoutManager = LinearLayoutManager(view.context)
            memoryAdapter.setList(dataList)
            with(memoryAdapter) {
                // A tap only reports the item: the dialog stays open unless the listener dismisses
                // it, and nothing happens while no listener is set.
                setOnItemClickListener { adapter, view, position ->
                    listener?.confirm(getItem(position).name,getItem(position).id)
                }
            }
            memoryList.adapter = memoryAdapter
        }
    }
    fun setChooseMemoryTypeListener(listener: ChooseMemoryTypeListener){
        this.listener = listener
    }

    interface ChooseMemoryTypeListener{
        fun confirm(type: String, id: Int)
    }
    companion object {
        fun newInstance(data: List<HardWareMemory>): MemoryDialog {
            // Replaces any earlier staged items, so the last call before creation decides what is
            // shown.
            sDataList.clear()
            sDataList.addAll(data)
            return MemoryDialog()
            }
        private val sDataList = mutableListOf<HardWareMemory>()
    }
}
