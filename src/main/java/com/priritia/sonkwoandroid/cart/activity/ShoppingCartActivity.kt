/*
 * Shows the shopping cart as two tabs, "游戏" and "周边", in a ViewPager2 that cannot be swiped, so
 * pages change only through the TabLayout. The two fragments are created once at construction and
 * handed to the adapter as they are. After recreation, the instances restored by the
 * FragmentManager replace them. Selecting a tab restyles its label, posts a LoadingBean to leave
 * manage mode, and hides or shows the manage button from the shared empty flags. EventBus delivers
 * LoadingBean to flip the button text and NoDataBean to hide it. Pre-checked game SKU ids from the
 * routing extra go to the game fragment.
 */
package com.priritia.sonkwoandroid.cart.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.result.CartRoutingParamBean
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ShoppingCartActivityBinding
import com.priritia.databinding.TabItemLayoutBinding
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.NoDataBean
import com.priritia.sonkwoandroid.cart.fragment.GameAllFragment
import com.priritia.sonkwoandroid.cart.fragment.PhysicalAllSkuFragment
import com.priritia.sonkwoandroid.cart.model.AllGameViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShoppingCartActivity :
    BaseActivity<AllGameViewModel, ShoppingCartActivityBinding>(R.layout.shopping_cart_activity),
    View.OnClickListener {

    /**
     * Index 0 holds the game fragment and index 1 the physical fragment; this order must match the
     * tabs array and the casts in the two getters below.
     */
    val mFragmentList = ArrayList<Fragment>()

    /**
     * Reads and casts on every access, so after onDestroy clears the list this throws an index
     * error.
     */
    private val gameContainerFragment: GameAllFragment
        get() = mFragmentList[0] as GameAllFragment
    private val proContainerFragment: PhysicalAllSkuFragment
        get() = mFragmentList[1] as PhysicalAllSkuFragment
    private lateinit var mTabLayoutMediator: TabLayoutMediator
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter

    /** 预选中的游戏 SKU id，交给 GameAllFragment */
    private val preCheckedIds = mutableListOf<String>()

    /**
     * Runs at construction, before initView, so both fragments exist even when the FragmentManager
     * later supplies restored instances to swap in.
     */
    init {
        mFragmentList.apply {
            add(GameAllFragment.newInstance())
            add(PhysicalAllSkuFragment.newInstance())

        }
    }

    /**
     * Every subscriber receives this, including setManage below, which changes the button text to
     * match the posted mode.
     */
    fun eventPost(manage: Boolean) {
        EventBus.getDefault().post(LoadingBean(manage))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Returns before EventBus registration and view setup when the user is not logged in.
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        EventBus.getDefault().register(this)

        // 重建后使用 FragmentStateAdapter 恢复的页面实例
        (supportFragmentManager.findFragmentByTag("f0") as? GameAllFragment)?.let { mFragmentList[0] = it }
        (supportFragmentManager.findFragmentByTag("f1") as? PhysicalAllSkuFragment)?.let { mFragmentList[1] = it }

        val tabs = arrayOf("游戏", "周边")

        mFragmentStateAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // Two pages, one per entry in tabs.
            override fun getItemCount() = tabs.size
            // Returns the instances held in mFragmentList rather than new ones, so
            // gameContainerFragment stays the same object that receives pre-checked ids and
            // activity results.
            override fun createFragment(position: Int) = mFragmentList[position]
        }
        mBinding.tvManage.setOnClickListener(this)
        mBinding.titleBar.setCenterTitleText("购物车")
        // Set before any tab selection so the shared tab name already reads as the game tab.
        mCurrentTab = "游戏"
        mBinding.viewpager2.apply {
            adapter = mFragmentStateAdapter
            isUserInputEnabled = false
        }
        // Registered before the mediator attaches and before tab 0 is selected, so those
        // selections reach this listener.
        mBinding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.let {
                    mCurrentTab = tabs[it.position]
                    setColorFilter(tab.customView, R.color.black, 16f, 1f)
                    eventPost(false)
                    if (mCurrentTab == "游戏") {
                        setManageHidden(isGameAllEmpty)
                    } else {
                        setManageHidden(isProAllEmpty)
                    }
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                setColorFilter(tab?.customView, R.color.color_un_select_txt, 16f, 0.35f)
            }

            override fun onTabReselected(tab: Tab?) {}

        })
        // Passing false, false turns off auto refresh and smooth scrolling. Each tab gets a custom
        // view in the unselected style (grey, alpha 0.35), and the listener later changes that
        // style on selection.
        mTabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewpager2, false, false
        ) { tab: Tab, position: Int ->
            val categoryTabBinding = DataBindingUtil.inflate<TabItemLayoutBinding>(
                layoutInflater, R.layout.tab_item_layout, null, false
            )
            categoryTabBinding.tableName.text = tabs[position]
            categoryTabBinding.tableName.setTextColor(
                ContextCompat.getColor(categoryTabBinding.tableName.context, R.color.color_un_select_txt)
            )
            categoryTabBinding.tableName.setTextSizePx(16f.dp)
            categoryTabBinding.tableName.alpha = 0.35f
            tab.customView = categoryTabBinding.root
        }
        mTabLayoutMediator.attach()
        mBinding.tabLayout.getTabAt(0)?.select()

        // 解析路由传入的预选数据，交给游戏页
        val params = intent?.getSerializableExtra("key_page_params_info")
                as? CartRoutingParamBean
        params?.preCheckedGameSkuIds?.let { ids ->
            preCheckedIds.clear()
            preCheckedIds.addAll(ids)
            gameContainerFragment.setPreCheckedIds(preCheckedIds)
        }
    }

    override fun createObserve() {
        // Skips observer setup once the activity is finishing, for example after the login check.
        if (isFinishing){
            return
        }
        super.createObserve()
    }

    /**
     * The defaults (black, 16, alpha 1) are the selected style. The view is expected to contain
     * R.id.table_name, as the tab layout inflated by the mediator does.
     */
    private fun setColorFilter(view: View?, nameColor: Int = R.color.black, txtSize: Float = 16f, alph: Float = 1f) {
        view?.apply {
            val tabNameView: TextView = findViewById(R.id.table_name)
            tabNameView.setTextColor(ContextCompat.getColor(tabNameView.context, nameColor))
            tabNameView.setTextSizePx(txtSize.dp)
            tabNameView.alpha = alph
        }

    }

    override fun onClick(v: View?) {
        if (v == mBinding.tvManage) {
            // The text "管理" means manage mode is off, so the post is true and enters it. The text
            // "完成" posts false and leaves it.
            eventPost(mBinding.tvManage.text == "管理")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragmentList.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can update the button directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setManage(entity: LoadingBean) {
        mBinding.tvManage.text = if (entity.manage) "完成" else "管理"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideManage(entity: NoDataBean) {
        setManageHidden(entity.hide)
    }

    /**
     * GONE rather than INVISIBLE, so the button takes no space in the layout.
     */
    fun setManageHidden(hide: Boolean) {
        if (hide) {
            mBinding.tvManage.visibility = View.GONE
        } else {
            mBinding.tvManage.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only the game fragment receives results. Any exception is swallowed, including the
            // cast or index failure after the fragment list is cleared.
            gameContainerFragment.onActivityResult(requestCode, resultCode, data)
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * These are static, so every instance shares them and they outlive the activity; fragments
         * can read and write them without a reference to it.
         */
        var mCurrentTab = "" // 当前选中的标签名：游戏 / 周边
        var mCurrentFragment = 0 // 游戏标签里显示的子页：0 全部 / 1 降价
        var mProCurrentFragment = 0 // 周边标签里显示的子页：0 全部 / 1 降价
        var isGameAllEmpty = false
        var isProAllEmpty = false
        var isGameCountEmpty = false
        var isProCountEmpty = false

        /**
         * A null context is ignored; otherwise navigation goes through the router path rather than
         * an explicit Intent.
         */
        fun launch(context: Context?) {
            context ?: return
            context.routing("/appui/cart/ShoppingCartV2Activity")
        }

    }

}
