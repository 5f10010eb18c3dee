package com.obnotro.common.bean.busbean

/**
 * 更新提示可见消息
 */
class AppUpdateHintVisibilityBean
