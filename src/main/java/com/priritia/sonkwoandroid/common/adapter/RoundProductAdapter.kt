/*
 * Shows one titled section per category, each with a nested grid of value chips sized to their
 * text, and separately builds a spec picker for a product's SKUs. setSkuData inflates one section
 * per spec group into a given container, wires each group's FlowLayout to one shared SKUSelector
 * and reports each new selection through the listener. setOnSelectSkuListener must be called
 * before any chip in that picker is tapped, because listener is lateinit.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.screenWidth
import com.obnotro.common.bean.CateValue
import com.obnotro.common.bean.RoundProductName
import com.obnotro.common.bean.RoundProductSkuVal
import com.obnotro.common.bean.sku.SKUSelector
import com.obnotro.common.bean.sku.Spec
import com.obnotro.common.bean.skumodel.SKUInfo
import com.obnotro.common.bean.skumodel.SpecGroup
import com.obnotro.common.bean.skumodel.SpecInfo
import com.obnotro.common.view.FlowLayout
import com.priritia.R
import com.priritia.databinding.RoundProductAllItemBinding

class RoundProductAdapter : BaseQuickAdapter<RoundProductSkuVal, BaseDataBindingHolder<RoundProductAllItemBinding>>(R.layout.round_product_all_item) {
    private lateinit var listener:onSelectSkuListener
    var needReset = true
    override fun convert(
        holder: BaseDataBindingHolder<RoundProductAllItemBinding>,
        item: RoundProductSkuVal
    ) {
        holder.dataBinding?.apply {
            productTitle.setText(item.cateTitle)
            item.allCateValues?.apply {
               val  itemRcv = itemRcv
                initRcv(itemRcv,this)
            }
        }



    }

    private fun initRcv(itemRcv: RecyclerView,item: List<CateValue>){
        itemRcv.setHasFixedSize(true)
        val paint= Paint()
        val textSize = 11F
        paint.textSize = dp2px(textSize)
        val width = screenWidth()
        val padding = dp2px(35F)
        // The span count is the screen width in pixels, so one span is one pixel.
        val gridLayoutManager = GridLayoutManager(context, width)
        // each cell spans its text width plus padding, capped at the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // On a 1080 px screen at 3x density the padding is 105 px, so text measuring 200
                // px spans 305 and three such chips fit on a row.
                val innerTextWidth = paint.measureText(item[position].valueName).toInt() + padding
                return if (innerTextWidth > width)  width else  innerTextWidth.toInt()
            }
        }
        val adapter = RoundProductCateAdapter(context)
        itemRcv.layoutManager = gridLayoutManager
        itemRcv.adapter = adapter


        adapter.addAll(item)
        adapter.setOnItemClickListener {

        }

    }

    /**
     * Returns the first "chs" entry, else the first "default" entry, else "".
     */
    private fun getTxt(list: List<RoundProductName>) : String{
        list.forEach {
            if (it.language == "chs") return it.value
        }
        list.forEach {
            if (it.language == "default") return it.value
        }
        return ""
    }

    interface onSelectSkuListener{
        fun selectItem(item: List<Spec>)
    }

    fun setSkuData(checkMap : MutableMap<Int,String>, llSpecsContainer: LinearLayout,skuList:MutableList<SKUInfo>){
        val flowLayoutList = ArrayList<FlowLayout>()
        val skuListTemp = skuList

        val specListTemp = ArrayList<SpecInfo>()
        skuListTemp.forEach {
            specListTemp.addAll(it.specList)
        }
        // Specs pooled from all SKUs are deduplicated by specId, keeping the first object seen for
        // each id.
        var specList = specListTemp.distinctBy { it.specId }

        // Only checkMap keys are used: a spec is preselected when its specId equals the key as a
        // string. The flag is set on SpecInfo objects shared with skuList.
        checkMap.forEach { (t, u) ->
            for(it in specList){
                if(it.specId == t.toString()){
                    it.isSelected = true
                }
            }
        }

        var selector = SKUSelector(skuListTemp, specList)
        val specGroups = getSpecGroups(specList)
        specList.forEach {
            if(it.isSelected){
                selector.mSelected.add(it)
            }
        }
        selector.onSelectedChanged()
        specGroups.forEach {
            val layout = LayoutInflater.from(llSpecsContainer.context).inflate(R.layout.round_product_all_item2,llSpecsContainer,false)
            layout.findViewById<TextView>(R.id.product_title).setText(it.name)
            val flowLayout = layout.findViewById<FlowLayout>(R.id.fl_specs)
            flowLayoutList.add(flowLayout)

            flowLayout.setOnTagClickListener(true
            ) { parent, view, spec, position ->
                if (!spec.isEnable) {
                    selector.mSelected.clear()
                    for (specVal in selector.specList) {
                        specVal.isSelected = false
                    }
                }
                selector.removeSelected(spec!!)
                selector.addSelected(spec)
                listener.selectItem(selector.selected)
                for (flowL in flowLayoutList) flowL.refresh()
            }
            flowLayout.setTags(it.specs)
            // This runs inside the group loop, so each pass refreshes only the layouts created so
            // far.
            for (flowL in flowLayoutList) flowL.refresh()
            needReset = false
            llSpecsContainer.addView(layout)
        }
    }


    private fun getSpecGroups(specs: List<SpecInfo>): List<SpecGroup> {
        // groupBy keeps groups in the order their name first appears in specs.
        return specs.groupBy {it.groupName }.mapNotNull {
            if (it.value.isNotEmpty())
                SpecGroup(it.key, it.value) else null
        }
    }

    fun setOnSelectSkuListener(listener: onSelectSkuListener) {
        this.listener = listener
    }
}
