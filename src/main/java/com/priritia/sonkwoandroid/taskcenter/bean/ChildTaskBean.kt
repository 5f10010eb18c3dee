/*
 * Carries one child task's name, time window, conditions, attributes and completion flag as a
 * parcelable HTTP response body; childTaskId and totalTaskId have no defaults, so every
 * construction must supply them.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
class ChildTaskBean(
    var childTaskName: String = "",
    var childTaskStartTime: String = "",
    var childTaskEndTime: String = "",
    //参与条件
    var takePartCondition: String = "",
    //属性名称
    var childTaskAttributeName: String = "",
    //属性内容
    var childTaskAttributeContent: String = "",
    var childTaskType: Int = 0,
    var limitCondition: String = "",
    //是否完成
    var isAchieve: Boolean = false,
    var childTaskId: String,
    var totalTaskId: String,
    var limitConditionContent: String = "",
    var limitPostIds: List<LimitPostId>? = null
) : HttpResponse(), Parcelable
