/*
 * Reports whether some coins expire soon, when they expire, and how many.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class ExpiringSoonModel (
	val hasExpiringCoins: Boolean? = null,
	val expireTime: String? = null,
	val amount: String? = null
): IEndpointModel
