/*
 * Shows the signed-in user's Steam and Epic binding status on one screen, with a two-item platform
 * picker that switches between tabs. setData reads the cached user info, puts the steam and epic
 * entries into the picker's list, and stores a bind-type code for each platform; setSteamBindState
 * and setEpicBindState turn those codes into layout visibility, and setTabShow replays the stored
 * code whenever a tab is shown. For a Steam account that is bound and public, setData also fills
 * the profile summary and asks the view model for the game list. commonRefresh runs a ten-second
 * countdown alongside a game-info request and uses canShowData to decide whether to show
 * BindSuccessDialog when the countdown ends.
 */
package com.priritia.sonkwoandroid.bind.activity

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.obnotro.base.constans.MyPlatformBean
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.BindPlatfromActivityBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.bind.adapter.GameInfoAdapter
import com.priritia.sonkwoandroid.bind.adapter.PlatformAdapter
import com.priritia.sonkwoandroid.bind.dialog.BindSuccessDialog
import com.priritia.sonkwoandroid.bind.dialog.ToOpenDialog
import com.priritia.sonkwoandroid.bind.model.BindPlatformModel
import com.priritia.sonkwoandroid.bind.model.platformMap
import com.priritia.sonkwoandroid.settings.model.BindPhoneModel

class BindPlatformActivity :
    BaseActivity<BindPlatformModel, BindPlatfromActivityBinding>(R.layout.bind_platfrom_activity),
    View.OnClickListener {

    override fun onClick(v: View?) {

    }

    private val bindModel by viewModels<BindPhoneModel>()
    private val platformAdapter by lazy { PlatformAdapter() }
    private val gameInfoAdapter by lazy { GameInfoAdapter() }
    /**
     * Filled by setData with only the steam and epic entries, then handed to platformAdapter; its
     * size sets the grid's column count.
     */
    private val platformList: MutableList<MyPlatformBean> = mutableListOf()
    private var platformId = ""

    /**
     * The starting value -1 matches no branch in setSteamBindState, so no layout is switched, but
     * refresh and load-more are still turned off because -1 is not 3.
     */
    private var steamBindType = -1
    /**
     * The starting value -1 matches no branch in setEpicBindState, so neither Epic layout is
     * changed.
     */
    private var epicBindType = -1
    /**
     * Read by the countdown in commonRefresh: when true, onTick cancels the timer, and onFinish
     * skips the dialog.
     */
    private var canShowData = false
    /**
     * Set to true on each tick and back to false only in onFinish, so it stays true after a
     * cancel.
     */
    private var isCountDown = false
    private var isRefresh = false
    private var isShowCheckOpenDialog = false
    private var isUpdate = false
    private var mAchievementCount = 0

    private var timer: CountDownTimer? = null
    private var updateTime = false

    // Epic bind type: 0 = not bound, 1 = bound
    private fun setEpicBindState(type: Int) {
        when (type) {
            0 -> {
                mBinding.epicNotBind.visibility = View.VISIBLE
                mBinding.epicBind.visibility = View.GONE
            }

            1 -> {
                mBinding.epicBind.visibility = View.VISIBLE
                mBinding.epicNotBind.visibility = View.GONE
            }
        }
    }

    // Steam bind type: 1 = not bound, 2 = bound but not public, 3 = bound and public
    private fun setSteamBindState(type: Int) {

        // Pull-to-refresh and load-more are on only for code 3; codes 1 and 2 turn both off.
        mBinding.refreshLayout.isEnableRefresh = type == 3
        mBinding.refreshLayout.isEnableLoadMore = type == 3

        when (type) {
            1 -> {
                mBinding.dontBindLayout.visibility = View.VISIBLE
                mBinding.dontPublicLayout.visibility = View.GONE
                mBinding.hadDataLayout.visibility = View.GONE
                mBinding.refreshLayout.visibility = View.GONE
                // Only code 1 hides the open tip; codes 2 and 3 leave it as it was.
                mBinding.clOpenTip.visibility = View.GONE

            }

            2 -> {
                mBinding.dontBindLayout.visibility = View.GONE
                mBinding.dontPublicLayout.visibility = View.VISIBLE
                mBinding.hadDataLayout.visibility = View.GONE
                mBinding.refreshLayout.visibility = View.GONE

            }

            3 -> {
                // Resets the label to "刷新" and deselects the refresh icon before the data layout
                // is shown.
                setRefreshState(false)
                mBinding.dontBindLayout.visibility = View.GONE
                mBinding.dontPublicLayout.visibility = View.GONE
                mBinding.hadDataLayout.visibility = View.VISIBLE
                mBinding.refreshLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun setRefreshState(isRefresh: Boolean) {
        mBinding.refreshImg.isSelected = isRefresh
        if (isRefresh) mBinding.refresh.text = "刷新中"
        else mBinding.refresh.text = "刷新"
    }

    /**
     * Expects the adapter to hold Steam at position 0 and Epic at position 1. The visitPage event
     * is posted only when isChangeTab is false.
     */
    private fun setTabShow(name: String, isChangeTab: Boolean = true) {
        when (name) {
            "steam" -> {
                mBinding.bindPlatformLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.bind_steam_bg)
                mBinding.steamTab.visibility = View.VISIBLE
                mBinding.epicTab.visibility = View.GONE
                platformAdapter.getItem(0).isCheck = true
                platformAdapter.getItem(1).isCheck = false
                // These flags are overwritten right away by setSteamBindState; for example, with
                // steamBindType 2 both end up false.
                mBinding.refreshLayout.isEnableRefresh = true
                mBinding.refreshLayout.isEnableLoadMore = true

                mBinding.platformRcv.background =
                    ContextCompat.getDrawable(this, R.drawable.bind_platform_rcv_top_round_bg)

                setSteamBindState(steamBindType)
                if (!isChangeTab) {
                    Tracker.postTrackTryDirectly(
                        "visitPage",
                        mapOf(
                            "page_name" to "my_steam_bind"
                        )
                    )
                }

            }

            "epic" -> {
                // The Epic tab hides the refresh layout whatever the Steam state is.
                mBinding.refreshLayout.visibility = View.GONE
                mBinding.bindPlatformLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.epic_platform_bg)
                mBinding.steamTab.visibility = View.GONE
                mBinding.epicTab.visibility = View.VISIBLE
                platformAdapter.getItem(0).isCheck = false
                platformAdapter.getItem(1).isCheck = true
                mBinding.refreshLayout.isEnableRefresh = false
                mBinding.refreshLayout.isEnableLoadMore = false

                mBinding.platformRcv.background =
                    ContextCompat.getDrawable(this, R.drawable.bind_epic_platform_rcv_top_round_bg)

                setEpicBindState(epicBindType)

                if (!isChangeTab) {
                    Tracker.postTrackTryDirectly(
                        "visitPage",
                        mapOf(
                            "page_name" to "my_epic_bind"
                        )
                    )
                }

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Closes the screen when nobody is signed in.
        if (!MainActivity.isLogin()) {
            finish()
        }
    }

    /**
     * Returns true only when user info exists and at least one steam or epic entry was found.
     */
    private fun setData(): Boolean {
        MainActivity.userInfo?.let { userBean ->
            mViewModel.userId = userBean.id

            userBean.platformMap.let { platformsList ->
                platformsList.forEach { (_, platform) ->

                    if (platform.platformName == "steam" || platform.platformName == "epic") {
                        platformList.add(platform)
                    }

                    // The picker list is filled for any user id, but bind states are set only for
                    // a non-zero id.
                    if (userBean.id != 0) {
                        when (platform.platformName) {
                            "steam" -> {
                                // Reads the "steam" entry from the map by key rather than using
                                // the entry from the current iteration.
                                platformsList["steam"]?.let { platformBean ->
                                    if (!platformBean.hasBind) {
                                        steamBindType = 1
                                        setSteamBindState(1)
                                    } else {
                                        if (!platformBean.hasPublic) {
                                            steamBindType = 2
                                            setSteamBindState(2)
                                        } else {
                                            steamBindType = 3
                                            setSteamBindState(3)

                                            mAchievementCount = platformBean.achievementCount

                                            // The callback ends the pull-to-refresh animation and
                                            // returns false.
                                            mViewModel.getGameList(mViewModel.userId.toString(),{
                                                mBinding.refreshLayout.finishRefresh()
                                                false
                                            })

                                            mBinding.steamIdTv.text =
                                                String.format("Steam ID：%s", platformBean.id)
                                            mBinding.gameAmount.text =
                                                platformBean.gameAmount ?: "0"
                                            mBinding.accountEvaluate.text =
                                                platformBean.evaluate ?: "0"
                                            // The stored game time is divided by ten before
                                            // display; for example, "125" shows as "12.5", and a
                                            // missing value shows as "0.0".
                                            mBinding.gameTime.text =
                                                ((platformBean.gameTime
                                                    ?: "0").toDouble() / 10).toString()
                                        }
                                    }
                                }
                            }

                            "epic" -> {
                                platformsList["epic"]?.let { platformBean ->
                                    if (platformBean.hasBind) {
                                        epicBindType = 1
                                        setEpicBindState(1)
                                        mBinding.epicId.text =
                                            "Epic ID: ${platformBean.id}"
                                    } else {
                                        epicBindType = 0
                                        setEpicBindState(0)
                                    }
                                }
                            }
                        }
                    }
                }
                // With no steam or epic entry the screen closes and false is returned.
                if (platformList.isEmpty()) {
                    finish()
                    return false
                }
                // With two platforms the picker becomes a two-column grid; a single entry leaves
                // the current layout manager untouched.
                if (platformList.size > 1) {
                    mBinding.platformRcv.layoutManager =
                        GridLayoutManager(this, platformList.size)
                }
                platformAdapter.setList(platformList)
                return true
            }
        }
        return false
    }

    override fun createObserve() {
        isFinishing
    }

    private fun showOpenDialog() {

        // A non-empty platformId is used directly. Otherwise the dialog falls back to the steam
        // entry's id from user info, and nothing is shown if there is no steam key.
        if (platformId != "") {
            val dialog = ToOpenDialog.newInstance(platformId)
            dialog.show(supportFragmentManager)
        } else {
            MainActivity.userInfo?.let { user ->
                user.platformMap.let { platforms ->
                    if (platforms.containsKey("steam")) {
                        val dialog =
                            ToOpenDialog.newInstance(platforms.getValue("steam").id)
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        }

    }

    private fun commonRefresh() {
        showLoadingDialog()

        // Ten seconds in total with one-second intervals, so onTick fires about once per second
        // until the timer finishes or is cancelled.
        timer = object : CountDownTimer(10 * 1000, 1000) {

            override fun onTick(timeLeft: Long) {
                isCountDown = true
                ObnotroLogUtil.i("刷新接口开始计时：$timeLeft")

                if (canShowData) {
                    // Cancelling stops further ticks, and onFinish is not called, so the success
                    // dialog is skipped once data has arrived.
                    timer!!.cancel()
                }
            }

            override fun onFinish() {
                isCountDown = false

                // When the countdown runs out without data, the loading dialog is closed, a
                // user-info update is flagged, and the success dialog is shown.
                if (!canShowData) {
                    hideLoading(1.0)

                    SubChange.get().setUpdateUserInfoMsg(true)
                    val dialog =
                        BindSuccessDialog.newInstance(this@BindPlatformActivity, true)
                    dialog.show(supportFragmentManager)
                }
            }
        }
        timer!!.start()
        // The request starts right after the timer, so the countdown and the network call run at
        // the same time.
        mViewModel.getMyGameInfo(mViewModel.selectPlatformName) { false }
    }

    companion object {
        const val SELECT_POSITION = "SELECT_POSITION"
        const val SELECT_BUNDLE = "SELECT_BUNDLE"

        /**
         * Set only by launch, and only when the bundle carries a non-blank platform name.
         */
        private var fromTask = false

        /**
         * Reads the platform name stored under SELECT_POSITION in the bundle. "steam" routes to
         * SteamBind and "epic" routes to EpicBind; any other name, a missing bundle or a null
         * context leads to no navigation.
         */
        fun launch(context: Context?, bundle: Bundle? = null, isFromTask: Boolean = false) {
            bundle?.getString(SELECT_POSITION)?.let { platformName ->
                if (platformName.isNotBlank()) {
                    // Stored before the destination is checked, so a non-blank unknown name such
                    // as "xbox" still updates fromTask without navigating.
                    fromTask = isFromTask

                    val destination = when (platformName) {
                        "steam" -> "SteamBind"

                        "epic" -> "EpicBind"

                        else -> null
                    }
                    if (destination != null && context != null) {
                        context.routingByPageName(destination)
                    }
                }
            }
        }
    }

}
