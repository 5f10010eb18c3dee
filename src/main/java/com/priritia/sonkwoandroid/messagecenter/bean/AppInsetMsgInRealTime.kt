/*
 * Models a pushed real-time event whose eventType decides whether privateMessage or message
 * carries the payload.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 插入消息弹窗实体对象
 *
 */
@Parcelize
data class AppInsetMsgInRealTime(
    val accountIds: String? = null,    // 用户Id字符串，使用逗号分隔
    val eventType: String? = null,     // 服务器发生的事件类型：
    // 0.用户消息 1.普通插入消息(有权重字段，主要用于系统弹窗)
    val privateMessage: AppInsetMsgBean? = null,    // eventType为0，此字段才有值
    val message: AppInsetMsgBean? = null    // eventType为1，此字段才有值
) : HttpResponse(), Parcelable {

    /**
     * eventType is parsed as an integer, so a null or non-numeric value makes both checks false.
     */
    fun isUserPrivateMsg(): Boolean {
        return eventType?.toIntOrNull() == 0
    }

    fun isOtherNormalMsg(): Boolean {
        return eventType?.toIntOrNull() == 1
    }
}
