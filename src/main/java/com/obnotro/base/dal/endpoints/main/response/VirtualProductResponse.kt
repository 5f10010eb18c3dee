/*
 * Specializes BaseProductRubyResponse with NoGameSpuRelationModel as its type argument and adds no
 * members.
 */
package com.obnotro.base.dal.endpoints.main.response

class VirtualProductResponse : BaseProductRubyResponse<NoGameSpuRelationModel>()
