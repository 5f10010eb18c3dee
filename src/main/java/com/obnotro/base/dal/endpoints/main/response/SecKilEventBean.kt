/*
 * A flash-sale event id read from JSON id, plus whatever StartEndTimestampBeanRuby declares.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.StartEndTimestampBeanRuby

class SecKilEventBean(
    @SerializedName("id")
    val secKilEventId: String? = null,

) : StartEndTimestampBeanRuby()
