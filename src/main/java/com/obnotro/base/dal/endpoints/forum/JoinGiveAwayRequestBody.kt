/*
 * Join body carrying an optional token, which GiveAwayParams.joinRequestBody fills from authToken.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class JoinGiveAwayRequestBody(
    val authenticationToken: String? = null
) : BaseRequestBody()
