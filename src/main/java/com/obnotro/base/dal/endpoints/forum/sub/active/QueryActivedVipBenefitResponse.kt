/*
 * Takes the response body as a bare list of AccountVipBenefitClientVO items.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class QueryActivedVipBenefitResponse : ArrayList<AccountVipBenefitClientVO>()
, IEndpointModel
