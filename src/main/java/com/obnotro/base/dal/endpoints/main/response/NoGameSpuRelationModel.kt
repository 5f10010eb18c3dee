/*
 * Adds nothing to SpuRelationModelBase. LuckyBagProductResponse uses it as its relation type.
 */
package com.obnotro.base.dal.endpoints.main.response

class NoGameSpuRelationModel : SpuRelationModelBase() {
}
