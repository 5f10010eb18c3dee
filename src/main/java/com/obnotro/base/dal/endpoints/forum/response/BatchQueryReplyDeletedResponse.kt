/*
 * A list of plain strings that also counts as an IEndpointModel.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class BatchQueryReplyDeletedResponse: ArrayList<String>(), IEndpointModel
