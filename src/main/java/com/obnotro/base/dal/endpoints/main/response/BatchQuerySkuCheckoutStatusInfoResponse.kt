/*
 * Parses a top-level JSON array straight into SkuCheckoutStatusModel list items.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class BatchQuerySkuCheckoutStatusInfoResponse : ArrayList<SkuCheckoutStatusModel>(), IEndpointModel
