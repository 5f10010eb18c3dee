/*
 * Holds one sign-in configuration record; every field, including score, additionScore, insTm and
 * updTm, is a nullable string left unparsed.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QuerySignInBaseConfig(
    val id : String? = null,
    val score: String? = null,
    val additionScore: String? = null,
    val status: String? = null,
    val insTm: String? = null,
    val updTm: String? = null
) : IEndpointModel
