/*
 * Pairs a name with a url string for an official avatar.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class OfficialAvatarData(
    val name: String? = null,
    val url: String? = null
): IEndpointModel
