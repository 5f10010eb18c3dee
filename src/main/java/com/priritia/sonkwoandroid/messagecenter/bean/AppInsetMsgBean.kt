package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.getui.Relation
import kotlinx.parcelize.Parcelize

/**
 * 插入消息弹窗实体对象
 *
 */
@Parcelize
data class AppInsetMsgBean(
    val id: String? = null,
    val kindStr: String? = null,            // 消息种类
    val title: String? = null,              // 标题
    val content: String? = null,            // 内容
    val relation: Relation? = null,
    val isEject: String? = null,          // 是否需要弹出：1.弹出 0.不弹出
    val weight: String? = null,
    val iconUrl: String? = null,            // 图片
    val startTime: String? = null,          // 展示的开始时间
    val endTime: String? = null,            // 展示的结束时间
    val createdAt: String? = null,
    val conversationId: String? = null
) : HttpResponse(), Parcelable
