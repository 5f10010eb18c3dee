/*
 * Region entry with an id and a name, both nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class AddressRegionModel(
    val id: String? = null,
    val name: String? = null,
) : IEndpointModel
