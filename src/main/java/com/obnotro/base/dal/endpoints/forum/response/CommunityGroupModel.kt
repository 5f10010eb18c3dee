/*
 * A short community group summary in which Gson maps the JSON keys id and name onto groupId and
 * groupTitle.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CommunityGroupModel(
    @SerializedName("id")
    val groupId: String? = null,
    @SerializedName("name")
    val groupTitle: String? = null,
    val logo: String? = null,
    val followNum: String? = null,
    val postTotalNum: String? = null,
) : IEndpointModel
