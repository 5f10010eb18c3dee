/*
 * Builds the task-center lists for the logged-in user and exposes them through LiveData fields,
 * together with sign-in, invite-code and reward results. getTotalTask starts four requests in
 * parallel: novice status, today's sign-in records, sign-in config and incentive tasks. Only when
 * all four succeed does it rebuild the shared sectionData list through makeNoviceTask,
 * makeDailySignInTask and makeActiveTask, in that order, and then post a copy. The other public
 * calls each fetch one endpoint and pass the response to handler objects through handleRequest.
 * The remaining helpers turn numeric attribute, bind-type and SKU-limit codes into display
 * strings.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.QuerySignInBaseConfig
import com.obnotro.base.dal.endpoints.forum.response.getSignInConfigScore
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.work.UserManager
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.messagecenter.SendExchangeSuccessEvent
import com.priritia.sonkwoandroid.sign.SignInRepository
import com.priritia.sonkwoandroid.sign.data.SignInResult
import com.priritia.sonkwoandroid.taskcenter.bean.GetRewardResultBean
import com.priritia.sonkwoandroid.taskcenter.bean.InventActiveCodeBean
import com.priritia.sonkwoandroid.taskcenter.bean.LimitGroupId
import com.priritia.sonkwoandroid.taskcenter.bean.LimitPostId
import com.priritia.sonkwoandroid.taskcenter.bean.LimitPostTag
import com.priritia.sonkwoandroid.taskcenter.bean.LimitSkuId
import com.priritia.sonkwoandroid.taskcenter.bean.TaskActiveBean
import com.priritia.sonkwoandroid.taskcenter.bean.TaskActiveData
import com.priritia.sonkwoandroid.taskcenter.v2.PageBrowsingTimingParams
import com.priritia.sonkwoandroid.taskcenter.v2.TaskActionTypeEnum
import com.priritia.sonkwoandroid.taskcenter.v2.TaskRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionTypeEnum
import com.priritia.sonkwoandroid.taskcenter.v2.TaskUIData
import com.priritia.sonkwoandroid.taskcenter.v2.bean.NoviceBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The view model keeps sectionData across calls. Every write to it comes from getTotalTask and the
 * builders it calls, and the lists it posts are copies.
 */
class ActiveTaskModel : BaseViewModule(){

    /**
     * Time in milliseconds of the last getTotalTask call that passed the interval check. It starts
     * at 0 and is set only after the check passes, so a rejected call does not move the window
     * forward.
     */
    private var nowTime = 0L
    /**
     * Created on first use. In the shown code only userSignIn posts to it.
     */
    val signInResult: SingleLiveEvent<SignInResult> by lazy { SingleLiveEvent<SignInResult>() }

    /**
     * Receives UIState.OnBizLoading, then either OnBizFailed or OnBizSuccess carrying a list of
     * TaskSectionGroupUIData. It is typed Any, so observers must check the state class themselves.
     */
    val totalTaskResult = MutableLiveData<Any>()

    val inventCodeResult = MutableLiveData<String>()

    val nextInventCodeResult = MutableLiveData<String>()

    var childTaskId = ""

    var getRewardIds = mutableListOf<Int>()

    val getScoringResult = MutableLiveData<Map<Boolean, String>>()

    val getRewardSuccessResult = MutableLiveData<String>()

    /**
     * Working list that the make* builders append to during getTotalTask. It is cleared before
     * each build, and only copies of it leave this class.
     */
    private val sectionData = mutableListOf<TaskSectionGroupUIData>()
    /**
     * Full novice group holding all four novice tasks, including completed ones. It is separate
     * from the section list, which shows at most one pending novice task, and every makeNoviceTask
     * call replaces it.
     */
    var noviceTaskList = TaskSectionGroupUIData()

