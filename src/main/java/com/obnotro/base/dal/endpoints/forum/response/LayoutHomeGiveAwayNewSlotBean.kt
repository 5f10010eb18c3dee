package com.obnotro.base.dal.endpoints.forum.response

/**
 * 首页三方 CDKEY 赠送
 */
class LayoutHomeGiveAwayNewSlotBean : BaseLayoutRecommendSlotBean<LayoutHomeGiveAwayNewSlotTheme>()
