/*
 * Shows the wallet balance and tracks whether the wallet is active, first from the bundle passed
 * at launch, then from refresh results. A pull-to-refresh calls the view model's getData. The
 * walletResult observer then updates the amount and active flag and reapplies the title bar setup.
 * Both a result and requestError stop the refresh indicator.
 */
package com.priritia.sonkwoandroid.wallet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.obnotro.base.utils.ToastUtil
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.MyWalletActivtiyBinding
import com.priritia.sonkwoandroid.wallet.dialog.ObnotroIntroduceDialog
import com.priritia.sonkwoandroid.wallet.model.WalletRefreshModel

/**
 * 我的钱包
 * */

class MyWalletActivity : BaseActivity<WalletRefreshModel, MyWalletActivtiyBinding>(R.layout.my_wallet_activtiy) {

    /**
     * launch stores the caller's bundle as one extra under WALLET_BUNDLE, so the amount and status
     * keys are read from that inner bundle, not from the intent itself.
     */
    companion object {
        const val WALLET_AMOUNT_KEY = "WALLET_AMOUNT_KEY"
        const val WALLET_STATUS_KEY = "WALLET_STATUS_KEY"
        const val WALLET_BUNDLE = "WALLET_BUNDLE"

        fun launch(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, MyWalletActivity::class.java)
            intent.putExtra(WALLET_BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Stays false until a status string arrives; any value except "disabled" makes it true.
     */
    private var mWalletIsActive = false // 是否激活
    private var mObnotroAmount = "0.00"          // sonkwo金额

    override fun initView(savedInstanceState: Bundle?) {
        // A missing bundle or key leaves the defaults in place; for example, no status keeps the
        // wallet inactive.
        intent.getBundleExtra(WALLET_BUNDLE)?.apply {
            getString(WALLET_STATUS_KEY)?.apply {
                mWalletIsActive = this != "disabled"
            }
            getString(WALLET_AMOUNT_KEY)?.apply {
                mObnotroAmount = this
            }
        }
        // The amount is shown here from the launch bundle or the "0.00" default; the refresh
        // observer updates the field and sets this text again.
        mBinding.obnotroAmount.text = mObnotroAmount

        mBinding.titleBar.setCenterTitleText(getString(R.string.my_wallet))
        mBinding.titleBar.setLeftClickListener {
            finish()
        }
        setTxt()
        mBinding.obnotroIntroduceTv.setOnClickListener {
            ObnotroIntroduceDialog.newInstance().show(supportFragmentManager)
        }
        // Only pull-down refresh is enabled.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getData()
        }
    }

    override fun createObserve() {
        super.createObserve()
        // finishRefresh runs first so the indicator stops even when the result has no wallet; a
        // null wallet leaves the amount and flag unchanged.
        mViewModel.walletResult.observe(this){
            mBinding.refreshLayout.finishRefresh()
            it.wallet?.let {
                wallet ->
                mObnotroAmount = wallet.balance ?: "0.00"
                mBinding.obnotroAmount.text = mObnotroAmount
                // Unlike initView, a null status here compares unequal to "disabled" and marks the
                // wallet active.
                mWalletIsActive = wallet.status != "disabled"
            }
            setTxt()
        }
    }

    /**
     * Runs at startup and after every refresh result, replacing the title bar and button listeners
     * each time.
     */
    private fun setTxt() {
        mBinding.titleBar.setCenterTitleText(getString(R.string.my_wallet))
        mBinding.titleBar.setRightText(getString(R.string.deal_detail))
        mBinding.titleBar.setRightTextVisible(true)
        mBinding.titleBar.setRightTextColor(ContextCompat.getColor(this, R.color.color_61CFD2))
        mBinding.titleBar.setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ToastUtil.showToast(this@MyWalletActivity, "右边")
            }
        })

        mBinding.btn.setOnClickListener {
            if (mWalletIsActive){
            }
        }
    }

    override fun requestError(msg: String?) {
        super.requestError(msg)
        mBinding.refreshLayout.finishRefresh()
    }
}
