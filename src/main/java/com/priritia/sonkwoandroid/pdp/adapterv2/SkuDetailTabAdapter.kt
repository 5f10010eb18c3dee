/*
 * Builds the rows of a SKU detail tab in a RecyclerView, one row per kit type. Every item type
 * shares one row layout. onCreateDefViewHolder adds the kit view that matches the view type into
 * that layout's container, and convert later finds that view again through kitView and passes it
 * the entity's data plus the shared callback. The one GameUIDataCallback given to the constructor
 * is cast to each kit's own callback interface, so it must implement all of them. If a bind step
 * finds data of the wrong type, or cannot find its kit view, it leaves the row unchanged.
 */
package com.priritia.sonkwoandroid.pdp.adapterv2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.getFirstChild
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCopyrightInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCpsInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDlcTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPanelUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCopyRightKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuDlcTipKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuHeadlineTipKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuPublisherRecommendSlotKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.game.SkuSteamPanelKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.GameUIDataCallback
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuCpsKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuDescriptionKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuDlcKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuInfoKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuMyHardwareConfigKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuOtherVersionGroupKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuSimilarGamesKitView

/**
 * SKU详情的tab
 */
class SkuDetailTabAdapter(val callBack: GameUIDataCallback) :
    BaseMultiItemQuickAdapter<SkuDetailEntity, BaseViewHolder>() {

    /**
     * Becomes true the first time a SKU_CPS row is bound and nothing here resets it, so it stays
     * true for the adapter's whole lifetime, across every later CPS bind.
     */
    private var hasTrackedBottomShow = false

    /**
     * Registers thirteen item types, all against the same layout. Rows differ only by the kit view
     * added in onCreateDefViewHolder, so adding a type needs an entry here, in
     * onCreateDefViewHolder and in convert.
     */
    init {
        addItemType(PDPKitEnum.SKU_HEADLINE_TIP.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_INFO.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_SIMILAR_VERSION.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_DEMO_TRIAL.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.OTHER_VERSION.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.DLC.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.GAME_DLC_TYPE_TIP.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.PUBLISHER_RECOMMEND_SLOT.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_STEAM_PANEL_DATA.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_DESCRIPTION.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_HARDWARE_CONFIG.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_COPYRIGHT.listItemType, R.layout.layout_sku_item_kit)
        addItemType(PDPKitEnum.SKU_CPS.listItemType, R.layout.layout_sku_item_kit)
    }

    /**
     * Public way for outside code to read the item type of the data entry at a position, since the
     * base adapter exposes getDefItemViewType only to subclasses.
     */
    fun getRawItemViewType(position: Int): Int {
        return getDefItemViewType(position)
    }

    override fun getDefItemViewType(position: Int): Int {
        return super.getDefItemViewType(position)
    }

    /**
     * Dispatches on the entity's itemType. An itemType with no branch binds nothing. Each helper
     * casts item.data to the UI data class it expects and stops on a mismatch, so a recycled row
     * keeps whatever it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: SkuDetailEntity) {
        when (item.itemType) {
            PDPKitEnum.SKU_INFO.listItemType -> {
                skuBasicInfoHolder(holder, item)
            }
            PDPKitEnum.SKU_SIMILAR_VERSION.listItemType -> {
                skuSimilarVersionHolder(holder, item)
            }
            PDPKitEnum.SKU_HEADLINE_TIP.listItemType -> {
                skuTipHolder(holder, item)
            }
            PDPKitEnum.SKU_DEMO_TRIAL.listItemType -> {
                skuDemoOrTrialHolder(holder, item)
            } PDPKitEnum.GAME_DLC_TYPE_TIP.listItemType -> {
                skuDlcTipHolder(holder, item)
            }
            PDPKitEnum.OTHER_VERSION.listItemType -> {
                skuOtherVersionHolder(holder, item)
            }
            PDPKitEnum.DLC.listItemType -> {
                skuDlcHolder(holder, item)
            }

            PDPKitEnum.PUBLISHER_RECOMMEND_SLOT.listItemType -> {
                skuPublisherHolder(holder, item)
            }
            PDPKitEnum.SKU_STEAM_PANEL_DATA.listItemType -> {
                skuSteamPanelHolder(holder, item)
            }
            PDPKitEnum.SKU_DESCRIPTION.listItemType -> {
                skuDescriptionHolder(holder, item)
            }
            PDPKitEnum.SKU_HARDWARE_CONFIG.listItemType -> {
                skuConfigHolder(holder, item)
            }
            PDPKitEnum.SKU_COPYRIGHT.listItemType -> {
                skuCopyRightHolder(holder, item)
            }
            PDPKitEnum.SKU_CPS.listItemType -> {
                // One-shot flag: only the first CPS bind changes it; the bind itself runs every
                // time.
                if (!hasTrackedBottomShow) {
                    hasTrackedBottomShow = true
                }
                skuCpsHolder(holder, item)
            }

        }
    }

    private fun skuDlcTipHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuDlcTipKitView>()
            .let {
                // Because let is inline, this return leaves skuDlcTipHolder itself, not only the
                // lambda. The same early exit applies to the other helpers written this way.
                val uiData = item.data as? SkuDlcTipUIData ?: return
                // This cast throws ClassCastException if callBack does not implement
                // SkuDlcTipKitView.Callback. Every helper below casts in the same way to its own
                // kit's interface.
                it?.inflate(uiData, callBack as SkuDlcTipKitView.Callback)
            }
    }

    private fun skuBasicInfoHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuInfoKitView>()
            .let {
                val uiData = item.data as? SkuBasicInfoUIData ?: return
                // Basic info kit uses display rather than inflate, with its SkuBasicCallback
                // interface.
                it?.display(uiData, callBack as SkuInfoKitView.SkuBasicCallback)
            }

    }

    /**
     * 填充头部提示卡片
     */
    private fun skuTipHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        // Unlike the other helpers, this one always calls inflate. Data of any other type is
        // passed as null instead of skipping the bind, so the kit view has to accept null.
        holder.kitView<SkuHeadlineTipKitView>()
            .let { kitView ->
                kitView?.inflate(
                    when (val data = item.data) {
                        is SkuHeadlineTipUIData -> data
                        else -> null
                    },
                    callBack as SkuHeadlineTipKitView.Callback
                )
            }
    }

    /**
     * 填充免费体验版
     */
    private fun skuDemoOrTrialHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        // DEMO_TRIAL and OTHER_VERSION rows share SkuOtherVersionGroupKitView and
        // SkuRelationSkuListUIData. Only the three boolean flags passed to inflate decide which
        // lists it shows.
        val uiData = item.data as? SkuRelationSkuListUIData ?: return
        holder.kitView<SkuOtherVersionGroupKitView>()
            .let {
                // Flags here are false, then whether officialSkuList has entries, then whether
                // demoTrialSkuList has entries. For example, two official SKUs and a null
                // demoTrialSkuList give false, true, false.
                it?.inflate(
                    uiData,
                    false,
                    !uiData.officialSkuList.isNullOrEmpty(),
                    !uiData.demoTrialSkuList.isNullOrEmpty(),
                    callBack as SkuOtherVersionGroupKitView.Callback
                )
            }
    }

    private fun skuSimilarVersionHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        val uiData = item.data as? SkuRelationSkuListUIData ?: return
        // A null similar-games list skips the bind, but an empty list still reaches inflate.
        val steamSimilarSkuList = uiData.steamSimilarSkuList ?: return
        holder.kitView<SkuSimilarGamesKitView>()
            .let {
                // Only the list is passed, not the whole SkuRelationSkuListUIData.
                it?.inflate(steamSimilarSkuList, callBack as SkuSimilarGamesKitView.Callback)
            }
    }

    /**
     * 填充其他版本
     */
    private fun skuOtherVersionHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        val uiData = item.data as? SkuRelationSkuListUIData
            ?: return
        holder.kitView<SkuOtherVersionGroupKitView>()
            .let {
                // Only the first flag can be true here. It is true when
                // gameBaseOtherVersionSkuList has at least one entry; the other two are always
                // false. An empty list therefore gives false, false, false.
                it?.inflate(
                    uiData,
                    !uiData.gameBaseOtherVersionSkuList.isNullOrEmpty(),
                    false,
                    false,
                    callBack as SkuOtherVersionGroupKitView.Callback
                )
            }
    }

    /**
     * 填充DLC
     */
    private fun skuDlcHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuDlcKitView>()
            .let {
                val uiData = item.data as? SkuRelationSkuListUIData ?: return
                // callBack is passed without a cast, so this inflate takes the GameUIDataCallback
                // itself.
                it?.inflate(uiData, callBack)
            }
    }

    /**
     * 填充发行商推荐
     */
    private fun skuPublisherHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuPublisherRecommendSlotKitView>()
            .let {
                val uiData = item.data as? SkuPublisherRecommendSlotUIData ?: return
                // Publisher recommend slot data is bound only when item.data is
                // SkuPublisherRecommendSlotUIData.
                it?.inflate(uiData, callBack as SkuPublisherRecommendSlotKitView.Callback)
            }
    }

    private fun skuSteamPanelHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuSteamPanelKitView>()
            .let {
                val uiData = item.data as? SkuSteamPanelUIData ?: return
                // Steam panel kit is bound with its own callback interface, which callBack must
                // implement.
                it?.inflate(uiData, callBack as SkuSteamPanelKitView.Callback)
            }
    }

    private fun skuDescriptionHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuDescriptionKitView>()
            .let {
                val uiData = item.data as? SkuIntroductionUIData ?: return
                // Description kit uses display with DescriptionCallback.
                it?.display(uiData, callBack as SkuDescriptionKitView.DescriptionCallback)
            }
    }

    private fun skuConfigHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuMyHardwareConfigKitView>()
            .let {
                val uiData = item.data as? SkuMyHardwareVsSkuUIData ?: return
                // Hardware comparison kit receives SkuMyHardwareVsSkuUIData.
                it?.inflate(uiData, callBack as SkuMyHardwareConfigKitView.Callback)
            }
    }

    private fun skuCopyRightHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuCopyRightKitView>()
            .let {
                val uiData = item.data as? SkuCopyrightInfoUIData ?: return
                it?.display(uiData)
            }
    }

    private fun skuCpsHolder(holder: BaseViewHolder, item: SkuDetailEntity) {
        holder.kitView<SkuCpsKitView>()
            .let {
                val uiData = item.data as? SkuCpsInfoUIData ?: return
                // CPS info is bound on every bind of the row, whether or not the flag above was
                // already set.
                it?.display(uiData, callBack as SkuCpsKitView.Callback)
            }
    }

    /**
     * 获取当前baseViewHolder中的ItemView
     */
    private inline fun <reified T : View> BaseViewHolder.kitView(): T? =
        ((itemView as? ViewGroup)?.getFirstChild() as? FrameLayout)
            ?.getFirstChild() as? T

    /**
     * After the base adapter inflates the shared layout, this adds the kit view for viewType into
     * R.id.layout_container. kitView later looks for it as the first child of a FrameLayout that
     * is itself the item view's first child. If the layout does not nest that way, kitView returns
     * null and every bind for the row does nothing.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).also {
            // Only an empty container gets its kit view added
            val root = it.itemView.findViewById<View>(R.id.layout_container)
                ?.let { it as? ViewGroup }
                ?.let { viewGroup ->
                    if (viewGroup.childCount != 0) return@let null
                    else viewGroup
                } ?: return@also
            // Everything below needs the container's context to build the kit view.
            val context = root.context ?: return@also
            // A viewType with no branch leaves the container empty, so kitView returns null and
            // binding skips the row.
            when (viewType) {
                PDPKitEnum.SKU_INFO.listItemType -> {
                    root.addView(SkuInfoKitView(context))
                }
                PDPKitEnum.SKU_SIMILAR_VERSION.listItemType -> {
                    root.addView(SkuSimilarGamesKitView(context))
                }
                PDPKitEnum.SKU_HEADLINE_TIP.listItemType -> {
                    root.addView(SkuHeadlineTipKitView(context))
                }
                PDPKitEnum.SKU_DEMO_TRIAL.listItemType -> {
                    // Same view class as OTHER_VERSION below. The two differ only in the flags
                    // passed at bind time.
                    root.addView(SkuOtherVersionGroupKitView(context))
                }
                PDPKitEnum.OTHER_VERSION.listItemType -> {
                    root.addView(SkuOtherVersionGroupKitView(context))
                }
                PDPKitEnum.DLC.listItemType -> {
                    // DLC rows get SkuDlcKitView, which convert feeds with
                    // SkuRelationSkuListUIData.
                    root.addView(SkuDlcKitView(context))
                }
                PDPKitEnum.PUBLISHER_RECOMMEND_SLOT.listItemType -> {
                    root.addView(SkuPublisherRecommendSlotKitView(context))
                }
                PDPKitEnum.SKU_STEAM_PANEL_DATA.listItemType -> {
                    root.addView(SkuSteamPanelKitView(context))
                }
                PDPKitEnum.SKU_DESCRIPTION.listItemType -> {
                    root.addView(SkuDescriptionKitView(context))
                }
                PDPKitEnum.SKU_HARDWARE_CONFIG.listItemType -> {
                    root.addView(SkuMyHardwareConfigKitView(context))
                }
                PDPKitEnum.GAME_DLC_TYPE_TIP.listItemType -> {
                    // DLC tip rows get SkuDlcTipKitView. It is a different class from the DLC list
                    // view above, matching skuDlcTipHolder.
                    root.addView(SkuDlcTipKitView(context))
                }
                PDPKitEnum.SKU_COPYRIGHT.listItemType -> {
                    root.addView(SkuCopyRightKitView(context))
                }
                PDPKitEnum.SKU_CPS.listItemType -> {
                    // The CPS kit view is created once per holder and then reused by every later
                    // bind of that holder.
                    root.addView(SkuCpsKitView(context))
                }
            }
        }
    }
}
