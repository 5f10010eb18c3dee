/*
 * Product response whose relation type is NoGameSpuRelationModel.
 */
package com.obnotro.base.dal.endpoints.main.response

class LuckyBagProductResponse : BaseProductRubyResponse<NoGameSpuRelationModel>()
