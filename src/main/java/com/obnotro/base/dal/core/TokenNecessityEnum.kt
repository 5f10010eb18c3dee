/*
 * Three levels of token need that a request declares through IRequest.tokenNecessary.
 */
package com.obnotro.base.dal.core

/**
 * token 的请求必要性
 */
enum class TokenNecessityEnum {

    REQUIRED, TAKE_IF_HAS, NONE
}
