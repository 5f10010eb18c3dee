/*
 * A shopping cart screen that hosts a game cart page and a physical-goods cart page in one
 * container and switches between them with a tab indicator. initView builds the tab list with the
 * game page first and shown, then creates the header's manage button. A mall tab config event from
 * EventBus is relayed through LiveData, which rebuilds the tabs and resets the view to the game
 * page. Each sku category keeps its own manage-mode flag; the button's selected state is synced to
 * the flag of whichever fragment is currently visible.
 */
package com.priritia.sonkwoandroid.cart.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.obnotro.base.router.bean.result.CartRoutingParamBean
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.base.work.config.MallTabVisibleChangeEvent
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.priritia.R
import com.priritia.databinding.ShoppingCartActivityViewBindingV2New
import com.priritia.sonkwoandroid.cart.ICartPage
import com.priritia.sonkwoandroid.cart.fragment.CartGameFragmentV2New
import com.priritia.sonkwoandroid.cart.fragment.CartPhysicalFragment
import com.priritia.sonkwoandroid.cart.kit.CartManageBtn
import com.priritia.sonkwoandroid.cart.model.CartViewModel
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.utils.ObnotroBaseUICompatActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShoppingCartActivityV2New : ObnotroBaseUICompatActivity<CartViewModel, ShoppingCartActivityViewBindingV2New>(R.layout.activity_shopping_cart_v2_new) {

    /**
     * Set by initParams and stays null when the extra is absent or is not a CartRoutingParamBean.
     */
    var routingInfo: CartRoutingParamBean? = null

    /**
     * Looks up the class-name tag first so that, after recreation, the fragment restored by the
     * fragment manager is reused rather than added twice; setCurrentPage adds fragments under the
     * same tag.
     */
    private val gameFragment: CartGameFragmentV2New by lazy {
        supportFragmentManager.findFragmentByTag(CartGameFragmentV2New::class.java.name) as? CartGameFragmentV2New
            ?: CartGameFragmentV2New.newInstance()
    }
    private val physicalFragment: CartPhysicalFragment by lazy {
        supportFragmentManager.findFragmentByTag(CartPhysicalFragment::class.java.name) as? CartPhysicalFragment
            ?: CartPhysicalFragment.newInstance()
    }

    /**
     * Tab order; a fragment's index here is its position in the indicator.
     */
    private val mFragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Defers the EventBus signal to a lifecycle-aware observer, so the tab rebuild runs on the
     * main thread while the activity is active, and several posts before delivery collapse into
     * one.
     */
    private val tabVisibleChangeEvent: MutableLiveData<Unit> by lazy {
        MutableLiveData()
    }

    private var manageBtn: CartManageBtn? = null
    /**
     * Categories missing from this map make togglePageManageMode and syncManageBtn return early
     * without doing anything.
     */
    private val manageModeRecorder: MutableMap<SkuTypeOption, Boolean> by lazy {
        mutableMapOf(
            SkuTypeOption.GAME to false,
            SkuTypeOption.ROUND to false,
        )
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("购物车")
        // The manage button goes into the header only if it already exists when the header is
        // built.
        manageBtn?.let { right_1_Widget(HeaderWidgetView.ShowType.CUSTOM_VIEW, it) }
    }

    override fun initData() {
        // no-op
    }

    override fun initParams(): Boolean {
        routingInfo = intent?.getSerializableExtra("key_page_params_info")?.let {
            it as? CartRoutingParamBean
        }
        // Always reports success, even when no routing info was found.
        return true
    }

    override fun initView() {

        inflateCartTabs(gameFragment)
        manageBtn = CartManageBtn(this).also {
            it.id = View.generateViewId()
            it.inflate(uiCallback)
        }
    }

    override fun initObserver() {
        // Each rebuild selects the game page again, whichever tab was open before.
        tabVisibleChangeEvent.observe(this) {
            inflateCartTabs(gameFragment)
        }
    }

    override val useEventBus: Boolean
        get() {
            return true
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            gameFragment.onActivityResult(requestCode, resultCode, data)
        } catch (_: Exception) {
        }
    }

    /**
     * Rebuilds the tab list from the config flag, installs a fresh navigator, shows defPage, and
     * hides the indicator when only one tab remains.
     */
    private fun inflateCartTabs(defPage: ICartPage) {
        mFragmentList.clear()
        mFragmentList.add(gameFragment)
        if (AppStaticConfigManager.showPhysicalTabInMall) {
            mFragmentList.add(physicalFragment)
        }

        val indicatorCartTabs = uiBinding.indicatorCartTabs
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The title is the category's canonicalName, or empty when the index is out of
                // range, the fragment is not an ICartPage, or it has no category.
                val title = mFragmentList.getOrNull(index).let { fragment ->
                    when (fragment) {
                        is ICartPage -> {
                            fragment.cartSkuCate?.canonicalName ?: ""
                        }

                        else -> ""
                    }
                }
                return context.buildSecondaryIndicatorTitle(textStr = title) {
                    setOnClickListener { view ->
                        onIndicatorClicked(index, view)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return context.buildFixedIndicatorLine()
            }
        }
        indicatorCartTabs.navigator = navigator

        setCurrentPage(defPage)

        // With the physical tab disabled the list size is 1, so the indicator is set to GONE.
        cartPageTabVisible = hasMultiCartPage
    }

    /**
     * This relies on setCurrentPage leaving exactly one cart fragment visible; if none is visible,
     * it returns null.
     */
    private fun getCurrentPage(): ICartPage? {
        return mFragmentList.firstOrNull {
            it.isVisible
        } as? ICartPage
    }

    private fun setCurrentPage(def: ICartPage?) {
        def ?: return
        val transactionHelper = supportFragmentManager.beginTransaction()

        // Both fragments are added to the container even if the physical tab is not listed; only
        // show/hide decides which one appears.
        if (!gameFragment.isAdded) {
            transactionHelper.add(uiBinding.cartTabPageContainer.id, gameFragment, CartGameFragmentV2New::class.java.name)
        }

        if (!physicalFragment.isAdded) {
            transactionHelper.add(uiBinding.cartTabPageContainer.id, physicalFragment, CartPhysicalFragment::class.java.name)
        }

        // For a category other than GAME or ROUND, the method returns before commit, so the
        // pending adds are never committed.
        when (def.cartSkuCate) {
            SkuTypeOption.GAME -> gameFragment
            SkuTypeOption.ROUND -> physicalFragment
            else -> return
        }.let {
            transactionHelper.show(it)
        }

        // The other fragment is hidden, so at most one is visible.
        when (def.cartSkuCate) {
            SkuTypeOption.GAME -> physicalFragment
            SkuTypeOption.ROUND -> gameFragment
            else -> return
        }.let {
            transactionHelper.hide(it)
        }

        // The commit is synchronous so that isVisible, read by getCurrentPage in syncManageBtn,
        // already reflects the new page.
        transactionHelper.commitNowAllowingStateLoss()

        // Returns -1 when def is not in the tab list, for example the physical page while its tab
        // is disabled; the indicator is then left unchanged.
        mFragmentList.indexOfFirst {
            return@indexOfFirst it == def
        }.let {
            if (it >= 0) {
                uiBinding.indicatorCartTabs.navigator?.let { navigator ->
                    navigator.onPageSelected(it)
                    navigator.notifyDataSetChanged()
                }
            }
        }

        syncManageBtn()
    }

    private val hasMultiCartPage: Boolean
        get() = mFragmentList.size > 1

    /**
     * Before the binding is initialized, the getter reports false and the setter does nothing.
     */
    private var cartPageTabVisible: Boolean
        get() {
            return if (uiBindingInitialized) {
                uiBinding.indicatorCartTabs.visibility == View.VISIBLE
            } else {
                false
            }
        }
        set(value) {
            if (uiBindingInitialized) {
                uiBinding.indicatorCartTabs.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * Example: GAME is false, so the map becomes true, the button turns selected, and because the
     * old value was false, enterManageMode is called.
     */
    private fun togglePageManageMode() {
        val page = getCurrentPage() ?: return
        val skuType = page.cartSkuCate ?: return
        val isInManageMode = manageModeRecorder[skuType] ?: return
        this.manageModeRecorder[skuType] = !isInManageMode
        syncManageBtn()
        // This branches on the value read before the flip, so true means the page was in manage
        // mode and now exits it.
        if (isInManageMode) {
            getCurrentPage()?.exitManageMode()
        } else {
            getCurrentPage()?.enterManageMode()
        }
    }

    private fun syncManageBtn() {
        val manageBtn = manageBtn ?: return
        val page = getCurrentPage() ?: return
        val skuType = page.cartSkuCate ?: return
        val isInManageMode = manageModeRecorder[skuType] ?: return
        manageBtn.isSelected = isInManageMode
    }

    /**
     * An out-of-range index or a fragment that is not an ICartPage yields null, which
     * setCurrentPage ignores.
     */
    internal fun onIndicatorClicked(targetIndex: Int, view: View) {
        mFragmentList.getOrNull(targetIndex).let {
            when (it) {
                is ICartPage -> it
                else -> null
            }
        }.let { page ->
            setCurrentPage(page)
        }
    }

    private val uiCallback: CartManageBtn.Callback = object : CartManageBtn.Callback {
        override fun onCartManageBtnClicked(view: View) {
            this@ShoppingCartActivityV2New.togglePageManageMode()
        }
    }

    /**
     * Called by EventBus on the main thread; postValue hands the change on to the observer set up
     * in initObserver.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabConfigUpdated(bean: MallTabVisibleChangeEvent) {
        tabVisibleChangeEvent.postValue(Unit)
    }
}
