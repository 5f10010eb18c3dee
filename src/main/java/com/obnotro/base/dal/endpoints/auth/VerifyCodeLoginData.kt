/*
 * Carries the phone number and code for a verification-code login.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.core.IEndpointModel

class VerifyCodeLoginData(val number: String?, val verification_code: String?) : IEndpointModel {}
