package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse

/**
 * Response of the sec-kill hall's top image cube (store/custom/cube/kind/SecKillTop_App).
 */
class SecKilTopImageResponse(
    val success: Boolean? = null,
    val data: SecKilTopAppData? = null,
) : HttpResponse()
