package com.obnotro.base.work.config

/**
 * Mall Tab 可见性变化事件
 */
class MallTabVisibleChangeEvent(val showVirtualTab: Boolean, val showPhysicalTab: Boolean)
