package com.obnotro.base.http

import com.obnotro.base.dal.core.ApiHostEnum

/**
 * Base address of the legacy Retrofit services (RetrofitManager).
 */
object IpManager {
    fun getDefaultIP(): String = "${ApiHostEnum.MAIN_NATIVE.baseUrl}/"
}
