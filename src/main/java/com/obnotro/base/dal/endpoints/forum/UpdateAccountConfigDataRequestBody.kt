/*
 * Body that updates one account configuration entry, identified by kind plus key, and carries an
 * optional verification token.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

//更新账号配置数据接口入参
class UpdateAccountConfigDataRequestBody(
    //配置数据分类目录
    val kind: String?,
    //配置数据专有键，和类型值一起用来区分唯一数据
    val key: String?,
    //更新后的值
    val value: String?,
    //修改属性安全验证令牌
    val verifyCode: String? = null,
) : BaseRequestBody() {
    
    companion object {
        /**
         * When accountConfigData is null, kind, key and value all become null, while verifyCode is
         * still copied from params.
         */
        fun createByParams(params: AuthAccountParams): UpdateAccountConfigDataRequestBody {
            return UpdateAccountConfigDataRequestBody(
                kind = params.accountConfigData?.kind,
                key = params.accountConfigData?.key,
                value = params.accountConfigData?.value,
                verifyCode = params.verifyCode
            )
        }
    }
}
