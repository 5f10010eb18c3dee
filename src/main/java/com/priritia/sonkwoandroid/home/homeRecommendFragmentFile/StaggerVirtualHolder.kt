/*
 * Binds one VirtualCustomBean recommendation slot into a titled list that is either a two-column
 * grid or a horizontal strip. Because the holder is reused across slots, every setData call sets
 * the layout manager, adapter, padding and item decoration again. The corner button is set up from
 * cornerBtnAction, and its clicks and the strip's end-load requests go to the owner's CallBack.
 * Item clicks route to the SKU detail screen. Show and click events are posted to Tracker, and any
 * Throwable from tracking is swallowed so binding and navigation still proceed.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.home.bean.VirtualCustomBean
import com.priritia.sonkwoandroid.kit.NestedRecyclerViewWrapper
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.adapter.SimpleVirtualAdapter
import com.priritia.sonkwoandroid.mall.virtual.MallVirtualAdapter
import com.priritia.sonkwoandroid.slot.HorizontalEndSideLoaderView
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerVirtualHolder(
    parent: ViewGroup,
    val callBack: CallBack
) : BaseViewHolder<VirtualCustomBean>(parent, R.layout.layout_home_virtual_custom_view){
    /**
     * Slot from the most recent setData that had a context; the footer loader callback returns
     * without doing anything while this is still null.
     */
    private var slotData : VirtualCustomBean? = null
    private val title: TextView = getView(R.id.title)
    private val list: RecyclerView = getView(R.id.virtual_list)
    private val listWrapper: NestedRecyclerViewWrapper = getView(R.id.virtual_list_wrapper)
    private val slotCornerActionBtn: TextView = getView(R.id.more_or_change_btn)
    /**
     * Built on the first horizontal bind, so the footer loader is attached only once per holder.
     * Its callback reads slotData when it fires rather than capturing a bean, so after a rebind it
     * reports the current slot.
     */
    private val virtualAdapter : SimpleVirtualAdapter by lazy {
        SimpleVirtualAdapter().apply {
            val view = HorizontalEndSideLoaderView.createWithRV(list, callback = object : HorizontalEndSideLoaderView.Callback {
                override fun onHorizontalEndSideLoadInvoked(byClicked: Boolean) {
                    val data = slotData ?: return
                    callBack.virtualSlotSideLoadCalled(data, byClicked)
                }
            })
            addFooterView(view, orientation = LinearLayout.HORIZONTAL)
        }
    }

    private val virtualVerticalAdapter : MallVirtualAdapter by lazy {
        MallVirtualAdapter()
    }

    /**
     * A single shared instance, so the exact object can be removed before it is added again.
     */
    private val listItemDecoration2 by lazy {
        SimplePLPSpaceItemLine(8.dp.toInt(), false, false)
    }

//<editor-fold defaultstate="collapsed" desc="接口">
    interface CallBack {
        /**
         * The action passed is the bound bean's own cornerBtnAction.
         */
        fun virtualSlotCornerBtnClicked(action : RecommendSlotCornerActionEnum, slotData : VirtualCustomBean)
        /**
         * byClicked passes on the loader's flag telling whether the load came from a tap.
         */
        fun virtualSlotSideLoadCalled(slotData : VirtualCustomBean, byClicked : Boolean)
    }
