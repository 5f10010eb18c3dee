package com.obnotro.base.dal.endpoints.forum.response

/**
 * 三列固定随机布局声明类
 */
class LayoutThreeColumnFixedRandomSlotBean: BaseLayoutRecommendSlotBean<ThreeColumnFixedRandomLayoutSlotTheme>()
