/*
 * Endpoint path constants, each absolute from the host root because of its leading slash.
 */
package com.obnotro.base.dal.core

object ApiPath {

    const val AUTH_MESSAGE_SEND_VERIFY_CODE = "/auth/message/code"

    const val AUTH_LOGIN_BY_PWD = "/auth/session/login/password"

    const val CART_ADD_CART = "/cart"

    const val SUBMIT_REDEEM_CODE = "/redeem"

}
