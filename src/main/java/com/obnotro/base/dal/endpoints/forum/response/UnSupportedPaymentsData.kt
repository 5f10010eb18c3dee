/*
 * Gson model for data about an unsupported payment: a reason value and a pay field, both kept as
 * raw nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class UnSupportedPaymentsData(
    @SerializedName("reason_value")
    val reasonValue: String? = null,
    @SerializedName("obnotro_pay")
    val obnotroPay: String? = null,
): IEndpointModel