    /**
     * Builds the four novice tasks (ids 4, 3, 2, 1) from the logged-in user and the novice
     * response. When any task is still pending, it adds a one-task NEW_USER section to
     * sectionData, and it always replaces the noviceTaskList field. With no logged-in user,
     * nothing is added to sectionData and the field gets an empty task list whose completedDoCount
     * is 4 - 0 = 4.
     */
    private fun makeNoviceTask(bean: NoviceBean) {

        // This local list shadows the noviceTaskList field; the field is assigned through this at
        // the end of the method.
        val noviceTaskList = ArrayList<TaskUIData>()


        UserManager.getLoginUser()?.also {
            // 绑定手机号(4)
            val completedBindPhone = it.phoneNum.isNotEmpty()
            // Each novice task records one completion when done and zero otherwise. The same flag
            // switches its button between the done and to-do labels.
            noviceTaskList.add(
                TaskUIData(
                    taskId = "4",
                    sectionType = TaskSectionTypeEnum.NEW_USER,
                    actionType = TaskActionTypeEnum.BIND_PHONE,
                    taskTitle = "绑定手机号",
                    taskDesc = "",
                    actionBtnText = if (completedBindPhone) "已完成" else "去完成",
                    completedDoCount = if (completedBindPhone) 1 else 0,
                    rewardList = arrayListOf(
                        TaskRewardUIData(
                            rewardType = TaskRewardUIData.RewardTypeEnum.POINTS,
                            rewardDesc = "绑定成功后获得果豆",
                            rewardValue = "10"
                        )
                    ),
                    isCompletedTask = completedBindPhone
                )
            )

            // 开启通知(3)
            val completedPushNotification = bean.data?.isOpenMessageSwitch == true

            // The push task counts as done only when the response reports the switch as true. A
            // null data object or a null flag leaves it pending.
            noviceTaskList.add(
                TaskUIData(
                    taskId = "3",
                    sectionType = TaskSectionTypeEnum.NEW_USER,
                    actionType = TaskActionTypeEnum.OPEN_PUSH,
                    taskTitle = "开启推送通知",
                    taskDesc = "",
                    actionBtnText = if (completedPushNotification) "已完成" else "去完成",
                    completedDoCount = if (completedPushNotification) 1 else 0,
                    rewardList = arrayListOf(
                        TaskRewardUIData(
                            rewardType = TaskRewardUIData.RewardTypeEnum.POINTS,
                            rewardDesc = "开启成功后获得果豆",
                            rewardValue = "10"
                        )
                    ),
                    isCompletedTask = completedPushNotification
                )
            )

            // 关联账号(2)
            val completedBindSteam = it.isBindSteam

            noviceTaskList.add(
                TaskUIData(
                    taskId = "2",
                    sectionType = TaskSectionTypeEnum.NEW_USER,
                    actionType = TaskActionTypeEnum.BIND_STEAM,
                    taskTitle = "账号关联",
                    taskDesc = "",
                    actionBtnText = if (completedBindSteam) "已完成" else "去完成",
                    completedDoCount = if (completedBindSteam) 1 else 0,
                    rewardList = arrayListOf(
                        TaskRewardUIData(
                            rewardType = TaskRewardUIData.RewardTypeEnum.POINTS,
                            rewardDesc = "绑定Steam账号获得果豆",
                            rewardValue = "10",
                        )
                    ),
                    isCompletedTask = completedBindSteam
                )
            )

            // 完善个人信息(1)
            val completedPerfectInfoTask = it.hasNickname
                    && !it.isDefNickname
                    && !it.isDefAvatar
                    && !it.birthday.isNullOrBlank()

            // The profile task is done only when the user has a nickname that is not the default,
            // a non-default avatar and a non-blank birthday. Any one of these missing keeps it
            // pending.
            noviceTaskList.add(
                TaskUIData(
                    taskId = "1",
                    sectionType = TaskSectionTypeEnum.NEW_USER,
                    actionType = TaskActionTypeEnum.IMPROVE_BASE_INFO,
                    taskTitle = "完善个人信息",
                    taskDesc = "",
                    actionBtnText = if (completedPerfectInfoTask) "已完成" else "去完成",
                    completedDoCount = if (completedPerfectInfoTask) 1 else 0,
                    rewardList = arrayListOf(
                        TaskRewardUIData(
                            rewardType = TaskRewardUIData.RewardTypeEnum.POINTS,
                            rewardDesc = "都填完后获得果豆",
                            rewardValue = "10",
                        )
                    ),
                    isCompletedTask = completedPerfectInfoTask
                )
            )

            // filter keeps insertion order, so first() picks the earliest still-open task in the
            // order 4, 3, 2, 1. The sort further down runs later and does not affect this pick.
            val noviceSectionList = noviceTaskList.filter { !it.isCompleted }

            if (noviceSectionList.isNotEmpty()) {
                // Example: with the phone bound and push enabled and the other two tasks open, the
                // section gets requiredDoCount 4 and completedDoCount 4 - 2 = 2, and it shows only
                // the account-link task (id 2).
                sectionData.add(
                    TaskSectionGroupUIData(
                        sectionType = TaskSectionTypeEnum.NEW_USER,
                        taskTitle = TaskSectionTypeEnum.NEW_USER.displayTitle,
                        requiredDoCount = noviceTaskList.size,
                        completedDoCount = noviceTaskList.size - noviceSectionList.size,
                        taskList = arrayListOf(
                            noviceSectionList.first()
                        )
                    )
                )
            }

        }

        // Sorting runs after the section above has taken its task, so it orders only the full list
        // stored in the field.
        noviceTaskList.sortWith( sort() )

        // The counts here are fixed at four, while the section above uses the list size. The two
        // agree whenever a user is logged in, because all four tasks are then added.
        this.noviceTaskList = TaskSectionGroupUIData(
            sectionType = TaskSectionTypeEnum.NEW_USER,
            taskTitle = TaskSectionTypeEnum.NEW_USER.displayTitle,
            requiredDoCount = 4,
            completedDoCount = 4 - noviceTaskList.filter { !it.isCompleted }.size,
            taskList = noviceTaskList
        )
    }

