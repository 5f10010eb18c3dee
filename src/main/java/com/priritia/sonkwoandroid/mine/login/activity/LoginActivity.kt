/*
 * Hosts a two-page login screen in a ViewPager2 with swiping turned off: code login and password
 * login, with tab titles set by a TabLayoutMediator. initView first drops any fragments the system
 * restored. It then starts one-key auth through ShanYanUtil if the intent bundle sets
 * SHANYAN_VISABLE, sets up the title bar and builds the pager. createObserve reacts to
 * LoginViewModel: a true login result launches MainActivity, and an unbound-WeChat result replaces
 * both pages with binding-mode instances and switches the screen into bind mode. The adapter reads
 * fragmentLists, so the list must be refilled before refreshPageShow is called.
 */
package com.priritia.sonkwoandroid.mine.login.activity

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.ShanYanUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityLoginBinding
import com.priritia.sonkwoandroid.dialog.LoginHelpDialog
import com.priritia.sonkwoandroid.mine.login.fragment.CodeLoginFragment
import com.priritia.sonkwoandroid.mine.login.fragment.PasswordLoginFragment
import com.priritia.sonkwoandroid.mine.login.model.LoginViewModel

/**
 * The class implements View.OnClickListener, so onClick receives clicks from the phone and WeChat
 * buttons registered in initView.
 */
