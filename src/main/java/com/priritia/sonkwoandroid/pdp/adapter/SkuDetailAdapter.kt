/*
 * Builds the product detail page as one RecyclerView list whose rows are self-contained kit views,
 * one kind of kit per item type. Every item type is registered with the same row layout in init.
 * onCreateDefViewHolder then puts a single kit view of the matching class into that layout's
 * container once per new holder. convert later finds that kit again through the itemView's first
 * child and its first child, casts the entity's data to the kit's UI bean and hands it over
 * together with the shared callBack. Adding a kit type means touching init, onCreateDefViewHolder
 * and convert together, and the lookup path in convert must match where onCreateDefViewHolder
 * placed the kit.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.get

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.getFirstChild
import com.obnotro.common.widget.dsl.FrameParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.pdp.trackBottomShowEvent
import com.priritia.sonkwoandroid.pdp.template.GameSkuFragment
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCopyrightInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCpsInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDlcTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuGiftPackUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationCommunityUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuReviewInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPlayerInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.GameUIDataCallback
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuBannerKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuBannerWrapperKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuBasicInfoKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCommunityPostKiView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuConfigKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCopyRightKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCouponKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCpsKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuDemoTrialKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuDescriptionKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuDlcTipKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuGroupKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuHeadlineTipKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuHistoryPriceKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuItemTitleLayout
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuOtherVersionOrDlcKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuPriceKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuPublisherRecommendSlotKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuReviewKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSystemKitView2
import com.priritia.sonkwoandroid.pdp.ui.kit.SteamOnlineKitView

/**
 * fragment is read only by the banner row, which needs its activity. callBack is one object passed
 * to every kit. Most rows hard-cast it to that kit's own callback interface, so it must implement
 * all of those interfaces or binding throws ClassCastException.
 */
