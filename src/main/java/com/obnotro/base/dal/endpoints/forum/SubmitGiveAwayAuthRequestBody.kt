/*
 * Body for give-away authentication. The only factory fixes authenticateType to the private
 * constant AUTH_TYPE_CHUANGLAN and passes the slider check data through unchanged.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

//提交抢赠认证接口入参
class SubmitGiveAwayAuthRequestBody(
    //认证类型 2-传蓝认证
    val authenticateType: String?,
    //传蓝认证的相关参数数据
    val chuanglanSliderData: ChuanglanActionCheckData?
) : BaseRequestBody() {

    companion object {

        private const val AUTH_TYPE_CHUANGLAN = "2"

        fun createByChuanglanAuthData(
            authData: ChuanglanActionCheckData
        ): SubmitGiveAwayAuthRequestBody {
            return SubmitGiveAwayAuthRequestBody(AUTH_TYPE_CHUANGLAN, authData)
        }
    }
}
