package com.obnotro.common.bean

/**
 * 滚动到顶部通知
 * @property tabPosition 对应分类的下标
 * @property toScrollTop 滚动到顶部
 */
@Deprecated("MainActivity bottom bar update, this event deprecated")
data class ScrollToTopEntity(
    val tabPosition: Int,
    val toScrollTop: Boolean = false
)
