/*
 * Binds the recommend slot base to LayoutHomeVirtualRandomSlotTheme as its theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeVirtualRandomSlotBean : BaseLayoutRecommendSlotBean<LayoutHomeVirtualRandomSlotTheme>()
