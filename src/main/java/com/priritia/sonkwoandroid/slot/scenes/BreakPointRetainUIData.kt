/*
 * Keeps a list of recommend slots and picks out the first flash-sale, focus-SKU, ad-title,
 * Steam-bind and three-column slot. Each lookup scans allSlotList again. Callers record SKU ids to
 * hide through addNeedExcludedSku. The "Excluded" getters then return each slot with those SKUs
 * removed, or null. checkSlotDataValid takes its exclusions as arguments, so it never reads the
 * recorded state.
 */
package com.priritia.sonkwoandroid.slot.scenes

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.BaseRecommendSlotUIData
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData

/**
 * recom/slots 断点保留的热销横幅数据类
 * */
class BreakPointRetainUIData(
    val allSlotList: List<BaseRecommendSlotUIData>
) {

    /**
     * Ids pile up across calls and duplicates are kept. The lazy delegate only delays creating the
     * list until first use.
     */
    private val excludedFlashSaleSkuIds by lazy { mutableListOf<String>() }

    /**
     * Only one id is held, so each addNeedExcludedSku call with withFocusSku replaces the last
     * one. A blank value means nothing is excluded.
     */
    private var excludedFocusSkuId: String = ""

    private var excludedAdTitleSkuId: String = ""

    private val excludedThreeColumnSkuIds by lazy { mutableListOf<String>() }

    /**
     * Flash-sale and three-column slots share the FlashSaleRecomSlotUIData type and are told apart
     * only by slotType, so a THREE_COLUMN_FIXED_RANDOM slot never matches here.
     */
    private fun getFlashSaleSlotData() = allSlotList.filterIsInstance<FlashSaleRecomSlotUIData>()
        .firstOrNull {
            it.slotType == RecommendSlotEnum.FLASH_SALE ||
                    it.slotType == RecommendSlotEnum.FLASH_SALE_RANDOM
        }

    /**
     * The mutable list itself is handed to copySelf, not a snapshot of it.
     */
    val flashSaleSlotDataExcluded get() = if (excludedFlashSaleSkuIds.isNotEmpty()) {
        val skuIds = excludedFlashSaleSkuIds
        getFlashSaleSlotData()?.copySelf(skuIds)
    } else {
        getFlashSaleSlotData()
    }

    val steamBindSlotData get() = allSlotList.filterIsInstance<SteamBindRecomSlotUIData>().firstOrNull()

    fun getFocusSkuSlotData() = allSlotList.filterIsInstance<FocusSkuRecomSlotUIData>().firstOrNull()

    /**
     * Returns null only when the slot's skuId equals the excluded id. For example, excluding "A"
     * hides a slot with skuId "A" but returns one with skuId "B" unchanged.
     */
    val focusSkuSlotDataExcluded: FocusSkuRecomSlotUIData? get() {
        return if (excludedFocusSkuId.isNotBlank()) {
            val skuId = excludedFocusSkuId
            return getFocusSkuSlotData().let {
                if (it?.skuId == skuId) null else it
            }
        } else {
            getFocusSkuSlotData()
        }
    }

    private fun getAdTitleSlotData() = allSlotList.filterIsInstance<AdTitleSlotUIData>().firstOrNull()

    /**
     * A slot whose skuId is null is returned as is even when an exclusion is set, because no
     * comparison is made.
     */
    val adTitleSlotDataExcluded: AdTitleSlotUIData? get() {
        return if (excludedAdTitleSkuId.isNotBlank()) {
            return if (getAdTitleSlotData()?.skuId != null) {
                val skuId = excludedAdTitleSkuId
                getAdTitleSlotData()?.let {
                    if (it.skuId == skuId) null else it
                }
            } else {
                getAdTitleSlotData()
            }
        } else {
            getAdTitleSlotData()
        }
    }

    private fun getThreeColumnSlotData() = allSlotList.filterIsInstance<FlashSaleRecomSlotUIData>()
        .firstOrNull { it.slotType == RecommendSlotEnum.THREE_COLUMN_FIXED_RANDOM }

    /**
     * Works like flashSaleSlotDataExcluded, but on the three-column slot and its own exclusion
     * list.
     */
    val threeColumnSlotDataExcluded get() = if (excludedThreeColumnSkuIds.isNotEmpty()) {
        val skuIds = excludedThreeColumnSkuIds
        getThreeColumnSlotData()?.copySelf(skuIds)
    } else {
        getThreeColumnSlotData()
    }

    /**
     * A blank slot id becomes null, so checkRecommendSlotMatched never matches on a blank id.
     */
    fun getFlashSaleSlotId(): String? = getFlashSaleSlotData()?.slotId?.takeIf { it.isNotBlank() }

    /**
     * Concatenates in the order flash sale, focus, ad title, three-column. Absent slots add
     * nothing, and no recorded exclusion is applied.
     */
    fun getAllSkuList(): List<PLPItemUIData> {
        val flashSkuList = getFlashSaleSlotData()?.skuList.orEmpty()
        val focusSkuList = getFocusSkuSlotData()?.skuData?.let { listOf(it) }.orEmpty()
        val adTitleSkuList= getAdTitleSlotData()?.sku?.let { listOf(it) }.orEmpty()
        val threeColumnList = getThreeColumnSlotData()?.skuList.orEmpty()
        return flashSkuList + focusSkuList + adTitleSkuList + threeColumnList
    }

    /**
     * A null or blank source id always gives false, even if the flash-sale slot has no id.
     */
    fun checkRecommendSlotMatched(srcRecommendSlotId: String?): Boolean {
        val slotId = srcRecommendSlotId?.takeIf { it.isNotBlank() }
        return if (slotId != null) {
            slotId == getFlashSaleSlotId()
        } else {
            false
        }
    }

    /**
     * 需要过滤的Sku
     * @param excludedSku 排除的目标Sku
     * @param withFlashSale 更新精选热推的数据
     * @param withFocusSku 更新新品的数据
     * @param withAdTitleSku 更新广告标题的数据
     * @param withThreeColumn 更新三列固定的数据
     * */
    fun addNeedExcludedSku(
        excludedSku: SkuRoutingParamBean?,
        withFlashSale: Boolean = false,
        withFocusSku: Boolean = false,
        withAdTitleSku: Boolean = false,
        withThreeColumn: Boolean = false
    ) {
        // A null bean or null skuId records nothing. The flags are independent, so one id can be
        // excluded from several slots at once.
        excludedSku?.skuId?.also {
            if (withFlashSale) excludedFlashSaleSkuIds.add(it)
            if (withFocusSku) excludedFocusSkuId = it
            if (withAdTitleSku) excludedAdTitleSkuId = it
            if (withThreeColumn) excludedThreeColumnSkuIds.add(it)
        }
    }

    /**
     *  获取当前需要保留的可用重排列数据，需要排除的Sku是已过滤的，包括新品以及广告标题
     *  @param excludedFlashSaleSkuIds 已显示的热销数据SkuId，需要排除
     *  @param excludedThreeColumnSkuIds 已显示的三列固定数据SkuId，需要排除
     *  @param couldShowSteamBindSlot 是否可以显示绑定Steam，置为false，表示不保留绑定Steam位
     * */
    fun checkSlotDataValid(
        excludedFlashSaleSkuIds: List<String>,
        excludedFocusSkuId:String = "",
        excludedAdTitleSkuId:String = "",
        excludedThreeColumnSkuIds: List<String> = emptyList(),
        couldShowSteamBindSlot: Boolean
    ): Boolean {
        // 热卖中有数据，更换其它素材
        val hasHotSaleData = getFlashSaleSlotData()?.skuList
            ?.filter { !excludedFlashSaleSkuIds.contains(it.skuId) }
            .isNullOrEmpty().not()
        // Checks run in priority order and the first slot with content returns true. The
        // parameters shadow the same-named fields, so recorded exclusions are ignored here.
        if (hasHotSaleData) return true
        // 当前手机会显示Steam绑定，切满足条件，直接返回true
        if (couldShowSteamBindSlot && steamBindSlotData != null) return true
        // 新品内容有数据，更换其它素材
        getFocusSkuSlotData()?.let {
            // A focus slot counts only if it has a SKU that differs from the excluded id. With the
            // default "" excluded, any non-null skuId counts.
            if (it.skuId != null && it.skuId != excludedFocusSkuId) return true
        }
        // 广告标题有数据，更换其它素材
        getAdTitleSlotData().let {
            // Same rule as the focus slot, using excludedAdTitleSkuId.
            if (it?.skuId != null && it.skuId != excludedAdTitleSkuId) return true
        }
        // 3列固定以及特价精选随机，更换其它素材
        val threeColumnList = getThreeColumnSlotData()?.skuList?.filter { skuItem ->
            !excludedThreeColumnSkuIds.contains(skuItem.skuId)
        }
        // False when the slot is absent or every SKU is excluded. For example, skuIds [1, 2] with
        // [1, 2] excluded leaves an empty list, which gives false.
        val hasThreeColumnList = threeColumnList.isNullOrEmpty().not()
        return hasThreeColumnList
    }

}
