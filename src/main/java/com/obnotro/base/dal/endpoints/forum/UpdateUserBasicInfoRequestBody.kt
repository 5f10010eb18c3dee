/*
 * Builds the basic-profile update body from AuthAccountParams, filling a field only when the
 * caller asked for a basic-info update and gave a usable value.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class UpdateUserBasicInfoRequestBody(
    val avatar:String? = null,
    val nickName:String? = null,
    val birthday: String? = null,
    val gender: String? = null
):BaseRequestBody(){
    companion object{
        /**
         * Every field is null unless updateBasicInfo is true and basicInfo is present. Blank
         * avatar, nickname and birthday strings also become null, while gender takes dstGender's
         * kind with no blank check.
         */
        fun createByParams(params: AuthAccountParams): UpdateUserBasicInfoRequestBody{
            return UpdateUserBasicInfoRequestBody(
                avatar = params.takeIf { it.updateBasicInfo }?.basicInfo?.dstAvatar?.takeIf { it.isNotBlank() },
                nickName = params.takeIf { it.updateBasicInfo }?.basicInfo?.dstNickname?.takeIf { it.isNotBlank() },
                birthday = params.takeIf { it.updateBasicInfo }?.basicInfo?.dstBirthday?.takeIf { it.isNotBlank() },
                gender = params.takeIf { it.updateBasicInfo }?.basicInfo?.dstGender?.kind
            )
        }
    }
}