    /*
        * 日常部分
        *
        * */
    private fun makeDailySignInTask(signInBean: QuerySignInBaseConfig, todayHasSignedIn: Boolean) {

        // Daily sign-in group with a single sign-in task. todayHasSignedIn drives the completed
        // count, the button text and the completed flag together. The points shown come from the
        // sign-in config and fall back to 1 when that score is empty.
        val sectionData = TaskSectionGroupUIData(
            sectionType = TaskSectionTypeEnum.DAILY_SIGN_IN,
            taskTitle = TaskSectionTypeEnum.DAILY_SIGN_IN.displayTitle,
            completedDoCount = if (todayHasSignedIn) 1 else 0,
            taskList = arrayListOf(
                TaskUIData(
                    taskId = "",
                    sectionType = TaskSectionTypeEnum.DAILY_SIGN_IN,
                    actionType = TaskActionTypeEnum.SIGN_IN,
                    taskTitle = "签到",
                    taskDesc = "",
                    actionBtnText = if (todayHasSignedIn) "已签到" else "签到",
                    requiredDoCount = 1,
                    completedDoCount = if (todayHasSignedIn) 1 else 0,
                    rewardList = arrayListOf(
                        TaskRewardUIData(
                            rewardType = TaskRewardUIData.RewardTypeEnum.POINTS,
                            rewardDesc = "果豆",
                            rewardValue = signInBean.getSignInConfigScore().ifEmpty { "1" }
                        )
                    ),
                    isCompletedTask = todayHasSignedIn,
                )
            )
        )

        // Appended through this because the local val of the same name shadows the field.
        this.sectionData.add(sectionData)
    }


