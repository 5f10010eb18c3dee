/*
 * Turns a successful active-task response into a list of MyTaskActiveBean entries. Each entry
 * holds its reward pools as EncourageMultiItemBean items, and each pool holds its tasks as
 * ChildTaskBean items. Data goes top-down from task to pool to child task: type codes pick display
 * text, and times are formatted through TimeUtils. Child-task descriptions and participation text
 * come from the model's getAttributeContent and takePartCondition. The finished list is posted to
 * the model's totalTaskResult.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.TimeUtils
import com.priritia.sonkwoandroid.taskcenter.bean.ChildTaskBean
import com.priritia.sonkwoandroid.taskcenter.bean.EncourageMultiItemBean
import com.priritia.sonkwoandroid.taskcenter.bean.MyTaskActiveBean
import com.priritia.sonkwoandroid.taskcenter.bean.TaskActiveBean

/**
 * Success callback for the active-task request; builds a MyTaskActiveBean per task and posts the
 * list to the model's totalTaskResult, or calls onError on failure.
 */
internal class ActiveTaskDataSuccessHandler(
    private val model: ActiveTaskModel,
    private val onError: (HttpResponse) -> Boolean,
) : (HttpResponse) -> Unit {
    override fun invoke(response: HttpResponse) {
        // A response of any other type makes the handler return silently, without calling onError.
        val resultBean = response as? TaskActiveBean ?: return
        if (resultBean.success == true) {
            // When success is true but data is null, nothing is posted and onError is not called.
            // An empty data list still posts an empty list.
            resultBean.data?.let { loadedList ->
                val totalTaskList = mutableListOf<MyTaskActiveBean>()
                loadedList.forEach { task ->
                    val totalTaskBean = MyTaskActiveBean()
                    totalTaskBean.totalTaskId = task.id
                    totalTaskBean.totalTaskName = task.name?:""
                    totalTaskBean.totalTaskDescribe = task.description ?: ""
                    // Times are divided by 1000 before formatting, and a null formatted result
                    // becomes an empty string. The same pattern is used for pool and child-task
                    // times below.
                    totalTaskBean.totalTaskStartTime = TimeUtils.conversionTime(task.startTime / 1000) ?: ""
                    totalTaskBean.totalTaskEndTime = TimeUtils.conversionTime(task.endTime / 1000) ?: ""

                    /**
                     * 添加全内容任务奖励记录
                     */
                    task.rewardRecord?.let { it -> totalTaskBean.encourageItemRewardRecord.addAll(it) }

                    /**
                     * 添加达成条件
                     */
                    if (task.pools.isNotEmpty()) {
                        // Each pool becomes one EncourageMultiItemBean of view type 1, added to
                        // the task's encourageItem in response order.
                        task.pools.forEach { encourage ->
                            val encourageBean = EncourageMultiItemBean(1)
                            // couldGetRewardIds keeps its default unless the pool's rewardRecords
                            // is non-null.
                            encourage.rewardRecords?.let { data -> encourageBean.couldGetRewardIds = data }
                            encourageBean.encourageId = encourage.id
                            encourageBean.encourageTitle = encourage.name ?: ""
                            encourageBean.encourageTimes = encourage.rewardNumber
                            // completeType 1 means all tasks must be completed and 2 means any one
                            // task; other codes give no condition text.
                            encourageBean.encourageCondition = when (encourage.completeType) {
                                1 -> "完成全部任务获得"
                                2 -> "完成任意任务获得"
                                else -> ""
                            }
                            encourageBean.encourageStartTime = TimeUtils.conversionTime(encourage.startTime / 1000) ?: ""
                            encourageBean.encourageEndTime = TimeUtils.conversionTime(encourage.endTime / 1000) ?: ""
                            encourageBean.completeType = encourage.completeType

                            /**
                             * 添加全内容任务奖励记录子任务记录
                             */
                            if (encourage.tasks.isNotEmpty()) {
                                // Collects the ids of child tasks with isAchieve == 1. Its size is
                                // later compared with the task count to decide whether an
                                // all-tasks pool is complete.
                                val taskIdList = mutableListOf<Int>()
                                encourage.tasks.forEach { it ->
                                    if (it.isAchieve == 1) {
                                        taskIdList.add(it.id)
                                    }
                                    // Both ids are converted to strings for the child bean.
                                    val childTaskBean = ChildTaskBean(childTaskId = it.id.toString(), totalTaskId = it.generalTaskId.toString())

                                    /**
                                     * 设置任务帖子限制参数
                                     */
                                    it.limitPostIds?.let { ids -> childTaskBean.limitPostIds = ids }

                                    /**
                                     * 设置任务指定社区限制参数
                                     */
                                    if (it.limitGroupIds != null) {
                                        // Builds the group-limit text as the prefix, then each
                                        // group name followed by a full-width comma, then the
                                        // suffix. A null name still adds its comma, so the text
                                        // always ends in a comma before the suffix.
                                        val builder = StringBuilder("限制在")
                                        for (i in it.limitGroupIds!!.indices) {
                                            val name = it.limitGroupIds?.get(i)?.name
                                            if (name != null) {
                                                builder.append(name)
                                            }
                                            builder.append("，")
                                        }
                                        builder.append("下发布游戏点评")
                                        childTaskBean.limitConditionContent = builder.toString()
                                    }

                                    /**
                                     * 设置任务指定话题限制参数
                                     */
                                    if (it.limitPostTopicIds != null) {
                                        // Builds the topic-limit text. For topics A and B the
                                        // result is 在"A","B",话题下发帖并通过审核即可参与活动, and a single topic
                                        // A gives 在"A"话题下… with no comma.
                                        val builder = StringBuilder("在")
                                        for (i in it.limitPostTopicIds!!.indices) {
                                            val name = it.limitPostTopicIds?.get(i)?.name
                                            if (name != null) {
                                                builder.append("\"$name\"")
                                            }
                                            // The comma is added after every entry, including the
                                            // last one, whenever there is more than one topic.
                                            if (it.limitPostTopicIds!!.size > 1) {
                                                builder.append(",")
                                            }
                                        }
                                        builder.append("话题下发帖并通过审核即可参与活动")
                                        // When a task has both group and topic limits, this
                                        // assignment replaces the group text built above.
                                        childTaskBean.limitConditionContent = builder.toString()
                                    }

                                    childTaskBean.childTaskName = it.name ?: ""
                                    // Attribute codes 1, 2 and 3 label the task as single, daily
                                    // or repeated; any other code leaves the label empty.
                                    childTaskBean.childTaskAttributeName = when (it.taskAttribute) {
                                        1 -> "单次任务"
                                        2 -> "日常任务"
                                        3 -> "重复任务"
                                        else -> ""
                                    }
                                    // A null taskParameter is passed as an empty string, and a
                                    // null result from the model becomes an empty string.
                                    childTaskBean.childTaskAttributeContent = model.getAttributeContent(it.taskType, it.taskParameter ?: "", it.limitBindType, it.limitGroupIds, it.limitPostIds, it.limitPostTags, it.limitSkuType, it.limitSkuIds) ?: ""
                                    childTaskBean.childTaskStartTime = TimeUtils.conversionTime(it.startTime / 1000) ?: ""
                                    childTaskBean.childTaskEndTime = TimeUtils.conversionTime(it.endTime / 1000) ?: ""
                                    childTaskBean.takePartCondition = model.takePartCondition(it.necessaryBindType, it.registerStartTime, it.registerEndTime, it.maximumAccountLevel, it.minimumAccountLevel)
                                    // The limit text follows the same attribute codes. For a
                                    // repeated task with dayLimit 5 the text shows a daily limit
                                    // of 5; with no dayLimit it is empty.
                                    childTaskBean.limitCondition = when (it.taskAttribute) {
                                        1 -> "*每个用户限制参与1次"
                                        2 -> "*每个用户每日限制参加1次"
                                        3 -> {
                                            if (it.dayLimit != null)
                                                "*每个用户每日限制参与${it.dayLimit}次"
                                            else ""
                                        }

                                        else -> ""
                                    }
                                    // The bean's isAchieve is true when the task's isAchieve == 0,
                                    // the opposite sense of the taskIdList check above.
                                    childTaskBean.isAchieve = it.isAchieve == 0
                                    childTaskBean.childTaskType = it.taskType
                                    encourageBean.childTask.add(childTaskBean)
                                }

                                // The button state is set only for pools that have tasks. For
                                // completeType 1 with 3 tasks and 2 achieved, the state is 0. With
                                // all 3 achieved, it is 1 if rewardNumber is 0 and 2 otherwise.
                                if (encourage.completeType == 1) {
                                    if (taskIdList.size == encourage.tasks.size) {
                                        if (encourage.rewardNumber == 0) {
                                            encourageBean.encourageBtnState = 1
                                        } else {
                                            encourageBean.encourageBtnState = 2
                                        }
                                    } else {
                                        encourageBean.encourageBtnState = 0
                                    }
                                } else {
                                    //完成任意
                                    if (encourage.rewardNumber == 0) {
                                        encourageBean.encourageBtnState = 1
                                    } else {
                                        encourageBean.encourageBtnState = 2
                                    }
                                }

                            }
                            totalTaskBean.encourageItem.add(encourageBean)
                        }
                    }
                    totalTaskList.add(totalTaskBean)
                }
                // Posted once per response, after every task is built.
                model.totalTaskResult.postValue(totalTaskList)
            }
        } else {
            // The Boolean that onError returns is ignored here.
            onError(response)
        }
    }
}
