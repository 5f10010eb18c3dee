/*
 * A message record from a response, classified at two levels and linked to related content through
 * relation.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * Every property is nullable and defaults to null when its key is absent.
 */
class MessageModel(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    // 消息的一级分类
    val kind: String? = null,
    // 消息的二级分类
    val subKind: String? = null,
    val relation: MessageRelationModel? = null,
    val createdAt: String? = null
) : IEndpointModel
