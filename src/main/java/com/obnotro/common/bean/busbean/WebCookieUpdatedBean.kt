package com.obnotro.common.bean.busbean

/**
 * 更新Cookie
 */
class WebCookieUpdatedBean