@Deprecated("v6.9.0 登录原生化，使用LoginActivity2.kt")
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>(R.layout.activity_login), View.OnClickListener {

    companion object {

        /**
         * Intent extra key for the bundle whose SHANYAN_VISABLE boolean initView checks.
         */
        const val SHANYAN_BUNDLE_KEY = "WALLET_BUNDLE"// 闪验进入绑定Bundle
        const val SHANYAN_VISABLE = "SHANYAN_VISABLE"// 点击闪验

        /**
         * Starts LoginActivity2 with the context only and never starts this activity; the bundle
         * argument is not passed on.
         */
        fun launch(context: Context, bundle: Bundle? = null) {
            LoginActivity2.launch(context)
        }

    }

    /**
     * Set on every refreshPageShow call; a previous instance is detached before a new one is
     * attached.
     */
    private lateinit var tabLayoutMediator: TabLayoutMediator

    private lateinit var fragmentStateAdapter: FragmentStateAdapter


    /**
     * Pages shown by the adapter: index 0 is code login and index 1 is password login, matching
     * the indices of mTitleList.
     */
    private val fragmentLists = ArrayList<Fragment>()

    private val mTitleList = arrayListOf("验证码登录", "密码登录")


    private val codeLoginFragment: CodeLoginFragment by lazy {
        CodeLoginFragment.newInstance()
    }

    private val passwordLoginFragment: PasswordLoginFragment by lazy {
        PasswordLoginFragment.newInstance()
    }

    /**
     * Runs during construction and reads both lazy delegates, so both fragments exist before
     * initView.
     */
    init {
        this.fragmentLists.add(codeLoginFragment)
        this.fragmentLists.add(passwordLoginFragment)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 移除系统恢复的Fragment
        supportFragmentManager.fragments.takeIf {
            // Only runs when fragments were restored, so the adapter's own instances are the only
            // ones attached.
            it.isNotEmpty()
        }?.also {
            // Commits synchronously, so the removals are done before the pager is built further
            // down.
            supportFragmentManager.beginTransaction().also { tran ->
                it.forEach { fragment ->
                    tran.remove(fragment)
                }
            }.commitNowAllowingStateLoss()
        }

        val bundle = this.intent.getBundleExtra(SHANYAN_BUNDLE_KEY)

        // A missing bundle or a false flag skips one-key auth.
        bundle?.takeIf {
            it.getBoolean(SHANYAN_VISABLE)
        }?.also {
            this.sYLogin()
        }


        mBinding.titleBar.setRightText("帮助")
        mBinding.titleBar.setRightTextColor(R.color.color_585865)
        mBinding.titleBar.setRightTextVisible(true)

        val leftIcon = ContextCompat.getDrawable(this, R.drawable.clear_phone)
        leftIcon?.let {
            mBinding.titleBar.setLeftImg(it)
        }

        mBinding.titleBar.setLeftClickListener {
            finish()
        }

        mBinding.titleBar.setRightClickListener {
            LoginHelpDialog.newInstance().also {
                it.show(supportFragmentManager)
            }
        }

        mBinding.loginPhone.setOnClickListener(this)
        mBinding.loginWechat.setOnClickListener(this)

        // 说网绑定、验证码登录、密码登录
        refreshPageShow()
    }

    private fun refreshPageShow() {

        // Built anew on each call so a refilled fragmentLists is picked up; createFragment returns
        // the existing list instance at that position rather than creating one.
        fragmentStateAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragmentLists.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentLists[position]
            }
        }

        mBinding.vpLogin.adapter = fragmentStateAdapter
        // 把ViewPager2滑动方法禁用掉
        mBinding.vpLogin.isUserInputEnabled = false

        // Removing before adding keeps repeated calls from registering the listener twice.
        mBinding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        mBinding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // Skipped on the first call; on later calls the old mediator is detached before a new one
        // is bound to the same TabLayout, and any exception from detach is ignored.
        if (::tabLayoutMediator.isInitialized) {
            try {
                tabLayoutMediator.detach()
            } catch (e: Exception) {

            }
        }

        // Tab text is looked up by position, so mTitleList needs at least as many entries as
        // fragmentLists.
        TabLayoutMediator(mBinding.tabLayout, mBinding.vpLogin) { tab, position ->
            tab.text = mTitleList[position]
        }.let {
            tabLayoutMediator = it
            it.attach()
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    override fun createObserve() {
        super.createObserve()

        // Only a true value acts; false or null are ignored.
        mViewModel.getLoginResult.observe(this) {
            if (it == true) {
                ToastUtil.showToast(this, "登录成功")
                MainActivity.launch(this)
            }
        }

        // 此微信账号未绑定
        mViewModel.getWechatToBindResult.observe(this) {

            // 以绑定模式重新创建Fragment
            fragmentLists.clear()
            // A null map becomes an empty mutable map for the code fragment, while the password
            // fragment receives it as it came.
            fragmentLists.add(CodeLoginFragment.newInstance(isFromWechat = true, data = it?.toMutableMap() ?: mutableMapOf()))
            fragmentLists.add(PasswordLoginFragment.newInstance(step = true, map = it))

            // Runs before refreshBindUI, which selects tab 0 among the tabs this call's mediator
            // creates.
            refreshPageShow()

            refreshBindUI()
        }

        // 闪验登录
        mViewModel.setSYLoginListener(object : LoginViewModel.LoginSYStateListener {
            // On success the SDK's auth screen is closed along with this activity; on failure the
            // screen stays open.
            override fun loginState(state: Boolean) {
                if (state) {
                    ToastUtil.showToast(applicationContext, "登录成功")
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                    finish()
                } else {
                    ToastUtil.showToast(applicationContext, "登录失败")
                }
            }

        })
    }

    /**
     * Switches to binding mode: the tabs and other login options are hidden, the tip is shown, and
     * switchCount toggles between the two pages.
     */
    private fun refreshBindUI() {
        mBinding.titleBar.apply {
            this.setCenterTitleText("绑定账号")
            this.setRightTextVisible(false)
        }

        val leftIcon = ContextCompat.getDrawable(this, R.drawable.back_left_img)
        leftIcon?.let {
            mBinding.titleBar.setLeftImg(it)
        }

        mBinding
            .otherLogin
            .visibility = View.GONE

        mBinding
            .llTip
            .visibility = View.VISIBLE

        mBinding.tabLayout.visibility = View.GONE
        // Starts bind mode on the code page whatever tab was selected before.
        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0))

        mBinding.switchCount.setOnClickListener {
            // For example, with tab 0 selected this yields 1, and with tab 1 it yields 0.
            val nextTabPosition = if (mBinding.tabLayout.selectedTabPosition == 0) 1 else 0

            mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(nextTabPosition))

            // Reads the position after the switch, so tab 0 shows use_obnotro_bind and tab 1 shows
            // use_phone_to_bind.
            val strId = if (mBinding.tabLayout.selectedTabPosition == 0) {
                R.string.use_obnotro_bind
            } else {
                R.string.use_phone_to_bind
            }

            val text = getString(strId)

            val spanText = SpannableString(text)

            // Underlines the whole label from index 0 to its end.
            spanText.setSpan(UnderlineSpan(), 0, text.length, 0)
            mBinding.switchCount.text = spanText
        }

    }

    /**
     * 闪验登录
     */
    private fun sYLogin() {

        // 闪验界面
        ShanYanUtil.setUIConfig(this, object : ShanYanUtil.DestroySYViewListener {
            // toOtherView false closes this activity; true keeps it open.
            override fun destroyView(toOtherView: Boolean) {
                if (!toOtherView) {
                    finish()
                }
            }
        })

        // 闪验登录
        ShanYanUtil.openLoginAuth(
            this,
            object : ShanYanUtil.LoginSYStateListener {
                // A value under key true is sent to getSYLogin, and the phone button is shown and
                // set to rerun auth; with no true entry the button is hidden.
                override fun loginState(state: Map<Boolean, String>) {
                    state[true]?.also {
                        mBinding.loginPhone.visibility = View.VISIBLE
                        // Replaces the listener that initView set to this activity.
                        mBinding.loginPhone.setOnClickListener {
                            sYLogin()
                        }

                        // The callback shows the message as a toast and returns false.
                        mViewModel.getSYLogin(it) { message ->
                            ToastUtil.showToast(applicationContext, message)
                            false
                        }
                    } ?: run {
                        mBinding.loginPhone.visibility = View.GONE
                    }
                }

            }, object : ShanYanUtil.DestroySYViewListener {
                override fun destroyView(toOtherView: Boolean) {
                    if (!toOtherView) {
                        finish()
                    }
                }
            }
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        tabLayoutMediator.detach()
    }

    override fun onClick(p0: View?) {
        // Only login_wechat has an action here; any other id, null included, does nothing.
        when (p0?.id) {
            R.id.login_wechat -> {
                mViewModel.getWechatInfo {
                    false
                }
            }

            else -> {

            }
        }
    }
}
