/*
 * Response shaped as a string-to-string map that keeps keys in insertion order.
 */
package com.obnotro.base.dal.endpoints.data.response

import com.obnotro.base.dal.core.IEndpointModel

class GroupSignInResponse : LinkedHashMap<String, String>(), IEndpointModel
