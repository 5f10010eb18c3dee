/*
 * Parses a top-level JSON array straight into SecKilDetailModel list items.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class BatchQuerySecKilDetailResponse : ArrayList<SecKilDetailModel>(), IEndpointModel
