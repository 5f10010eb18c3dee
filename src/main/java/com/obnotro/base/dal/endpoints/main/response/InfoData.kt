/*
 * Plain id and name pair, both nullable strings.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class InfoData(val id:String? = null, val name:String? = null):IEndpointModel
