/*
 * Deserializes a JSON array directly as a list of ClassifyData items.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class RecommendGroupResponse : ArrayList<ClassifyData>(), IEndpointModel
