/*
 * Holds one community group's details, counts, images, text and follow state, plus its post list.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * Counts stay strings, and each property defaults to null, so a key missing from the response
 * leaves it null.
 */
class CommunityGroupData(
    val followNum: String? = null,
    val gameNum: String? = null,
    val headImg: String? = null,
    val backgroundImg: String? = null,
    val id: String? = null,
    val introduction: String? = null,
    val logo: String? = null,
    val name: String? = null,
    val postList: List<ClassifyPost>? = null,
    val postTodayNum: String? = null,
    val postTotalNum: String? = null,
    val reviewNum: String? = null,
    val typeId: String? = null,
    val follow: String? = null,
) : IEndpointModel
