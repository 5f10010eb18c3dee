/*
 * Shows a retention dialog at most once per handler instance, and only when at least thirty
 * minutes have passed since the stored last-shown time. checkLoad saves the callback in
 * outerDelegate and reads that time. If enough time has passed, loadBreakPointRetainData observes
 * the view model's retain event, filters each result by scene and account state, and keeps the
 * accepted data in retainData. checkShowRetainDialog later turns retainData into the dialog,
 * stores the show time and sets hasShown. checkLoad must run first, because every later step reads
 * the callback from outerDelegate.
 */
package com.priritia.sonkwoandroid.slot.scenes

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.slot.RecommendSlotViewModel

class BreakPointRetainHandler {

    companion object {
        /**
         * 3600_000 / 2 = 1_800_000 ms, so thirty minutes.
         */
        val RETAIN_DIALOG_SHOW_INTERVAL_TIME = 3600_000L / 2
    }

    enum class SCENES {
        IN_PDP,
        IN_SEC_KIL_HALL,
        IN_GIVE_AWAY_HALL
    }

    /**
     * Extends the dialog's own callback, so show receives this same object as the dialog callback.
     */
    interface Callback : BreakPointRetainDialog.Callback {

        fun getSlotViewModelIns(): RecommendSlotViewModel?

        fun getCurrentSkuInfo(): SkuRoutingParamBean?

        fun getBreakPointRetainScene(): BreakPointRetainHandler.SCENES?

        fun getFragmentManager(): FragmentManager?

        fun getContext(): Context?

        fun getSrcRecommendSlotId(): String?
    }

    private var retainDialog: BreakPointRetainDialog? = null

    private var retainData: BreakPointRetainUIData? = null

    private var outerDelegate: Callback? = null

    /**
     * Set as soon as loading starts, so checkLoad never starts a second load, even when the first
     * one yields no usable data.
     */
    private var hasLoaded = false

    /**
     * Set only after show is reached, and it blocks both further loads and further shows.
     */
    private var hasShown = false

    /**
     * An unparsable timestamp becomes 0, so the difference is huge and the check passes. If it was
     * shown at 10:00 and it is now 10:20, then 1_200_000 < 1_800_000 and the check fails.
     */
    private fun getRetainDialogTimeValid(lastShownTime: String): Boolean {
        val currentTs = getDeviceTimeMs()
        val shownTs = lastShownTime.getToTimestampInMs() ?: 0L
        return currentTs - shownTs >= RETAIN_DIALOG_SHOW_INTERVAL_TIME
    }

    @Synchronized
    fun checkLoad(callback: Callback) {
        if (hasLoaded) return
        //已展示过或者重复展示
        if (hasShown) return
        if (retainData != null) return
        // Stored before the asynchronous read, because loading and showing read the callback from
        // here.
        outerDelegate = callback
        //加载本地上次挽留弹窗展示的时间戳
        ObnotroHelper.getBreakPointRetainLastShownTime {
            // Leaves the lambda without loading while the interval has not yet elapsed.
            val lastShownTimeValid =
                it.takeIf { getRetainDialogTimeValid(it) }
                    ?: return@getBreakPointRetainLastShownTime
            //开始加载
            loadBreakPointRetainData()
        }
    }

    @Synchronized
    fun checkShowRetainDialog(): Boolean {
        //展示挽留弹窗
        val uiData = retainData?.takeIf { !hasShown } ?: return false
        // The dialog is created once and reused. Without a context, nothing is shown and false is
        // returned.
        if (retainDialog == null) retainDialog = BreakPointRetainDialog(outerDelegate?.getContext() ?: return false)
        //根据挽留数据完善挽留数据
        uiData.apply {
            // Each of the four flags is true only for IN_PDP or IN_GIVE_AWAY_HALL. A null scene
            // gives false.
            addNeedExcludedSku(
                excludedSku = outerDelegate?.getCurrentSkuInfo(),
                withFlashSale = outerDelegate?.getBreakPointRetainScene()
                    .let { it == SCENES.IN_PDP || it == SCENES.IN_GIVE_AWAY_HALL },
                withFocusSku = outerDelegate?.getBreakPointRetainScene()
                    .let { it == SCENES.IN_PDP || it == SCENES.IN_GIVE_AWAY_HALL },
                withAdTitleSku = outerDelegate?.getBreakPointRetainScene()
                    .let { it == SCENES.IN_PDP || it == SCENES.IN_GIVE_AWAY_HALL },
                withThreeColumn = outerDelegate?.getBreakPointRetainScene()
                    .let { it == SCENES.IN_PDP || it == SCENES.IN_GIVE_AWAY_HALL })
        }
        // A missing scene, fragment manager or delegate returns false before the time is stored,
        // so hasShown stays false and a later call can try again.
        retainDialog?.show(
            uiData,
            outerDelegate?.getBreakPointRetainScene() ?: return false,
            outerDelegate?.getCurrentSkuInfo(),
            outerDelegate?.getFragmentManager() ?: return false,
            outerDelegate ?: return false
        )
        //存储展示时间
        ObnotroHelper.markBreakPointRetainShownTime(getDeviceTimeMs())
        hasShown = true
        return true
    }

