/*
 * Empty model with no fields, used only as an IEndpointModel type.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class UnSupportedKindSlotTheme : IEndpointModel
