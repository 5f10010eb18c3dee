/*
 * Checks whether the logged-in user meets join limitations such as phone binding, WeChat binding
 * and registration time, and drives a dialog that asks the user to complete the missing ones. The
 * two list-based entry points ask the server for bind status and fall back to the cached login
 * user, then hand a list of UI data to a callback. checkJoinLimitations runs at most one fetcher
 * per kind of data, concurrently, and turns each query into a Result holding a true, false or null
 * outcome plus an error. DialogChecker wraps that call and reports the outcome to its Callback. It
 * shows or refreshes the dialog when items are incomplete, and while subscribed to update events
 * it reruns the stored queries when account or platform data changes.
 */
package com.priritia.sonkwoandroid.limitation

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.hasBindPhone
import com.obnotro.base.dal.endpoints.forum.response.hasBindWeChat
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.tracklib.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object JoinLimitationChecker {
    /**
     * Asks the server once for bind status. On success, each BIND_PHONE and BIND_WECHAT entry
     * takes its value from the response. Otherwise the cached login user supplies it, and a
     * missing user counts as not bound. Other kinds are dropped, so the list passed to callback
     * can be shorter than paramsList, and callback runs once.
     */
    suspend fun checkLimitationStatus(
        paramsList : List<JoinLimitationEnum>,
        callback : (result : List<JoinLimitationUIData>) -> Unit
    ) {
        val tempDataList = mutableListOf<JoinLimitationUIData>()
        // A null here, whether from takeSuccessful or from data, sends every item to the local
        // fallback branch below.
        val takerResult = ForumApiWebSource.queryUserBindStatus().takeSuccessful?.data
        if (takerResult != null) {
            paramsList.forEach {
                when (it) {
                    JoinLimitationEnum.BIND_PHONE -> tempDataList.add(
                        JoinLimitationUIData(
                            kind = JoinLimitationEnum.BIND_PHONE,
                            checkResult = takerResult.hasBindPhone
                        )
                    )
                    JoinLimitationEnum.BIND_WECHAT -> tempDataList.add(
                        JoinLimitationUIData(
                            kind = JoinLimitationEnum.BIND_WECHAT,
                            checkResult = takerResult.hasBindWeChat
                        )
                    )
                    else -> {
                        // do nothing
                    }
                }
            }
            callback.invoke(tempDataList)
        }else {
            paramsList.forEach {
                when (it) {
                    JoinLimitationEnum.BIND_PHONE -> tempDataList.add(
                        JoinLimitationUIData(
                            kind = JoinLimitationEnum.BIND_PHONE,
                            checkResult = UserManager.loginUser?.hasBindPhone == true
                        )
                    )
                    JoinLimitationEnum.BIND_WECHAT -> tempDataList.add(
                        JoinLimitationUIData(
                            kind = JoinLimitationEnum.BIND_WECHAT,
                            checkResult = UserManager.loginUser?.isBindWechat == true
                        )
                    )
                    else -> {
                        // do nothing
                    }
                }

            }
            callback.invoke(tempDataList)
        }
    }

    /**
     * Does the same mapping as checkLimitationStatus, but without suspending: it launches its own
     * MainScope coroutine, so result is invoked later on the main dispatcher, not before this
     * function returns.
     */
    fun checkAsyncLimitationStatus(
        paramsList : List<JoinLimitationEnum>,
        result : (result : List<JoinLimitationUIData>) -> Unit
    ) {
        MainScope().launch {
            val tempDataList = mutableListOf<JoinLimitationUIData>()
            val takerResult = ForumApiWebSource.queryUserBindStatus().takeSuccessful?.data
            if (takerResult != null) {

                paramsList.forEach {
                    when (it) {
                        JoinLimitationEnum.BIND_PHONE -> tempDataList.add(
                            JoinLimitationUIData(
                                kind = JoinLimitationEnum.BIND_PHONE,
                                checkResult = takerResult.hasBindPhone
                            )
                        )
                        JoinLimitationEnum.BIND_WECHAT -> tempDataList.add(
                            JoinLimitationUIData(
                                kind = JoinLimitationEnum.BIND_WECHAT,
                                checkResult = takerResult.hasBindWeChat
                            )
                        )
                        else -> {
                            // do nothing
                        }
                    }
                }
                result.invoke(tempDataList)
            }else {
                paramsList.forEach {
                    when (it) {
                        JoinLimitationEnum.BIND_PHONE -> tempDataList.add(
                            JoinLimitationUIData(
                                kind = JoinLimitationEnum.BIND_PHONE,
                                checkResult = UserManager.loginUser?.hasBindPhone == true
                            )
                        )
                        JoinLimitationEnum.BIND_WECHAT -> tempDataList.add(
                            JoinLimitationUIData(
                                kind = JoinLimitationEnum.BIND_WECHAT,
                                checkResult = UserManager.loginUser?.isBindWechat == true
                            )
                        )
                        else -> {
                            // do nothing
                        }
                    }

                }
                result.invoke(tempDataList)
            }
        }
    }

    /**
     * The Pair carries the fetched value together with the error from a failed server call. A
     * locally filled fallback value can therefore arrive alongside a non-null error.
     */
    private interface ILimitationFetcher<T> {
        suspend fun fetch(serverCheckOnly : Boolean) : Pair<T?, ResponseError?>
    }

    private object RegisterTimeFetcher : ILimitationFetcher<String> {
        override suspend fun fetch(serverCheckOnly: Boolean): Pair<String?, ResponseError?> {
            var resultInfo: String? = ""
            var errorInfo: ResponseError? = null
            val response = ForumApiWebSource.queryUserInfo()
            // Only a non-null createdAt from a successful response counts as server data; anything
            // else takes the else branch.
            val createInfo = response.takeSuccessful?.data?.createdAt
            if (createInfo != null) resultInfo = createInfo
            else {
                // When serverCheckOnly is true the local fallback is skipped; checkJoinLimitations
                // always passes false.
                if (!serverCheckOnly) {
                    UserManager.loginUser?.let {
                        // The local value is turned into a string so it goes through the same
                        // getToTimestampInMs parsing as the server's createdAt.
                        resultInfo = it.created_at_timestamp.toString()
                    }
                }
                // The error is set whenever the server gave no createdAt, even if the fallback
                // filled resultInfo. A missing error object is replaced by UnKnownError, so this
                // branch always reports an error.
                errorInfo = response.responseError ?: ResponseError.UnKnownError()
            }
            return Pair(resultInfo, errorInfo)
        }
    }

    /**
     * Returns phone and WeChat flags as an inner pair, with phone first and WeChat second. Each
     * flag stays null when neither the server nor, if allowed, the login user supplies it.
     */
    private object BindStatusFetcher : ILimitationFetcher<Pair<Boolean?, Boolean?>> {
        override suspend fun fetch(serverCheckOnly: Boolean): Pair<Pair<Boolean?, Boolean?>?, ResponseError?> {
            var hasBindPhone: Boolean? = null
            var hasBindWechat: Boolean? = null
            var errorInfo: ResponseError? = null
            val response = ForumApiWebSource.queryUserBindStatus()
            val takerResult = response.takeSuccessful?.data
            if (takerResult != null) {
                hasBindPhone = takerResult.hasBindPhone
                hasBindWechat = takerResult.hasBindWeChat
            }else {
                if (!serverCheckOnly) {
                    UserManager.loginUser?.let {
                        hasBindPhone = it.hasBindPhone
                        hasBindWechat = it.isBindWechat
                    }
                }
                // As in RegisterTimeFetcher, the error is reported even when the login user
                // supplied both flags.
                errorInfo = response.responseError ?: ResponseError.UnKnownError()
            }
            return Pair(Pair(hasBindPhone, hasBindWechat), errorInfo)
        }
    }

    /**
     * Describes one requirement for one join target. joinTarget is compared with == and used as a
     * set key, so its equality decides grouping. checkItemValue is read only for REGISTER_GTE, as
     * the threshold time.
     */
    class Query(
        val joinTarget : Any,
        val checkItemKind : JoinLimitationEnum,
        val checkItemValue: String? = null
    )

    /**
     * checkResult has three states: true means met, false means not met, and null means unknown
     * because data was missing or could not be parsed.
     */
    class Result(
        val query: Query,
        var checkResult : Boolean?,
        val errorInfo: ResponseError? = null
    ) {
        val hasCompleted : Boolean
            get() = checkResult == true
        val unComplete : Boolean
            get() = checkResult == false
        val joinTarget : Any
            get() = query.joinTarget
        val checkItemKind : JoinLimitationEnum
            get() = query.checkItemKind
        val unsupportedKind : Boolean
            get() = checkItemKind == JoinLimitationEnum.OTHER_UNSUPPORTED

        fun matchQuery(target: Any, checkKind: JoinLimitationEnum) : Boolean {
            return (target == joinTarget && checkKind == checkItemKind)
        }
    }

    /**
     * Returns one Result per query in checkList, in the same order. Fetches are chosen from
     * filtedList, but answers are mapped over the full checkList. A supported query of an excluded
     * target therefore gets a value only when another target caused the same fetch, and null
     * otherwise.
     */
    suspend fun checkJoinLimitations(checkList: List<Query>): List<Result> = coroutineScope {
        // targets that contain an unsupported limitation are excluded from the remote checks
        val targets = checkList.filter { it.checkItemKind == JoinLimitationEnum.OTHER_UNSUPPORTED }
            .map { it.joinTarget }.toSet()
        // Example: queries A:BIND_PHONE, A:OTHER_UNSUPPORTED and B:REGISTER_GTE give targets {A},
        // so filtedList keeps only B's query and only the register-time fetch starts.
        val filtedList = checkList.filter { it.joinTarget !in targets }
        if (filtedList.isEmpty()) {
            // When no target is left, every query, supported or not, is answered false with no
            // error and no network call.
            checkList.map { Result(it, false) }
        } else {
            // Starts the fetch as a child of this coroutineScope only when some query needs it. A
            // null return means that kind of data was not requested.
            suspend fun <T> fetchByKinds(target: List<Query>, fetcher: ILimitationFetcher<T>): Deferred<Pair<T?, ResponseError?>>? {
                return if (target.isEmpty()) null else async { fetcher.fetch(false) }
            }
            val registerTimeResult = fetchByKinds(filtedList.filter {
                it.checkItemKind == JoinLimitationEnum.REGISTER_GTE
            }, RegisterTimeFetcher)

            val bindStatusResult = fetchByKinds(filtedList.filter {
                it.checkItemKind == JoinLimitationEnum.BIND_PHONE || it.checkItemKind == JoinLimitationEnum.BIND_WECHAT
            }, BindStatusFetcher)

            // Both fetches are started before either is awaited, so the two requests overlap. An
            // exception from either fetch leaves coroutineScope and cancels the other one.
            val registerResult = registerTimeResult?.await()
            val bindResult = bindStatusResult?.await()

            checkList.map { query ->
                Result(
                    query,
                    when (query.checkItemKind) {
                        JoinLimitationEnum.OTHER_UNSUPPORTED -> false
                        JoinLimitationEnum.REGISTER_GTE -> {
                            run {
                                // A missing or non-positive threshold or creation time yields null
                                // (unknown) rather than false. Example: a limit of 1000 with a
                                // creation time of 1500 gives true, and a creation time of 900
                                // gives false.
                                val limitTime = query.checkItemValue?.getToTimestampInMs()?.takeIf { it > 0L } ?: return@run null
                                val createTime = registerResult?.first?.getToTimestampInMs()?.takeIf { it > 0L } ?: return@run null
                                createTime >= limitTime
                            }
                        }
                        JoinLimitationEnum.BIND_PHONE -> {
                            // This is null when the bind fetch did not run or produced no phone
                            // flag.
                            bindResult?.first?.first
                        }
                        JoinLimitationEnum.BIND_WECHAT -> {
                            bindResult?.first?.second
                        }
                        else -> null
                    },
                    when (query.checkItemKind) {
                        // Errors are attached by kind, so every register or bind query shares its
                        // fetcher's single error, and OTHER_UNSUPPORTED never carries one.
                        JoinLimitationEnum.REGISTER_GTE -> {
                            registerResult?.second
                        }
                        JoinLimitationEnum.BIND_PHONE, JoinLimitationEnum.BIND_WECHAT -> {
                            bindResult?.second
                        }
                        else -> null
                    }
                )
            }
        }
    }

    /**
     * Keeps state between calls: the latest queries, the last callback as delegate, and a dialog
     * that is created once and then reused. ctx is used to build the dialog and to route from its
     * items.
     */
    class DialogChecker(val ctx : Context){
        private var dialog : JoinLimitationCheckDialog? = null
        private var delegate : Callback? = null
        /**
         * The stored queries let an update event rerun the same check later.
         */
        private val checkList : MutableList<Query> by lazy { ArrayList<Query>() }
        private val showLoading : Boolean
            get() = false

        /**
         * The loading state goes to the dialog when one exists; otherwise it is forwarded to the
         * delegate.
         */
        private fun setShowLoading(value : Boolean) {
            this@DialogChecker.dialog?.let {
                it.loadingViewVisible = value
            } ?: run {
                this@DialogChecker.delegate?.let {
                    it.limitationDialogCheckerLoading = value
                }
            }
        }

        fun checkJoinLimitations(
            limitationList : List<Query>,
            fromUpdateCheck : Boolean = false,
            callback : Callback
        ) {
            // The list is replaced before anything else, so a later update event rechecks exactly
            // these queries.
            checkList.clear()
            checkList.addAll(limitationList)
            this@DialogChecker.delegate = callback
            // A fresh check clears the dialog's content. A recheck triggered by an event keeps it,
            // so refresh can update it in place.
            if (!fromUpdateCheck) dialog?.clear()
            try {
                // Unregistered here and registered again when the dialog shows or refreshes. This stops
                // stale update events from triggering a recheck while a new check is in flight.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }catch (_: Exception) {

            }

            // When the scope is absent or no longer active, the check fails at once with
            // UnKnownError, before loading is shown.
            val scope = callback.coroutineScopeIns.takeIf { it?.isActive == true }
            if (scope == null) {
                callback.limitationDialogCheckFailed(ResponseError.UnKnownError())
                return
            }
            setShowLoading(true)
            scope.launch {
                val checkResultList = JoinLimitationChecker.checkJoinLimitations(checkList)
                setShowLoading(false)
                var checkFailed : ResponseError? = null
                // One unknown result fails the whole check. The reported error is the first
                // non-null errorInfo in the list, or UnKnownError when none was recorded, for
                // example when a REGISTER_GTE threshold cannot be parsed.
                for (it in checkResultList) {
                    if (it.checkResult == null) {
                        checkFailed = checkResultList.find { it.errorInfo != null }?.errorInfo ?: ResponseError.UnKnownError()
                        break
                    }
                }
                if (checkFailed != null) {
                    dialog?.dismiss()
                    delegate?.limitationDialogCheckFailed(checkFailed)
                    return@launch
                }

                // A FragmentManager is required to show the dialog, so without one the check is
                // reported as failed.
                val fg = delegate?.fragmentManagerIns ?: run {
                    delegate?.limitationDialogCheckFailed(ResponseError.UnKnownError())
                    return@launch
                }

                val needToCompleteList = checkResultList.filter {
                    it.unComplete
                }.takeIf { it.isNotEmpty() }
                // No result is null at this point, so an empty list means every result is true.
                if (needToCompleteList.isNullOrEmpty()) {
                    dialog?.dismiss()
                    delegate?.limitationDialogCheckAllComplete(checkResultList)
                    return@launch
                }
                // Unsupported items were answered false, so they land in needToCompleteList. They
                // are reported before uncompletable ones, and either outcome ends the check
                // without a dialog.
                if (needToCompleteList.any { it.unsupportedKind }) {
                    delegate?.limitationDialogCheckHasUnsupported()
                    return@launch
                }
                if (needToCompleteList.any { !(it.checkItemKind.completable) }) {
                    delegate?.limitationDialogCheckHasUnCompletable()
                    return@launch
                }

                // A true return means the delegate handled the incomplete items itself, so no
                // dialog is created or shown.
                if (delegate?.limitationDialogCheckNeedToComplete(checkResultList) == true) {
                    return@launch
                }

                if (dialog == null) dialog = JoinLimitationCheckDialog(ctx)
                // When refresh returns false, the dialog is shown with only the incomplete items
                // and onDialogShow subscribes to events. When it returns true, the dialog is not
                // shown again, and the subscription removed at the start of this call is restored
                // here.
                val isUp = dialog?.refresh(checkResultList) ?: false

                if (!isUp) {
                    dialog?.show(true, needToCompleteList, checkerDialogCallback, fg)
                } else {
                    try {
                        if (!EventBus.getDefault().isRegistered(this@DialogChecker)) {
                            EventBus.getDefault().register(this@DialogChecker)
                        }
                    }catch (_: Exception) {

                    }
                }
            }
        }

        private val checkerDialogCallback = object : JoinLimitationCheckDialog.Callback {
            override fun onDialogShow(dialog: IUIDialog) {
                try {
                    if (!EventBus.getDefault().isRegistered(this@DialogChecker)) {
                        EventBus.getDefault().register(this@DialogChecker)
                    }
                }catch (_: Exception) {

                }
            }

            // Dismissing the dialog unsubscribes, so update events stop causing rechecks once it
            // is gone.
            override fun onDialogDismiss(dialog: IUIDialog) {
                try {
                    if (EventBus.getDefault().isRegistered(this@DialogChecker)) {
                        EventBus.getDefault().unregister(this@DialogChecker)
                    }
                }catch (_: Exception) {

                }
            }

            // Records a click event and routes to the binding screen for the clicked item. Other
            // kinds do nothing.
            override fun onJoinLimitationItemClicked(item: JoinLimitationEnum) {
                when (item) {
                    JoinLimitationEnum.BIND_PHONE -> {
                        trackJoinLimitationDialogEvent(inSecKilEvent = true, toBindPhoneClicked =  true)
                        ctx.routing(
                            path = "/appui/login/PhoneBindUpdateActivity",
                            params = bundleOf()
                        )
                    }
                    JoinLimitationEnum.BIND_WECHAT -> {
                        trackJoinLimitationDialogEvent(inSecKilEvent = true, toBindWeChatClicked = true)
                        ctx.routing(
                            path = "/appui/login/BindThirdPlatformActivity",
                            params = bundleOf(
                                "key_account_params_info" to AccountRoutingBean.createByOpenBindWeChatFromSimple(true, false)
                            )
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        /**
         * Posts an event only when both a page flag and an action flag are set; otherwise it
         * returns before tracking. inSecKilEvent is checked before inGiveAwayEvent, and the phone
         * action before the WeChat one. Tracking exceptions are caught and ignored.
         */
        private fun trackJoinLimitationDialogEvent(inSecKilEvent: Boolean = false, inGiveAwayEvent : Boolean = false,toBindPhoneClicked : Boolean = false, toBindWeChatClicked : Boolean = false) {
            try {
                val pageName = if (inSecKilEvent) "skc" else if (inGiveAwayEvent) "fg" else return
                val actionName = if (toBindPhoneClicked) "绑定手机" else if (toBindWeChatClicked) "绑定微信" else return
                Tracker.postTrackTryDirectly("todo_click", mapOf(
                    "page_name" to pageName,
                    "pa01" to actionName
                ))
            }catch (_: Exception) {
            }
        }

        /**
         * Runs on the main thread for each UserDataUpdatedEvent while this checker is subscribed.
         * Only account or platform changes matter, and a recheck needs an existing dialog and a
         * stored query list.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onPostCompleted(event : UserDataUpdatedEvent) {
            if (event.accountInfoUpdated != null || event.platformInfoUpdated != null) {
                this@DialogChecker.dialog ?: return
                val checkList = checkList.takeIf { it.isNotEmpty() } ?: return

                // A copy is passed because checkJoinLimitations clears checkList before adding the
                // new items. Passing checkList itself would empty the list it is about to copy
                // from.
                checkJoinLimitations(
                    checkList.toMutableList(),
                    fromUpdateCheck = true,
                    delegate ?: return
                )
            }
        }

        /**
         * Each check ends with one of the failed, all-complete, has-unsupported or
         * has-uncompletable calls, or with need-to-complete returning true. If need-to-complete
         * returns false, the dialog is shown or refreshed instead.
         */
        interface Callback {
            val coroutineScopeIns: CoroutineScope?
            val fragmentManagerIns: FragmentManager?
            var limitationDialogCheckerLoading : Boolean
            fun limitationDialogCheckHasUnCompletable()
            fun limitationDialogCheckHasUnsupported()
            fun limitationDialogCheckNeedToComplete(checkResultList : List<Result>) : Boolean
            fun limitationDialogCheckAllComplete(checkResultList: List<Result>)
            fun limitationDialogCheckFailed(errorInfo: ResponseError)
        }

    }
}
