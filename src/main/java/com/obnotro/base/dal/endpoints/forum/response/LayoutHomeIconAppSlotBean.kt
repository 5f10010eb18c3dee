/*
 * Specializes BaseLayoutRecommendSlotBean with LayoutHomeIconAppSlotTheme as its theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeIconAppSlotBean : BaseLayoutRecommendSlotBean<LayoutHomeIconAppSlotTheme>()
