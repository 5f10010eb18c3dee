package com.priritia.sonkwoandroid.taskcenter.v2

/**
 * 任务状态
 */
@Deprecated("")
enum class TaskActionStatusEnum {
    /**
     * Superseded by a newer status type and kept only for existing callers.
     */
    FINISHED(), // 已完成
    SIGNED_IN,
    NEED_FINISH, // 未完成
    RECEIVE_REWARD   // 领取奖励
}
