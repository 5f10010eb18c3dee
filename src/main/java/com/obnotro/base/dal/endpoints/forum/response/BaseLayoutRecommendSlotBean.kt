/*
 * Open generic layer over RecommendSlotBean that adds no members and bounds the theme type to
 * IEndpointModel.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

open class BaseLayoutRecommendSlotBean<Theme : IEndpointModel> :
    RecommendSlotBean<Theme>()
