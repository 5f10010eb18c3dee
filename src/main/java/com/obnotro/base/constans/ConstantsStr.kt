/*
 * Holds two string keys: an HTTP header name and a user token key.
 */
package com.obnotro.base.constans

object ConstantsStr {
	const val HTTP_HEADER = "url_name"
	const val USER_TOKEN = "USER_TOKEN"

}
