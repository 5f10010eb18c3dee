/*
 * Deserializes one recommended-layout slot by reading its "kind" string and choosing the concrete
 * slot bean class that Gson should build from the same JSON object. The class lookup is an exact,
 * case-sensitive string match, and several kinds share one bean class. Any input that cannot be
 * handled becomes a LayoutUnSupportedSlotBean, so the method returns a bean instead of throwing: a
 * non-object element, an unknown or missing kind, or an exception during the nested
 * deserialization.
 */
package com.obnotro.base.dal.endpoints.forum.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.obnotro.base.dal.endpoints.forum.response.BaseLayoutRecommendSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutAdTitleAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutBigDataHomeGameAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutFocusSkuSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutGameThemeRandomAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeBannerRandomSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeBannerSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeFlashSaleSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeGiveAwayNewSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeNaviSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomePopupSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeRankingSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeSecKilNewV2SlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeVirtualRandomSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeWaterFlowManuallySlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeWaterFlowSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHotGamesAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutNoticeSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutPublishersAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutSteamBindSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutThreeColumnFixedRandomSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutUnSupportedSlotBean
import java.lang.reflect.Type

class ResponseLayoutRecommendSlotSerializer : JsonDeserializer<BaseLayoutRecommendSlotBean<*>> {

    companion object {
        val TAG = "ResponseLayoutRecommendSlotSerializer"
        /**
         * Name of the discriminator field read from each slot object to choose its bean class.
         */
        private const val KIND = "kind"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseLayoutRecommendSlotBean<*> {
        // JSON null, primitives and arrays have no "kind" field to read, so they go straight to
        // the unsupported bean.
        if (!json.isJsonObject) {
            return LayoutUnSupportedSlotBean()
        }
        val jsonObject = json.asJsonObject
        // kind is null when the field is absent, is JsonNull, or is an object or array, because
        // none of these is a JsonPrimitive. runCatching also turns any failure in asString into
        // null. A numeric primitive such as 5 gives "5", which matches no branch below.
        val kind = runCatching { (jsonObject.get(KIND) as? JsonPrimitive)?.asString }.getOrNull()

        // When several kinds share a class, both names go to the same bean. "Banner_Search_APP"
        // and "Home_Banner_App_Random" both build LayoutHomeBannerRandomSlotBean, and the vertical
        // and horizontal Paycard kinds both build LayoutHomeVirtualRandomSlotBean. A null or
        // unmatched kind, for example "notice" in lower case, falls through to
        // LayoutUnSupportedSlotBean.
        val slotBeanClazz = when (kind) {
            "Notice"
            -> LayoutNoticeSlotBean::class.java
            "AdTitle_APP_Random"
            -> LayoutAdTitleAppSlotBean::class.java
            "BigData_Home_Game_App"
            -> LayoutBigDataHomeGameAppSlotBean::class.java
            "Home_Navi_App"
            -> LayoutHomeNaviSlotBean::class.java
            "Three_columns_game_Random"
            -> LayoutThreeColumnFixedRandomSlotBean::class.java
            "Bundle_steam"
            -> LayoutSteamBindSlotBean::class.java
            "Home_WaterFlow_APP_Manually"
            -> LayoutHomeWaterFlowManuallySlotBean::class.java
            "Home_WaterFlow_APP"
            -> LayoutHomeWaterFlowSlotBean::class.java
            "Home_Popup_App"
            -> LayoutHomePopupSlotBean::class.java
            "SecKills_APP_New_V2"
            -> LayoutHomeSecKilNewV2SlotBean::class.java
            "Banner_Search_APP",
            "Home_Banner_App_Random"
            -> LayoutHomeBannerRandomSlotBean::class.java
            "Publishers_App"
            -> LayoutPublishersAppSlotBean::class.java
            "Paycard_vertical_APP_Random"
            -> LayoutHomeVirtualRandomSlotBean::class.java
            "Key_recommendations_game"
            -> LayoutFocusSkuSlotBean::class.java
            "Paycard_horizontal_APP_Random"
            -> LayoutHomeVirtualRandomSlotBean::class.java
            "Rank_Common_APP"
            -> LayoutHomeRankingSlotBean::class.java
            "AdTitle"
            -> LayoutAdTitleAppSlotBean::class.java
            "Hot_Games_App"
            -> LayoutHotGamesAppSlotBean::class.java
            "FlashSale_App_Random",
            "FlashSale_App"
            -> LayoutHomeFlashSaleSlotBean::class.java
            "Game_Theme_Random_App" -> LayoutGameThemeRandomAppSlotBean::class.java
            "APP_GiveAway_New" -> LayoutHomeGiveAwayNewSlotBean::class.java
            "Home_Banner_App"->LayoutHomeBannerSlotBean::class.java
            else -> null
        } ?: LayoutUnSupportedSlotBean::class.java

        return try {
            // The object is deserialized as the chosen concrete class, not as typeOfT. If the
            // context returns null, !! turns that into an exception, which the catch below
            // handles.
            context.deserialize<BaseLayoutRecommendSlotBean<*>>(jsonObject, slotBeanClazz)!!
        } catch (e: Exception) {
            // Any failure while building the concrete bean gives an empty unsupported bean, so a
            // slot with malformed fields does not propagate an exception to the caller.
            return LayoutUnSupportedSlotBean()
        }
    }
}
