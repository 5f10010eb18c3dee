/*
 * Shows a two-tab record screen: a ViewPager2 that holds one DirectDrawRecordTabFragment per tab,
 * and a CommonNavigator indicator that shows the tab titles. Both read tabList, so its order fixes
 * each page's index, its title and which tab type its fragment gets. Paging events go from the
 * pager to the indicator through pageChangedCallback. Title clicks go back the other way by
 * setting the pager's current item. All of this wiring happens in initView, while initData and
 * initObserver do nothing.
 */
package com.priritia.sonkwoandroid.directDraw.record

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.priritia.R
import com.priritia.databinding.DirectDrawRecordActivityViewBinding
import com.priritia.utils.ObnotroBaseUICompatActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class DirectDrawRecordActivity :
    ObnotroBaseUICompatActivity<DirectDrawRecordViewModel, DirectDrawRecordActivityViewBinding>(
        R.layout.direct_draw_record_activity
    ) {

    /**
     * Each entry pairs a tab type with a factory lambda. This lets the FragmentStateAdapter build
     * a new fragment each time it needs one for a position, instead of reusing a held instance.
     */
    private val tabList = listOf<Pair<RecordTabType, () -> DirectDrawRecordTabFragment>>(
        RecordTabType.PARTICIPATED to { DirectDrawRecordTabFragment.newInstance(RecordTabType.PARTICIPATED) },
        RecordTabType.HISTORY to { DirectDrawRecordTabFragment.newInstance(RecordTabType.HISTORY) },
    )

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("参与记录")
    }

    override fun initParams(): Boolean = true

    override fun initView() {
        uiBinding.directDrawRecordVp.apply {
            // The adapter is bound to the activity's fragment manager and lifecycle, so page
            // fragments are saved and restored together with the activity.
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabList.size
                override fun createFragment(position: Int): Fragment = tabList[position].second()
            }
            // This equals the tab count, so every page stays alive off screen and switching tabs
            // does not recreate a fragment.
            offscreenPageLimit = tabList.size
            // Without this callback the indicator would never learn about swipes, and its title
            // and underline would stay on the first tab.
            registerOnPageChangeCallback(pageChangedCallback)
        }
        uiBinding.directDrawRecordIndicator.apply {
            val commonNavigator = CommonNavigator(this@DirectDrawRecordActivity)
            // Adjust mode makes the titles split the navigator's width instead of scrolling.
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabList.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return context.buildSecondaryIndicatorTitle(
                        textStr = tabList[index].first.title,
                    ) {
                        setOnClickListener {
                            uiBinding.directDrawRecordVp.run {
                                // Tapping the tab that is already selected does nothing.
                                if (currentItem != index) {
                                    // Changing the page fires pageChangedCallback, and that is
                                    // what moves the indicator. The click itself never touches the
                                    // indicator.
                                    setCurrentItem(index)
                                }
                            }
                        }
                    }
                }

                // Every tab shares the same fixed-style underline built by the shared DSL helper.
                override fun getIndicator(context: Context): IPagerIndicator = context.buildFixedIndicatorLine()
            }
            navigator = commonNavigator
        }
    }

    override fun initData() {

    }

    override fun initObserver() {
    }

    /**
     * Passes each ViewPager2 event unchanged to the indicator's method of the same name. The
     * indicator is not attached to the pager, so it depends on these calls to animate.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            uiBinding.directDrawRecordIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            uiBinding.directDrawRecordIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            uiBinding.directDrawRecordIndicator.onPageScrollStateChanged(state)
        }

    }
}
