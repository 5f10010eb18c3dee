/*
 * Body base that adds page and per fields to the client fields.
 */
package com.obnotro.base.dal.base

abstract class PagingRequestBody(val page: Int, val per: Int) : BaseRequestBody()
