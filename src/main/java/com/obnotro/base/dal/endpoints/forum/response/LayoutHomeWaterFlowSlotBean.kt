package com.obnotro.base.dal.endpoints.forum.response

// 首页背景聚合 瀑布流
class LayoutHomeWaterFlowSlotBean: BaseLayoutRecommendSlotBean<LayoutHomeWaterFlowSlotTheme>()
