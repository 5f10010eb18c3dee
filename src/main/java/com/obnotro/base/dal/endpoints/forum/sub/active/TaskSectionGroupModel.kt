/*
 * Models a group of tasks, whose type string is matched against the section constants below.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

/**
 * taskList holds this group's TaskItemModel entries and may be null when the response omits it.
 */
class TaskSectionGroupModel(
    val id: String? = null,
    val region: String? = null,
    val name: String? = null,
    val weight: String? = null,
    val picture: String? = null,
    val type: String? = null,
    val taskList: List<TaskItemModel>? = null,
) : IEndpointModel {

    companion object {
        // 新人任务
        const val TASK_SECTION_TYPE_NEW_USER = "1"

        // 限时任务
        const val TASK_SECTION_TYPE_TIME_LIMITED = "2"

        // 专属任务
        const val TASK_SECTION_TYPE_EXCLUSIVE = "3"

        // 日常任务
        const val TASK_SECTION_TYPE_DAILY = "4"
    }
}
