package com.obnotro.base.router.bean

import com.obnotro.base.dal.core.SiteAreaEnum

/**
 * @Describe 秒杀路由参数
 */
data class SecKilRoutingBean(
    val secKilSiteArea: String = SiteAreaEnum.ABROAD.key,
) : IRoutingBean
