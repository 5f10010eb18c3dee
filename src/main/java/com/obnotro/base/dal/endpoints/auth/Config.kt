/*
 * A request body that carries an optional kind and key, both null by default.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.base.BaseRequestBody

class Config(
    val kind: String? = null,
    val key: String? = null,
) : BaseRequestBody()