    /**
     * Turns the incentive-task response into at most two groups, DAILY then TIME_LIMITED_EVENT,
     * and appends them to sectionData. Each pool contributes at most one task and one reward,
     * because only the first entry of tasks and of rewardList is read.
     */
    private fun makeActiveTask(bean: TaskActiveBean) {
        // A null data list adds nothing.
        bean.data?.also { pageTaskSections ->
            // 排除任务数为空的section

            val pageTaskFilteredSections: List<TaskActiveData> = pageTaskSections.filter {
                // Sections with no pools are dropped. If none remain, the method returns without
                // adding any group.
                if (it.pools.isEmpty()) {
                    return@filter false
                }

                return@filter true
            }

            if ( pageTaskFilteredSections.isNullOrEmpty() ) {
                return
            }


            // Collects DAILY tasks. Despite its name it holds tasks, not the shared section list.
            val sectionData = arrayListOf<TaskUIData>()

            // 限时活动部分
            val activeSectionData = arrayListOf<TaskUIData>()

            pageTaskFilteredSections.forEach { pageTaskSection ->
                pageTaskSection.pools.forEach { pool ->

                    // 生成任务奖励列表
                    val rewardsList = ArrayList<TaskRewardUIData>()
                    // A reward is added only when the first reward's type parses to a known
                    // RewardTypeEnum. Otherwise the task gets an empty reward list.
                    pool.rewardList?.firstOrNull()?.also { rewardInfo ->
                        TaskRewardUIData.RewardTypeEnum.parseKey( rewardInfo.rewardType.toString() )?.also { rewardType ->
                            TaskRewardUIData( rewardType,
                                rewardType.value,
                                if (!(rewardType.key == "3" || rewardType.key == "4")) {
                                    // Reward types with key 3 or 4 show no value text; every other
                                    // type shows rewardParameter. The reward records are copied
                                    // into a new list, or replaced by an empty list when null.
                                    rewardInfo.rewardParameter
                                } else {
                                    ""
                                },
                                pool.rewardRecords?.toMutableList() ?: arrayListOf()
                            ).also {
                                rewardsList.add(it)
                            }

                        }
                    }

                    // A pool with no tasks yields no task, and so does one whose section type
                    // string does not parse.
                    pool.tasks.firstOrNull()?.also { taskInfo ->
                        TaskSectionTypeEnum.parseType(pageTaskSection.type)?.also { TaskSectionEnum ->
                            val isCompleted = taskInfo.isCompleted
                            /**
                             * 是否能领奖
                             */
                            val isCanComplete = pool.rewardNumber > 0
                            val actType =
                                TaskActionTypeEnum.parseType(taskInfo.taskType.toString())

                            // 生成任务
                            val task = TaskUIData(
                                taskId = taskInfo.id.toString(),
                                sectionType = TaskSectionEnum,
                                actionType = actType,
                                taskTitle = taskInfo.name,
                                taskDesc = taskInfo.description,
                                actionBtnText = when {
                                    // Order matters here. A pool with rewardNumber above zero
                                    // shows the claim button even when the task is marked
                                    // completed. Only when there is nothing to claim does
                                    // completion choose between the to-do and done labels. A null
                                    // dayLimit is treated as one required completion.
                                    isCanComplete -> "领奖励"
                                    !isCompleted -> "去完成"
                                    else -> "已完成"
                                },
                                requiredDoCount = taskInfo.dayLimit ?: 1,
                                completedDoCount = taskInfo.achieveCount,
                                rewardList = rewardsList,
                                taskEndTime = taskInfo.endTime,
                                pageBrowsingTimingParams = when(actType) {
                                    TaskActionTypeEnum.PAGE_BROWSING -> {
                                        // Timing params exist only for PAGE_BROWSING tasks whose
                                        // limitStayPage maps to a supported page; an unknown or
                                        // null page leaves them null. The stay time is
                                        // taskParameter read as an integer, and it is null when
                                        // that value is not numeric. Reward record ids are passed
                                        // on as strings.
                                        PageBrowsingTimingParams.SupportedPageEnum
                                            .parseByPageUrl( taskInfo.limitStayPage )
                                                ?.let {

                                                PageBrowsingTimingParams(
                                                    targetPageEnum = it,
                                                    targetPageUrl = taskInfo.limitStayPage ?: "",
                                                    requiredStayInSec = taskInfo.taskParameter?.toIntOrNull(),
                                                    rewardIds = pool.rewardRecords.orEmpty().map { i -> i.toString() }
                                                )
                                            }
                                    }

                                    else -> {
                                        null
                                    }
                                },
                                pageBrowsingEditPostParams = taskInfo.limitPostTopicIds,
                                pageBrowsingPostParams = taskInfo.limitPostIds,
                                isCompletedTask = isCompleted,
                                couldManuallyReward = isCanComplete
                            )

                            // Tasks of any section type other than DAILY and TIME_LIMITED_EVENT
                            // are built but not kept.
                            when (TaskSectionEnum) {

                                // 日常
                                TaskSectionTypeEnum.DAILY -> {
                                    sectionData.add( task )
                                }

                                // 限时活动
                                TaskSectionTypeEnum.TIME_LIMITED_EVENT -> {
                                    activeSectionData.add( task )
                                }

                                else -> {
                                }
                            }

                        }

                    }
                }
            }

            // Groups are appended only when they have tasks, with daily tasks before limited
            // events.
            if ( sectionData.isNotEmpty() ) {
                this.sectionData.add(
                    TaskSectionGroupUIData(
                        sectionType = TaskSectionTypeEnum.DAILY,
                        taskTitle = "日常任务",
                        taskList = sectionData
                    )
                )
            }

            if ( activeSectionData.isNotEmpty() ) {
                this.sectionData.add(
                    TaskSectionGroupUIData(
                        sectionType = TaskSectionTypeEnum.TIME_LIMITED_EVENT,
                        taskTitle = "限时活动",
                        taskList = activeSectionData
                    )
                )
            }
        }
    }


