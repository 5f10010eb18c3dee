/*
 * Hosts the Mine tab and shows either a logged-in or a logged-out child page in frame_container,
 * chosen from MainActivity.isLogin() when the view is built. Later it swaps between the two pages
 * whenever a LoginSuccessBean arrives on the EventBus, listening from initView until onDestroy. It
 * also posts a visit event each time the tab is shown again, and forwards scroll-to-top requests
 * to the logged-in page.
 */
package com.priritia.sonkwoandroid.mine.fragment

import androidx.fragment.app.Fragment

import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.MineContainerFragmentBinding
import com.priritia.sonkwoandroid.kit.BarCodeScannerDelegate
import com.priritia.sonkwoandroid.kit.IMainPage
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.mine.model.MineContainerModel
import com.priritia.sonkwoandroid.mine.v2.MineLoginFragment6_16
import com.priritia.sonkwoandroid.mine.v2.MineUnLoginFragment2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineContainerFragment : BaseFragment<MineContainerModel, MineContainerFragmentBinding>(R.layout.mine_container_fragment), IMainPage {

    /**
     * Created on first use and then reused by every swap, so the same instance is replaced back in
     * rather than rebuilt.
     */
    private val unLoginFragment by lazy { MineUnLoginFragment2() }

    private val loginFragment by lazy { MineLoginFragment6_16() }

    override fun getPageType(): MainPageType {
        return MainPageType.MINE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the shown case posts a visit, so hiding the tab records nothing.
        if (!hidden) {
            myVisitTracker()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun myVisitTracker() {
        Tracker.setTrackNode(this, TrackNode("page_name" to "MineLoginFragment"))
        Tracker.postTrack(this, "visitPage")
    }

    override fun notifyScrollToTop() {
        // Returns early without a page context, and refreshes only the logged-in page, and only
        // while it is visible.
        getPageContext() ?: return
        loginFragment.takeIf { it.isVisible }?.notifyRefresh()
    }

    override fun switchSubPage(anchorBean: AnchorPageRoutingIntent): Boolean {
        return false
    }

    companion object {
        fun newInstance(): MineContainerFragment {
            return MineContainerFragment()
        }
    }

    override fun initView() {
        /* 监听用于登陆/注销改变onResult， 更换对应的页面 */

        EventBus.getDefault().register(this)

        mBinding.apply {

            // This first choice uses the login state at view creation; later changes come only
            // through loginToChangeFragment.
            when {
                MainActivity.isLogin() -> {
                    childFragmentManager.beginTransaction().replace(R.id.frame_container, loginFragment)
                            .commitAllowingStateLoss()
                }
                else -> {
                    childFragmentManager.beginTransaction().replace(R.id.frame_container, unLoginFragment)
                            .commitAllowingStateLoss()
                }
            }
        }

    }

    fun onBarCodeScannerClicked() {
        BarCodeScannerDelegate.startBarCodeScanner(context, object : BarCodeScannerDelegate.Listener {
            override fun onScanResultFound(isUrl: Boolean, result: String): Boolean {
                if (isUrl) {
                    try {
                        // Only URL results are tracked, with the scanned text sent as pa01; the
                        // false returned below goes back to BarCodeScannerDelegate.
                        Tracker.postTrackTryDirectly("qr_status_get", mapOf("page_name" to "my_gl", "pa01" to result))
                    } catch (e: Exception) {

                    }
                }
                return false
            }
        })
    }


    /**
     * @param fragment 进入的页面
     *
     * 切换页面
     */
    private fun switchFragment(fragment: Fragment) {
        try {
            childFragmentManager.beginTransaction()
                    .apply {
                        replace(R.id.frame_container, fragment)
                        // commitAllowingStateLoss lets the swap run even after state has been
                        // saved, with the cost that the change may not survive state restoration.
                        commitAllowingStateLoss()
                    }
        } catch (e: Exception) {

        }
    }

    /**
     * Runs on the main thread, where fragment transactions must run; isSuccess true shows the
     * logged-in page and false shows the logged-out one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginToChangeFragment(bean: LoginSuccessBean) {
        if (bean.isSuccess) {
            switchFragment(loginFragment)
        } else {
            switchFragment(unLoginFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscriber registered in initView, so the bus keeps no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
