/*
 * Specializes BaseProductRubyResponse with SpuRelationModelNone as its type argument and adds
 * nothing else.
 */
package com.obnotro.base.dal.endpoints.main.response

class UnKnownCateProductResponse : BaseProductRubyResponse<SpuRelationModelNone>() {}
