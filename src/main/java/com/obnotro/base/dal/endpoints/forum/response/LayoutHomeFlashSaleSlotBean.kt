/*
 * Binds the recommend slot base to the home flash sale theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeFlashSaleSlotBean : BaseLayoutRecommendSlotBean<HomeFlashSaleLayoutSlotTheme>()
