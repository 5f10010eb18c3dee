/*
 * Runs a two-page mall screen: a ViewPager2 shows two MallContainerFragment pages, one for each
 * SkuTypeOption, under a MagicIndicator title strip. initView fills the tab names and the page
 * list in matching order. refreshPageShow then builds the pager adapter and the navigator from
 * those lists. One page-change callback keeps the strip in step with swipes, posts a tracking
 * event on the second page and asks both containers to check their selector dialogs. getNowTabName
 * combines the pager position with the selected container's own item to choose a tracking page id.
 */
package com.priritia.sonkwoandroid.mall.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.common.widget.dsl.buildPrimaryIndicatorTitle
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.MallFragmentLayoutBinding
import com.priritia.sonkwoandroid.kit.IMainPage
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.model.MallViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Reports MainPageType.MALL; switchSubPage always returns false and notifyScrollToTop has an empty
 * body.
 */
class MallFragment : BaseFragment<MallViewModel, MallFragmentLayoutBinding>(R.layout.mall_fragment_layout),IMainPage {

    companion object{
        fun newInstance(): MallFragment {
            return MallFragment()
        }
    }

    private val mFragmentList = arrayListOf<Fragment>()

    /**
     * FragmentStateAdapter tags each fragment it adds as "f" plus its item id, and the item id is
     * the position by default. After a restore, this lookup reuses the existing page instead of
     * creating a second one; the second property does the same under "f1".
     */
    private val gameContainer: MallContainerFragment by lazy { childFragmentManager.findFragmentByTag("f0") as? MallContainerFragment ?: MallContainerFragment.newInstance(SkuTypeOption.GAME) }

    private val roundContainer: MallContainerFragment by lazy { childFragmentManager.findFragmentByTag("f1") as? MallContainerFragment ?: MallContainerFragment.newInstance(SkuTypeOption.ROUND) }

    private val tabNameList = mutableListOf<String>()

    override fun getPageType(): MainPageType {
        return MainPageType.MALL
    }

    override fun notifyScrollToTop() {

    }

    override fun switchSubPage(anchorBean: AnchorPageRoutingIntent): Boolean {
        return false
    }

    private fun inflateMallTabs() {
        // Both lists are cleared and refilled together, so index i of tabNameList always names the
        // page at index i of mFragmentList. The navigator and getNowTabName depend on that.
        tabNameList.clear()
        mFragmentList.clear()
        tabNameList.add("游戏")
        tabNameList.add("周边")
        mFragmentList.add(gameContainer)
        mFragmentList.add(roundContainer)
        refreshPageShow()
    }




    override fun initView() {
        inflateMallTabs()
    }


    private fun refreshPageShow() {
        // Without a page context, nothing is built and the pager and strip stay empty.
        val context = this.getPageContext() ?: return
        if(mBinding.viewpager2.adapter != null){
            mBinding.viewpager2.adapter = null
        }
        mFragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount() = mFragmentList.size

            override fun createFragment(position: Int): Fragment {
                // Returns the held instance rather than a new one, so gameContainer and
                // roundContainer stay the same objects that getNowTabName and the page callback
                // read. After a restore they are looked up from the child fragment manager.
                return mFragmentList[position]
            }
        }
        mBinding.viewpager2.apply {
            adapter = mFragmentStateAdapter
            isUserInputEnabled = true
            // With two pages this limit is 2, so neither container is dropped while the other is
            // shown.
            offscreenPageLimit = mFragmentList.size
            // Removing the callback before adding it keeps a single registration even if
            // refreshPageShow runs more than once.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }

        val commonNavigator: CommonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter (){
            override fun getCount(): Int {
                return tabNameList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // An index past the end of the list gives an empty title rather than throwing.
                val name = tabNameList.getOrNull(index) ?: ""
                return context.buildPrimaryIndicatorTitle(textStr = name){
                    this.setOnClickListener {
                        onIndicatorClicked(index)
                    }
                }
            }

            // Returning null means the navigator draws no indicator under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mBinding.rankingTabsContainer.navigator = commonNavigator
    }

    // Tracking page id for the selected tab and its current sub page
    fun getNowTabName(): String {
        // With no tabs, the default "st_gato" is returned. Example: with the pager on the second
        // tab and roundContainer.currentItm equal to 2, the result is "st_phne". A sub index
        // outside the listed cases gives an empty string.
        val tabName = if(tabNameList.isEmpty()) null else tabNameList
        var result = "st_gato"
        tabName?.let {
            val mTabName = it[mBinding.viewpager2.currentItem]
            when(mTabName){
                "游戏" -> {
                    result = when(gameContainer.currentItm){
                        0 -> {
                            "st_gato"
                        }
                        1 -> {
                            "st_gadi"
                        }
                        2 -> {
                            "st_gane"
                        }
                        3 -> {
                            "st_gapr"
                        }
                        else -> {
                            ""
                        }
                    }
                }
                "周边" -> {
                    result = when(roundContainer.currentItm){
                        0 -> {
                            "st_phto"
                        }
                        1 -> {
                            "st_phdi"
                        }
                        2 -> {
                            "st_phne"
                        }
                        else -> {
                            ""
                        }
                    }
                }
                else -> {

                }
            }
        }
        return result
    }



    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position 1 is the second tab. The event fires each time that page becomes selected,
            // whether by swipe or by tab click.
            if (position == 1)
                Tracker.postTrackTryDirectly("st_ph_click", mapOf("page_name" to "st"))
            mBinding.rankingTabsContainer.onPageSelected(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            mBinding.rankingTabsContainer.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Runs on every scroll frame for both containers, whichever page is moving.
            gameContainer.checkNeedCloseSelectorDialog()
            roundContainer.checkNeedCloseSelectorDialog()
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.rankingTabsContainer.onPageScrollStateChanged(state)
        }
    }


    internal fun onIndicatorClicked(targetIndex: Int) {
        // Skips a redundant set when the tapped tab is already shown. Otherwise the pager moves
        // and its callback updates the strip.
        if(mBinding.viewpager2.currentItem != targetIndex){
            mBinding.viewpager2.currentItem = targetIndex
        }
    }



    /**
     * Assigned only in refreshPageShow; reading it before then throws.
     */
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
}
