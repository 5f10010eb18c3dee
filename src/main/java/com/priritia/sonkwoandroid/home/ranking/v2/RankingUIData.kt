/*
 * Builds ranking tab entries from two source record types, RankingData and RankingModel, and skips
 * any record whose id is null or blank. Missing names, descriptions and type keys become empty
 * strings. The string type key is matched to RankingType on each read. The SKU tag array is worked
 * out from skuList when it is first read and then kept.
 */
package com.priritia.sonkwoandroid.home.ranking.v2

import com.obnotro.base.dal.endpoints.forum.sub.product.RankingModel
import com.priritia.sonkwoandroid.home.ranking.bean.RankingData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

data class RankingUIData(
    val tabId: String,
    val tabName: String,
    val desc: String,
    @Transient val skuList: List<PLPItemUIData>? = null,
    val rankingTypeKey: String,
    val showExtCount: Boolean,
): UIBeanObject() {

    /**
     * The getter fills the backing field on first read and keeps it. A null skuList leaves the
     * field empty. An empty parse result is parsed again on the next read.
     */
    var homeRecomSlotSkuTrackTagArray: List<Int> = listOf()
        get() {
            if (field.isEmpty()) {
                // Tags are built from the first five SKUs only
                val topSkus = skuList?.take(5)
                if (topSkus != null) {
                    field = PLPItemUIData.parseSkuTagArray(topSkus)
                }
            }
            return field
        }

    val rankingType: RankingType
        get() = RankingType.parseTypeOrDefault(rankingTypeKey)

    val hasRankingDesc: Boolean
        get() = desc.isNotBlank()

    enum class RankingType(val key: String) {
        SALES_COUNT("1"),   //销售量
        HOTTEST("2"),   //最热门
        STEAM_ONLINE_USERS("3"),    //steam在线玩家人数
        WISH_HEART_USERS("4"),  //愿望心玩家人数
        MANUALLY("5"),  //手动配置的排行榜
        HOT_SEARCH("6"),    //热搜
        UNKNOWN("local_unknown"),
        ;

        companion object {
            /**
             * Null, blank or unmatched keys give null. For example, "3" gives STEAM_ONLINE_USERS
             * and "7" gives null.
             */
            fun parseType(typeKey: String?): RankingType? {
                typeKey ?: return null
                if (typeKey.isBlank()) return null
                return values().find { it.key == typeKey }
            }

            /**
             * Same matching as parseType, but every miss maps to UNKNOWN, so callers never get
             * null.
             */
            fun parseTypeOrDefault(typeKey: String?): RankingType {
                if (typeKey.isNullOrBlank()) return UNKNOWN
                return values().find { it.key == typeKey } ?: UNKNOWN
            }
        }
    }

    companion object {
        /**
         * Placeholder entry: rankingType resolves to UNKNOWN, hasRankingDesc is false and the tag
         * array stays empty.
         */
        fun createNon(): RankingUIData {
            return RankingUIData(
                tabId = "",
                tabName = "",
                desc = "",
                skuList = null,
                rankingTypeKey = "",
                showExtCount = false,
            )
        }

        /**
         * mapNotNull drops records rejected by toThis, so three inputs with one blank id give two
         * entries.
         */
        fun mapFromRankingList(srcList: List<RankingData>): List<RankingUIData> {
            return srcList.mapNotNull { it.toThis() }
        }

        fun mapFromRankingModelList(srcList: List<RankingModel>): List<RankingUIData> {
            return srcList.mapNotNull { it.toThis() }
        }
    }

}

private fun RankingData.toThis(): RankingUIData? {
    val tabId = this.id
    // These entries carry no skuList, so homeRecomSlotSkuTrackTagArray stays empty for them.
    if (tabId.isNullOrBlank()) return null
    return RankingUIData(
        tabId = tabId,
        tabName = name ?: "",
        desc = description ?: "",
        rankingTypeKey = this.type ?: "",
        showExtCount = isShowSku.toBoolean(),
    )
}

private fun RankingModel.toThis(): RankingUIData? {
    val tabId = this.rankId
    // Same rule as the RankingData mapping, keyed on rankId instead of id.
    if (tabId.isNullOrBlank()) return null
    return RankingUIData(
        tabId = tabId,
        tabName = name ?: "",
        desc = description ?: "",
        rankingTypeKey = this.type ?: "",
        showExtCount = isShowSku.toBoolean(),
    )
}
