/*
 * A request body that adds no fields to BaseRequestBody.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class UserReceiveCouponRequestBody:BaseRequestBody()
