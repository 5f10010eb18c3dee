/*
 * Binds the recommend slot base to the notice theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutNoticeSlotBean : BaseLayoutRecommendSlotBean<NoticeLayoutSlotTheme>()
