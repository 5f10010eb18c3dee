/*
 * Empty model that implements IEndpointModel and has no fields.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class OrderInfoModel : IEndpointModel {
}
