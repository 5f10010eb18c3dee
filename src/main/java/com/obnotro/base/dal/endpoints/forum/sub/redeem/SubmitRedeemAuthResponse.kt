/*
 * Holds the authentication reply: a pass value and a token, both nullable.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.obnotro.base.dal.core.IEndpointModel

class SubmitRedeemAuthResponse(
    val pass: String? = null,
    val token:String? = null,
) : IEndpointModel
