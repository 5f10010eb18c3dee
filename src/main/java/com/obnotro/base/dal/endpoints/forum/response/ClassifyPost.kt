/*
 * Summary of one post: id, title, creation time and reply count, all kept as strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class ClassifyPost(
    val createTime: String? = null,
    val id: String? = null,
    val replyCount: String? = null,
    val title: String? = null,
):IEndpointModel
