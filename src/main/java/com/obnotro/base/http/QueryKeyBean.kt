package com.obnotro.base.http

/**
 * A query/form key. Compared by identity, so one key can be put several times with different
 * values (see HttpRequest.putParamSameKey).
 */
class QueryKeyBean(val key: String)
