/*
 * URL scheme prefixes, each including the "://" separator.
 */
package com.obnotro.base.dal.core

const val HTTP_SCHEME = "http://"
const val HTTPS_SCHEME = "https://"
