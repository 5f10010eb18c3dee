/*
 * Holds only an id, read from the JSON key id.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class WalletParamsData(
    val id: String? = null
) : IEndpointModel
