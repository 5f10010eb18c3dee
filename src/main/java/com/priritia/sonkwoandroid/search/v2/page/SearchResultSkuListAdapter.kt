/*
 * Binds search-result SKU items to one of two item views, chosen by the SKU category given at
 * construction. GAME and LUCKY_BAG use SearchResultPLPItemView, while ROUND and VIRTUAL use
 * SearchResultPLPGridItemView. Each holder wraps its item view in a FrameLayout, and convert
 * stores the item's layout position in listPosition before passing the item and callback to the
 * view's display. Because skuCate never changes, creation and binding pick the same branch.
 */
package com.priritia.sonkwoandroid.search.v2.page

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.kit.SearchResultPLPGridItemView
import com.priritia.sonkwoandroid.search.kit.SearchResultPLPItemView

/**
 * The layout id is only handed to the base class; the rows are built in code in
 * onCreateDefViewHolder.
 */
class SearchResultSkuListAdapter(
    val skuCate: SkuTypeOption,
    val callback: PLPCallback
) :
    BaseQuickAdapter<PLPItemUIData, SearchResultSkuListAdapter.Holder>(R.layout.def_empty) {

    /**
     * viewType is ignored, because an adapter shows a single kind of item view.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val plpItemView = when (skuCate) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> SearchResultPLPItemView(parent.context)
            SkuTypeOption.ROUND, SkuTypeOption.VIRTUAL -> SearchResultPLPGridItemView(parent.context)
        }
        return Holder(plpItemView)
    }

    override fun convert(holder: Holder, item: PLPItemUIData) {
        when (skuCate) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                // The type check guards the cast, so a holder whose view does not match the branch
                // is left unbound.
                holder.plpItemView.takeIf { it is SearchResultPLPItemView }?.also {
                    // The position is written at bind time, so it matches the row's place when it
                    // was last bound.
                    item.listPosition = holder.layoutPosition
                    (it as? SearchResultPLPItemView)?.display(item,callback)
                }
            }
            SkuTypeOption.ROUND, SkuTypeOption.VIRTUAL -> {
                holder.plpItemView.takeIf { it is SearchResultPLPGridItemView }?.also {
                    item.listPosition = holder.layoutPosition
                    (it as? SearchResultPLPGridItemView)?.display(item,callback)
                }
            }
        }
    }

    /**
     * The wrapper is a default parameter built from plpItemView: a full-width FrameLayout with a
     * generated id. It is the holder's root, and the item view is reached through plpItemView.
     */
    class Holder(
        val plpItemView: ViewGroup,
        wrapper: FrameLayout = FrameLayout(plpItemView.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(matchWidth = true)
            addView(plpItemView)
        }
    ) :
        BaseViewHolder(wrapper)
}