//</editor-fold>

    override fun setData(data: VirtualCustomBean) {
        super.setData(data)
        // Without a context nothing is bound, and slotData keeps the previous slot.
        val ctx = context ?: return
        slotData = data
        // Only SEE_MORE and EXCHANGE show the button; any other action hides it. Each branch sets
        // text, padding and end drawable again because the button may still hold another action's
        // look from an earlier slot.
        val showCornerBtn = when(data.cornerBtnAction){
            RecommendSlotCornerActionEnum.SEE_MORE -> {
                slotCornerActionBtn.text = "更多"
                slotCornerActionBtn.updatePaddings(
                    null, null, null, null, 15.dp.toInt()
                )
                slotCornerActionBtn.setDrawableEnd(
                    context?.resources?.getCompatDrawable(R.drawable.ic_arrow_right) ?: return,
                    7.dp.toInt()
                )
                true
            }

            RecommendSlotCornerActionEnum.EXCHANGE -> {
                slotCornerActionBtn.text = "换一换"
                slotCornerActionBtn.updatePaddings(
                    null, 5.dp.toInt()
                )
                slotCornerActionBtn.setDrawableEnd(
                    context?.resources?.getCompatDrawable(R.drawable.ic_refresh_rotate_gray)
                )
                true
            }

            else -> false
        }
        slotCornerActionBtn.visibility = if (showCornerBtn) View.VISIBLE else View.GONE
        // The lambda captures this call's data, so each rebind with a visible button replaces the
        // listener with one for the new slot.
        if(slotCornerActionBtn.visibility == View.VISIBLE) {
            slotCornerActionBtn.setOnClickListener {
                callBack.virtualSlotCornerBtnClicked(data.cornerBtnAction, data)
            }
        }
        title.text = data.title
        // isVertical picks grid mode; otherwise the slot is shown as a horizontal strip.
        if(data.isVertical){
            //网格模式下不强制拦截滑动
            listWrapper.alwaysIntercepted = false
            // Removing before adding keeps exactly one copy of the decoration when consecutive
            // binds are both vertical; otherwise spacing would pile up with each rebind.
            list.removeItemDecoration(listItemDecoration2)
            list.addItemDecoration(listItemDecoration2)
            list.updatePaddings(15.dp.toInt())
            // Span count 2, so for example six items lay out as three rows.
            list.layoutManager = GridLayoutManager(ctx,2)
            // The click listener is set again on every bind so the tracked custom_id comes from
            // the current slot.
            list.adapter = virtualVerticalAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    try{
                        Tracker.postTrackTryDirectly(
                            "index_recommendSlot_click",
                            mapOf(
                                "page_name" to "index",
                                "custom_id" to data.customId,
                                "kind" to if(data.isVertical) "Paycard_vertical_APP_Random" else "Paycard_horizontal_APP_Random",
                                "sku_id" to getItem(position).skuId,
                                "pa01" to "abroad",
                                "pa03" to "0"
                            )
                        )
                    }catch (_:Throwable){}
                    // This local shadows the slot bean; from here on data is the clicked item,
                    // whose skuId and area build the routing parameter.
                    val data = getItem(position)
                    ctx.routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf(
                            "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(data.skuId, data.area)
                        )
                    )
                }
            }
            virtualVerticalAdapter.setList(data.listData)
        }else{
            //横滑模式下始终拦截滑动
            listWrapper.alwaysIntercepted = true
            // Clears the decoration and padding a previous grid bind may have left on this reused
            // list.
            list.removeItemDecoration(listItemDecoration2)
            list.updatePaddings(0)
            list.layoutManager =
                LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            // Uses the adapter that carries the horizontal footer loader, so reaching the end can
            // trigger virtualSlotSideLoadCalled.
            list.adapter = virtualAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    try{
                        Tracker.postTrackTryDirectly(
                            "index_recommendSlot_click",
                            mapOf(
                                "page_name" to "index",
                                "custom_id" to data.customId,
                                "kind" to if(data.isVertical) "Paycard_vertical_APP_Random" else "Paycard_horizontal_APP_Random",
                                "sku_id" to getItem(position).skuId,
                                "pa01" to "abroad",
                                "pa03" to "0"
                            )
                        )
                    }catch (_:Throwable){}
                    // As in grid mode, data now refers to the clicked item, not the slot.
                    val data = getItem(position)
                    ctx.routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf(
                            "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(data.skuId, data.area)
                        )
                    )
                }
            }
            // Replaces the adapter's items with this slot's list.
            virtualAdapter.setList(data.listData)
        }
        // The show event sends every skuId of the slot as one list, so a slot of three items posts
        // a three-element sku_id. It is posted on each bind, including rebinds of a recycled
        // holder.
        try{
            Tracker.postTrackTryDirectly(
                "index_recommendSlot_show",
                mapOf(
                    "page_name" to "index",
                    "custom_id" to data.customId,
                    "kind" to if(data.isVertical) "Paycard_vertical_APP_Random" else "Paycard_horizontal_APP_Random",
                    "sku_id" to data.listData.map { it.skuId },
                    "pa01" to "abroad"
                )
            )
        }catch (_:Throwable){}
    }
}
