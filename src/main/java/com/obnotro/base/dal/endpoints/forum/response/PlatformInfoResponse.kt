/*
 * Returns client id, scope, state and content strings, each null if missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class PlatformInfoResponse(
    val clientId:String?= null,
    val scope:String?= null,
    val state:String?= null,
    val content:String?= null
): IEndpointModel
