package com.obnotro.base.dal.endpoints.forum.response

/**
 * 首页沉浸式组件 千人千面
 */
class LayoutBigDataHomeGameAppSlotBean : BaseLayoutRecommendSlotBean<BigDataHomeGameAppLayoutSlotTheme>()
