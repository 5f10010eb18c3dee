/*
 * Endpoint result carrying one optional layout theme, which is null when absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryLayoutByKindResponse(
    val theme: LayoutThemeData? = null,
) : IEndpointModel
