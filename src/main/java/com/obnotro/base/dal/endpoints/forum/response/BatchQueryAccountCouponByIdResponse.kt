/*
 * Response that is itself a list of AccountCouponModel, so a top-level JSON array maps directly
 * onto it.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class BatchQueryAccountCouponByIdResponse : ArrayList<AccountCouponModel>(), IEndpointModel