    /**
     * 获取激励任务
     */
    fun getTotalTask(
        errorCallback: () -> Boolean = { false },
    ) {
        // Rebuilds every section. When the interval check against nowTime fails, errorCallback
        // runs and its Boolean result is ignored. In that case no request starts and no loading
        // state is posted.
        if (!SendExchangeSuccessEvent.isIntervalOver20Seconds(nowTime, System.currentTimeMillis(), 2000L)) {
            errorCallback()
            return
        }
        nowTime = System.currentTimeMillis()

        sectionData.clear()

        // Loading is posted before the requests start, so observers see it ahead of the failed or
        // success state.
        totalTaskResult.postValue(UIState.OnBizLoading() )

        // The four requests run concurrently in this scope. Awaiting them in a fixed order does
        // not change which one finishes first, and the build waits for all four.
        viewModelScope.launch {
            // 查询签到记录
            val deferredSignInRecordInfoList = async {  fetchSignInRecordList() }
            // 查询签到配置
            val deferredSignInConfig = async {  fetchSignInBaseConfig() }

            // 查询新手任务
            val deferredQuerySystemMsg = async {  fetchNewTask() }

            // 查询激励任务
            val deferredActiveList = async { fetchActiveTask() }

            val newTaskInfo = deferredQuerySystemMsg.await()
            val signInRecordInfoList = deferredSignInRecordInfoList.await()
            val signInBaseInfo = deferredSignInConfig.await()
            val activeInfo = deferredActiveList.await()


            // All four requests must succeed. Otherwise only OnBizFailed is posted, and
            // sectionData stays as the earlier clear left it. success is nullable on the two task
            // beans, so null counts as failure.
            if (
                !(newTaskInfo.success == true && signInRecordInfoList.successful && signInBaseInfo.successful && activeInfo.success == true)
            ) { return@launch totalTaskResult.postValue(UIState.OnBizFailed()) }

            // Cleared again here so that a load that overlapped this one does not leave its
            // sections behind; the build below runs without suspending.
            sectionData.clear()


            // The build order fixes the section order: novice, then sign-in, then daily and
            // limited-event tasks.
            makeNoviceTask(newTaskInfo)

            // Signed-in-today is inferred from the record data being a non-empty collection; null,
            // any other type or an empty list means not signed in. If the config data is not a
            // QuerySignInBaseConfig, the sign-in group is skipped.
            val todayHasSignedIn = !(signInRecordInfoList.data as? Collection<*>).isNullOrEmpty()

            (signInBaseInfo.data as? QuerySignInBaseConfig) ?.also { signInBaseConfig ->
                makeDailySignInTask( signInBaseConfig, todayHasSignedIn)
            }

            makeActiveTask(activeInfo)

            // Sometimes no novice section was added, either because all four tasks are done or
            // because no user is logged in. Then a completed NEW_USER group (4 of 4, no tasks) is
            // appended at the end of the list instead.
            if ( sectionData.firstOrNull { it.sectionType == TaskSectionTypeEnum.NEW_USER }  == null) {
                val sectionData = TaskSectionGroupUIData(
                    sectionType = TaskSectionTypeEnum.NEW_USER,
                    taskTitle = TaskSectionTypeEnum.NEW_USER.displayTitle,
                    requiredDoCount = 4,
                    completedDoCount = 4,
                    taskList = arrayListOf()
                )

                this@ActiveTaskModel.sectionData.add(sectionData)
            }

            // The posted value is a copy of sectionData, so the next getTotalTask call can clear
            // and refill that list without changing what the UI holds.
            totalTaskResult.postValue( UIState.OnBizSuccess( this@ActiveTaskModel.sectionData.toMutableList() ) )
        }

    }


    /**
     * 获取激励任务
     */
    fun getActiveTaskData(
        error: (HttpResponse) -> Boolean
    ) {
        // Loads only the incentive tasks and gives the response to handleRequest. The same error
        // callback is passed to both the success handler and the error handler.
        launch {
            val bean = fetchActiveTask()
            handleRequest(
                response = bean,
                successBlock = { ActiveTaskDataSuccessHandler(this@ActiveTaskModel, error)(it) },
                errorBlock = { ActiveTaskDataErrorHandler(error)(it) },
            )
        }

    }

    /**
     * 获取邀请码
     */
    fun getActiveInventCode(nextRequest: Boolean = false,error: (HttpResponse) -> Boolean) {
        // nextRequest is forwarded to the success handler along with this model, and the error
        // callback goes to the error check.
        launch {
            val bean = fetchActiveInventCode()
            handleRequest(
                response = bean,
                successBlock = { InventCodeResponseHandler(nextRequest, this@ActiveTaskModel).handle(it) },
                errorBlock = { InventCodeErrorCheck(error).check(it) },
            )
        }

    }

    /**
     * 领取奖励
     */
    fun getRewardData(
        encourageName: String,
        rewardId: String = "",
        error: (HttpResponse) -> Boolean
    ) {
        // rewardId is sent as the recordId query value and is empty by default. encourageName is
        // only passed on to the success handler.
        launch {
            val bean = fetchGetReward(rewardId)
            handleRequest(
                response = bean,
                successBlock = { RewardDataSuccessHandler(this@ActiveTaskModel, encourageName)(it) },
                errorBlock = { RewardDataErrorHandler(error)(it) },
            )
        }
    }

