package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 消息中心-官方消息
 */
@Parcelize
data class MessageServerBean(
    val messages: List<ServerMessage>,
    val meta: ServerMeta
):HttpResponse(),Parcelable
