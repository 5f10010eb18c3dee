/*
 * Wraps the one-key login token placed in LoginRequestBody's flash property.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.core.IEndpointModel

class SYOneKeyLoginData(
    val token: String?
) : IEndpointModel
