package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询底部导航icon
 */
class QueryActiveIconBatchResponse(
    /** 区间ID */
    val id: String? = null,
    /** 状态 2:上线 3:下线 */
    val status: String? = null,
    /** 开始时间 */
    @SerializedName("startTm") val startTimePoint: String? = null,
    /** 结束时间 */
    @SerializedName("endTm") val endTimePoint: String? = null,
    /** 更新时间 */
    @SerializedName("updTm") val updateTimePoint: String? = null,
    /** 首页 */
    @SerializedName("homeTab") val homepageIcon: ActiveIconModel? = null,
    /** 商城Tab */
    @SerializedName("productTab") val mallIcon: ActiveIconModel? = null,
    /** 社区 */
    @SerializedName("communityTab") val communityIcon: ActiveIconModel? = null,
    /** 我的Tab */
    @SerializedName("myTab") val mineIcon: ActiveIconModel? = null
) : IEndpointModel
