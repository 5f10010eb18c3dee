package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum

/**
 * Common base for recommend slot data, holding its id, type and title. hasSlotTitle is false only
 * for an empty title, and subclasses override slotValidDisplay to hide slots that lack content.
 */
abstract class BaseRecommendSlotUIData(
    /**
     * 插槽id
     */
    val slotId: String,
    /**
     * 插槽类型
     */
    val slotType: RecommendSlotEnum,
    /**
     * 插槽标题
     */
    val slotTitle: String
) {

    /**
     * 是否有插槽标题
     */
    val hasSlotTitle: Boolean
        get() = slotTitle.isNotEmpty()

    /**
     * 该插槽数据本身是否有效（给subclass做额外判断）
     */
    open val slotValidDisplay: Boolean
        get() = true

}
