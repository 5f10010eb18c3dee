/*
 * A request body whose only added field is a record date, held as a string.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class UserSignInBySupRequestBody(
    val recordDate:String
):BaseRequestBody()
