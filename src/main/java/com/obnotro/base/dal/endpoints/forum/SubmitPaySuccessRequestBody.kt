package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

//修改订单为已支付接口入参
class SubmitPaySuccessRequestBody @JvmOverloads constructor() : BaseRequestBody()