    /**
     * Does no work at start; each load begins with one of the public calls.
     */
    override fun start() {
    }

    /**
     * Maps an attribute code from 1 to 17 to a description, and any other code returns an empty
     * string. taskParameter is inserted by string template, so a null value appears as the text
     * null. Codes 9 and 13 to 15 add the SKU limit text from getLimitSkuType, with a null id list
     * replaced by an empty one.
     */
    internal fun getAttributeContent(
        attributes: Int,
        taskParameter: String?,
        limitBindType: String?,
        limitGroupIds: List<LimitGroupId>? = null,
        limitPostIds: List<LimitPostId>? = null,
        limitPostTag: List<LimitPostTag>? = null,
        limitSkuType: Int,
        limitSkuIds: List<LimitSkuId>? = null
    ): String {
        var content = ""
        when (attributes) {
            // 注册
            1 -> {
                content = "注册"
            }
            // 注册邀请
            2 -> {
                content = "被邀请注册"
            }
            // 绑定条件
            3 -> {
                // A null bind type gives the generic text. A non-null one goes through
                // getTaskContent, which returns an empty string for an empty value.
                content = limitBindType?.let { getTaskContent(it) } ?: "绑定条件"
            }
            // 用户信息完善
            4 -> {
                content = "完善个人信息"
            }
            5 -> {
                content = "登录"
            }
            6 -> {
                content = "签到"
            }
            // 发布果贴
            7 -> {
                // When both lists are present, the group and tag clauses are joined with no
                // separator, and null names add nothing. The default text is used only when both
                // lists are null, because an empty but non-null list still writes its prefix and
                // suffix. Example: groups A and B with no tags give 限制在A，B发布.
                val frub = StringBuilder()
                limitGroupIds?.also {
                    frub.append("限制在")
                    for (i in it.indices) {
                        frub.append(it[i].name ?: "")
                        if (i < limitGroupIds.size - 1) {
                            frub.append("，")
                        }
                    }
                    frub.append("发布")
                }
                limitPostTag?.also {
                    frub.append("限制发布带")
                    for (i in it.indices) {
                        frub.append(it[i].name ?: "")
                        if (i < limitPostTag.size - 1) {
                            frub.append("，")
                        }
                    }
                    frub.append("的果贴")
                }

                content =
                    if (frub.toString() == "") {
                        frub.append("发布果贴").toString()
                    } else {
                        frub.toString()
                    }

            }
            // 评论果帖
            8 -> {
                // Same pattern for post ids: names are joined with the full-width comma, and only
                // a null list falls back to the default text.
                val frub = StringBuilder()
                limitPostIds?.also {
                    frub.append("限制在")
                    for (i in it.indices) {
                        frub.append(it[i].name ?: "")
                        if (i < limitPostIds.size - 1) {
                            frub.append("，")
                        }
                    }
                    frub.append("下评论/回复果帖")
                }
                content =
                    if (frub.toString() == "") {
                        frub.append("评论/回复果贴").toString()
                    } else {
                        frub.toString()
                    }

            }

            // 发布任务
            9 -> {
                // A space separates the fixed text from the SKU text.
                content = "发布游戏评论 " + getLimitSkuType(
                    limitSkuType,
                    if (limitSkuIds == null) {
                        mutableListOf()
                    } else {
                        limitSkuIds
                    }
                )
            }

            // 分享任务
            10 -> {
                content = "分享"
            }

            // 消耗果豆
            11 -> {
                content = "消耗$taskParameter 果豆"
            }
            // 邀请注册
            12 -> {
                content = "邀请注册$taskParameter 人"
            }
            // 单笔订单金额
            13 -> {
                // Example: taskParameter 100 with limitSkuType 1 gives the amount line, a space
                // and a newline, then the SKU text, which itself starts with a newline, so an
                // empty line appears between them.
                content = "单笔订单金额大等于$taskParameter \n" + getLimitSkuType(
                    limitSkuType,
                    if (limitSkuIds == null) {
                        mutableListOf()
                    } else {
                        limitSkuIds
                    }
                )
            }
            // 订单总额
            14 -> {
                content = "订单总额大等于$taskParameter \n" + getLimitSkuType(
                    limitSkuType,
                    if (limitSkuIds == null) {
                        mutableListOf()
                    } else {
                        limitSkuIds
                    }
                )
            }
            // 使用App订单总额
            15 -> {
                // Here the space comes after the newline rather than before it, unlike codes 13
                // and 14.
                content =
                    "使用App订单总额大等于$taskParameter\n " + getLimitSkuType(
                        limitSkuType,
                        if (limitSkuIds == null) {
                            mutableListOf()
                        } else {
                            limitSkuIds
                        }
                    )
            }
            // 关注用户
            16 -> {
                content = "关注用户数量大等于$taskParameter"
            }
            // 关注小组
            17 -> {
                content = "关注小组数量大等于$taskParameter"
            }
        }
        return content

    }

