package com.obnotro.base.dal.endpoints.forum.response

/**
 * 不支持布局类型声明类
 */
class LayoutUnSupportedSlotBean: BaseLayoutRecommendSlotBean<UnSupportedKindSlotTheme>()
