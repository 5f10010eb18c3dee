/*
 * Hosts the wallet screens and routes wallet destinations either to paths in its navigation host
 * or, for the detail page, to a separate activity. Callers start it through launch, which nests
 * their bundle under WALLET_BUNDLE and routes the start either for a result or plainly. onCreate
 * unpacks that nested bundle into the activity-scoped WalletMainModel: the active flag, the
 * from-payment flag and a two-decimal amount string. When the model marks the visit as coming from
 * order payment, onStop reports RESULT_OK and closes the page.
 */
package com.priritia.sonkwoandroid.wallet.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingForResult
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.RouterActivity2
import com.priritia.databinding.MyWalletActivtiy2Binding
import com.priritia.sonkwoandroid.wallet.model.WalletMainModel

class MyWalletActivity2 : RouterActivity2(){
    private val walletModel: WalletMainModel by viewModels()
    companion object {
        const val WALLET_BUNDLE = "WALLET_BUNDLE"
        const val WALLET_STATUS_KEY = "WALLET_STATUS_KEY"
        const val WALLET_AMOUNT_KEY = "WALLET_AMOUNT_KEY"
        const val IS_FROM_ORDER_PAYMENT = "IS_FROM_ORDER_PAYMENT"

        // With a request code, only an Activity context is routed for a result. Without a request
        // code, plain routing is used. A null context routes nothing.
        fun launch(activityContext: Context?, bundle: Bundle? = null, requestCode: Int? = null) {
            requestCode?.let {
                activityContext?.let {
                    if (it is Activity) {
                        it.routingForResult(
                            "/appui/wallet/MyWalletActivityV2",
                            bundle?.let {
                                // The caller's bundle is nested, not merged, because onCreate
                                // reads it back with getBundleExtra(WALLET_BUNDLE). With no
                                // bundle, an empty one is sent.
                                bundleOf(WALLET_BUNDLE to it)
                            } ?: bundleOf(),
                            requestCode
                        )
                    }
                }
            } ?: activityContext?.routing(
                "/appui/wallet/MyWalletActivityV2",
                bundle?.let {
                    bundleOf(WALLET_BUNDLE to it)
                } ?: bundleOf()
            )

        }
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Supplies the layout id that the base class uses as the host for navigate calls.
     */
    override fun controllerId(): Int {
        return R.id.nav_host_fragment_wallet
    }

    /**
     * Each router name maps to a path in the navigation host and receives the incoming bundle.
     * TO_WALLET_DETAIL starts another activity without that bundle, and unlisted names are
     * ignored.
     */
    override fun navigation(name: ObnotroFragmentRouter, bundle: Bundle?) {
        when (name) {
            ObnotroFragmentRouter.TO_WALLET -> {
                navigate("wallet/container", bundle)
            }
            //钱包详情
            ObnotroFragmentRouter.TO_WALLET_DETAIL -> {
                WalletDetailActivity.launch(this)
            }

            //绑定手机
            ObnotroFragmentRouter.TO_BIND_PHONE -> {
                navigate("wallet/bind/phone", bundle)
            }

            //新建支付密码
            ObnotroFragmentRouter.TO_SET_PSW -> {
                navigate("wallet/set/psw", bundle)
            }

            //激活钱包
            ObnotroFragmentRouter.TO_ACTIVATE_WALLET -> {
                navigate("wallet/activate", bundle)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing and returning before setContentView means that no layout, model setup or
        // page-visit tracking happens when the user is logged out.
        if (!MainActivity.isLogin()) {
            this.finish()
            return
        }
        val binding = MyWalletActivtiy2Binding.inflate(LayoutInflater.from(this))
        val view = binding.root
        setContentView(view)

        this.intent.getBundleExtra(WALLET_BUNDLE)?.let { bundle ->
            bundle.getString(WALLET_STATUS_KEY)?.let {
                // Any status other than "disabled" counts as active. A missing status leaves the
                // model's own default in place.
                walletModel.mWalletIsActive = it != "disabled"
            }
            walletModel.isFromPayment = bundle.getBoolean(IS_FROM_ORDER_PAYMENT,false)
            bundle.getString(WALLET_AMOUNT_KEY)?.let {
                walletModel.mObnotroAmount = StringUtils.getNumRoundValue(
                    num = it.toDouble(), length = 2
                ) ?: "0.00"
            } ?: kotlin.run {
                walletModel.mObnotroAmount = "0.00"
            }

        }
        Tracker.setTrackNode(this, TrackNode("page_name" to "my_sonkwocoin"))
        Tracker.postTrack(this, "visitPage")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        // Whenever the page stops while it was opened from payment, the caller receives RESULT_OK
        // and the page closes, whatever happened in the wallet screens.
        if (walletModel.isFromPayment){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
