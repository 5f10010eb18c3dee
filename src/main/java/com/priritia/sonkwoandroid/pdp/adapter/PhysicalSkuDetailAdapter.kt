/*
 * Renders a physical product's detail page as a list with several item types, where each
 * SkuDetailEntity's itemType selects one of six kit views. All six types share one item layout.
 * onCreateDefViewHolder places the matching kit view into that layout's container when a holder is
 * created. convert later finds that kit view again through kitView and passes it the entity's
 * data, cast to the expected UI data class, together with the shared callBack. Items whose data
 * has another class are left unbound.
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
import com.priritia.sonkwoandroid.pdp.ui.bean.PhysicalSkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSaleAttrsUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.PhysicalRichTextDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PhysicalUIDataCallback
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuBannerKitViewV2
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuPriceKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSaleAttrKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSelectCountKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.virtual.VirtualSkuBasicInfoKitView

/**
 * callBack is handed to every kit view on bind, and it also supplies the lifecycle owner for the
 * rich-text web view.
 */
class PhysicalSkuDetailAdapter(val callBack: PhysicalUIDataCallback)
    : BaseMultiItemQuickAdapter<SkuDetailEntity, BaseViewHolder>() {

    /**
     * Every type maps to the same layout, so item types differ only in the kit view that
     * onCreateDefViewHolder adds to it.
     */
    init {
        addItemType(PDPKitEnum.BANNER.listItemType,R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.PRICE.listItemType,R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.BASIC_INFO.listItemType,R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_SALE_ATTR.listItemType,R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_SELECT_COUNT.listItemType,R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.PHYSICAL_RICH_TEXT_DETAIL.listItemType,R.layout.layout_sku_item_kit)
    }

    override fun convert(holder: BaseViewHolder, item: SkuDetailEntity) {
        // An itemType outside the six registered values matches no branch, and nothing is bound.
        when (item.itemType) {
            PDPKitEnum.BANNER.listItemType -> {
                skuBannerHolder(holder, item)
            }
            PDPKitEnum.PRICE.listItemType -> {
                skuPriceHolder(holder, item)
            }
            PDPKitEnum.BASIC_INFO.listItemType -> {
                skuBasicInfoHolder(holder, item)
            }
            PDPKitEnum.SKU_SALE_ATTR.listItemType -> {
                skuSaleAttrHolder(holder,item)
            }
            PDPKitEnum.SKU_SELECT_COUNT.listItemType -> {
                skuSelectCountHolder(holder, item)
            }
            PDPKitEnum.PHYSICAL_RICH_TEXT_DETAIL.listItemType -> {
                skuRichTextDetailHolder(holder, item)
            }
        }
    }

    private fun skuBannerHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        val bannerView = holder.itemView.kitView<SkuBannerKitViewV2>()
        // If data is null or of another class, the as? ?: return exits before the view is touched,
        // so a reused holder keeps showing its previous content.
        bannerView?.inflate(item.data as? SkuBannerUIData ?: return,
            this@PhysicalSkuDetailAdapter.callBack
        )
    }

    private fun skuPriceHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        val priceView = holder.itemView.kitView<SkuPriceKitView>()
        priceView?.inflate(item.data as? SkuPriceUIData ?: return,
            this@PhysicalSkuDetailAdapter.callBack
        )
    }

    private fun skuBasicInfoHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        val basicInfoView = holder.itemView.kitView<VirtualSkuBasicInfoKitView>()
        basicInfoView?.inflate(item.data as? SkuBasicInfoUIData ?: return,
            this@PhysicalSkuDetailAdapter.callBack
        )
    }

    private fun skuSaleAttrHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        // Same early-return rule as the banner binder: a data mismatch skips inflate entirely.
        holder.itemView.kitView<SkuSaleAttrKitView>()?.apply {
            inflate(item.data as? SkuSaleAttrsUIData ?: return,callBack)
        }
    }

    private fun skuSelectCountHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.itemView.kitView<SkuSelectCountKitView>()?.apply {
            inflate(item.data as? SkuCountUIData ?: return,callBack)
        }
    }

    private fun skuRichTextDetailHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        // A new web view callback object is created on every bind of the rich-text item.
        holder.itemView.kitView<PhysicalRichTextDetailKitView>()?.also { richTextDetailKitView ->
            richTextDetailKitView.display(
                uiData = item.data as? PhysicalSkuRichTextUIData ?: return,
                callback = object : HybridWebView.DefaultCallback() {
                    // The getter reads callBack.lifecycleOwnerIns on each access instead of
                    // capturing it once, so it returns whatever owner the callback holds at that
                    // time.
                    override val lifecycleOwner: LifecycleOwner? get() {
                        return callBack.lifecycleOwnerIns
                    }

                    override val viewParentScenes: HybridWebView.ViewParentScenes get() {
                        return HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT
                    }
                }
            )
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // super inflates the shared layout. If layout_container is missing or is not a ViewGroup,
        // stubLayout is null and the holder is returned without a kit view.
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val stubLayout = holder.itemView.findViewById<View>(R.id.layout_container) as? ViewGroup
        // Only fill the container once; recycled holders already hold their kit view
        (if (stubLayout?.childCount == 0) stubLayout else null)?.apply {
            (context ?: return holder).run {
                when (viewType) {
                    PDPKitEnum.BANNER.listItemType -> {
                        addView(SkuBannerKitViewV2(this))
                    }
                    PDPKitEnum.PRICE.listItemType -> {
                        // Only the price kit gets explicit FrameParams, with its height fixed to
                        // KIT_VIEW_HEIGHT_BIG pixels. The other kits use addView's default params
                        // or viewGroupParams(true).
                        addView(SkuPriceKitView(this, null, 0, scenes = CombinedPriceView.Scenes.SCENES_IN_PDP_VIRTUAL), FrameParams(
                            true,
                            heightPX = SkuPriceKitView.KIT_VIEW_HEIGHT_BIG
                        ))
                    }
                    PDPKitEnum.BASIC_INFO.listItemType -> {
                        addView(VirtualSkuBasicInfoKitView(this))
                    }
                    PDPKitEnum.SKU_SALE_ATTR.listItemType -> {
                        addView(SkuSaleAttrKitView(this))
                    }
                    PDPKitEnum.SKU_SELECT_COUNT.listItemType->{
                        addView(SkuSelectCountKitView(this),viewGroupParams(true))
                    }
                    PDPKitEnum.PHYSICAL_RICH_TEXT_DETAIL.listItemType -> {
                        addView(PhysicalRichTextDetailKitView(this))
                    }
                }
            }
        }
        return holder
    }

    /**
     * The lookup assumes a fixed hierarchy: the item root's first child is a FrameLayout, and that
     * FrameLayout's first child is the kit view. Any other shape, or a first child that is not a
     * T, yields null, and the binder silently skips the item.
     */
    private inline fun <reified T : View> View.kitView(): T? {
        return (this as? ViewGroup)?.getFirstChild()
            ?.let { (it as? FrameLayout)?.getFirstChild() } as? T
    }
}
