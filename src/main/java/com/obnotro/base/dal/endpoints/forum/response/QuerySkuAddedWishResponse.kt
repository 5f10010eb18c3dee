/*
 * Exposes the inherited exist value as the Boolean inWish, recomputed on every read.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.service.IdExistFieldBean

class QuerySkuAddedWishResponse : IdExistFieldBean() {
    val inWish: Boolean
        get() = exist.toBoolean()

}
