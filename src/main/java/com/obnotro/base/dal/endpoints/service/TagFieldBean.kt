/*
 * Pairs a tag id with a tag name, both nullable strings.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

class TagFieldBean(
    val tagId: String? = null,
    val tagName: String? = null
) : IEndpointModel
