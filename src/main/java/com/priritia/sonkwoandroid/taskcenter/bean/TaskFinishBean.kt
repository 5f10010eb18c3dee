/*
 * Holds nine read-only boolean task-status flags, each defaulting to false, so a bean built
 * without arguments reports every flag unset.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

class TaskFinishBean(
    val isFinish: Boolean = false,
    val isFinishIdentity: Boolean = false,
    val isBindWechat: Boolean = false,
    val isFinishInfo: Boolean = false,
    val isFinishBaseInfo: Boolean = false,
    val isReviewGame: Boolean = false,
    val isBindSteam: Boolean =false,
    val isBindEmail: Boolean = false,
    val bindPhone: Boolean = false
)
