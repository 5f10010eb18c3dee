package com.obnotro.common.bean

/**
 * 回到顶部按钮图片切换通知: posted once a tab's list has been scrolled back to the top
 * @property isTop 列表已在顶部
 * @property tabPosition 对应分类的下标
 */
data class ToTopChangeImgEntity(
    val isTop: Boolean,
    val tabPosition: Int
)
