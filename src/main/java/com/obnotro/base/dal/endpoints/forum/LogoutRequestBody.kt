/*
 * Logout request body whose only field, confirmed, defaults to true.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class LogoutRequestBody(
    val confirmed: Boolean = true
) : BaseRequestBody()
