/*
 * Holds the short URL returned after a short link is created.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class FrontShortLinkCreatedVO(
    val shortUrl: String? = null
) : IEndpointModel
