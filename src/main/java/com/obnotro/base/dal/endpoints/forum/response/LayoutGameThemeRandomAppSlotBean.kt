/*
 * Binds the recommend slot base to LayoutGameThemeRandomAppSlotTheme as its theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutGameThemeRandomAppSlotBean : BaseLayoutRecommendSlotBean<LayoutGameThemeRandomAppSlotTheme>()
