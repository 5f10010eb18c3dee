/*
 * Models the response body as a plain list of PointPurchaseDetailModel entries.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryPointPurchaseResponse : ArrayList<PointPurchaseDetailModel>(), IEndpointModel
