/*
 * Slot bean that binds BaseLayoutRecommendSlotBean to the LayoutAdTitleAppSlotTheme payload type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutAdTitleAppSlotBean : BaseLayoutRecommendSlotBean<LayoutAdTitleAppSlotTheme>()
