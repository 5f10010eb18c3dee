package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 获取用户可用优惠券列表
 */
class SearchUserAvailableCouponResponse : ArrayList<UserAvailableCouponBean>(), IEndpointModel
