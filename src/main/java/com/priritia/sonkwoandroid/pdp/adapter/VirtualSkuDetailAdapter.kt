/*
 * Shows a product detail list in which each row holds one kit view for a single section: banner,
 * price, basic info, sale attributes, purchase count or rich-text detail. All six item types share
 * one item layout. onCreateDefViewHolder adds the matching kit view to that layout's container
 * once, while the container is still empty. convert later finds that view again through kitView
 * and binds the row's data to it. Each binder casts the entity's data to the UI type it expects.
 * The constructor callback goes to every kit view, and its lifecycle owner also goes to the
 * rich-text web view.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.getFirstChild
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSaleAttrsUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuBannerKitViewV2
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuPriceKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuRichTextDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSaleAttrKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSelectCountKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.VirtualUIDataCallback
import com.priritia.sonkwoandroid.pdp.ui.kit.virtual.VirtualSkuBasicInfoKitView

/**
 * Passing null to the base adapter starts it with no rows. Entities are supplied later, and their
 * itemType picks one of the branches below.
 */
class VirtualSkuDetailAdapter(val callBack: VirtualUIDataCallback) : BaseMultiItemQuickAdapter<SkuDetailEntity, BaseViewHolder>(null) {

    /**
     * Every type uses the same layout, so only the view type decides which kit view
     * onCreateDefViewHolder inserts into it.
     */
    init {
        addItemType(PDPKitEnum.BANNER.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.PRICE.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.BASIC_INFO.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_SALE_ATTR.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_SELECT_COUNT.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.RICH_TEXT_DETAIL.listItemType, R.layout.layout_sku_item_kit)
    }

    override fun convert(holder: BaseViewHolder, item: SkuDetailEntity) {
        val itemType = item.itemType
        // An itemType that was not registered above falls to the empty branch, and its row is left
        // unbound.
        when (itemType) {
            PDPKitEnum.BANNER.listItemType -> skuBannerHolder(holder, item)
            PDPKitEnum.PRICE.listItemType -> skuPriceHolder(holder, item)
            PDPKitEnum.BASIC_INFO.listItemType -> skuBasicInfoHolder(holder, item)
            PDPKitEnum.SKU_SALE_ATTR.listItemType -> skuSaleAttrHolder(holder, item)
            PDPKitEnum.SKU_SELECT_COUNT.listItemType -> skuSelectCountHolder(holder, item)
            PDPKitEnum.RICH_TEXT_DETAIL.listItemType -> skuRichTextDetailHolder(holder, item)
            else -> {}
        }
    }

    private fun skuBannerHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuBannerKitViewV2>(holder)?.also { v ->
            val data = item.data as? SkuBannerUIData ?: return
            v.inflate(data, callBack)
        }

    }

    private fun skuPriceHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuPriceKitView>(holder)?.also { v ->
            val data = item.data as? SkuPriceUIData ?: return
            v.inflate(data, callBack)
        }

    }

    private fun skuBasicInfoHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<VirtualSkuBasicInfoKitView>(holder)?.also { v ->
            val data = item.data as? SkuBasicInfoUIData ?: return
            v.inflate(data, callBack)
        }
    }

    private fun skuSaleAttrHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuSaleAttrKitView>(holder)?.also { v ->
            val data = item.data as? SkuSaleAttrsUIData ?: return
            v.inflate(data, callBack)
        }
    }

    private fun skuSelectCountHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuSelectCountKitView>(holder)?.also { v ->
            val data = item.data as? SkuCountUIData ?: return
            v.inflate(data, callBack)
        }
    }

    private fun skuRichTextDetailHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuRichTextDetailKitView>(holder)?.also { v ->
            val data = item.data as? SkuRichTextUIData ?: return
            // The rich-text kit uses display instead of inflate. It gets a web view callback that
            // reports a scrollable parent and borrows the lifecycle owner from the adapter's
            // callback.
            v.display(data, object : HybridWebView.DefaultCallback() {
                override val viewParentScenes: HybridWebView.ViewParentScenes
                    get() = HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT
                override val lifecycleOwner: LifecycleOwner?
                    get() = this@VirtualSkuDetailAdapter.callBack.lifecycleOwnerIns

            })
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).apply {
            // The lookup gives null if layout_container is missing or is not a ViewGroup. The
            // child count then becomes -1.
            with(itemView.findViewById<View>(R.id.layout_container) as? ViewGroup) {
                val childCount = this?.childCount ?: -1
                // Only an empty container, with a count of exactly 0, gets a kit view. A missing
                // container (-1) or one that already has children returns the holder unchanged.
                val v = when (childCount) {
                    0 -> this
                    else -> null
                } ?: return@apply
                val context = v.context ?: return@apply
                // A view type not listed here adds no child. kitView then finds nothing, and
                // convert skips binding for that row.
                when (viewType) {
                    PDPKitEnum.BANNER.listItemType -> v.addView(SkuBannerKitViewV2(context))
                    // The price kit is built for the virtual detail scene with KIT_VIEW_HEIGHT_BIG
                    // as its height in pixels. The other kits use default layout params, except
                    // the count kit, which gets viewGroupParams(true).
                    PDPKitEnum.PRICE.listItemType -> v.addView(SkuPriceKitView(
                        context, null, 0,
                        scenes = CombinedPriceView.Scenes.SCENES_IN_PDP_VIRTUAL),
                        FrameParams(
                            true,
                            heightPX = SkuPriceKitView.KIT_VIEW_HEIGHT_BIG
                        )
                    )

                    PDPKitEnum.BASIC_INFO.listItemType -> v.addView(VirtualSkuBasicInfoKitView(context))
                    PDPKitEnum.SKU_SALE_ATTR.listItemType -> v.addView(SkuSaleAttrKitView(context))
                    PDPKitEnum.SKU_SELECT_COUNT.listItemType -> v.addView(
                        SkuSelectCountKitView(context),
                        viewGroupParams(true)
                    )

                    PDPKitEnum.RICH_TEXT_DETAIL.listItemType -> v.addView(SkuRichTextDetailKitView(context))
                }
            }
        }
    }

    // The kit view sits as the first child of the FrameLayout container inside the item view
    private inline fun <reified T : View> kitView(holder: BaseViewHolder): T? {
        // Finds the view by position, not by the R.id.layout_container id used at creation. The
        // item view's first child must be a FrameLayout, and that FrameLayout's first child is
        // taken. Because T is reified, as? T checks the real class. A missing child or a class
        // mismatch therefore yields null instead of throwing.
        return ((holder.itemView as? ViewGroup)?.getFirstChild() as? FrameLayout)?.getFirstChild() as? T
    }


}
