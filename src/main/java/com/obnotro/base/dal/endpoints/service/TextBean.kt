/*
 * Wraps a single nullable text string as an endpoint model.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

class TextBean(
    val text: String? = null,
) : IEndpointModel
