package com.priritia

import androidx.lifecycle.lifecycleScope
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator.OptimalCoupon
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.toMyCouponListPage
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.coupon.dialog.CouponPushTipDialog
import com.priritia.sonkwoandroid.home.bean.HomePopupBean
import com.priritia.sonkwoandroid.home.dialog.BirthdayPopupDialog
import com.priritia.sonkwoandroid.home.dialog.MarketingPopupDialog
import com.priritia.sonkwoandroid.home.uidata.BirthdayPopupItem
import com.priritia.sonkwoandroid.home.uidata.MarketingPopupItem
import com.priritia.sonkwoandroid.kit.AbsMainPageDialogDispatcher
import com.priritia.sonkwoandroid.kit.MainDialogEnum
import com.priritia.sonkwoandroid.kit.MainDialogScheduler
import com.priritia.sonkwoandroid.main.dialog.AdDialog
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v3.ui.RegisterRewardReceivedDialog

/*
 * The main page's start-up popups other than the version update, each a MainDialogScheduler entry
 * that shows the dialog of its part and hands on to the next popup once it closes.
 */

/** A popup of [page]: shown by [show] unless the page is going, then done with on close. */
internal abstract class MainPagePopup(protected val page: MainActivity, type: MainDialogEnum) :
    AbsMainPageDialogDispatcher(type) {

    protected abstract fun show()

    /**
     * A finishing page, or a fragment manager whose state is already saved, cannot take a new
     * dialog, since fragment commits after state saving throw. The entry is then consumed as not
     * displayed, with withDispatch = false, and false is returned without calling show().
     */
    override fun dispatchBizLogic(): Boolean {
        if (page.isFinishing || page.supportFragmentManager.isStateSaved) {
            MainDialogScheduler.onPostConsumed(this, hasDisplayed = false, withDispatch = false)
            return false
        }
        markDisplayed
        show()
        return true
    }

    /**
     * This is the only place a shown popup is reported as consumed with hasDisplayed = true. Every
     * subclass calls it from its dialog's close or dismiss callback.
     */
    protected fun closed() = MainDialogScheduler.onPostConsumed(this, hasDisplayed = true)
}

/** A new user's register reward, shown once a user; its image opens the reward's page. */
internal class RegisterRewardPopup(page: MainActivity, private val reward: RegisterRewardUIData) :
    MainPagePopup(page, MainDialogEnum.REGISTER_REWARD_RECEIVED) {
    override fun show() {
        // The flag is set before the dialog appears, so the reward counts as shown even if the
        // dialog is closed without a click.
        ObnotroHelper.setRegisterRewardReceivedDialogHasShow(true)
        RegisterRewardReceivedDialog(page).show(reward, page.supportFragmentManager, object : RegisterRewardReceivedDialog.Callback {
            override fun getCoroutineScopeIns() = page.lifecycleScope
            override fun onRegisterRewardReceivedDialogDismissed() = closed()
            override fun onRegisterRewardReceivedDialogClicked(data: RegisterRewardUIData) {
                // A null or blank route is ignored. Clicking does not close the dialog; only its
                // dismiss callback calls closed().
                data.dialogRouteUrl?.takeIf { it.isNotBlank() }?.let { page.routing(it) }
            }
        })
    }
}

/** The member's birthday benefit, once a year; its image opens its link. */
internal class BirthdayPopup(page: MainActivity, private val item: BirthdayPopupItem) :
    MainPagePopup(page, MainDialogEnum.MEMBER_BIRTHDAY_DIALOG) {
    override fun show() {
        // The popup id is marked before showing, so it stays marked however the dialog ends.
        ObnotroHelper.markBirthdayPopupAsShown(item.popupId)
        BirthdayPopupDialog(page).show(item, page.supportFragmentManager, object : BirthdayPopupDialog.Callback {
            override fun onCloseClicked() = closed()
            override fun onPopupClicked(item: BirthdayPopupItem) {
                // A null or blank target url does nothing. The dialog stays open until its close
                // click calls closed().
                item.targetUrl?.takeIf { it.isNotBlank() }?.let { page.routing(it) }
            }
        })
    }
}

