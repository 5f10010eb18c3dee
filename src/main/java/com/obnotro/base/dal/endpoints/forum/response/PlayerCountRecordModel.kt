/*
 * Response record that maps the JSON key recordDate to a timestamp and maxCount to a count; both
 * stay unparsed nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class PlayerCountRecordModel(
    /**
     * 时间戳
     */
    @SerializedName("recordDate")
    val recordTimestamp: String? = null,
    @SerializedName("maxCount")
    val recordCount: String? = null
) : IEndpointModel
