/*
 * Runs a timed "stay on this page" task and reports completion to the server, using singleton
 * state shared by every caller. launchPageBrowsingTask routes to the target page with the params
 * in a bundle. The target activity passes its intent to checkPageBrowsingIntent, which registers a
 * lifecycle observer: on resume it adds a timing view to the decor view and starts the countdown,
 * and on stop it cancels the task. When the timer completes, the page URL is posted on an IO
 * coroutine. Success shows a toast, and failure resets everything through clearAll, which every
 * exit path uses to detach the views and observers and clear the params and job.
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.taskcenter.v2.PageBrowsingTimingParams
import com.priritia.sonkwoandroid.taskcenter.v2.TaskActionTypeEnum
import com.priritia.sonkwoandroid.taskcenter.v2.TaskUIData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PageBrowsingTaskHandler {

    /**
     * Accepted launches must be at least 3000 ms apart: with one at t=1000, a call at t=3500 (gap
     * 2500) is dropped and a call at t=4000 goes through.
     */
    private const val MIN_CALL_START_DURATION = 3000L //3秒
    /**
     * Epoch ms of the last accepted launch; starting at 0 lets the first call pass.
     */
    private var lastStartTime = 0L

    /**
     * Set by an accepted launch and nulled by clearAll; completion reads targetPageUrl from it to
     * decide whether to report.
     */
    internal var browsingPageParams: PageBrowsingTimingParams? = null

    /**
     * Holds the completion report so clearAll can cancel it.
     */
    private var getRewardJob: Job? = null

    private val allBrowsingTimingView: MutableList<PageBrowsingTaskTimingView> by lazy {
        ArrayList()
    }

    /**
     * Each lifecycle is stored with its observer so clearPageLifecycleObs can detach them later.
     */
    private val pageLifecycleObsPairList: MutableList<Pair<Lifecycle, DefaultLifecycleObserver>> by lazy { ArrayList() }

    /**
     * Blocks a second handlePageBrowsing while a task is pending; completion and clearAll reset
     * it.
     */
    internal var inTiming = false

    internal val pageBrowsingTimingViewCallback = object : PageBrowsingTaskTimingView.Callback {
        override fun onPageBrowsingTimingClicked(
            timingComplete: Boolean,
            view: View
        ) {
            // Clicks before the countdown finishes are ignored.
            if (timingComplete) {
                //跳转 任务列表页
                val uiContext = getUiContext()
                uiContext?.let {
                    it.routing("/appui/task/TaskCenterActivityV3")
                }
                // After navigating, the view, observers and params are dropped, so the finished
                // task ends here.
                clearAll()
            }
        }

        override fun onPageBrowsingTimingComplete() {
            // Only the flag is reset; the view and params stay so the finished view can still be
            // clicked to open the task list.
            inTiming = false
            browsingPageParams?.let {
                // With no params or no target URL there is nothing to report, so the state is
                // reset instead.
                it.targetPageUrl?.let { pageUrl ->
                    //上报 完成任务
                    reportPageBrowsingCompleted(pageUrl)
                } ?: run {
                    clearAll()
                }
            } ?: run {
                clearAll()
            }
        }
    }

    // The timing view's context, only while it is an activity that still has a page context
    internal fun getUiContext(): Context? {
        // Only the first tracked view is consulted; with none attached the result is null.
        return allBrowsingTimingView.firstOrNull()?.context?.let { context ->
            val activity = context as? Activity
            activity?.run {
                getPageContext()?.let {
                    return context
                }
            }
        }
    }

    fun launchPageBrowsingTask(
        context: Context,
        task: TaskUIData
    ) {
        // Null for non-browsing tasks or a blank target URL, in which case nothing happens.
        val params = onPreLaunch(task)
        val copiedParam = params?.copy()
        copiedParam?.let {
            val now = System.currentTimeMillis()
            // Throttled calls leave the current task and its state untouched.
            if (now - lastStartTime >= MIN_CALL_START_DURATION) {
                lastStartTime = now
                // Any previous task is torn down before the new params are stored.
                clearAll()
                browsingPageParams = it
                // This key must match the one checkPageBrowsingIntent reads.
                val jumpParam = bundleOf("key_page_browsing_timing_param" to it)
                context.routing(it.targetPageUrl, jumpParam)
            }
        }
    }

    fun checkPageBrowsingIntent(
        intent: Intent,
        activity: FragmentActivity
    ) {
        // Returns when the extra is absent or is not of this type.
        val serializableExtra = intent.getSerializableExtra("key_page_browsing_timing_param") as? PageBrowsingTimingParams ?: return
        try {
            // Removing the extra keeps a later check of the same intent from starting the task
            // again; errors here are ignored.
            intent.removeExtra("key_page_browsing_timing_param")
        } catch (ignore: Exception) {
        }
        handlePageBrowsing(activity, serializableExtra)
    }

    private fun handlePageBrowsing(
        activity: FragmentActivity,
        browsingParams: PageBrowsingTimingParams
    ) {
        if (inTiming) {
            //已经在执行任务了
            return
        }
        inTiming = true
        // Timing starts on resume rather than at once, so the view is added when the activity is
        // in the foreground.
        activity.lifecycle.addPageLifecycleObs(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // A later resume while a view is attached does not restart the countdown.
                if (allBrowsingTimingView.isNotEmpty()) return
                tryShowPageBrowsingTimingView(activity)?.let {
                    onTimingViewShown(it)
                    // A missing requiredStayInSec is passed as 0.
                    it.startTiming(browsingParams.requiredStayInSec ?: 0, pageBrowsingTimingViewCallback)
                } ?: run {
                    // If the view cannot be attached, the task is abandoned.
                    clearAll()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                // Stopping the page cancels the whole task; the elapsed time is not kept.
                onTimingInterrupted()
            }
        })
    }

    /**
     * Only HOME_RANKING_TAB is checked, by comparing the fragment's simple class name with the
     * enum's fragmentCheckClassName.
     */
    fun onFragmentLeave(fragmentClass: Class<*>) {
        browsingPageParams?.let { params ->
            when (params.targetPageEnum) {
                PageBrowsingTimingParams.SupportedPageEnum.HOME_RANKING_TAB -> {
                    val fragmentCheckClassName =
                        PageBrowsingTimingParams.SupportedPageEnum.HOME_RANKING_TAB.fragmentCheckClassName
                    if (fragmentCheckClassName == fragmentClass.simpleName) {
                        onTimingInterrupted()
                    }
                }

                else -> {}
            }
        }
    }

    private fun onPreLaunch(task: TaskUIData): PageBrowsingTimingParams? {
        when (task.actionType) {
            TaskActionTypeEnum.PAGE_BROWSING -> {
                return task.pageBrowsingTimingParams?.takeIf { it.targetPageUrl.isNotBlank() }
            }

            else -> {
                return null
            }
        }
    }

    internal fun onTimingInterrupted() {
        clearAll()
    }

    internal fun clearAll() {
        inTiming = false
        clearBrowsingTimingView()
        clearPageLifecycleObs()
        clearReportApiJob()
        browsingPageParams = null
    }

    internal fun onTimingViewShown(timingView: PageBrowsingTaskTimingView) {
        allBrowsingTimingView.add(timingView)
    }

    private fun Lifecycle.addPageLifecycleObs(observer: DefaultLifecycleObserver) {
        pageLifecycleObsPairList.add(Pair(this, observer))
        // Removing before adding keeps the same observer from being registered twice on one
        // lifecycle.
        removeObserver(observer)
        addObserver(observer)
    }

    private fun clearPageLifecycleObs() {
        pageLifecycleObsPairList.forEach {
            try {
                it.first.removeObserver(it.second)
            } catch (e: Exception) {
            }
        }
        pageLifecycleObsPairList.clear()
    }

    internal fun tryShowPageBrowsingTimingView(activity: FragmentActivity): PageBrowsingTaskTimingView? {
        (activity.window?.decorView as? ViewGroup)?.let {
            // On a FrameLayout decor the view sits at bottom-end with a 200 dp bottom margin;
            // other decor types get default params.
            val layoutParams: ViewGroup.MarginLayoutParams = if (it is FrameLayout) {
                val layoutParams = FrameParams(layoutGravity = Gravity.BOTTOM or Gravity.END)
                layoutParams.updateMargins(
                    bottom = 200.dp.toInt()
                )
                layoutParams
            } else {
                viewGroupParams()
            }
            val v = PageBrowsingTaskTimingView(activity)
            try {
                it.addView(v, layoutParams)
                return v
            } catch (e: Exception) {
                // A failed add returns null, which handlePageBrowsing turns into clearAll.
                return null
            }
        }
        return null
    }

    private fun clearBrowsingTimingView() {
        allBrowsingTimingView.forEach {
            try {
                // The countdown is stopped before the view is detached; errors at either step are
                // swallowed so the loop reaches every view.
                it.stopTiming()
            } catch (e: Exception) {
            }
            it.parent?.let { parent ->
                if (parent is ViewGroup) {
                    try {
                        parent.removeView(it)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        allBrowsingTimingView.clear()
    }

    private fun clearReportApiJob() {
        try {
            getRewardJob?.cancel()
        } catch (ignore: Exception) {
        }
        getRewardJob = null
    }

    internal fun reportPageBrowsingCompleted(
        pageUrl: String
    ) {
        // The request runs on IO, and UI work switches back to Main.
        getRewardJob = CoroutineScope(Dispatchers.IO).launch {
            // A job cancelled before it starts does nothing.
            if (!isActive) return@launch
            val result = try {
                handleReportPageBrowsingCompleted(pageUrl)
            } catch (e: Exception) {
                null
            }
            // A null result, an exception or success=false all reset the task.
            if (result == null || !result.success) {
                withContext(Dispatchers.Main) {
                    clearAll()
                }
            } else {
                // A job cancelled by clearAll while the request was running shows no toast.
                if (!isActive) return@launch
                withContext(Dispatchers.Main) {
                    getUiContext()?.let {
                        ToastUtil.showToast(it, "任务完成")
                    }
                }
            }
        }
    }

    private suspend fun handleReportPageBrowsingCompleted(
        pageUrl: String
    ): reportPageBrowsingResult? {

        // Posts the browsed page URL as the stayPage JSON field and parses the reply into
        // reportPageBrowsingResult.
        val request = CommonRequest.commonFetchJavaRequest("support/lottery/client/completeStayPage")
        request.putHeader("url_name", "https://data.gamestore.example/")
        request.putParamJson("stayPage", pageUrl)
        return coroutineScope {
            CoroutineHttp.instance().postJson(request, reportPageBrowsingResult::class.java, null)
        }
    }

    /**
     * success defaults to false.
     */
    internal data class reportPageBrowsingResult(
        val success: Boolean = false
    )
}
