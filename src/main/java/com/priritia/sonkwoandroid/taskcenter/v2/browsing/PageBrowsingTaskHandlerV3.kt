/*
 * Runs a "stay on a page for N seconds" task: it fetches a token, routes to the target page with
 * serialized params, attaches a countdown view once that page resumes, and reports completion to
 * claim a reward. Control goes from requestPageBrowsingTask to launchNewPageBrowsingTask, through
 * routing, then to checkPageBrowsingIntent in the opened activity, then handlePageBrowsing, the
 * lifecycle observer, the timing-view callback and finally reportNewPageBrowsingCompleted. All
 * task state lives in this singleton: params, the inTiming flag, shown views, registered observers
 * and the report job. clearAll resets that state together and is called on stop, on fragment
 * leave, on failure, and on a click after completion.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.browsing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.active.TaskActionParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.taskcenter.v2.PageBrowsingTimingParams
import com.priritia.sonkwoandroid.taskcenter.v3.TaskRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PageBrowsingTaskHandlerV3 {
    /**
     * Minimum gap between two accepted launches; for example, a launch at 10000 ms followed by one
     * at 12500 ms differs by 2500 ms and is ignored.
     */
    private const val MIN_CALL_START_DURATION = 3000L

    //界面任务参数
    internal var browsingPageParams: PageBrowsingTimingParams? = null

    //计时显示
    private val allBrowsingTimingView: MutableList<PageBrowsingTaskTimingView> by lazy {
        // Order matters: uiContext treats the first added view as the one tied to the visible
        // page.
        mutableListOf()
    }

    //是否在计时当中
    internal var inTiming = false

    //页面生命周期监听
    private val pageLifecycleObsPairList: MutableList<Pair<Lifecycle, DefaultLifecycleObserver>> by lazy {
        mutableListOf()
    }

    //用于任务仓库
    private val repository: TaskRepository by lazy {
        TaskRepository()
    }

    //上一次任务开始时间
    private var lastStartTime = 0L

    //计时显示回调
    internal val pageBrowsingTimingViewCallback =
        object : PageBrowsingTaskTimingView.Callback {
            // inTiming is cleared first; missing params or token end the whole task, otherwise
            // state is kept so the finished view can still be clicked.
            override fun onPageBrowsingTimingComplete() {
                inTiming = false
                val params = browsingPageParams
                if (params == null) {
                    clearAll()
                    return
                }
                val token = params.token
                if (token == null) {
                    clearAll()
                    return
                }
                reportNewPageBrowsingCompleted(token)
            }

            override fun onPageBrowsingTimingClicked(
                timingComplete: Boolean,
                view: View
            ) {
                // Clicks before completion do nothing; after completion MainActivity routes to the
                // task center, any other Activity finishes, and if uiContext is null no navigation
                // happens but clearAll still runs.
                if (timingComplete) {
                    //如果已经完成计时，则处理跳转
                    when (val c = uiContext) {
                        is MainActivity -> {
                            c.routing("/appui/task/TaskCenterActivityV3")
                        }

                        is Activity -> {
                            c.finish()
                        }
                    }
                    clearAll()
                }
            }
        }

    /**
     * 获取UI操作关联的界面Context，只有首个已显示的计时View的Context对象才有对应的UI界面（也就是pageContext不为null）
     */
    private val uiContext: Context?
        get() {
            // Returns null when there is no view, when the view's context is not an Activity, or
            // when that Activity has no page context.
            val first = allBrowsingTimingView.firstOrNull()
            val context = first?.context ?: return null
            val activity = context as? Activity
            if (activity?.getPageContext() == null) {
                return null
            }
            return context
        }

    /**
     * 请求新的界面计时任务（区别于对正在进行中的计时任务进行操作）
     */
    fun requestPageBrowsingTask(
        context: Context,
        taskId: String?,
        pageUrl: String?,
        requiredStayInSec: Int?
    ) {
        // All three inputs are required, and a non-positive stay time is rejected on the next
        // line.
        if (taskId.isNullOrBlank() || pageUrl.isNullOrBlank() || requiredStayInSec == null) {
            return
        }
        val secInt = requiredStayInSec.takeIf { it > 0 } ?: return
        // Work runs in a fresh CoroutineScope on Dispatchers.Default; a failed token fetch or an
        // unsupported page URL ends it silently.
        CoroutineScope(Dispatchers.Default).launch {
            val beforeToken = repository.beforeReportPagFetchToken(taskId).takeSuccessful ?: return@launch
            val pageEnum =
                PageBrowsingTimingParams.SupportedPageEnum.parseByPageUrl(pageUrl)
                    ?: return@launch
            val params =
                PageBrowsingTimingParams(
                    targetPageEnum = pageEnum,
                    targetPageUrl = pageUrl,
                    requiredStayInSec = secInt,
                    token = beforeToken.data?.toString()
                )
            launchNewPageBrowsingTask(context, params)
        }
    }

    /**
     * 开始新的页面访问任务
     */
    fun launchNewPageBrowsingTask(
        context: Context,
        params: PageBrowsingTimingParams?
    ) {
        // Null params or a blank URL return before the debounce check, so they leave lastStartTime
        // untouched.
        val newParams = onNewPreLaunch(params)?.copy() ?: return
        val now = System.currentTimeMillis()
        // 距上次开始不足间隔时忽略
        if (now-lastStartTime<MIN_CALL_START_DURATION ) {
            return
        }
        lastStartTime = now
        // Views, observers and any report job of an earlier task are dropped before the new params
        // are stored.
        clearAll()
        browsingPageParams = newParams
        //跳转页面
        context.routing(
            newParams.targetPageUrl,
            bundleOf(
                "key_page_browsing_timing_param" to newParams
            )
        )
    }

    /**
     * 检查Intent是否为页面访问任务并处理
     */
    fun checkPageBrowsingIntent(
        intent: Intent,
        activity: FragmentActivity
    ) {
        // 取出参数
        val params =
            intent.getSerializableExtra(
                "key_page_browsing_timing_param"
            ) as? PageBrowsingTimingParams
                ?: return
        // 取出后尝试清除掉Intent中的参数，防止重复处理
        try {
            intent.removeExtra("key_page_browsing_timing_param")
        } catch (_: Exception) {
            // Ignore
        }
        handlePageBrowsing(activity, params)
    }

    //处理页面访问及其校验
    private fun handlePageBrowsing(
        activity: FragmentActivity,
        browsingParams: PageBrowsingTimingParams
    ) {
        // Only one page at a time can register the observer; the flag is reset by clearAll or by
        // timing completion.
        if (inTiming) {
            return
        }
        inTiming = true
        activity.lifecycle.addPageLifecycleObs(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Each resume finds or creates the view; a view already timing or finished is
                    // left alone so timing is not restarted, and a view that cannot be attached
                    // ends the task. A null stay time becomes 0.
                    tryShowPageBrowsingTimingView(activity)?.also { v ->
                        browsingParams.also { p ->
                            if (v.inTimingOrFinish) {
                                return
                            }
                            onTimingViewShown(v)
                            v.startTiming(p.requiredStayInSec ?: 0, pageBrowsingTimingViewCallback)
                        }
                    } ?: run {
                        clearAll()
                    }
                }

                override fun onStop(owner: LifecycleOwner) {
                    // Any stop, including going to the background, aborts the task; clearAll also
                    // removes this observer, so returning to the page does not resume timing.
                    onTimingInterrupted()
                }
            }
        )
    }

    /**
     * Fragment离开，检查任务参数是否仍有效
     */
    fun onFragmentLeave(fragmentClass: Class<*>) {
        // Only HOME_RANKING_TAB tasks react, by comparing the leaving fragment's simple class name
        // with the enum's fragmentCheckClassName.
        when (browsingPageParams?.targetPageEnum) {
            PageBrowsingTimingParams.SupportedPageEnum.HOME_RANKING_TAB -> {
                if (PageBrowsingTimingParams.SupportedPageEnum.HOME_RANKING_TAB.fragmentCheckClassName == fragmentClass.simpleName) {
                    onTimingInterrupted()
                }
            }

            else -> {
                // Ignore
            }
        }
    }

    //任务开始检查
    private fun onNewPreLaunch(params: PageBrowsingTimingParams?): PageBrowsingTimingParams? {
        if (params == null || params.targetPageUrl.isBlank()) {
            return null
        }
        return params
    }

    /**
     * 计时被中断，例如页面onStop
     */
    internal fun onTimingInterrupted() {
        clearAll()
    }

    /**
     * 执行清空所有界面任务参数
     */
    internal fun clearAll() {
        // Resetting inTiming lets a later handlePageBrowsing register again; a second call finds
        // empty lists and a null job and changes nothing.
        inTiming = false
        clearBrowsingTimingView()
        clearPageLifecycleObs()
        clearReportApiJob()
        browsingPageParams = null
    }

    /**
     * 显示了计时界面
     */
    internal fun onTimingViewShown(timingView: PageBrowsingTaskTimingView) {
        allBrowsingTimingView.add(timingView)
    }

    // 添加便捷函数 addPageLifecycleObs，用于添加页面生命周期监听并记录
    private fun Lifecycle.addPageLifecycleObs(observer: DefaultLifecycleObserver) {
        // The pair is kept so clearPageLifecycleObs can detach it later; removing before adding
        // keeps the same observer from being registered twice on this lifecycle.
        pageLifecycleObsPairList.add(Pair(this, observer))
        this.removeObserver(observer)
        this.addObserver(observer)
    }

    // 清除页面生命周期监听
    private fun clearPageLifecycleObs() {
        pageLifecycleObsPairList.forEach {
            try {
                it.first.removeObserver(it.second)
            } catch (_: Exception) {
                // Ignore
            }
        }
        pageLifecycleObsPairList.clear()
    }

    // 在当前页面显示计时，已存在计时View时直接复用
    internal fun tryShowPageBrowsingTimingView(activity: FragmentActivity): PageBrowsingTaskTimingView? {
        // The timing view goes into the window's decor view; a FrameLayout decor gets bottom-end
        // gravity with a 200 dp bottom margin, others get default params.
        val timingViewParent = activity.window?.decorView as? ViewGroup ?: return null
        val params = when (timingViewParent) {
            is FrameLayout -> {
                FrameParams(layoutGravity = Gravity.BOTTOM or Gravity.END).apply { updateMargins(bottom = 200.dp.toInt()) }
            }

            else -> {
                viewGroupParams()
            }
        }
        try {
            (timingViewParent.children.firstOrNull { it is PageBrowsingTaskTimingView } as? PageBrowsingTaskTimingView)?.let {
                return it
            }
        } catch (_: Exception) {
            // Ignore
        }
        // If adding fails, null is returned and the caller then calls clearAll.
        val view = PageBrowsingTaskTimingView(activity)
        return try {
            timingViewParent.addView(view, params)
            view
        } catch (ex: Exception) {
            return null
        }
    }

    private fun clearBrowsingTimingView() {
        allBrowsingTimingView.forEach {
            try {
                // Stopping and detaching each have their own try so a failure in one does not skip
                // the other or the remaining views.
                it.stopTiming()
            } catch (_: Exception) {
                // Ignore
            }
            try {
                if (it.parent != null) {
                    (it.parent as? ViewGroup)?.removeView(it)
                }
            } catch (_: Exception) {
                // Ignore
            }
        }
        allBrowsingTimingView.clear()
    }

    private var getRewardJob: Job? = null

    private fun clearReportApiJob() {
        try {
            getRewardJob?.cancel()
        } catch (_: Exception) {
            // Ignore
        }
        getRewardJob = null
    }

    /**
     * 执行上报并领取奖励的任务
     */
    internal fun reportNewPageBrowsingCompleted(token: String) {
        // The report runs on Dispatchers.IO; isActive checks stop the work once clearAll has
        // cancelled the job. An exception or an unsuccessful response calls clearAll on the main
        // thread, while success only shows a toast and keeps state, so the finished view stays
        // clickable.
        getRewardJob =
            CoroutineScope(Dispatchers.IO).launch {
                if (!isActive) {
                    return@launch
                }
                val reward =
                    try {
                        handleNewReportPageBrowsingCompleted(token)
                    } catch (e: Exception) {
                        null
                    }
                if (reward?.takeSuccessful == null) {
                    withContext(Dispatchers.Main) {
                        clearAll()
                    }
                    return@launch
                }
                if (!isActive) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    uiContext?.also { c ->
                        ToastUtil.showToast(c, "任务完成")
                    }
                }
            }
    }


    private data class reportPageBrowsingResult(
        val success: Boolean = false
    )

    /**
     * 执行停留指定页面的上报处理
     */
    internal suspend fun handleNewReportPageBrowsingCompleted(
        token: String
    ): JavaApiResponse<Any> {
        /**
         * Wraps the token in TaskActionParams and sends it through the repository; exceptions go
         * up to the catch in reportNewPageBrowsingCompleted.
         */
        return repository.reportPageBrowsingTask(
            TaskActionParams.createByReportPageBrowsingTask(
                token
            )
        )
    }
}