    /**
     * Exceptions from dismiss are swallowed, and hasShown is not reset.
     */
    fun dismissRetainDialog() {
        retainDialog?.apply {
            try {
                dismiss()
            } catch (ignore: Exception) {

            }
        }
    }

    private fun loadBreakPointRetainData() {
        hasLoaded = true
        outerDelegate?.getSlotViewModelIns()?.apply {
            // A blank source slot id is treated as null.
            val localSrcRecommendSlotId = outerDelegate?.getSrcRecommendSlotId().takeIf {
                !it.isNullOrBlank()
            }
            outerDelegate?.getBreakPointRetainScene()?.run {
                // If there is no lifecycle owner, neither the observer nor the fetch runs, yet
                // hasLoaded is already true.
                val lifecycleOwner = outerDelegate?.lifecycleOwnerIns ?: return@run
                breakPointRetainEvent.observe(lifecycleOwner) { uiData ->
                    uiData?.takeIf {
                        //scene对应的数据是否满足
                        val needFindSlotId = when (outerDelegate?.getBreakPointRetainScene()) {
                            // For PDP and give-away scenes, the current sku id fills the lookup,
                            // self-select, store and ignore inputs. Other scenes pass empty
                            // values.
                            SCENES.IN_PDP -> listOfNotNull(outerDelegate?.getCurrentSkuInfo()?.skuId)
                            SCENES.IN_GIVE_AWAY_HALL -> outerDelegate?.getCurrentSkuInfo()?.skuId?.let { listOf(it) }
                                ?: listOf()
                            else -> listOf()
                        }
                        val addSelfSelectSkuId = when (outerDelegate?.getBreakPointRetainScene()) {
                            SCENES.IN_PDP -> outerDelegate?.getCurrentSkuInfo()?.skuId
                            SCENES.IN_GIVE_AWAY_HALL -> outerDelegate?.getCurrentSkuInfo()?.skuId
                            else -> ""
                        }.orEmpty()
                        val userSelectStoreSkuId = when (outerDelegate?.getBreakPointRetainScene()) {
                            SCENES.IN_PDP -> outerDelegate?.getCurrentSkuInfo()?.skuId
                            SCENES.IN_GIVE_AWAY_HALL -> outerDelegate?.getCurrentSkuInfo()?.skuId
                            else -> ""
                        }.orEmpty()
                        val skuIdNeedIgnored = when (outerDelegate?.getBreakPointRetainScene()) {
                            SCENES.IN_PDP -> outerDelegate?.getCurrentSkuInfo()?.skuId?.let { listOf(it) }
                            SCENES.IN_GIVE_AWAY_HALL -> outerDelegate?.getCurrentSkuInfo()?.skuId?.let { listOf(it) }
                            else -> listOf()
                        }.orEmpty()
                        // Only Steam inventory is required when the user is logged out or has no
                        // bound Steam account.
                        val needOnlySteamInventory =
                            !MainActivity.isLogin() || MainActivity.getUserInfo()?.hasBindSteam != true
                        it.checkSlotDataValid(
                            needFindSlotId,
                            addSelfSelectSkuId,
                            userSelectStoreSkuId,
                            skuIdNeedIgnored,
                            needOnlySteamInventory
                        )
                    }?.let { data ->
                        //详情页场景需校验来源推荐位是否匹配
                        val slotMatched = when (this@run) {
                            // Only the detail-page scene checks that the data matches the source
                            // recommend slot. The other scenes accept it as is.
                            SCENES.IN_PDP -> data.checkRecommendSlotMatched(localSrcRecommendSlotId)
                            SCENES.IN_SEC_KIL_HALL, SCENES.IN_GIVE_AWAY_HALL -> true
                        }
                        // Data that passes the filter but fails the slot match clears earlier
                        // data. Data that fails the filter leaves retainData unchanged.
                        retainData = if (slotMatched) {
                            inflateSkuCoupon(data.getAllSkuList(), true)
                            data
                        } else {
                            null
                        }
                    }
                }
                // Requested after the observer is registered, so the result reaches the filter
                // above.
                fetchBreakPointRetainData()
            }
        }

    }
}
