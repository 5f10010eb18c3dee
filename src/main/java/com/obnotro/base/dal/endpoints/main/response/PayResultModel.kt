/*
 * Holds a payment status string read by OrderPayResponse.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class PayResultModel(val status: String? = null) : IEndpointModel
