package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

//用户刷新token接口入参
class TokenRefreshRequestBody @JvmOverloads constructor(
    //刷新token
    val refreshToken: String?
) : BaseRequestBody()
