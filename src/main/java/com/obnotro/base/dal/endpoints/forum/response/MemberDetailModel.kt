/*
 * Holds a membership level's name, limit and upgrade image with its width and height, all as
 * strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class MemberDetailModel(
    val name : String ,
    val limit : String?= null,
    val upgradeImg: String,
    val upgradeImgWidth: String,
    val upgradeImgHeight: String,
    val pointRewardTimes : String? = null,
    val levelUpJumpUrlApp : String? = null,
): IEndpointModel
