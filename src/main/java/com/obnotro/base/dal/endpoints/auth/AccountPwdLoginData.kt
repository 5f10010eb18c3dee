/*
 * Holds account-password login input as an IEndpointModel, copying the nullable account, password
 * and remember-me flag into snake_case properties.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.core.IEndpointModel

class AccountPwdLoginData(account: String?, pwd: String?, rememberMe: Boolean) : IEndpointModel {
 val email_or_phone_number_eq: String? =  account
 val  password: String? = pwd
    val remember_me: Boolean = rememberMe
}
