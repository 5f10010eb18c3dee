/*
 * A linked account entry with a shown id, kind, avatar and nickname; unlike its neighbours, it
 * does not implement IEndpointModel.
 */
package com.obnotro.base.dal.endpoints.forum.response

class MyThirdAccountModel(
    val showId: String? = null,
    val kind: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
)
