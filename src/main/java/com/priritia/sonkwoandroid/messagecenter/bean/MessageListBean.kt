package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 消息列表
 */
@Parcelize
data class MessageListBean(
    val conversations: List<Conversation>
) : HttpResponse(), Parcelable
