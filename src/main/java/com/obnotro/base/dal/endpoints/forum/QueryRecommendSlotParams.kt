/*
 * Describes which recommend slots to request: a whole layout, explicit slot ids or slot kinds,
 * plus a flag that turns off mixing. Each factory in the companion fills only one selector, and
 * the three getters turn each selector into a string. A selector left null yields an empty string,
 * so every getter returns a value whichever factory was used.
 */
package com.obnotro.base.dal.endpoints.forum

/**
 * 查询推荐位参数
 */
class QueryRecommendSlotParams(
    private val queryLayoutEnum: RecommendSlotLayoutEnum? = null, // 查询整个楼层
    private val queryRecommendSlotIdList: List<String>? = null, // 指定id查询
    private val queryRecommendSlotKindList: List<RecommendSlotEnum>? = null, // 按类型查询
    @get:JvmName("isDisableMix")
    val disableMix: Boolean = false, // 禁用合并
) {
    companion object {
        val none: QueryRecommendSlotParams get() {
            return QueryRecommendSlotParams()
        }

        fun createByQueryLayout(layoutEnum: RecommendSlotLayoutEnum): QueryRecommendSlotParams {
            return QueryRecommendSlotParams(queryLayoutEnum = layoutEnum)
        }

        /**
         * Only this factory passes disableMix through; the others leave it false.
         */
        fun createByQuerySlotById(
            slotIds: List<String>,
            disableMix: Boolean = false,
        ): QueryRecommendSlotParams {
            return QueryRecommendSlotParams(
                queryRecommendSlotIdList = slotIds, disableMix = disableMix
            )
        }

        fun createByQuerySlotByKind(slotKinds: List<RecommendSlotEnum>): QueryRecommendSlotParams {
            return QueryRecommendSlotParams(queryRecommendSlotKindList = slotKinds)
        }
    }


    val layoutQueryId: String get() {
        return queryLayoutEnum?.key ?: ""
    }

    val allRecommendSlotIds: String get() {
        return queryRecommendSlotIdList?.joinToString(",") { it } ?: ""
    }

    val allRecommendSlotNames: String get() {
        // Joins each enum's kind string, not its name, separated by commas.
        return queryRecommendSlotKindList?.joinToString(",") { it.kind } ?: ""
    }
}
