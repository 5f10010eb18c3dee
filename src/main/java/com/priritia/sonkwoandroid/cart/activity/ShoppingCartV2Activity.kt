/*
 * Shows the shopping cart as two pages, a game cart fragment and a physical cart fragment, in a
 * ViewPager2 with a MagicIndicator tab bar. Pager and tabs are wired both ways: page callbacks
 * move the indicator, and tab clicks move the pager. One manage button acts on whichever fragment
 * is current, and its label is re-read from that fragment's inManageMode on every page switch.
 * Titles in tabList must stay in the same order as mFragmentList.
 */
package com.priritia.sonkwoandroid.cart.activity

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.priritia.R
import com.priritia.databinding.ActivityShoppingCartV2Binding
import com.priritia.sonkwoandroid.cart.fragment.CartGameFragment
import com.priritia.sonkwoandroid.cart.fragment.CartPhysicalFragment
import com.priritia.sonkwoandroid.cart.model.CartViewModel
import com.priritia.utils.ObnotroBaseUICompatActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ShoppingCartV2Activity :
    ObnotroBaseUICompatActivity<CartViewModel, ActivityShoppingCartV2Binding>(R.layout.activity_shopping_cart_v2) {

    private var mFragmentStateAdapter: FragmentStateAdapter? = null
    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
     * position. After recreation, the restored page-0 fragment is reused here instead of building
     * a second instance.
     */
    private val gameFragment by lazy {
        supportFragmentManager.findFragmentByTag("f0") as? CartGameFragment ?: CartGameFragment.newInstance()
    }
    /**
     * Same lookup for position 1. The lazy delegate fixes the instance on first access in
     * inflateCartTabs.
     */
    private val physicalFragment by lazy {
        supportFragmentManager.findFragmentByTag("f1") as? CartPhysicalFragment ?: CartPhysicalFragment.newInstance()
    }

    private val mFragmentList = mutableListOf<Fragment>()
    /**
     * Index 0 titles gameFragment and index 1 titles physicalFragment, matching the order of
     * mFragmentList.
     */
    private val tabList = mutableListOf<String>("游戏", "周边")

    override fun initParams(): Boolean {
        return true
    }

    private fun getCurrentPage(): Fragment? {
        // getOrNull gives null while the list is empty or the index is out of range, so callers
        // then do nothing.
        return mFragmentList.getOrNull(uiBinding.vpCartTabPages.currentItem)
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("购物车")
    }

    override fun initView() {
        inflateCartTabs()
        // Only one of the two casts matches the current page. The fragment flips its own mode
        // first, so the label sync reads the new state.
        uiBinding.tvManage.setOnClickListener {
            (getCurrentPage() as? CartGameFragment)?.apply {
                toggleManageMode()
                syncManageBtn()
            }
            (getCurrentPage() as? CartPhysicalFragment)?.apply {
                toggleManageMode()
                syncManageBtn()
            }
        }
    }

    /**
     * The label follows the current fragment's inManageMode. With no current page, the text stays
     * as it is.
     */
    private fun syncManageBtn() {
        (getCurrentPage() as? CartGameFragment)?.apply {
            this@ShoppingCartV2Activity.uiBinding.tvManage.text = if (inManageMode) "完成" else "管理"
        }
        (getCurrentPage() as? CartPhysicalFragment)?.apply {
            this@ShoppingCartV2Activity.uiBinding.tvManage.text = if (inManageMode) "完成" else "管理"
        }
    }

    override fun initData() {

    }

    private val pageChangedCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                uiBinding.indicatorCartTabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Each fragment keeps its own mode, so the button label is re-read for the page just
            // shown.
            override fun onPageSelected(position: Int) {
                try {
                    uiBinding.indicatorCartTabs.onPageSelected(position)
                    syncManageBtn()
                } catch (e: Exception) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                try {
                    uiBinding.indicatorCartTabs.onPageScrollStateChanged(state)
                } catch (e: Exception) {
                }
            }
        }

    //填充购物车分类
    private fun inflateCartTabs() {
        // Clearing first keeps exactly two entries if this runs again.
        mFragmentList.clear()
        mFragmentList.add(gameFragment)
        mFragmentList.add(physicalFragment)
        refreshPageShow()
    }

    private fun refreshPageShow() {
        val context = this.getPageContext() ?: return

        //1,设置viewPager 数据
        if (mFragmentStateAdapter == null) {
            this.mFragmentStateAdapter =
                object : FragmentStateAdapter(this.supportFragmentManager, this.lifecycle) {
                    override fun getItemCount(): Int {
                        return mFragmentList.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        // Returns the prebuilt instance, so the pager and getCurrentPage share the
                        // same fragment objects.
                        return mFragmentList[position]
                    }
                }
            uiBinding.vpCartTabPages.adapter = mFragmentStateAdapter
        } else {
            try {
                mFragmentStateAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }

        //2，设置指示器 tabs
        uiBinding.apply {
            // With two pages, this keeps both fragments alive, so switching tabs keeps each cart's
            // state.
            vpCartTabPages.offscreenPageLimit = mFragmentList.size
            // Unregistering first stops the callback from being added twice when refreshPageShow
            // runs more than once.
            vpCartTabPages.unregisterOnPageChangeCallback(pageChangedCallback)
            vpCartTabPages.registerOnPageChangeCallback(pageChangedCallback)
            indicatorCartTabs.apply {
                // A new navigator is attached on each call. Its tab count comes from tabList, not
                // from mFragmentList.
                navigator = CommonNavigator(context).apply {
                    adapter = object : CommonNavigatorAdapter() {
                        override fun getCount(): Int = tabList.size

                        override fun getTitleView(
                            context: Context?,
                            index: Int
                        ): IPagerTitleView =
                            context!!.buildSecondaryIndicatorTitle(
                                textStr = tabList.getOrNull(index).orEmpty(),
                            ) {
                                setOnClickListener { onIndicatorClicked(index, it) }
                            }

                        override fun getIndicator(context: Context?): IPagerIndicator =
                            context!!.buildFixedIndicatorLine()
                    }
                }
            }
        }
    }

    private fun onIndicatorClicked(targetIndex: Int, view: View) {
        // Skips the assignment when the tab of the page already shown is tapped.
        if (uiBinding.vpCartTabPages.currentItem != targetIndex) {
            uiBinding.vpCartTabPages.currentItem = targetIndex
        }
    }

    override fun initObserver() {

    }
}