class SkuDetailAdapter(val fragment: GameSkuFragment, val callBack: GameUIDataCallback) :
    BaseMultiItemQuickAdapter<SkuDetailEntity, BaseViewHolder>() {

    //底部曝光埋点只上报一次
    private var hasTrackedBottomShow = false

    /**
     * All item types share layout_sku_item_kit, so rows differ only in the kit view added later. A
     * type missing here has no layout for the base adapter to inflate, even if convert and
     * onCreateDefViewHolder handle it.
     */
    init {
        addItemType(PDPKitEnum.BANNER.listItemType, R.layout.layout_sku_item_kit)
        addItemType(
            PDPKitEnum.BASIC_INFO.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(PDPKitEnum.PRICE.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.COUPONS.listItemType, R.layout.layout_sku_item_kit)
        addItemType(
            PDPKitEnum.HISTORY_PRICE.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.GAME_DLC_TYPE_TIP.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_HEADLINE_TIP.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_DEMO_TRIAL.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.STEAM_ONLINE.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.OTHER_VERSION.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(PDPKitEnum.DLC.listItemType, R.layout.layout_sku_item_kit)
        addItemType(
            PDPKitEnum.PUBLISHER_RECOMMEND_SLOT.listItemType,
            R.layout.layout_sku_item_kit
        )//发行商推荐
        addItemType(PDPKitEnum.REVIEW.listItemType, R.layout.layout_sku_item_kit)
        addItemType(
            PDPKitEnum.SKU_GROUP.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_SUBJECT.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_DESCRIPTION.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_HARDWARE_CONFIG.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_SYSTEM_CONFIG.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_CONSULT.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_COPYRIGHT.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            PDPKitEnum.SKU_CPS.listItemType,
            R.layout.layout_sku_item_kit
        )
    }

    /**
     * Public wrapper around the protected getDefItemViewType. It returns the entity's itemType for
     * a data-list position and goes around the header/footer handling that the base adapter's
     * getItemViewType applies.
     */
    fun getRawItemViewType(position: Int): Int {
        return getDefItemViewType(position)
    }

    /**
     * Only delegates to the library, which reads itemType from the entity at this position in the
     * data list.
     */
    override fun getDefItemViewType(position: Int): Int {
        return super.getDefItemViewType(position)
    }

    /**
     * Called on every bind, including rebinds of recycled holders. Each branch only feeds data
     * into the kit that onCreateDefViewHolder created for the same type. A type with no branch
     * binds nothing and keeps whatever the view already showed.
     */
    override fun convert(holder: BaseViewHolder, item: SkuDetailEntity) {
        val itemType = item.itemType
        when {
            itemType == PDPKitEnum.BANNER.listItemType -> {
                skuBannerHolder(holder, item)
            }

            itemType == PDPKitEnum.BASIC_INFO.listItemType -> {
                skuBasicInfoHolder(holder, item)
            }

            itemType == PDPKitEnum.PRICE.listItemType -> {
                skuPriceHolder(holder, item)
            }

            itemType == PDPKitEnum.COUPONS.listItemType -> {
                skuCouponHolder(holder, item)
            }

            itemType == PDPKitEnum.HISTORY_PRICE.listItemType -> {
                skuHistoryPriceHolder(holder, item)
            }

            itemType == PDPKitEnum.GAME_DLC_TYPE_TIP.listItemType -> {
                skuDlcTipHolder(holder, item)
            }

            itemType == PDPKitEnum.SKU_HEADLINE_TIP.listItemType -> {
                skuTipHolder(holder, item)
            }

            itemType == PDPKitEnum.SKU_DEMO_TRIAL.listItemType -> {
                skuDemoOrTrialHolder(holder, item)
            }

            itemType == PDPKitEnum.STEAM_ONLINE.listItemType -> {
                skuSteamOnlineHolder(holder, item)
            }

            // OTHER_VERSION and DLC share one kit class, and only the isDlc flag passed here tells
            // them apart.
            itemType == PDPKitEnum.OTHER_VERSION.listItemType -> {
                skuOtherVersionOrDlcHolder(holder, item, false)
            }

            itemType == PDPKitEnum.DLC.listItemType -> {
                skuOtherVersionOrDlcHolder(holder, item, true)
            }

            itemType == PDPKitEnum.PUBLISHER_RECOMMEND_SLOT.listItemType -> {
                skuPublisherHolder(holder, item)
            }

            itemType == PDPKitEnum.REVIEW.listItemType -> {
                skuReviewHolder(holder, item)
            }

            itemType == PDPKitEnum.SKU_GROUP.listItemType -> {
                skuGroupHolder(holder, item)
            }

            // SKU_SUBJECT and SKU_CONSULT share SkuCommunityPostKiView, and isConsult only chooses
            // the section title.
            itemType == PDPKitEnum.SKU_SUBJECT.listItemType -> {
                skuCommunityPostHolder(holder, item, false)
            }

            itemType == PDPKitEnum.SKU_DESCRIPTION.listItemType -> {
                skuDescriptionHolder(holder, item)
            }

            itemType == PDPKitEnum.SKU_HARDWARE_CONFIG.listItemType -> {
                skuConfigHolder(holder, item)
            }

            itemType == PDPKitEnum.SKU_SYSTEM_CONFIG.listItemType -> {
                skuSystemHolder(holder, item)
            }

            itemType == PDPKitEnum.SKU_CONSULT.listItemType -> {
                skuCommunityPostHolder(holder, item, true)
            }

            itemType == PDPKitEnum.SKU_COPYRIGHT.listItemType -> {
                skuCopyRightHolder(holder, item)
            }

            itemType == PDPKitEnum.SKU_CPS.listItemType -> {
                // The flag is an adapter field that is never reset, so the bottom exposure event
                // fires the first time a CPS row binds and never again for this adapter instance.
                // Rebinds caused by scrolling back to the bottom do not repeat it, but a new
                // adapter starts over.
                if (!hasTrackedBottomShow) {
                    // Set before the tracking call, so the event still counts as reported even if
                    // that call throws.
                    hasTrackedBottomShow = true
                    this.trackBottomShowEvent()
                }
                skuCpsHolder(holder, item)
            }
        }
    }

    /**
     * Builds the lookup by hand with child-count checks because androidx's ViewGroup.get throws
     * IndexOutOfBoundsException for a missing index. Any mismatch in view structure or data type
     * silently skips binding.
     */
    private fun skuBannerHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        // A fragment detached from its activity skips the banner entirely, because the banner kit
        // needs the activity.
        val activity = fragment.activity ?: return
        (item.data as? SkuBannerUIData)
            ?.let { data ->
                val group = (holder.itemView as ViewGroup).takeIf { it.childCount > 0 } ?: return@let
                // Expects the itemView's first child to be a FrameLayout that holds the kit. For
                // this to find the view, layout_container in onCreateDefViewHolder must be that
                // FrameLayout.
                val layout = (group[0] as? FrameLayout)?.takeIf { it.childCount > 0 } ?: return@let
                val kit = layout[0] as? SkuBannerWrapperKitView ?: return@let
                // The banner always binds with SkuTypeOption.GAME, whatever the item.
                kit.display(
                    data,
                    activity,
                    SkuTypeOption.GAME,
                    callBack as SkuBannerKitView.BannerCallback
                )
            }
    }

    /**
     * The pattern used by most rows: find the kit, cast the data, and bind. The bare return sits
     * inside the inline let, so it leaves this whole method when the data is not
     * SkuBasicInfoUIData, and the kit keeps its earlier content.
     */
    private fun skuBasicInfoHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuBasicInfoKitView>(holder)?.let { kit ->
            val data = item.data as? SkuBasicInfoUIData ?: return
            kit.display(data, callBack as SkuBasicInfoKitView.SkuBasicCallback)
        }
    }

    /**
     * Example: for an item whose itemType equals PRICE.listItemType, the holder was created with a
     * full-width SkuPriceKitView of height KIT_VIEW_HEIGHT. Here kitView finds it, the data must
     * be SkuPriceUIData, and the kit is given that data plus callBack as SkuPriceKitView.Callback.
     */
    private fun skuPriceHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuPriceKitView>(holder)?.let { kit ->
            val data = item.data as? SkuPriceUIData ?: return
            kit.inflate(data, callBack as SkuPriceKitView.Callback)
        }
    }

    /**
     * Coupon rows carry SkuGiftPackUIData, not a coupon-named bean, so the data type here must
     * stay in step with whoever builds the COUPONS entity.
     */
    private fun skuCouponHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuCouponKitView>(holder)?.let { kit ->
            val data = item.data as? SkuGiftPackUIData ?: return
            kit.display(data, callBack as SkuCouponKitView.Callback)
        }
    }

    /**
     * Same manual lookup as the banner row, but this kit takes a Context, not a callback, and the
     * context comes from the row view itself.
     */
    private fun skuHistoryPriceHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        (item.data as? SkuHistoryPriceUIData)?.let { data ->
            val group = (holder.itemView as ViewGroup).takeIf { it.childCount > 0 } ?: return@let
            val layout = (group[0] as? FrameLayout)?.takeIf { it.childCount > 0 } ?: return@let
            val kit = layout[0] as? SkuHistoryPriceKitView ?: return@let
            kit.display(data, group.context)
        }
    }

    /**
     * A headline tip expects SkuHeadlineTipUIData and otherwise leaves the row unbound.
     */
    private fun skuTipHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuHeadlineTipKitView>(holder)?.let { kit ->
            val data = item.data as? SkuHeadlineTipUIData ?: return
            kit.inflate(data, callBack as SkuHeadlineTipKitView.Callback)
        }
    }

    /**
     * Demo and trial rows reuse SkuRelationSkuListUIData, the same bean type as the other-version
     * and DLC rows.
     */
    private fun skuDemoOrTrialHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuDemoTrialKitView>(holder)?.let { kit ->
            val data = item.data as? SkuRelationSkuListUIData ?: return
            kit.inflate(data, callBack as SkuDemoTrialKitView.Callback)
        }
    }

    /**
     * Binds the DLC-type tip with callBack hard-cast to SkuDlcTipKitView.Callback.
     */
    private fun skuDlcTipHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuDlcTipKitView>(holder)?.let { kit ->
            val data = item.data as? SkuDlcTipUIData ?: return
            kit.inflate(data, callBack as SkuDlcTipKitView.Callback)
        }
    }

    /**
     * The Steam online kit takes only data, so this row never uses callBack.
     */
    private fun skuSteamOnlineHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        (item.data as? SkuSteamPlayerInfoUIData)?.let { data ->
            val group = (holder.itemView as ViewGroup).takeIf { it.childCount > 0 } ?: return@let
            val layout = (group[0] as? FrameLayout)?.takeIf { it.childCount > 0 } ?: return@let
            val kit = layout[0] as? SteamOnlineKitView ?: return@let
            kit.display(data)
        }
    }

    /**
     * Shared binder for two item types, and isDlc is passed through unchanged to the kit.
     */
    private fun skuOtherVersionOrDlcHolder(
        holder: BaseViewHolder,
        item: SkuDetailEntity,
        isDlc: Boolean
    ) {
        kitView<SkuOtherVersionOrDlcKitView>(holder)?.let { kit ->
            val data = item.data as? SkuRelationSkuListUIData ?: return
            kit.inflate(data, isDlc, callBack as SkuOtherVersionOrDlcKitView.RelationClickCallback)
        }
    }

    /**
     * Binds the publisher recommendation slot with callBack cast to its Callback interface.
     */
    private fun skuPublisherHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuPublisherRecommendSlotKitView>(holder)?.let { kit ->
            val data = item.data as? SkuPublisherRecommendSlotUIData ?: return
            kit.inflate(data, callBack as SkuPublisherRecommendSlotKitView.Callback)
        }
    }

    /**
     * The review kit gets callBack uncast, so this row puts no extra interface requirement on it.
     */
    private fun skuReviewHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        (item.data as? SkuReviewInfoUIData)?.let { data ->
            val group = (holder.itemView as ViewGroup).takeIf { it.childCount > 0 } ?: return@let
            val layout = (group[0] as? FrameLayout)?.takeIf { it.childCount > 0 } ?: return@let
            val kit = layout[0] as? SkuReviewKitView ?: return@let
            kit.display(data, callBack)
        }
    }

    /**
     * The group row also takes callBack uncast, and it reads SkuRelationCommunityUIData like the
     * community post rows.
     */
    private fun skuGroupHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuGroupKitView>(holder)?.let { kit ->
            val data = item.data as? SkuRelationCommunityUIData ?: return
            kit.display(data, callBack)
        }
    }

    /**
     * Description rows require SkuIntroductionUIData and a DescriptionCallback.
     */
    private fun skuDescriptionHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuDescriptionKitView>(holder)?.let { kit ->
            val data = item.data as? SkuIntroductionUIData ?: return
            kit.display(data, callBack as SkuDescriptionKitView.DescriptionCallback)
        }
    }

    /**
     * The hardware config row compares the user's hardware with the SKU's, bound from
     * SkuMyHardwareVsSkuUIData.
     */
    private fun skuConfigHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuConfigKitView>(holder)?.let { kit ->
            val data = item.data as? SkuMyHardwareVsSkuUIData ?: return
            kit.inflate(data, callBack as SkuConfigKitView.Callback)
        }
    }

    /**
     * The system requirements kit takes only data, so this row, like Steam online, never uses
     * callBack.
     */
    private fun skuSystemHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuSystemKitView2>(holder)?.let { kit ->
            val data = item.data as? SkuConfigRequiresUIData ?: return
            kit.inflate(data)
        }
    }

    private fun skuCopyRightHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuCopyRightKitView>(holder)?.let { kit ->
            val data = item.data as? SkuCopyrightInfoUIData ?: return
            kit.display(data)
        }
    }

    /**
     * The CPS row's tracking happens in convert before this runs, so it fires even when the data
     * cast below fails.
     */
    private fun skuCpsHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        kitView<SkuCpsKitView>(holder)?.let { kit ->
            val data = item.data as? SkuCpsInfoUIData ?: return
            kit.display(data, callBack as SkuCpsKitView.Callback)
        }
    }

    /**
     * Only the title text depends on isConsult. The data bean and the callback interface are the
     * same for both types.
     */
    private fun skuCommunityPostHolder(
        holder: BaseViewHolder,
        item: SkuDetailEntity,
        isConsult: Boolean
    ) {
        kitView<SkuCommunityPostKiView>(holder)?.let { kit ->
            val data = item.data as? SkuRelationCommunityUIData ?: return
            // The consult type gets one fixed title and the subject type the other. These strings
            // are hard-coded, not taken from resources.
            val title = if (isConsult) "相关资讯" else "社区主题"
            kit.display(data, title, callBack as SkuItemTitleLayout.TitleLayoutCallback)
        }
    }

    /**
     * Runs once per new holder, not on every bind, so each holder gets exactly one kit that then
     * stays for its whole life and is rebound by convert.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The super call inflates the shared row layout registered in init for this viewType.
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        // If the inflated layout has no layout_container, the holder is returned without a kit,
        // and every later bind of it finds nothing.
        val container =
            baseViewHolder.itemView.findViewById<View>(R.id.layout_container) as? ViewGroup
                ?: return baseViewHolder
        // Adds a kit only into an empty container, so a layout that already has children is left
        // as it is and cannot end up with two kits.
        container.takeIf { it.childCount == 0 }
            ?: return baseViewHolder
        val context = container.context ?: return baseViewHolder
        // Must cover every type registered in init with the kit class that convert expects,
        // because a mismatch makes the typed lookup in convert return null.
        when {
            viewType == PDPKitEnum.BANNER.listItemType -> {
                container.addView(SkuBannerWrapperKitView(context))
            }

            viewType == PDPKitEnum.BASIC_INFO.listItemType -> {
                container.addView(SkuBasicInfoKitView(context))
            }

            viewType == PDPKitEnum.PRICE.listItemType -> {
                // Price and coupon kits get full width and a fixed height from their
                // KIT_VIEW_HEIGHT constants. The other kits get the container's default layout
                // params.
                val params = FrameParams(
                    matchWidth = true, heightPX = SkuPriceKitView.KIT_VIEW_HEIGHT
                )
                container.addView(SkuPriceKitView(context), params)
            }

            viewType == PDPKitEnum.COUPONS.listItemType -> {
                val params = FrameParams(
                    matchWidth = true, heightPX = SkuCouponKitView.KIT_VIEW_HEIGHT
                )
                container.addView(SkuCouponKitView(context), params)
            }

            viewType == PDPKitEnum.HISTORY_PRICE.listItemType -> {
                container.addView(SkuHistoryPriceKitView(context))
            }

            viewType == PDPKitEnum.GAME_DLC_TYPE_TIP.listItemType -> {
                container.addView(SkuDlcTipKitView(context))
            }

            viewType == PDPKitEnum.SKU_HEADLINE_TIP.listItemType -> {
                container.addView(SkuHeadlineTipKitView(context))
            }

            viewType == PDPKitEnum.SKU_DEMO_TRIAL.listItemType -> {
                container.addView(SkuDemoTrialKitView(context))
            }

            viewType == PDPKitEnum.STEAM_ONLINE.listItemType -> {
                container.addView(SteamOnlineKitView(context))
            }

            viewType == PDPKitEnum.OTHER_VERSION.listItemType -> {
                container.addView(SkuOtherVersionOrDlcKitView(context))
            }

            // The same kit class as OTHER_VERSION, and the DLC behaviour comes only from the flag
            // passed in convert.
            viewType == PDPKitEnum.DLC.listItemType -> {
                container.addView(SkuOtherVersionOrDlcKitView(context))
            }

            viewType == PDPKitEnum.PUBLISHER_RECOMMEND_SLOT.listItemType -> {
                container.addView(SkuPublisherRecommendSlotKitView(context))
            }

            viewType == PDPKitEnum.REVIEW.listItemType -> {
                container.addView(SkuReviewKitView(context))
            }

            viewType == PDPKitEnum.SKU_GROUP.listItemType -> {
                container.addView(SkuGroupKitView(context))
            }

            viewType == PDPKitEnum.SKU_SUBJECT.listItemType -> {
                container.addView(SkuCommunityPostKiView(context))
            }

            viewType == PDPKitEnum.SKU_DESCRIPTION.listItemType -> {
                container.addView(SkuDescriptionKitView(context))
            }

            viewType == PDPKitEnum.SKU_HARDWARE_CONFIG.listItemType -> {
                container.addView(SkuConfigKitView(context))
            }

            viewType == PDPKitEnum.SKU_SYSTEM_CONFIG.listItemType -> {
                container.addView(SkuSystemKitView2(context))
            }

            viewType == PDPKitEnum.SKU_COPYRIGHT.listItemType -> {
                container.addView(SkuCopyRightKitView(context))
            }

            viewType == PDPKitEnum.SKU_CPS.listItemType -> {
                container.addView(SkuCpsKitView(context))
            }

            // The same class as SKU_SUBJECT. The title that separates the two is set at bind time,
            // not here.
            viewType == PDPKitEnum.SKU_CONSULT.listItemType -> {
                container.addView(SkuCommunityPostKiView(context))
            }
        }
        // Returned even when no branch matched, which leaves an empty container for that holder.
        return baseViewHolder
    }

    /**
     * Typed lookup used by most binders. It reads the itemView's first child as a FrameLayout and
     * that layout's first child as T, and returns null when any step is missing or of another
     * class.
     */
    private inline fun <reified T : View> kitView(holder: BaseViewHolder): T? {
        // A safe cast here, unlike the hard ViewGroup cast in the hand-written lookups, so a
        // non-group itemView yields null instead of throwing.
        val container = holder.itemView as? ViewGroup ?: return null
        // The reified type check on T lets a wrong kit class in a recycled row come back as null,
        // not as a bad cast.
        return (container.getFirstChild() as? FrameLayout)?.getFirstChild() as? T
    }
}
