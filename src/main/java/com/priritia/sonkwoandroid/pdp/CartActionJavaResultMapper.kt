package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.IApiResponse

// 任何响应都视为成功
internal val cartActionJavaResultMapper: (IApiResponse<*>) -> Boolean = { true }
