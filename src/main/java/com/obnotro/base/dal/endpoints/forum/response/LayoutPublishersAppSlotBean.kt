/*
 * Binds the recommend slot base to LayoutPublishersAppSlotTheme as its theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutPublishersAppSlotBean : BaseLayoutRecommendSlotBean<LayoutPublishersAppSlotTheme>()
