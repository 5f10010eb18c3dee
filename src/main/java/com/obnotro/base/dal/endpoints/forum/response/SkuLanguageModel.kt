/*
 * A language entry: an id and a name, both nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class SkuLanguageModel(
    val languageId: String? = null,
    val name: String? = null
): IEndpointModel {
}
