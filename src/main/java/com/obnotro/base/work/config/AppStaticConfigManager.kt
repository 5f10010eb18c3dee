/*
 * Holds one lazily created AppStaticConfig, exposes its fields as read-only properties, and
 * refreshes it from the remote static API in a background coroutine. tryStartSync blocks
 * overlapping runs with the isSyncingRemote flag, fetches the remote config and merges it into the
 * same config object. After the merge it either routes to the maintaining screen or posts
 * GreyModeChangeEvent and MallTabVisibleChangeEvent for values that differ from a snapshot taken
 * before the merge. stopSync cancels the job and clears the flag so a later sync can start.
 */
package com.obnotro.base.work.config

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.statik.StaticApiWebSource
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.router.routing
import com.obnotro.base.work.config.AppStaticConfig.ApiLimitedReqLevelEnum
import com.obnotro.base.work.config.AppStaticConfig.DomainWhiteConfig
import com.obnotro.base.work.config.AppStaticConfig.StatusEnum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

object AppStaticConfigManager {
    /*- 应用静态配置实例对象 */
    val staticConfig: AppStaticConfig by lazy { AppStaticConfig.default() }

    @Volatile
    private var fetchingJob: Job? = null  //- 取回配置的任务 Job

    /**
     * Written from the coroutine thread and read inside the synchronized tryStartSync, hence
     * volatile.
     */
    @Volatile
    internal var isSyncingRemote: Boolean = false //- 是否正在同步配置信息中

    val status: StatusEnum
        get() = staticConfig.status

    val inMaintainingStatus: Boolean
        get() = status == StatusEnum.MAINTAINING

    val isGreyMode: Boolean
        get() = staticConfig.isGreyMode

    val showVirtualTabInMall: Boolean
        get() = staticConfig.showVirtualTabInMall

    val coverEnableCouponPriceShowInPDP: Boolean
        get() = staticConfig.coverEnableCouponPriceShowInPDP

    val identityPageSupportFaceVerifyEntry: Boolean
        get() = staticConfig.identityPageSupportFaceVerifyEntry

    val showPhysicalTabInMall: Boolean
        get() = staticConfig.showPhysicalTabInMall

    val useAutoSignIn: Boolean
        get() = staticConfig.useAutoSignIn

    val domainWhiteConfig: DomainWhiteConfig
        get() = staticConfig.domainWhiteConfig

    val apiLimitedReq: ApiLimitedReqLevelEnum
        get() = staticConfig.apiLimitedReqLevel

    /*- 是否允许二级限制级别的 API 请求 */
    val apiLimitLevelTowAllowed: Boolean
        get() = when (apiLimitedReq) {
            // LEVEL_TWO or LEVEL_THREE allows level-two requests, while LEVEL_THREE alone allows
            // level three. For example, LEVEL_TWO gives apiLimitLevelTowAllowed true and
            // apiLimitLevelThreeAllowed false.
            ApiLimitedReqLevelEnum.LEVEL_TWO,
            ApiLimitedReqLevelEnum.LEVEL_THREE -> true

            else -> false
        }

    /*- 是否允许三级限制级别的 API 请求 */
    val apiLimitLevelThreeAllowed: Boolean
        get() = when (apiLimitedReq) {
            ApiLimitedReqLevelEnum.LEVEL_THREE -> true
            else -> false
        }


    /**
     * The lock makes the check-and-set of isSyncingRemote atomic, so a second call while a sync
     * runs returns without launching.
     */
    @Synchronized
    fun tryStartSync() {
        //- 避免重复启动同步
        if (isSyncingRemote) {
            return
        }
        isSyncingRemote = true

        fetchingJob = GlobalScope.launch(Dispatchers.Default) {
            //- 如果协程 Job 被取消, 则停止后续操作
            if(!isActive) {
                return@launch
            }

            // A thrown fetch error becomes null, as does an unsuccessful response or null data, so
            // the config stays unchanged in those cases.
            val fetchResp = runCatching {
                StaticApiWebSource.queryRemoteStaticConfigs()
            }.getOrNull()

            fetchResp
                ?.takeSuccessful
                ?.data
                ?.let {
                    // Errors from the merge, the routing or the posts are caught here, so the flag
                    // reset below still runs.
                    runCatching {
                        // The snapshot must come before updateByRemote, or the comparisons would
                        // see new values on both sides.
                        val curStaticConfigSnapshot = staticConfig.copy()

                        //- 应用新的远程配置到当前静态配置中
                        staticConfig.updateByRemote(it)

                        // Maintaining status takes precedence, so that sync posts no grey-mode or
                        // tab events.
                        if (inMaintainingStatus) {
                            BaseContentProvider.get().routing("/appui/status/MaintainingStatusActivity")
                        } else {
                            //- 检测"灰度模式"变化
                            curStaticConfigSnapshot.isGreyMode.run {
                                if (!this.equals(staticConfig.isGreyMode)) {
                                    runCatching {
                                        EventBus.getDefault().post(GreyModeChangeEvent(staticConfig.isGreyMode))
                                    }
                                }
                            }

                            //- 各 Tab 可见性变更
                            val statusChanged1 = curStaticConfigSnapshot.showVirtualTabInMall.let {
                                (it != staticConfig.showVirtualTabInMall)
                            }
                            val statusChanged2 = curStaticConfigSnapshot.showPhysicalTabInMall.let {
                                (it != staticConfig.showPhysicalTabInMall)
                            }
                            // One event carries both current values and is posted when either one
                            // changed. For example, virtual going from true to false with physical
                            // staying true posts (false, true).
                            if (statusChanged1 || statusChanged2) {
                                EventBus.getDefault().post(MallTabVisibleChangeEvent(staticConfig.showVirtualTabInMall, staticConfig.showPhysicalTabInMall))
                            }
                        }
                        Unit
                    }
                }

            // Clearing the flag here lets the next tryStartSync launch a new fetch.
            isSyncingRemote = false
        }
    }

    /**
     * The flag is cleared at once, so tryStartSync can start again even if the cancelled job has
     * not finished.
     */
    fun stopSync() {
        try {
            fetchingJob?.cancel()
        } catch (e: Exception) {
        }
        fetchingJob = null
        isSyncingRemote = false
    }
}
