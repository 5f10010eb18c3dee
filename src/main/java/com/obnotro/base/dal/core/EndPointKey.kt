/*
 * Query parameter and header names shared by request-building code.
 */
package com.obnotro.base.dal.core

object EndPointKey {

    const val QUERY_CLIENT = "obnotro_client"
    const val QUERY_VERSION = "obnotro_version"
    const val QUERY_LOCALE = "locale"

    const val QUERY_U_LINE = "_"

    const val HEADER_ACCEPT = "Accept"
    const val HEADER_RCODE = "Rcode"
    const val HEADER_AUTH = "Authorization"
    /**
     * Goes before the token in the Authorization value; the trailing space is part of it.
     */
    const val HEADER_AUTH_BEARER_FMT = "Bearer "
}
