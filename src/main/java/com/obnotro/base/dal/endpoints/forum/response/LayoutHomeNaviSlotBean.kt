/*
 * Binds the recommend slot base to the home navigation theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeNaviSlotBean : BaseLayoutRecommendSlotBean<HomeNaviLayoutSlotTheme>()
