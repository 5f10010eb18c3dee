package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 消息中心 @列表
 */
@Parcelize
data class MessageMentionBean(
    val messages: List<MentionMessage>,
    val meta: MentionMeta
):HttpResponse(),Parcelable
