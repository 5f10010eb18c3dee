/*
 * Binds the recommend slot base to the home ranking theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeRankingSlotBean : BaseLayoutRecommendSlotBean<HomeRankingLayoutSlotTheme>()
