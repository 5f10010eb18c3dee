/*
 * Binds the shared recommend slot base to the focus SKU theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutFocusSkuSlotBean : BaseLayoutRecommendSlotBean<FocusSkuLayoutSlotTheme>()
