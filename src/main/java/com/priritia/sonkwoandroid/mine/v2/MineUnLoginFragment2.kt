/*
 * Shows the "my" page for a user who is not logged in, filling a member card and a list of feature
 * items from the view model and sending each click to a tracking event and a route. The fragment
 * subscribes to EventBus when its view is set up and unsubscribes only in onDestroy. Observers
 * attach before the page-data fetch starts, so the results reach the view. One callback object
 * serves both the member card and the feature list; GAME_LIB and ORDER pass through a login check.
 * An app-update dot on the SETTING item is re-read at start, when the fragment is shown again, and
 * on an AppUpdateHintVisibilityBean event.
 */
package com.priritia.sonkwoandroid.mine.v2

import android.view.View
import androidx.core.os.bundleOf
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.work.UserManager
import com.obnotro.common.bean.busbean.AppUpdateHintVisibilityBean
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.MineUnLoginFragment616Binding
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.fragment.MineContainerFragment
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData.FeatureKindEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineUnLoginFragment2 :
  BaseFragment<MinePageViewModelWithLegacy, MineUnLoginFragment616Binding>(R.layout.mine_un_login_fragment_6_16) {

  override fun initView() {
    EventBus.getDefault().register(this)
    // Passing null draws the card at once, before memberConfigBenefitResult delivers data and the
    // observer redraws it.
    mBinding.unLoginStateRootView.inflateMemberCard(uiCallback, null)
  }

  override fun createObserve() {
    super.createObserve()
    // Both observers are tied to the view's lifecycle, so they stop when the view is destroyed
    // even if the fragment lives on.
    val viewLifecycleOwner = viewLifecycleOwner
    mViewModel.memberConfigBenefitResult.observe(viewLifecycleOwner) {
      mBinding.unLoginStateRootView.inflateMemberCard(uiCallback, it)
    }

    mViewModel.onPageDataFound.observe(viewLifecycleOwner) {
      // The emitted value is ignored; the content always comes from mViewModel.mineBizData.
      mBinding.unLoginStateRootView.inflate(mViewModel.mineBizData, uiCallback)
    }

    checkShowAppUpdateDot()
    // Called after the observers are attached, so the data this fetch produces reaches them.
    mViewModel.fetchMinePageUnLoginData()
  }

  private val uiCallback = object : MineUnLoginUI.Callback {
    override fun onClickNonMemberCard() {
      this@MineUnLoginFragment2.routing("/appui/login/SimpleLoginActivity")
    }

    override fun onCommonFeatureItemClicked(
      featItem: MineCommonFeatureUIData.FeatureItem,
      view: View
    ) {
      // Without a page context every kind is ignored, including those that never use pageContext.
      val pageContext = this@MineUnLoginFragment2.getPageContext() ?: return
      when (featItem.kind) {
        FeatureKindEnum.GAME_LIB, FeatureKindEnum.ORDER -> {
          // Only GAME_LIB or ORDER reach here, so the else branch is never taken and an event name
          // is always posted.
          val trackEventName = when (featItem.kind) {
            FeatureKindEnum.GAME_LIB -> "my_gamelibrary_click"
            FeatureKindEnum.ORDER -> "my_order_click"
            else -> null
          }
          trackEventName?.let {
            Tracker.postTrackTryDirectly(
              it, mapOf("page_name" to "my")
            )
          }
          // The first lambda opens the login screen and the third opens the library or order page
          // by name; the second does nothing.
          LoginInterceptCoroutinesManager.get().checkLogin(
            {
              this@MineUnLoginFragment2.routing("/appui/login/SimpleLoginActivity")
            }, {},
            {
              when (featItem.kind) {
                FeatureKindEnum.GAME_LIB -> {
                  pageContext.routingByPageName("GameLibraryPage")
                }

                FeatureKindEnum.ORDER -> {
                  pageContext.routingByPageName("OrderListPage")
                }

                else -> {}
              }
            }
          )
        }

        FeatureKindEnum.CART -> {
          // "redpoint_type" is always sent as "0".
          Tracker.postTrackTryDirectly(
            "cart_button_click",
            mapOf(
              "page_name" to "my",
              "redpoint_type" to "0"
            )
          )
          this@MineUnLoginFragment2.routing("/appui/cart/ShoppingCartActivityV3")
        }

        FeatureKindEnum.SETTING -> {
          Tracker.postTrackTryDirectly(
            "my_setup_click",
            mapOf("page_name" to "my")
          )
          this@MineUnLoginFragment2.routing("/appui/settings/NewSettingsActivityV2"
          )
        }

        FeatureKindEnum.TASK_CENTER -> {
          Tracker.postTrackTryDirectly(
            "my_taskcenter_click",
            mapOf("page_name" to "my")
          )
          this@MineUnLoginFragment2.routing("/appui/task/TaskCenterActivityV3"
          )
        }

        FeatureKindEnum.REDEEM_GIFT -> {
          Tracker.postTrackTryDirectly(
            "my_gift_click",
            mapOf("page_name" to "my")
          )
          this@MineUnLoginFragment2.routing("/appui/task/RedeemGiftActivity"
          )
        }

        FeatureKindEnum.CUSTOMR_SERVICE -> {
          Tracker.postTrackTryDirectly(
            "my_support_click",
            mapOf("page_name" to "my")
          )
          this@MineUnLoginFragment2.routing("https://support.shop.example/mobile/"
          )
        }

        FeatureKindEnum.MY_HARDWARE -> {
          Tracker.postTrackTryDirectly(
            "config_click",
            mapOf("page_name" to "my")
          )
          this@MineUnLoginFragment2.routing("/appui/config/MyConfigurationActivity"
          )
        }

        FeatureKindEnum.ACCOUNT_SAFE -> {
          Tracker.postTrackTryDirectly(
            "my_secure_click",
            mapOf("page_name" to "my")
          )
          this@MineUnLoginFragment2.routing("/appui/settings/AccountSafeActivityV2"
          )
        }

        else -> {}
      }
    }

    // The scan action is forwarded only when the parent is a MineContainerFragment; under any
    // other parent the click does nothing.
    override fun onBarCodeScannerClicked(view: View) {
      (parentFragment as? MineContainerFragment)?.onBarCodeScannerClicked()
    }

    override fun onUserMemberLevelBadgeClicked(view: View) {

    }

    override fun onTopBackgroundSlotClicked(view: View) {

    }

    override fun onUserInfoAreaClicked(view: View) {
      // Acts only while logged out; the second lambda opens IdentityActivity with isIdentified set
      // to false, using the activity captured before the call.
      if (!UserManager.isLogin()) {
        val activity = activity ?: return
        LoginInterceptCoroutinesManager.get().checkLogin({
          this@MineUnLoginFragment2.routing("/appui/login/SimpleLoginActivity")
        }, {
          activity.routing("/appui/login/IdentityActivity",
            bundleOf("isIdentified" to false)
          )
        }, {}, true)
      }
    }

    override fun onUserAvatarClicked(view: View) {

    }

    override fun onToUserHomepageClicked(view: View) {

    }

    override fun onNotIdentifiedClicked(view: View) {

    }

  }

  /**
   * Showing a hidden fragment does not re-run createObserve, so the dot is refreshed here.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      checkShowAppUpdateDot()
    }
  }

  private fun checkShowAppUpdateDot() {
    ObnotroHelper.getNeedLocalData("should_show_app_update_dot") { v ->
      val shouldShow = v.toBooleanStrictOrNull() == true
      try {
        // An empty dotLabel draws the dot and null clears it; any exception from the update is
        // swallowed, so a late callback that cannot reach the view does nothing.
        mBinding.unLoginStateRootView.updateFeatItemLabel(
          MineCommonFeatureUIData.FeatureItem(
            kind = MineCommonFeatureUIData.FeatureKindEnum.SETTING,
            dotLabel = if (shouldShow) "" else null
          )
        )
      } catch (_: Exception) {
      }
    }
  }

  /**
   * Runs on the main thread because it touches views; the bean's contents are not read, only the
   * stored flag is checked again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun recheckAppUpdateDot(bean: AppUpdateHintVisibilityBean) {
    checkShowAppUpdateDot()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregistering is tied to the fragment's own destruction, which matches the registration made
    // in initView.
    EventBus.getDefault().unregister(this)
  }

  companion object {
    fun newInstance(): MineUnLoginFragment2 {
      return MineUnLoginFragment2()
    }
  }

}
