/*
 * Product response whose relation type is SpuRelationModelNone.
 */
package com.obnotro.base.dal.endpoints.main.response

class GameUnKnownProductResponse : BaseProductRubyResponse<SpuRelationModelNone>()
