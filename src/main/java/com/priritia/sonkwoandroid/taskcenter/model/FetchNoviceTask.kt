/*
 * Module-internal alias returning ActiveTaskModel's fetchNewTask result, a possibly null
 * NoviceBean.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.priritia.sonkwoandroid.taskcenter.v2.bean.NoviceBean

internal suspend fun ActiveTaskModel.fetchNoviceTask(): NoviceBean? = fetchNewTask()
