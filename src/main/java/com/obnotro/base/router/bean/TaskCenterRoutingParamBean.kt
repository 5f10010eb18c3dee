package com.obnotro.base.router.bean

/**
 * @Description: 任务中心 Router 传参数
 * @Params: 是否单独要页面浏览任务
 */
data class TaskCenterRoutingParamBean(
    val withPageBrowsingTask: Boolean = false
) : IRoutingBean {
    companion object {
        /**
         * Builds the param with the page-browsing task requested.
         */
        fun createByNeedPageBrowsing() = TaskCenterRoutingParamBean(true)
    }
}
