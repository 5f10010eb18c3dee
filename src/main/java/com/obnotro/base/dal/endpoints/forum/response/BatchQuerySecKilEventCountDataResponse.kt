/*
 * A list of SecKilEventCountDataModel items that also counts as an IEndpointModel.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class BatchQuerySecKilEventCountDataResponse: ArrayList<SecKilEventCountDataModel>(), IEndpointModel
