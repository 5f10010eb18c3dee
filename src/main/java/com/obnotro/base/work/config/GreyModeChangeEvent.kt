package com.obnotro.base.work.config

/**
 * 监测"灰度模式"变化事件
 */
class GreyModeChangeEvent(val isGreyMode: Boolean)
