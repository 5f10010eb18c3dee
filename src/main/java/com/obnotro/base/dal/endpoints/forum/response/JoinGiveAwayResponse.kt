/*
 * Declares no properties, so Gson skips every field in the response body it decodes.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class JoinGiveAwayResponse : IEndpointModel
