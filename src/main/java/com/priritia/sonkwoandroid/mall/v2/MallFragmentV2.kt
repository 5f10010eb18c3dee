/*
 * Hosts the mall screen: a ViewPager2 of sku-type pages under a MagicIndicator title strip, built
 * from two lists that inflateMallPages fills and refreshPageShow binds to new adapters. The page
 * list and the title list match by index, always start with GAME, and add VIRTUAL and then ROUND
 * only when AppStaticConfigManager enables them. A MallTabVisibleChangeEvent from EventBus goes
 * through tabVisibleChangeEvent and rebuilds both lists and adapters. Outside routing enters
 * through switchSubPage, which stashes the anchor while the pager is not ready and replays it 200
 * ms after the next inflate.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.base.router.contracts.MainPageContract
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.base.work.config.MallTabVisibleChangeEvent
import com.obnotro.common.widget.dsl.buildPrimaryIndicatorTitle
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.MallFragmentV2Binding
import com.priritia.sonkwoandroid.kit.IMainPage
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MallFragmentV2 : BaseFragment<MallViewModelV2, MallFragmentV2Binding>(R.layout.mall_fragment_layout_v2),
    IMainPage {

    companion object {
        fun newInstance(): MallFragmentV2 {
            return MallFragmentV2()
        }
    }

    override fun getPageType() = MainPageType.MALL

    /**
     * Holds the pages in pager order; refreshPageShow's adapter reads it live, so it must change
     * only together with a new adapter.
     */
    private val mallPageList: MutableList<IMallPage> by lazy {
        mutableListOf()
    }

    /**
     * Holds the canonicalName of each page's sku type at the same index as mallPageList;
     * switchSubPage searches it to turn an anchor into a pager position.
     */
    private val mallPageTitleList: MutableList<String> by lazy {
        mutableListOf()
    }

    /**
     * Null before the binding exists or when the pager's currentItem has no matching entry.
     */
    private val currentMallPage: IMallPage?
        get() = mallPageList.takeIf { bindingHasInitialized }?.getOrNull(mBinding.vpMallPage.currentItem)

    val currentMallPageType: SkuTypeOption?
        get() = currentMallPage?.mallSkuType

    val currentMallSkuListPageType: MallSkuListPageType?
        get() = currentMallPage?.currentSkuListPageType

    val currentTabTrackValue : String?
        get() {
            // Missing values fall back to GAME and ALL, so before the binding exists the result is
            // "st_gato".
            val currentMallPageType = this.currentMallPageType ?: SkuTypeOption.GAME
            val currentTabType = this.currentMallSkuListPageType ?: MallSkuListPageType.ALL
            return when (currentMallPageType) {
                /**
                 * 实体
                 */
                SkuTypeOption.ROUND -> {
                    // For ROUND, PRE_SALE and STORE_DYNAMIC give null.
                    when (currentTabType) {
                        MallSkuListPageType.ALL -> "st_phto"
                        MallSkuListPageType.NEW_PRODUCT -> "st_phne"
                        MallSkuListPageType.DISCOUNT -> "st_phdi"
                        else -> null
                    }
                }

                /**
                 * 虚拟
                 */
                SkuTypeOption.VIRTUAL -> {
                    ""
                }
                /**
                 * 游戏 / 大礼包
                 */
                SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                    // Has no else branch, so these five branches cover every MallSkuListPageType
                    // value.
                    when (currentTabType) {
                        MallSkuListPageType.ALL -> "st_gato"
                        MallSkuListPageType.NEW_PRODUCT -> "st_gane"
                        MallSkuListPageType.DISCOUNT -> "st_gadi"
                        MallSkuListPageType.PRE_SALE -> "st_gapr"
                        MallSkuListPageType.STORE_DYNAMIC -> ""
                    }
                }
            }
        }

    /**
     * 是否有多个分页
     */
    private val hasMultiMallPage : Boolean
        get() = mallPageList.size > 1

    /**
     * Has no backing field: the getter reads the indicator's visibility back, and the setter does
     * nothing until the binding exists.
     */
    private var mallPageTabVisible : Boolean
        set(value) {
            if (bindingHasInitialized) {
                mBinding.mallPageIndicator.isVisible = value
                // Hiding the tab strip gives the pager a 5 dp bottom margin; showing it resets the
                // margin to 0.
                mBinding.vpMallPage.updateMargins(bottom = if (value.not()) 5.dp.toInt() else 0)
            }
        }
        get() = bindingHasInitialized && mBinding.mallPageIndicator.isVisible


    /**
     * Forwards every pager event to the indicator so the title strip follows swipes as well as
     * clicks.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            mBinding.mallPageIndicator.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )
        }

        override fun onPageSelected(position: Int) {
            // Tracking depends only on the position. Position 0 posts nothing, and which page sits
            // at 1 or 2 depends on which tabs the config enabled.
            when (position) {
                1 -> {
                    try {
                        Tracker.postTrackTryDirectly("st_vg_click", mapOf("page_name" to "st"))
                    } catch (e: Throwable) {
                    }

                }
                2 -> {
                    try {
                        Tracker.postTrackTryDirectly("st_ph_click", mapOf("page_name" to "st"))
                    } catch (e: Throwable) {
                    }
                }
            }

            mBinding.mallPageIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.mallPageIndicator.onPageScrollStateChanged(state)
        }
    }

    override fun initView() {
        try {
            // EventBus throws if this object is already registered, which this catch absorbs when
            // initView runs again.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
        inflateMallPages()
    }

    override fun createObserve() {
        super.createObserve()

        // LiveData replays its latest value to a new observer, so after any event has been posted,
        // a recreated view rebuilds the pages again here.
        tabVisibleChangeEvent.observe(viewLifecycleOwner) {
            inflateMallPages()
        }
    }

    override fun notifyScrollToTop() {
        getPageContext() ?: return
        try {
            currentMallPage?.notifyScrollToTop()
        } catch (e: Exception) {
        }
    }

    /**
     * 由外部页面跳转到商城页面,标记锚点信息用于分页的切换
     */
    private var anchorBean : AnchorPageRoutingIntent? = null
    override fun switchSubPage(anchorBean: AnchorPageRoutingIntent) : Boolean {
        // Any of these means the pager is not ready. The anchor is kept so that inflateMallPages
        // can replay it, and false tells the caller nothing was switched.
        if (getPageContext() == null || bindingHasInitialized.not() || mIsFirstLoading || mFragmentStateAdapter == null) {
            this.anchorBean = anchorBean
            return false
        }
        try {
            // Because indexOfFirst is inline, the return false for an unsupported contract leaves
            // switchSubPage itself. A page that the config did not enable gives -1, which also
            // returns false; for example MALL_ROUND with only GAME and VIRTUAL shown.
            val pageIndex = mallPageTitleList.indexOfFirst {
                when (anchorBean.contractedPage) {
                    MainPageContract.MALL_GAME -> {
                        SkuTypeOption.GAME.canonicalName
                    }
                    MainPageContract.MALL_ROUND -> {
                        SkuTypeOption.ROUND.canonicalName
                    }
                    MainPageContract.MALL_VIRTUAL -> {
                        SkuTypeOption.VIRTUAL.canonicalName
                    }
                    else -> {
                        return false
                    }
                } == it
            }.takeIf { it >= 0 } ?: return false
            mBinding.vpMallPage.setCurrentItem(pageIndex)
            // The navigator is refreshed and told the index directly, so the title strip matches
            // even before the pager callback fires.
            mBinding.mallPageIndicator.navigator.notifyDataSetChanged()
            mBinding.mallPageIndicator.navigator.onPageSelected(pageIndex)
            val fragment = mallPageList[pageIndex] as? MallSkuTypeFragment ?: return true
            // Read after setCurrentItem, so it reflects the page just selected.
            val mallSkuType = currentMallPageType ?: return true
            when (mallSkuType) {
                /**
                 * 游戏
                 */
                SkuTypeOption.GAME -> {
                    return true
                }
                /**
                 * 虚拟
                 */
                SkuTypeOption.VIRTUAL -> {
                    // Only VIRTUAL pages take the anchor's extKey on to pick an inner tab; the
                    // other types stop at page selection.
                    fragment.trySwitchToVirtualSubTab(anchorBean.extKey)
                    return true
                }
                /**
                 * 实体
                 */
                SkuTypeOption.ROUND -> {
                    return true
                }

                else -> {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        // An exception after the anchor was matched still returns true.
        return true
    }

    private fun inflateMallPages() {
        // Both lists are cleared and refilled together, so their indices stay paired for the new
        // adapters.
        mallPageList.clear()
        mallPageTitleList.clear()
        mallPageList.add(restoredOrNewMallPage(SkuTypeOption.GAME))
        mallPageTitleList.add(SkuTypeOption.GAME.canonicalName)
        if (AppStaticConfigManager.showVirtualTabInMall) {
            mallPageList.add(restoredOrNewMallPage(SkuTypeOption.VIRTUAL))
            mallPageTitleList.add(SkuTypeOption.VIRTUAL.canonicalName)
        }
        if (AppStaticConfigManager.showPhysicalTabInMall) {
            mallPageList.add(restoredOrNewMallPage(SkuTypeOption.ROUND))
            mallPageTitleList.add(SkuTypeOption.ROUND.canonicalName)
        }
        refreshPageShow()
        // The anchor is taken and cleared before the delayed call. If switchSubPage still finds
        // the pager not ready, it stashes the anchor again for the next inflate.
        getAndClearAnchorIntent()?.let {
            // 为了能够准确定位添加一定的延迟确保View布局完毕
            mBinding.vpMallPage.postDelayed({
                switchSubPage(it)
            }, 200L)
        }
    }

    /**
     * After a restore the pager shows the pages its child fragment manager kept (tag "f" +
     * position), so the first build holds those instead of new copies that are never attached.
     */
    private fun restoredOrNewMallPage(skuType: SkuTypeOption): IMallPage =
        (childFragmentManager.findFragmentByTag("f${mallPageList.size}") as? MallSkuTypeFragment)
            ?.takeIf { mFragmentStateAdapter == null && it.mallSkuType == skuType }
            ?: MallSkuTypeFragment.newInstance(skuType)

    /**
     * Null until the first refreshPageShow that has a page context. switchSubPage treats null as
     * not ready, and restoredOrNewMallPage reuses restored fragments only while it is null.
     */
    private var mFragmentStateAdapter : FragmentStateAdapter? = null

    private fun refreshPageShow() {
        // Without a page context nothing is bound, and the adapter stays as it was.
        val context = getPageContext() ?: return
        if (mBinding.vpMallPage.adapter != null) {
            // Detaching the old adapter first lets the pager drop fragments from the old lists
            // before the new adapter reads the refilled ones.
            mBinding.vpMallPage.adapter = null
        }
        mFragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return mallPageList.size
            }

            override fun createFragment(position: Int): Fragment {
                // A position outside the list, or an entry that is not a Fragment, yields an empty
                // Fragment rather than throwing.
                return mallPageList.getOrNull(position) as? Fragment ?: Fragment()
            }

        }
        mBinding.run {
            vpMallPage.apply {
                adapter = mFragmentStateAdapter
                // Keeps every page alive off screen. The guard skips 0, which ViewPager2 rejects
                // as an offscreen limit.
                mallPageList.size.takeIf { it > 0 }?.let { offscreenPageLimit = it }
                // Removing the callback before adding it means repeated rebuilds leave only one
                // registration.
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }
            // A new navigator per rebuild makes the title strip read the current title list.
            mallPageIndicator.navigator = CommonNavigator(context).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return mallPageTitleList.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                        return context.buildPrimaryIndicatorTitle(
                            textStr = mallPageTitleList.getOrNull(index).orEmpty(),
                            extendBlock = {
                                setOnClickListener { view ->
                                    onIndicatorClicked(index, view)
                                }
                            }
                        )
                    }

                    // Returning null means no indicator is drawn under the titles.
                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return null
                    }

                }
            }
            // The tab strip is shown only when more than one page exists, such as GAME plus
            // VIRTUAL.
            mallPageTabVisible = hasMultiMallPage
        }
    }

    /**
     * 点击页面标签事件
     */
    private fun onIndicatorClicked(targetIndex: Int, view: View) {
        mBinding.run {
            // The pager's callback then moves the title strip, so the click handler does not
            // update it itself.
            if (vpMallPage.currentItem != targetIndex) {
                vpMallPage.setCurrentItem(targetIndex)
            }
        }
    }

    /**
     * 用来控制 tab 标签展示隐藏的通知
     */
    private val tabVisibleChangeEvent by lazy {
        // postValue delivers on the main thread, and several posts before delivery arrive as one
        // rebuild.
        MutableLiveData<Unit>()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering in onDestroy ends delivery of MallTabVisibleChangeEvent after the
            // fragment is gone.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVirtualTabShow(bean: MallTabVisibleChangeEvent) {
        // The event's content is ignored; any change triggers a full rebuild through the observer
        // in createObserve.
        tabVisibleChangeEvent.postValue(Unit)
    }

    private fun getAndClearAnchorIntent(): AnchorPageRoutingIntent? {
        // Take-and-clear ensures a stashed anchor is replayed at most once per stash.
        val temp = anchorBean
        this.anchorBean = null
        return temp
    }

}
