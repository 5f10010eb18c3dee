/*
 * Binds the recommend slot base to LayoutHomePopupSlotTheme as its theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomePopupSlotBean : BaseLayoutRecommendSlotBean<LayoutHomePopupSlotTheme>()
