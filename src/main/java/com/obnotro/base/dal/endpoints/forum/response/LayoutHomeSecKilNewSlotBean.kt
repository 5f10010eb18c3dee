/*
 * Binds the recommend slot base class to HomeSecKilNewLayoutSlotTheme as its theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutHomeSecKilNewSlotBean: BaseLayoutRecommendSlotBean<HomeSecKilNewLayoutSlotTheme>()
