/*
 * Binds the recommend slot base to the random home banner theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeBannerRandomSlotBean : BaseLayoutRecommendSlotBean<HomeBannerRandomLayoutSlotTheme>()
