/*
 * Binds grouped choice sections. Each row gets a title and a nested four-column grid that shows
 * the section's listData through a fresh ScoringChoiceDialogAdapterItemAdapter. A tap in a grid is
 * reported to the listener as the pair (item.titleItemPos, position in that grid). All rows share
 * one decoration instance.
 */
package com.priritia.sonkwoandroid.scoring.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ScoringChoiceDialogItemBinding
import com.priritia.sonkwoandroid.scoring.bean.ScoringList
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class ScoringChoiceDialogAdapter : BaseQuickAdapter<ScoringList,BaseDataBindingHolder<ScoringChoiceDialogItemBinding>>(R.layout.scoring_choice_dialog_item) {
    override fun convert(holder: BaseDataBindingHolder<ScoringChoiceDialogItemBinding>, item: ScoringList) {
        holder.dataBinding?.apply {
            title.text = item.title
            // Vertical scrolling is turned off in the nested grid, so only the outer list scrolls.
            rcv.layoutManager = object: GridLayoutManager(rcv.context,4){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Removing the decoration before adding it stops a recycled row from collecting one
            // more copy of the shared decoration on each bind.
            rcv.removeItemDecoration(itemDecoration)
            rcv.addItemDecoration(itemDecoration)
            // A new inner adapter is created on every bind, so the click handler captures the
            // current item's titleItemPos.
            rcv.adapter =  ScoringChoiceDialogAdapterItemAdapter().apply {
                setList(item.listData)
                setOnItemClickListener { adapter, view, position ->
                    choiceItemClickListener?.clickPos(item.titleItemPos,position)
                }
            }
        }
    }
    /**
     * This stays null until setOnChoiceItemClickListener is called, and taps before then are
     * dropped by the safe call.
     */
    private var choiceItemClickListener : ScoringChoiceDialogClickListener? = null

    interface ScoringChoiceDialogClickListener{
        fun clickPos(titlePos:Int,pos:Int)
    }

    fun setOnChoiceItemClickListener(choiceItemClickListener : ScoringChoiceDialogClickListener){
        this.choiceItemClickListener = choiceItemClickListener
    }

    /**
     * This is initialised at construction, before any bind, and sets a spacing of 30 without start
     * or edge padding.
     */
    val itemDecoration: SpaceViewItemLine = SpaceViewItemLine(30).apply {
        setPaddingStart(false)
        setPaddingEdgeSide(false)
    }
}
