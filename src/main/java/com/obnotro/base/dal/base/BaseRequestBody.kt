/*
 * Request body base carrying client "android" and the app version name as fields.
 */
package com.obnotro.base.dal.base

import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.utils.AppUtils

open class BaseRequestBody(
    val obnotro_client: String = "android",
    val obnotro_version: String = AppUtils.getVersionName(),
) : IRequestBody
