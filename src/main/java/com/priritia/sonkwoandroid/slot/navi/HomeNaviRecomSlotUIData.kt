/*
 * Builds the UI model for the home navigation icon slot from a NaviAppListBean. Each bean becomes
 * an ItemData tagged with its list position, with null strings turned into empty ones. A null list
 * gives an empty slot.
 */
package com.priritia.sonkwoandroid.slot.navi

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.priritia.sonkwoandroid.home.bean.NaviAppListBean
import com.priritia.sonkwoandroid.slot.BaseRecommendSlotUIData

class HomeNaviRecomSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.NAVI_ICON,
    val itemList: List<ItemData>
    ) : BaseRecommendSlotUIData(slotId, slotType, "") {

    class ItemData(
        val slotId: String,
        val slotKind: String,
        val iconUrl: String,
        val title: String,
        val link: String,
        var index: Int
    )

    /**
     * The container reads this count to choose between the fixed and the scrollable layout.
     */
    val itemSize get() = itemList.size

    companion object {
        fun parseByHomeNaviSlotData(data: NaviAppListBean): HomeNaviRecomSlotUIData = HomeNaviRecomSlotUIData(
            slotId = data.recomId.toString(),
            itemList = data.data?.mapIndexed { index, naviAppBean ->
                ItemData(naviAppBean.recomId.toString(), naviAppBean.recomKind ?: "", naviAppBean.picture ?: "", naviAppBean.text ?: "", naviAppBean.link ?: "", index)
            } ?: listOf()
        )
    }
}
