/*
 * Binds the recommend slot base to the home banner theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeBannerSlotBean : BaseLayoutRecommendSlotBean<HomeBannerLayoutSlotTheme>()
