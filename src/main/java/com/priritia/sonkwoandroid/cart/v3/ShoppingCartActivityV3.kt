/*
 * Hosts the cart's game page and, when the mall config allows it, a physical-goods page, switching
 * between them with a tab indicator and sharing one manage button in the header. initView builds
 * the tab list, the navigator and the manage button. A config EventBus event is relayed through a
 * LiveData so that the observer rebuilds the tabs. setCurrentPage adds both fragments once, shows
 * one and hides the other, then moves the indicator and syncs the button. Manage mode is tracked
 * per SKU type, and the button mirrors the entry for the visible page.
 */
package com.priritia.sonkwoandroid.cart.v3

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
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
import com.priritia.sonkwoandroid.cart.fragment.CartPhysicalFragment
import com.priritia.sonkwoandroid.cart.kit.CartManageBtn
import com.priritia.sonkwoandroid.cart.v4.CartGameFragmentV4
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.utils.ObnotroBaseUICompatActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShoppingCartActivityV3
    : ObnotroBaseUICompatActivity<CartViewModelV3, ShoppingCartActivityViewBindingV2New>(R.layout.activity_shopping_cart_v2_new) {

    // Set by initParams; it stays null when the extra is missing or has another type, because of
    // the safe cast.
    var routingInfo: CartRoutingParamBean? = null

    private val gameFragment: CartGameFragmentV4 by lazy { CartGameFragmentV4.newInstance() }
    private val physicalFragment: CartPhysicalFragment by lazy { CartPhysicalFragment.newInstance() }
    // Order defines tab indexes: the game page is always index 0, and the physical page is index 1
    // only when the config shows it.
    private val mFragmentList = mutableListOf<Fragment>()
    // A lifecycle-bound relay: posts from the event handler reach the observer only while the
    // activity is active.
    private val tabVisibleChangeEvent: MutableLiveData<Unit> by lazy { MutableLiveData() }

    // Seeded for both SKU types; toggle and sync return early for any type missing from this map.
    private val manageModeRecorder: MutableMap<SkuTypeOption, Boolean> by lazy { mutableMapOf(
        SkuTypeOption.GAME to false,
        SkuTypeOption.ROUND to false
    ) }

    private var manageBtn: CartManageBtn? = null
    private val uiCallback: CartManageBtn.Callback = object : CartManageBtn.Callback {
        override fun onCartManageBtnClicked(view: View) {
            togglePageManageMode()
        }
    }

    override val allowSavedInstanceState: Boolean get() = false
    override fun getRegisterCartFailedCaseEvent(): Boolean = true
    override val useEventBus: Boolean get() = true

    override fun initParams(): Boolean {
        routingInfo = intent?.getSerializableExtra("key_page_params_info") as? CartRoutingParamBean
        return true
    }

    override fun initData() {}

    override fun initView() {
        // manageBtn is still null here, so the syncManageBtn at the end of this first
        // setCurrentPage returns early. The button starts unselected, which matches the false
        // seeds.
        inflateCartTabs(gameFragment)
        val tmpManageBtn = CartManageBtn(this)
        tmpManageBtn.id = View.generateViewId()
        tmpManageBtn.inflate(uiCallback)
        manageBtn = tmpManageBtn
    }

    override fun initObserver() {
        tabVisibleChangeEvent.observe(this) {
            // Rebuilding always defaults to the game page, so a config change resets the selection
            // to the first tab.
            inflateCartTabs(gameFragment)
        }
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("购物车")
        manageBtn?.let {
            right_1_Widget(HeaderWidgetView.ShowType.CUSTOM_VIEW, it)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only the game page receives results, and an exception it throws does not propagate
            // out of the activity.
            gameFragment.onActivityResult(requestCode, resultCode, data)
        } catch (ignored: Exception) {}
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Each back press closes one overlay, with discount details first and the sorting dialog
        // second. Leaving the activity happens only when neither is showing.
        if (gameFragment.isDiscountDetailShowing()) {
            gameFragment.dismissDiscountDetails()
            return
        }
        if (gameFragment.isSortingOptionDialogShowing()) {
            gameFragment.dismissSortingOptionDialog()
            return
        }
        super.onBackPressed()
    }

    // Resolves to the first added, unhidden fragment. It is null before any transaction has
    // committed, or when that fragment is not an ICartPage.
    private val currentPage: ICartPage? get() = mFragmentList.firstOrNull { it.isVisible } as? ICartPage

    private fun setCurrentPage(page: ICartPage?) {
        page ?: return
        // Both fragments are added on the first call, even when the physical tab is not in
        // mFragmentList.
        supportFragmentManager.beginTransaction().apply {
            if (!gameFragment.isAdded) {
                add(uiBinding.cartTabPageContainer.id, gameFragment)
            }
            if (!physicalFragment.isAdded) {
                add(uiBinding.cartTabPageContainer.id, physicalFragment)
            }
            // For any other SKU type, this return exits setCurrentPage from inside apply, so the
            // transaction is never committed and the indicator is not moved.
            when (page.cartSkuCate) {
                SkuTypeOption.GAME -> show(gameFragment)
                SkuTypeOption.ROUND -> show(physicalFragment)
                else -> return
            }
            when (page.cartSkuCate) {
                SkuTypeOption.GAME -> hide(physicalFragment)
                SkuTypeOption.ROUND -> hide(gameFragment)
                else -> null
            } ?: return
            // The commit runs synchronously so that currentPage, read by syncManageBtn below,
            // already sees the new hidden or shown state.
            commitNowAllowingStateLoss()
        }
        // The index comes from identity in the current tab list. A page absent from the list gives
        // -1, and the indicator is then left unchanged.
        val newIndex = mFragmentList.indexOfFirst { it == page }
        if (newIndex >= 0) {
            val settledNavigator = uiBinding.indicatorCartTabs.navigator
            if (settledNavigator != null) {
                // onPageSelected moves the indicator line, and notifyDataSetChanged redraws the
                // titles to match the new selection.
                settledNavigator.onPageSelected(newIndex)
                settledNavigator.notifyDataSetChanged()
            }
        }
        syncManageBtn()
    }

    private val hasMultiCartPage: Boolean get() = mFragmentList.size > 1
    // Reads false and ignores writes until the binding exists.
    private var cartPageTabVisible: Boolean
        get() {
            if (!uiBindingInitialized) return false
            return uiBinding.indicatorCartTabs.isVisible
        }
        set(value) {
            if (!uiBindingInitialized) return
            uiBinding.indicatorCartTabs.visibility = if (value) View.VISIBLE else View.GONE
        }

    // Rebuilds the list and navigator from scratch, so calling it again reflects the latest
    // physical-tab config.
    private fun inflateCartTabs(defPage: ICartPage?) {
        mFragmentList.clear()
        mFragmentList.add(gameFragment)
        if (AppStaticConfigManager.showPhysicalTabInMall) {
            mFragmentList.add(physicalFragment)
        }

        val container = uiBinding.indicatorCartTabs
        //构建 tabs 指示器
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mFragmentList.size
            }

            //IPagerIndicator 指示器
            override fun getIndicator(context: Context): IPagerIndicator {
                return context.buildFixedIndicatorLine()
            }

            //内嵌的tab(构建tabs的顶部tab布局)
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val page = mFragmentList.getOrNull(index) as? ICartPage
                // A page without a SKU category gets a blank title.
                val title = page?.cartSkuCate?.canonicalName ?: ""
                return context.buildSecondaryIndicatorTitle(
                    textStr = title,
                    extendBlock = {
                        setOnClickListener { v -> onIndicatorClicked(index, v) }
                    }
                )
            }
        }
        container.navigator = commonNavigator
        //绑定选中页
        setCurrentPage(defPage)

        // With only the game page, the tab strip is hidden entirely.
        cartPageTabVisible = hasMultiCartPage
    }

    // Example: the game page shows false, so the map becomes true, the button becomes selected,
    // and enterManageMode runs because the old value was false.
    private fun togglePageManageMode() {
        val page = currentPage ?: return
        val sku = page.cartSkuCate ?: return
        val manageMode = manageModeRecorder[sku] ?: return
        manageModeRecorder[sku] = !manageMode
        syncManageBtn()
        if (manageMode) currentPage?.exitManageMode() else currentPage?.enterManageMode()
    }

    // Mirrors the visible page's recorded mode onto the button's selected state. It does nothing
    // if the button, page or SKU entry is missing.
    private fun syncManageBtn() {
        val tmpManageBtn = manageBtn ?: return
        val page = currentPage ?: return
        val sku = page.cartSkuCate ?: return
        val manageMode = manageModeRecorder[sku] ?: return
        tmpManageBtn.isSelected = manageMode
    }

    // An index outside the list yields a null page, and setCurrentPage ignores a null page.
    private fun onIndicatorClicked(targetIndex: Int, view: View) {
        setCurrentPage(mFragmentList.getOrNull(targetIndex) as? ICartPage)
    }


    // Posting to the LiveData defers the rebuild until the activity's lifecycle lets the observer
    // run.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabConfigUpdated(bean: MallTabVisibleChangeEvent) {
        tabVisibleChangeEvent.postValue(Unit)
    }
}
