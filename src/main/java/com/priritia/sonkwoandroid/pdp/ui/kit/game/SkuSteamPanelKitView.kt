/*
 * Shows a grid of panel items that stays hidden until inflate gets data. inflate uses two columns
 * for DLC data and four otherwise, and swaps the GridLayoutManager only when the count changes. It
 * then gives the adapter the DLC flag and callback before replacing its list. Every item takes one
 * view type from that flag, so each holder's cell is built with the matching aspect ratio.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPanelUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

class SkuSteamPanelKitView(context: Context): FrameLayout(context) ,
    IProductDetailKitView {

    companion object {
        private const val SPAN_BY_GAME_BASE = 4
        private const val SPAN_BY_GAME_DLC = 2
    }

    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.SKU_STEAM_PANEL_DATA
    }

    private val panelGridAdapter by lazy {
        PanelAdapter()
    }

    private val panelGridView: RecyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(matchWidth = true)
        layoutManager = GridLayoutManager(this.context, SPAN_BY_GAME_BASE)
        addItemDecoration(SimpleInnerSpaceViewItemLine(
            spacePx = 2.dp.toInt(),
        ))
        isNestedScrollingEnabled = false
        adapter = this@SkuSteamPanelKitView.panelGridAdapter
        updateMargins(15.dp.toInt(), null, null, 5.dp.toInt(), null, 10.dp.toInt())
    }

    init {
        addView(panelGridView)
        // inflate later sets visibility directly from whether the list is empty.
        ObnotroUIUtil.hide(this)
    }

    private class PanelAdapter(var callback: Callback? = null)
        : BaseQuickAdapter<SkuSteamPanelUIData.PanelItemData, Holder>(R.layout.def_empty) {

        /**
         * Set by inflate before setList, so items bound from the new list get the matching view
         * type.
         */
        var isGameDLC = false

        /**
         * Switching modes changes the type, so RecyclerView builds new holders with the other
         * aspect ratio instead of reusing pooled ones.
         */
        override fun getDefItemViewType(position: Int): Int {
            return if (isGameDLC) 1 else 0
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(SkuSteamPanelItemView(parent.context), viewType == 1)
        }

        /**
         * Uses the adapter's current callback, which inflate replaces on each call.
         */
        override fun convert(holder: Holder, item: SkuSteamPanelUIData.PanelItemData) {
            holder.panelItemView
                .inflate(item, callback)
        }
    }

    /**
     * The ratio is fixed when the holder is created, and a holder never changes it later.
     */
    private class Holder(val panelItemView: SkuSteamPanelItemView, isGameDLC: Boolean)
        : BaseViewHolder(AspectRatioLayout(panelItemView.context).apply {
            layoutParams = viewGroupParams(
                matchWidth = true, matchHeight = true)

            // DLC cells use a wider aspect ratio
            if (isGameDLC) {
                setAspectRatio(2.67968F)
            } else {
                setAspectRatio(1.30384F)
            }
            /**
             * addView throws for a child that already has a parent, so the item view is attached
             * only when it has none.
             */
            if (panelItemView.parent == null) {
                addView(panelItemView, RelativeParams(
                    matchWidth = true, matchHeight = true))
            }
        })

    /**
     * INVISIBLE and GONE both count as not showing.
     */
    override fun isShowing(): Boolean {
        return this.visibility == VISIBLE
    }

    fun inflate(data: SkuSteamPanelUIData, callback: Callback) {

        val excludeDisplayItemList = data.excludeDisplayItemList

        //是否为组合DLC再次调整
        val newSpans = if (data.isGameDLC) {
            SPAN_BY_GAME_DLC
        } else {
            SPAN_BY_GAME_BASE
        }
        (panelGridView.layoutManager as? GridLayoutManager)?.let { manager ->
            if (newSpans != manager.spanCount) {
                try {
                    panelGridView.layoutManager = GridLayoutManager(context, newSpans)
                } catch (ignore: Exception) {}
            }
        }

        val playAdapter = this@SkuSteamPanelKitView.panelGridAdapter
        playAdapter.isGameDLC = data.isGameDLC
        playAdapter.callback = callback

        val playDisplayItemCollection = let {
            excludeDisplayItemList
        }

        playAdapter.setList(playDisplayItemCollection)
        // An empty list uses GONE, so the panel takes no layout space.
        this@SkuSteamPanelKitView.visibility = if(playDisplayItemCollection.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    /**
     * Handed through the adapter to each item view's inflate when an item is bound.
     */
    interface Callback: SkuSteamPanelItemView.Callback

}
