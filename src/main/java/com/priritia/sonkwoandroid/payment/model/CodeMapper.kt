/*
 * Maps any API response to the fixed code string "1", ignoring its content.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.IApiResponse

val CodeMapper: (IApiResponse<*>) -> String = {
    "1"
}
