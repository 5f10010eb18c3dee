/*
 * Shows search results as a row of tabs over a ViewPager2, with one fragment per result category,
 * based on what the launching intent carries. initView first calls handleResult, which reads
 * either the bundle or a routing bean into inputStr, linkParamsMap, clickId and the requested tab
 * code. Those fields then decide which fragments are built and what query each receives. tabName
 * and mFragmentList are filled side by side and must stay index-aligned, because the pager counts
 * tabName but creates pages from mFragmentList. A page-change callback keeps the indicator in step
 * and posts tracking events, and getSelectPosition() turns the current page back into a tab code
 * for the result handed to the caller.
 */
package com.priritia.sonkwoandroid.search.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.router.bean.SearchRoutingParamBean
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.common.bean.SeriaMap
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildPrimaryIndicatorTitle
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.SearchResultConttainerActivityLayoutBinding
import com.priritia.sonkwoandroid.search.fragment.SearchResultCommunityNewFragment
import com.priritia.sonkwoandroid.search.fragment.SearchResultGameFragment
import com.priritia.sonkwoandroid.search.fragment.SearchResultRoundFragment
import com.priritia.sonkwoandroid.search.fragment.SearchResultVirtualFragment
import com.priritia.sonkwoandroid.search.model.SearchResultContainerModel
import java.net.URLDecoder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SearchResultContainerActivity :
    BaseActivity<SearchResultContainerModel, SearchResultConttainerActivityLayoutBinding>(R.layout.search_result_conttainer_activity_layout) {

    companion object {
        const val SEARCH_RESULT_BUNDLE = "search_result_bundle"
        const val SEARCH_SELECT_TAB_POS = "search_select_tab_pos"
        const val SEARCH_RESULT_PARAMS = "search_result_params"
        const val SEARCH_LINK = "search_link"
        const val SEARCH_PEOPLE_ID = "search_people_id"
        const val SEARCH_TAG_TERM = "search_tag_term"
        const val selectPositionKey = "selectPositionKey"

        /**
         * The optional bundle is stored under SEARCH_RESULT_BUNDLE; when it is null,
         * getBundleExtra later yields null and handleResult falls through to the routing-bean
         * path.
         */
        fun launch(context: Context, bundle: Bundle? = null){
            val intent = Intent(context,SearchResultContainerActivity::class.java)
            intent.putExtra(SEARCH_RESULT_BUNDLE,bundle)
            context.startActivity(intent)
        }



    }

    /**
     * Set when the people-id map carries a TagTerm key; it is passed only to the single game
     * fragment built in the clickId branch.
     */
    private var isTagTerm = false

    private fun handleResult() {
        // The bundle takes priority: when present it is handled here and the return below skips
        // the routing-bean rules. A missing SEARCH_SELECT_TAB_POS reads as 0, which matches no tab
        // code, so the pager stays on its first page.
        intent?.getBundleExtra(SEARCH_RESULT_BUNDLE)?.apply {
            getSelectPosition = getInt(SEARCH_SELECT_TAB_POS)

            // Only one source is used per launch, checked in this order: plain query text, then a
            // deeplink parameter map, then a people-id map.
            if(getString(SEARCH_RESULT_PARAMS) != null){
                inputStr = getString(SEARCH_RESULT_PARAMS)?:""
                mBinding.searchResultTxt.setText(inputStr)
            }else if(getSerializable(SEARCH_LINK) != null){
                (getSerializable(SEARCH_LINK) as SeriaMap?)?.map?.let {
                    linkParamsMap = it
                    if(it.containsKey("keyword")){
                        // The keyword in the link map is URL-encoded, so it is decoded as UTF-8
                        // before display; for example a+b is shown as "a b".
                        mBinding.searchResultTxt.setText(URLDecoder.decode(it["keyword"].toString(),"utf-8"))
                    }
                }
            }else if(getSerializable(SEARCH_PEOPLE_ID) != null){
                (getSerializable(SEARCH_PEOPLE_ID) as SeriaMap?)?.map?.forEach {
                    if(it.key == "TagTerm") {
                        isTagTerm = true
                    }else {
                        clickId = it.key
                        contentId = it.value as String
                    }
                }
                mBinding.searchResultTxt.setText(contentId)
            }

            return
        }

        // --------------- 新启动规则 --------------
        // landingTab: 1 游戏 2 周边 3 社区 4 点卡
        val keyWord = (intent?.getSerializableExtra("key_search_params_info") as? SearchRoutingParamBean)
            ?.let {
                // Codes 1, 2 and 4 hand the bean's filtered parameter map to the mall fragments,
                // while 3 passes only the keyword as plain text for community; any other code
                // keeps the current value, which is 1 by default.
                getSelectPosition = when (it.landingTab) {
                    1 -> {
                        linkParamsMap = it.getExcludeForDeeplinkToSearchResultPage()
                        1
                    }

                    2 -> {
                        linkParamsMap = it.getExcludeForDeeplinkToSearchResultPage()
                        2
                    }

                    3 -> {
                        inputStr = it.keyword
                        3
                    }

                    4 -> {
                        linkParamsMap = it.getExcludeForDeeplinkToSearchResultPage()
                        4
                    }

                    else -> {
                        getSelectPosition
                    }
                }
                // The block's value is the keyword only when it is not blank, so a blank keyword
                // leaves the search box untouched.
                it.keyword.takeIf { it.isNotBlank() }
            }
        keyWord?.let {
            mBinding.searchResultTxt.setText(it)
        }
    }

    /**
     * Holds the requested tab as a category code (1 game, 2 physical, 3 community, 4 virtual), not
     * as a pager index; initView maps it to an index. It is distinct from the getSelectPosition()
     * function, which reports the page currently shown.
     */
    var getSelectPosition = 1

    private var inputStr = ""
    private var contentId = ""
    private var clickId = ""
    /**
     * Set only from a deeplink map or a routing bean; it stays null for plain text searches.
     */
    private var linkParamsMap: Map<String, Any>? = null

    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
    /**
     * Kept index-aligned with tabName: both lists are appended in the same order and under the
     * same config flags.
     */
    private val mFragmentList = arrayListOf<Fragment>()
    val tabName = mutableListOf<String>()

    private lateinit var gameFragment: SearchResultGameFragment
    private lateinit var roundFragment: SearchResultRoundFragment
    private lateinit var communityFragment: SearchResultCommunityNewFragment
    private lateinit var virtualFragment: SearchResultVirtualFragment

    override fun initView(savedInstanceState: Bundle?) {
        handleResult()
        with(mBinding){
            // An empty clickId means a normal keyword search across every enabled category;
            // otherwise only a game tab filtered by that id is shown.
            if(clickId.isEmpty()){
                tabName.add("游戏")
                // Tab order is game, virtual, physical, community, with the middle two depending
                // on config flags; the fragment list below repeats exactly this order.
                if(AppStaticConfigManager.showVirtualTabInMall){
                    tabName.add("点卡")
                }
                if(AppStaticConfigManager.showPhysicalTabInMall){
                    tabName.add("周边")
                }
                tabName.add("社区")

                // Tapping the search text returns the current tab code under selectPositionKey, so
                // the caller can reopen search on the same category.
                searchResultTxt.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra(selectPositionKey, getSelectPosition())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                // All four fragments are created even when a tab is hidden, so every lateinit
                // fragment field is assigned here; only the enabled ones join the list.
                gameFragment = SearchResultGameFragment.newInstance(inputStr, mapParams = linkParamsMap)
                virtualFragment = SearchResultVirtualFragment.newInstance(inputStr,linkParamsMap)
                roundFragment = SearchResultRoundFragment.newInstance(inputStr,linkParamsMap)
                communityFragment = SearchResultCommunityNewFragment.newInstance(inputStr)
                mFragmentList.add(gameFragment)

                if(AppStaticConfigManager.showVirtualTabInMall){
                    mFragmentList.add(virtualFragment)
                }
                if(AppStaticConfigManager.showPhysicalTabInMall){
                    mFragmentList.add(roundFragment)
                }

                mFragmentList.add(communityFragment)
            }else{
                tabName.add("游戏")
                searchResultTxt.setOnClickListener {
                    finish()
                }
                // In this branch only gameFragment is assigned; the other lateinit fragment fields
                // stay unset and throw if read.
                gameFragment = SearchResultGameFragment.newInstance(id = clickId, isTagTerm = isTagTerm)
                mFragmentList.add(gameFragment)
            }

            cancel.setOnClickListener { finish() }

            mFragmentStateAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    // The count comes from tabName while pages come from mFragmentList, which is
                    // why the two lists must match in size and order.
                    return tabName.size
                }

                override fun createFragment(position: Int): Fragment {
                    return mFragmentList[position]
                }
            }
            searchResultVp.run {
                adapter = mFragmentStateAdapter
                // Keeps every page alive, so switching tabs does not recreate the result
                // fragments.
                this.offscreenPageLimit = mFragmentList.size
                // Removing the callback before adding it ensures it is registered at most once on
                // this pager.
                this.unregisterOnPageChangeCallback(pageChangedCallback)
                this.registerOnPageChangeCallback(pageChangedCallback)
            }
            rankingTabsContainer.run {
                navigator = CommonNavigator(this@SearchResultContainerActivity).apply {
                    this.adapter = object : CommonNavigatorAdapter(){
                        override fun getCount(): Int {
                            return tabName.size
                        }

                        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                            return context.buildPrimaryIndicatorTitle(
                                textStr = (tabName.getOrNull(index))?:"",
                            ){
                                setOnClickListener {
                                    // Switches the pager only when a different tab is tapped; the
                                    // pager callback then moves the indicator.
                                    if (searchResultVp.currentItem != index) {
                                        searchResultVp.currentItem = index
                                    }
                                }
                            }
                        }

                        override fun getIndicator(context: Context): IPagerIndicator {
                            return context.buildFixedIndicatorLine()
                        }
                    }
                }
            }

            getSelectPosition.let {
                // The lookup is by fragment type rather than position, because hidden tabs shift
                // indices. For example, with the virtual tab off and physical on, the list is
                // game, physical, community, so code 3 resolves to index 2. A code whose tab is
                // hidden yields -1, and the pager stays on page 0.
                val find = when(it){
                    1 -> {
                        mFragmentList.indexOfFirst { it is SearchResultGameFragment }
                    }
                    2 -> {
                        mFragmentList.indexOfFirst { it is SearchResultRoundFragment }
                    }
                    3 -> {
                        mFragmentList.indexOfFirst { it is SearchResultCommunityNewFragment }
                    }

                    4 -> {
                        mFragmentList.indexOfFirst { it is SearchResultVirtualFragment }
                    }
                    else -> {
                        -1
                    }
                }

                if (find >= 0 && searchResultVp.currentItem != find) {
                    searchResultVp.currentItem = find
                }
            }
        }

    }

    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            // The indicator is not bound to the pager, so these forwarded calls keep its line and
            // selected title in step with swiping.
            mBinding.rankingTabsContainer.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            mBinding.rankingTabsContainer.onPageSelected(position)
            // Posts a tab-view tracking event for the game, physical and community tabs; the
            // virtual tab posts nothing.
            mFragmentList.getOrNull(position)?.apply {
                when(this) {
                    is SearchResultGameFragment -> {
                        Tracker.postTrackTryDirectly(eventName = "sr_ga_click", params = mapOf("page_name" to "sr"))
                    }
                    is SearchResultVirtualFragment -> {

                    }
                    is SearchResultRoundFragment -> {
                        Tracker.postTrackTryDirectly(eventName = "sr_ph_click", params = mapOf("page_name" to "sr"))
                    }
                    is SearchResultCommunityNewFragment -> {
                        Tracker.postTrackTryDirectly(eventName = "sr_co_click", params = mapOf("page_name" to "sr"))
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.rankingTabsContainer.onPageScrollStateChanged(state)
        }
    }

    /**
     * Returns 1 when the binding is not yet initialized or the current page is an unrecognized
     * fragment. Otherwise it maps the page's fragment type back to the codes handleResult uses, so
     * the virtual page gives 4 whatever its index.
     */
    fun getSelectPosition(): Int = (this.takeIf { bindingHasInitialized })?.run {
        (mFragmentList.getOrNull(mBinding.searchResultVp.currentItem)?.let {
            when(it){
                is SearchResultGameFragment -> 1
                is SearchResultVirtualFragment -> 4
                is SearchResultRoundFragment -> 2
                is SearchResultCommunityNewFragment -> 3
                else -> null
            }
        }?:1)
    } ?: 1
}
