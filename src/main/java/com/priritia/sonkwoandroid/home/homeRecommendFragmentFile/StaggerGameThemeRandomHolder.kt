/*
 * A view holder for a random game-theme slot. Each bind inflates GameThemeRandomSlotView with the
 * data and the caller's callback, then posts a show tracking event for the slot.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.ViewGroup
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotUIData
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotView
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerGameThemeRandomHolder(private val parent: ViewGroup, val callback: GameThemeRandomSlotView.Callback) :
    BaseViewHolder<GameThemeRandomSlotUIData>(parent, R.layout.layout_home_game_theme_custom) {

    override fun setData(data: GameThemeRandomSlotUIData) {
        super.setData(data)
        val gameThemeSlotViewV2 = getView<GameThemeRandomSlotView>(R.id.game_theme_layout)
        gameThemeSlotViewV2?.inflate(data, callback)

        // Throwables from tracking are swallowed so they cannot end the bind.
        try {
            // sku_id is the list of sku ids, or an empty string when skuList is null; for example,
            // two skus give a two-element list.
            val trackData = data.skuList?.map { it.skuId } ?: ""
            Tracker.postTrackTryDirectly("index_recommendSlot_show", mapOf(
                "page_name" to "index",
                "custom_id" to data.slotId,
                "kind" to RecommendSlotEnum.GAME_THEME_RANDOM_APP.kind,
                "sku_id" to trackData,
                "pa01" to "abroad"
            ))
        } catch (error: Throwable) {
            // 埋点异常忽略
        }

    }

}