/** A marketing popup not shown to this user before; its image opens its link. */
internal class MarketingPopup(page: MainActivity, private val item: MarketingPopupItem) :
    MainPagePopup(page, MainDialogEnum.HOME_MARKETING_DIALOG) {
    override fun show() {
        // The popup id is marked before showing, so the same item is marked even if the user never
        // taps it.
        ObnotroHelper.markHomeMarketingPopupAsShown(item.popupId)
        MarketingPopupDialog(page).show(item, page.supportFragmentManager, object : MarketingPopupDialog.Callback {
            override fun onCloseClicked() = closed()
            override fun onPopupClicked(item: MarketingPopupItem) {
                item.targetUrl?.takeIf { it.isNotBlank() }?.let { page.routing(it) }
            }
        })
    }
}

/**
 * The home page's popup slot (its picture and link), unless it is the one last closed or opened
 * (kept under Home_Popup_App_DATA as picture + link).
 */
internal class HomePopupAd(page: MainActivity, private val slot: HomePopupBean) :
    MainPagePopup(page, MainDialogEnum.HOME_POPUP_AD_DIALOG) {
    /**
     * The key is the two strings joined with no separator, e.g. picture "p.png" and link "/x" give
     * "p.png/x".
     */
    val key get() = slot.picture + slot.link

    /**
     * A slot with a blank picture is never new, whatever is stored. Otherwise it is new whenever
     * the stored value differs from the current key.
     */
    val isNew get() = slot.picture.isNotBlank() && KVDatabase.getNow(ObnotroHelper.Home_Popup_App_DATA) != key

    override fun show() {
        val dialog = AdDialog.newInstance(page, slot.picture, key)
        dialog.setOnConfirmListener(object : BaseAlterDialog.OnConfirmListener {
            override fun onConfirm() {
                // Confirming always stores the key, so the same picture and link are not new on
                // the next start.
                ObnotroHelper.saveHomePopup(key)
                // With an empty link, confirm stores the key but leaves the dialog open. Only the
                // jump path dismisses it here.
                if (slot.link.isNotEmpty()) {
                    JumpFile.jump(page, slot.link)
                    dialog.mDismiss()
                }
            }
        })
        // This fires on every dismiss, including the mDismiss after a jump, so closed() follows
        // any way the dialog goes.
        dialog.setOnDismissListener { closed() }
        dialog.show()
    }
}

/** Coupons about to expire or newly given to the user; a coupon opens its link, the button the coupon list. */
internal class CouponPushTipPopup(
    page: MainActivity, private val expiring: List<OptimalCoupon>, private val arrived: List<OptimalCoupon>,
) : MainPagePopup(page, MainDialogEnum.COUPON_PUSH_TIP_DIALOG) {
    override fun show() {
        // Each tip flag comes from whether its list is empty. The list shows arrived coupons
        // before expiring ones, e.g. 1 arrived and 2 expiring give 3 entries with the arrived one
        // first.
        CouponPushTipDialog(page).show(
            couponWillExpiredTip = expiring.isNotEmpty(), newCouponArrivalTip = arrived.isNotEmpty(),
            couponList = arrived + expiring, fragmentManager = page.supportFragmentManager,
            callback = object : CouponPushTipDialog.Callback {
                override fun onCouponPushTipItemToUseClicked(coupon: OptimalCoupon, couponWillExpired: Boolean, newCouponArrival: Boolean) {
                    // A coupon with a null or blank link does nothing. The action button always
                    // opens the coupon list.
                    coupon.linkUrl?.takeIf { it.isNotBlank() }?.let { page.routing(it) }
                }

                override fun couponPushTipActionBtnClicked(couponWillExpired: Boolean, newCouponArrival: Boolean) =
                    page.toMyCouponListPage()

                override fun onCouponPushTipDialogDismissed() = closed()
                override fun getLifecycleOwnerIns() = page
            })
    }
}