    /**
     * Turns a comma-separated bind-type list into text, and empty input returns an empty string.
     * Within a list, unknown codes add nothing, but the separator after them is still written.
     * Example: 1,3 gives 绑定手机号，绑定STEAM.
     */
    private fun getTaskContent(content: String): String {
        if (content.isNotEmpty()) {
            val split = content.split(",")

            if (split.size == 1) {
                when (split[0]) {
                    "1" -> {
                        return "绑定手机号"
                    }
                    "2" -> {
                        return "绑定微信"
                    }
                    "3" -> {
                        return "绑定STEAM"
                    }
                    "4" -> {
                        return "绑定邮箱"
                    }
                }
            } else {
                val stringBuilder = StringBuilder()
                for (i in split.indices) {
                    when (split[i]) {
                        "1" -> {
                            stringBuilder.append("绑定手机号")
                        }
                        "2" -> {
                            stringBuilder.append("绑定微信")
                        }
                        "3" -> {
                            stringBuilder.append("绑定STEAM")
                        }
                        "4" -> {
                            stringBuilder.append("绑定邮箱")
                        }
                    }
                    if (i < split.size - 1) {
                        stringBuilder.append("，")
                    }
                }
                return stringBuilder.toString()
            }
            // Reached only when a single code is not recognised.
            return "绑定条件"
        }
        return ""
    }

    /**
     * Builds the participation condition from bind types, a registration window and a level range.
     * A single bind code returns at once, so the registration and level clauses are added only for
     * empty or multi-code input. With empty bind input, the result starts with a full-width comma.
     */
    internal fun takePartCondition(content: String, registerStart: Long,registerEnd:Long,maxLevel:Int,minLevel:Int): String {
        val content1 = StringBuilder()
        if (content.isNotEmpty()) {
            val split = content.split(",")

            if (split.size == 1) {
                when (split[0]) {
                    "1" -> {
                        return "绑定手机号"
                    }
                    "2" -> {
                        return "绑定微信"
                    }
                    "3" -> {
                        return "绑定STEAM"
                    }
                    "4" -> {
                        return "绑定邮箱"
                    }
                }
                // A single unknown code gives an empty string here, not the generic text that
                // getTaskContent returns.
                return ""
            } else {
                for (i in split.indices) {
                    when (split[i]) {
                        "1" -> {
                            content1.append("绑定手机号")
                        }
                        "2" -> {
                            content1.append("绑定微信")
                        }
                        "3" -> {
                            content1.append("绑定STEAM")
                        }
                        "4" -> {
                            content1.append("绑定邮箱")
                        }
                    }
                    if (i < split.size - 1) {
                        content1.append("，")
                    }
                }
            }
        }
        // Registration times are divided by 1000 before TimeUtils.conversionTime formats them.
        // Zero or a negative value means no bound, and the three branches cover a full range,
        // after-only and before-only.
        if (registerStart > 0 && registerEnd > 0) {
            content1.append("，注册时间在")
            content1.append(TimeUtils.conversionTime(registerStart / 1000))
            content1.append("-")
            content1.append(TimeUtils.conversionTime(registerEnd / 1000))
            content1.append("的用户")
        } else if (registerStart > 0 && registerEnd <= 0) {
            content1.append("，注册时间在")
            content1.append(TimeUtils.conversionTime(registerStart / 1000))
            content1.append("之后的用户")
        } else if (registerStart <= 0 && registerEnd > 0) {
            content1.append("，注册时间在")
            content1.append(TimeUtils.conversionTime(registerEnd / 1000))
            content1.append("之前的用户")
        }
        // Level bounds follow the same zero-means-absent rule. Example: minLevel 3 with maxLevel 0
        // appends ，用户等级>=3.
        if (maxLevel > 0 && minLevel > 0) {
            content1.append("，用户等级>=")
            content1.append(minLevel)
            content1.append("，用户等级<=")
            content1.append(maxLevel)
        } else if (maxLevel > 0 && minLevel <= 0) {
            content1.append("，用户等级<=")
            content1.append(maxLevel)
        } else if (maxLevel <= 0 && minLevel > 0) {
            content1.append("，用户等级>=")
            content1.append(minLevel)
        }
        return content1.toString()
    }

