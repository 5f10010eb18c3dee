/*
 * An abstract activity base that adds page lifecycle reporting, page-browsing intent checks and
 * opt-in event handling to the shared UI activity. On creation and on each new intent, the intent
 * goes to the page-browsing handler unless a subclass turns that off. Creation and destruction
 * also notify PririTiaManager, with exceptions swallowed. User data updates arrive through
 * EventBus, are reposted into a SingleLiveEvent and reach onReceiveUserDataUpdated only when the
 * subclass opts in. A second opt-in shows a tip dialog when the view model's
 * addCartInWaitingOrderEvent fires.
 */
package com.priritia.utils

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.hjq.permissions.XXPermissions
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.obnotro.common.core.standard.ObnotroBaseUIActivity
import com.obnotro.common.widget.dialog.CommonAlertDialog
import com.obnotro.common.widget.dialog.CommonTipDialog
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.CommonPlainContentBottomDialog
import com.priritia.sonkwoandroid.taskcenter.v2.browsing.PageBrowsingTaskHandlerV3
import com.priritia.track.IPageTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ObnotroBaseUICompatActivity<VM : ObnotroBaseViewModel, B : ViewDataBinding> (
    private val contentLayoutId: Int
) : ObnotroBaseUIActivity<VM, B>(contentLayoutId), IPageTracker {

    open val acceptPageBrowsingTaskHandle get() = true
    open val allowSavedInstanceState get() = true
    open fun getRegisterUserDataUpdatedEvent(): Boolean = false
    open fun getRegisterCartFailedCaseEvent(): Boolean = false

    protected open fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) { }

    /**
     * EventBus registration turns on when the subclass opts into user data updates, otherwise the
     * parent's choice stands.
     */
    override val useEventBus get() = getRegisterUserDataUpdatedEvent() || super.useEventBus

    protected val updateUserInfoEvent by lazy { SingleLiveEvent<UserDataUpdatedEvent>() }

    val appPushHasOpenInDevice: Boolean
        get(){
            return try {
                // Any exception from the permission check is reported as not granted.
                XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE")
            } catch (e : Exception){
                false
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        // When false, the parent receives null, so no saved state is restored.
        if (allowSavedInstanceState){
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(null)
        }

        // Failures in reporting or intent handling are ignored so creation still completes.
        try {
            PririTiaManager.onPageCreated(this)

            baseProcessIntent(intent)
        } catch (e: Exception){ }

    }

    protected val commonTipDialog by lazy { CommonTipDialog(this) }
    protected val commonAlertDialog by lazy { CommonAlertDialog(this) }
    protected val commonPlainContentBottomDialog by lazy { CommonPlainContentBottomDialog(this) }

    override fun initCommonObserver() {
        super.initCommonObserver()
        if (getRegisterUserDataUpdatedEvent()){
            updateUserInfoEvent.observe(this) { onReceiveUserDataUpdated(it) }
        }

        if (getRegisterCartFailedCaseEvent()){
            viewModel.addCartInWaitingOrderEvent.observe(this){
                // The message falls back to a string resource when responseError or its msg is
                // null, and the button routes to the order list.
                commonTipDialog.show(
                    title = resources.getString(R.string.obnotro_npc_tip2),
                    content = it.responseError?.msg ?: resources.getString(R.string.sku_has_order_to_pay_tip),
                    btnStr = resources.getString(R.string.go_immediately),
                    fragmentManager = try {
                        supportFragmentManager
                    } catch (e: Exception) {
                        // Leaving the observer here skips the dialog for this emission only.
                        return@observe
                    },
                    onBtnClick = { _ ->  routingByPageName("OrderListPage")}
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        baseProcessIntent(intent)
    }

    private fun baseProcessIntent(intent: Intent?){
        // Activities started without an intent skip the browsing check.
        if (intent == null) return
        if (acceptPageBrowsingTaskHandle){
            PageBrowsingTaskHandlerV3.checkPageBrowsingIntent(intent, this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserDataUpdateReceived(event: UserDataUpdatedEvent){
        // Events are posted only when the flag is on, matching the observer set up in
        // initCommonObserver.
        if (getRegisterUserDataUpdatedEvent())
            updateUserInfoEvent.postValue(event)
    }

    /**
     * Null supplies no extra visibility tracking parameters.
     */
    override fun fabricatePageVisibilityTrackParams(): Array<Any?>? = null

    override fun onDestroy() {
        super.onDestroy()
        // Failures here are ignored so destruction still completes.
        try {
            PririTiaManager.onPageDestroyed(this)
        } catch (e: Exception){ }
    }

}
