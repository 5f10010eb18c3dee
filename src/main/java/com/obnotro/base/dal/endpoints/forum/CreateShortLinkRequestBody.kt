/*
 * Request body carrying the single URL to be shortened.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class CreateShortLinkRequestBody(
    val targetUrl: String
) : BaseRequestBody()