    /**
     * Codes 1 to 3 give fixed text that starts with a newline. Code 4 lists the allowed SKUs by
     * name and 5 lists the excluded ones, joined with full-width commas; any other code gives an
     * empty string. A null id list for 4 or 5 leaves only the heading text.
     */
    private fun getLimitSkuType(type: Int, limitSkuIds: List<LimitSkuId>?): String {
        return when (type) {
            // "全部商品"
            1 -> {
                "\n适用于全部商品"
            }
            // "周边商品"
            2 -> {
                "\n适用于全部周边商品"
            }
            // "游戏商品"
            3 -> {
                "\n适用于全部游戏商品"
            }
            // "限制"
            4 -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append("限制购买以下商品")
                if (limitSkuIds != null) {
                    for (i in limitSkuIds.indices) {
                        stringBuilder.append(limitSkuIds[i].name ?: "")
                        if (i < limitSkuIds.size - 1) {
                            stringBuilder.append("，")
                        }
                    }
                }
                return stringBuilder.toString()
            }
            // "除黑名单"
            5 -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append("购买除以下商品之外的商品")

                if (limitSkuIds != null) {
                    for (i in limitSkuIds.indices) {
                        stringBuilder.append(limitSkuIds[i].name ?: "")
                        if (i < limitSkuIds.size - 1) {
                            stringBuilder.append("，")
                        }
                    }
                }
                return stringBuilder.toString()
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 获取邀请码
     */
    private suspend fun fetchActiveInventCode(): InventActiveCodeBean {
        // Builds the invite-code request and sets the url_name header that every fetch in this
        // class sets. It then runs InventCodeFetcher inside a child coroutineScope.
        val request =
            CommonRequest.commonFetchJavaRequest("support/lottery/client/invite/code")
        request.putHeader("url_name", "https://data.store.example/")
        return coroutineScope {
            InventCodeFetcher.fetch(request)
        }
    }

    /**
     * 查询激励任务
     */
    internal suspend fun fetchActiveTask(): TaskActiveBean {
        // Same pattern as the invite-code fetch, but through commonFetchRequest with v2 as its
        // second argument. Both getTotalTask and getActiveTaskData use it.
        val request =
            CommonRequest.commonFetchRequest("support/lottery/client/personal/info", "v2")
        request.putHeader("url_name", "https://data.store.example/")
        return coroutineScope {
            ActiveTaskFetcher.fetch(request)
        }
    }

    /**
     * 领取奖励
     */
    private suspend fun fetchGetReward(rewardId: String): GetRewardResultBean {
        val request =
            CommonRequest.commonFetchRequest("support/lottery/client/get/reward")
        request.putHeader("url_name", "https://data.store.example/")
        // The reward to claim is identified only by this query value.
        request.putQuery("recordId", rewardId)
        return coroutineScope {
            GetRewardFetcher.fetch(request)
        }
    }

    /**
     * Created on first use by userSignIn.
     */
    val repository: SignInRepository by lazy { SignInRepository() }

    /**
     * When the response has successful data, posts a normal-success result with the score, or an
     * empty string when the score is null. Otherwise it posts a failure with the response error,
     * or UnKnownError when none is set.
     */
    fun userSignIn() {
        viewModelScope.launch {
            repository.userSignIn().apply {
                takeSuccessful?.data?.also {
                    signInResult.postValue(SignInResult.signInByNormalSuccess(it.score ?: ""))
                } ?: run {
                    signInResult.postValue(
                        SignInResult.signInFailed(responseError ?: ResponseError.UnKnownError())
                    )
                }
            }
        }
    }

    /**
     * 查询新手任务
     */
    internal suspend fun fetchNewTask(): NoviceBean {
        // Fetches the novice-task status. getTotalTask reads only the push switch flag from it, in
        // makeNoviceTask.
        val request = CommonRequest.commonFetchRequest("support/lottery/client/novice/info")
        request.putHeader("url_name", "https://data.store.example/")
        return coroutineScope {
            NewTaskFetcher.fetch(request)
        }
    }

    /**
     * Comparator for the full novice list. When data2 has more completions, the two ids are
     * compared as strings. Otherwise the result is data2's id minus data1's as integers, so with
     * equal counts the larger id comes first. toInt needs numeric ids, which the fixed ids 1 to 4
     * built above satisfy.
     */
    private fun sort() = Comparator<TaskUIData> { data1, data2 ->

        if ( data2.completedDoCount > data1.completedDoCount  ) {
            data1.taskId.compareTo(data2.taskId)
        } else {
            data2.taskId.toInt() - data1.taskId.toInt()
        }
    }

}
