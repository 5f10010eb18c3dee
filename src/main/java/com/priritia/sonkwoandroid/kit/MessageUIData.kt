package com.priritia.sonkwoandroid.kit

import com.priritia.getui.Relation

class MessageUIData(
    // 消息id
    val msgId: String,
    // 当前消息权重
    val msgWeight: Int,
    // 标题
    val msgTitle: String,
    // 消息内容
    val msgContent: String,
    // 图标 null则按照类型加载默认对应图标资源, 非null则加载当前消息对应资源
    val iconUrl: String?,
    // 跳转路由
    val relationParams: Relation?,
    // 原始消息类型字符串 备份
    val msgKindStr: String?,
    // 具体消息类型
    val msgKind: MsgKindEnum,
    // 消息生成时间
    val createdTime: Long,
    // 自动消失时间 单位：秒
    val autoDismissSec: Int = 4,
) {
    /**
     * A blank URL counts the same as null, so either one falls back to the type's default icon.
     */
    val useDefIcon
        get() = iconUrl.isNullOrBlank()

    companion object
}
