/*
 * Holds one task section for the UI: its type, title, required and completed counts, and task
 * list. Every field defaults to null, so readers must check each one.
 */
package com.priritia.sonkwoandroid.taskcenter.v2

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

data class TaskSectionGroupUIData(
    /**
     * 当前组的类型
     */
    val sectionType: TaskSectionTypeEnum? = null,

    /**
     * 标题
     */
    val taskTitle: String? = null,

    /**
     * 需完成总数
     */
    val requiredDoCount: Int? = null,

    /**
     * 已完成总数
     */
    val completedDoCount : Int? = null,

    /**
     * 数据列表
     */
    val taskList : MutableList<TaskUIData>? = null
) : UIBeanObject() {
}
