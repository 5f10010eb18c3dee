/*
 * Plain holder pairing a task id with an inventCode flag; not Parcelable.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

class TaskGetInventCodeBean(
    val inventCode : Boolean,
    val taskId: String,
)
