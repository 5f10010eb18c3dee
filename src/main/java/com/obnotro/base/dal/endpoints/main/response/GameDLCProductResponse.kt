/*
 * Product response whose relations are RelationSkuModel.
 */
package com.obnotro.base.dal.endpoints.main.response

class GameDLCProductResponse : BaseProductRubyResponse<RelationSkuModel>()
