/*
 * Binds the recommend slot base to the manual waterfall theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeWaterFlowManuallySlotBean : BaseLayoutRecommendSlotBean<LayoutHomeWaterFlowManuallySlotTheme>()
