/*
 * Holds a forum user's profile as the server returns it, with every field a nullable string
 * defaulting to null except the nested point data. Gson fills it, and @SerializedName maps server
 * keys such as id, point, canUpdate and newbiePeriod onto properties with different names.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName

class QueryUserInfoResponse(
    // 用户 ID
    @SerializedName("id")
    val userId: String? = null,

    // 手机号加密后的值
    @SerializedName("phoneNumberAsterisks")
    val phoneNumMasked: String? = null,

    // 邮箱加密后的值
    val emailAsterisks: String? = null,

    // 身份认证状态
    val identified: String? = null,

    // 未实名认证：1，1 天内访问过：3，3 天内访问过：2
    val visitLimit: String? = null,

    // 证件号码加密后的值
    val credentialNumAsterisks: String? = null,

    // 真实姓名
    val realName: String? = null,

    // 半融合认证之后的活体照片的地址
    val faceMatch: String? = null,

    // 用户在社区注册的时间
    val createdAt: String? = null,

    // 用户的头像
    val avatar: String? = null,

    // 用户的昵称
    val nickName: String? = null,

    // 用户的区域
    val region: String? = null,

    // 用户的性别
    val gender: String? = null,

    // 用户的出生年份
    val birthday: String? = null,

    // 标记用户是否设置过密码  0:用户没设置密码  1:用户设置过密码
    val setPassword: String? = null,

    // 上次修改生日日期
    val lastBirthdayUpdateTime: String? = null,

    // 用户积分信息
    @SerializedName("point")
    val pointInfo: UserPointBean? = null,

    // 能不能修改 true 可修改 false 不可修改
    @SerializedName("canUpdate")
    val canUpdateProfile: String? = null,

    // 新用户期标记
    @SerializedName("newbiePeriod")
    val inNewUserPeriod: String? = null
) {
    /**
     * The access codes are strings, so they must be compared with a field's raw text, for example
     * "3", and never with a parsed number.
     */
    companion object {
        const val NORMAL_ACCESS = "0"
        const val UN_IDENTIFIED_ACCESS = "1"
        const val NO_ACCESS = "2"
        const val LIMITED_ACCESS = "3"
    }
}
