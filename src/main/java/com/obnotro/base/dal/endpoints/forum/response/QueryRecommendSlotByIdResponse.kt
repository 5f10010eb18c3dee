/*
 * Models the response body as a plain list of recommend slot beans of any payload type.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryRecommendSlotByIdResponse : ArrayList<BaseLayoutRecommendSlotBean<*>>(), IEndpointModel
