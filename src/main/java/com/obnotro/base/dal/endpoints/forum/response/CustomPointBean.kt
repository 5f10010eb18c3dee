/*
 * Holds a nullable key and display label pair.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class CustomPointBean(
    val key: String? = null,
    val label: String? = null
    ) : IEndpointModel
