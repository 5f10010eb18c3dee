/*
 * Binds the recommend slot base to LayoutHotGamesAppSlotTheme as its theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHotGamesAppSlotBean : BaseLayoutRecommendSlotBean<LayoutHotGamesAppSlotTheme>()
