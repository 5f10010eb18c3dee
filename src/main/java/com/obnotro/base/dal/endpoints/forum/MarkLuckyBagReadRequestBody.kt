/*
 * Request body with no fields of its own, adding nothing beyond its base.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class MarkLuckyBagReadRequestBody() : BaseRequestBody(
)
