package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 消息中心 回复@列表
 */
@Parcelize
data class MessageReplyBean(
    val list: List<Message>? = null,
    val meta: Meta
): HttpResponse(),Parcelable
