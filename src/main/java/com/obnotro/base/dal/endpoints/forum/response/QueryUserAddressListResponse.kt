package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询用户的所有地址
 */
class QueryUserAddressListResponse : ArrayList<UserAddressInfoModel>(), IEndpointModel {

}
