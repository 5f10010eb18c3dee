/*
 * Two binding states, each a nullable string taken from its JSON key.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryUserBindStatusResponse(val wxBind: String? = null, val phoneBind: String? = null) : IEndpointModel
