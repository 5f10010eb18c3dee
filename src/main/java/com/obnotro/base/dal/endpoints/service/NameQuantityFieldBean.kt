/*
 * Carries an optional name and quantity, both kept as strings.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

class NameQuantityFieldBean(
    val name: String? = null,
    val quantity: String? = null
): IEndpointModel {

}
