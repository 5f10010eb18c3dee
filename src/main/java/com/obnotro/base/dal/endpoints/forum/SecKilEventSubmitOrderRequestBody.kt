package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

//秒杀优惠下单 request bean
class SecKilEventSubmitOrderRequestBody(
    val eventId:String,
    val authenticationToken: String? = null
) : BaseRequestBody()
