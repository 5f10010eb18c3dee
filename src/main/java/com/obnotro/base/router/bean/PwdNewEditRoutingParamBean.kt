package com.obnotro.base.router.bean

/**
 * <p/>
 *
 * 设置个人密码和编辑个人密码页面跳转公共参数类
 * <p/>
 *
 */
data class PwdNewEditRoutingParamBean(

    /**
     * 是否支持邮件验证
     */
    val setupSupportEmailVerify: Boolean = false,
) : IRoutingBean
