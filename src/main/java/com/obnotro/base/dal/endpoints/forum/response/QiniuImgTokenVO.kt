/*
 * Image upload credentials: a storage id, the owning account id and a resource token, all nullable
 * strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QiniuImgTokenVO(
    /**
     * 图片
     */
    val storageId: String? = null,
    /**
     * 账号ID
     */
    val accountId: String? = null,
    /**
     * 资源token
     */
    val token: String? = null,
) : IEndpointModel
