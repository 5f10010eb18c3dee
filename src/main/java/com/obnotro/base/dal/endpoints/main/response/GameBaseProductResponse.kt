/*
 * Product response whose relations are RelationSpuModel.
 */
package com.obnotro.base.dal.endpoints.main.response

class GameBaseProductResponse : BaseProductRubyResponse<RelationSpuModel>()
