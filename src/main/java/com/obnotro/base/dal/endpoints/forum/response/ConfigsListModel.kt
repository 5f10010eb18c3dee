/*
 * An endpoint model for one configuration entry, holding a kind, a key and a value, each nullable.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class ConfigsListModel(
    val kind: String? = null,
    val key: String? = null,
    val value: String? = null,
) : IEndpointModel
