package com.obnotro.common.bean.busbean

/**
 * 登录成功的消息
 * [[isSuccess]] 是否登录成功
 */
class LoginSuccessBean(val isSuccess: Boolean) {
}
