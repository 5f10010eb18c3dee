package com.obnotro.base.dal.endpoints.main.response

/**
 * @description 周边相关信息
 */
class RoundProductResponse : BaseProductRubyResponse<NoGameSpuRelationModel>()
