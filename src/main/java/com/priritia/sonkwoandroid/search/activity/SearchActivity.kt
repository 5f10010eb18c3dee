/*
 * Search entry screen that shows search history chips, either hot keywords or a hot SKU list, and
 * live suggestions while the user types, then opens SearchResultContainerActivity with the chosen
 * query. initView resolves the hint text and start tab from intent extras, wires the input field,
 * buttons and suggestion clicks, and asks mViewModel to load data. createObserve then reacts to
 * LiveData from mViewModel (history, hot keywords, hot SKUs, suggestions) and from the second view
 * model (coupon prices). The fields searchList, contentList, inputStr, contentIsNotEmpty and
 * tabSelectPosition are shared by these callbacks. Every launch of the result screen goes through
 * requestDataLauncher, and its result feeds the chosen tab back into tabSelectPosition.
 */
package com.priritia.sonkwoandroid.search.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.common.bean.SearchHistoryBean
import com.obnotro.common.bean.SeriaMap
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.SearchActivityLayoutBinding
import com.priritia.sonkwoandroid.common.adapter.SearchContentAdapter
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.adapter.HotSkuListAdapter
import com.priritia.sonkwoandroid.search.bean.SearchContentAutocomplete
import com.priritia.sonkwoandroid.search.bean.SearchCustomTextAndLink
import com.priritia.sonkwoandroid.search.model.SearchModel

/**
 * 搜索页面
 */
@Deprecated("v6.31.0 搜索模块重构，使用SearchActivityV2")
class SearchActivity : BaseActivity<SearchModel, SearchActivityLayoutBinding>(R.layout.search_activity_layout) {

    /**
     * Latest suggestion results, filled by the suggestion observer and handed to
     * searchContentAdapter; the suggestion click handler reads the entry at the clicked position
     * from this list.
     */
    private var contentList: ArrayList<SearchContentAutocomplete>? = null

    private val searchContentAdapter: SearchContentAdapter by lazy {
        SearchContentAdapter()
    }

    /**
     * Pixel width that addHistoryFlowLayout uses as the row limit when it caps history chips at
     * two rows.
     */
    private var screenWidth = 0

    /**
     * Newest entry first, because search() inserts at index 0. The history observer replaces the
     * whole reference, so later edits change the emitted list object itself.
     */
    var searchList = ArrayList<SearchHistoryBean>() //搜索记录

    /**
     * Hint text of the search field; it also serves as the fallback query when the field is empty.
     */
    private var rcvContent = ""

    /**
     * Last non-blank text seen by the TextWatcher; it is used for the suggestion request, for the
     * inputName of each suggestion and as the tracked search_comment.
     */
    private var inputStr = ""

    /**
     * Result tab passed to SearchResultContainerActivity. It can be replaced by the intent bundle,
     * by key_page_landing_tab and by the result the result screen returns.
     */
    private var tabSelectPosition = 1

    // 搜索框输入内容是否为空
    private var contentIsNotEmpty = true

    /**
     * Registered during construction, as the Activity Result API requires. On RESULT_OK it reads
     * selectPositionKey and keeps the current tab when the extra is missing, so the next search
     * opens on the tab the user last chose.
     */
    private val requestDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                tabSelectPosition =
                    intent?.getIntExtra("selectPositionKey", tabSelectPosition) ?: tabSelectPosition
            }
        }

    /**
     * 页面埋点-页面名称
     */
    private var pageName: String = SearchActivity::class.java.simpleName

    private val idAndArea = HashMap<String, String>()

    /**
     * Second view model, separate from mViewModel; it supplies couponResult and getOptimalCoupon
     * for the hot SKU prices.
     */
    private val model: HomeRecommendViewModelV2 by viewModels()

    companion object {
        // Intent extra key of the bundle that carries SEARCH_TITLE, TO_SEARCH_TAB and
        // TO_SEARCH_PAGE_NAME; initView reads it.
        private const val SEARCH_PARAMS: String = "search_params"
        const val SEARCH_TITLE: String = "search_title"

        /**
         * 进入复刻商城的搜索页跳转的搜索tab
         */
        const val TO_SEARCH_TAB: String = "to_search_tab"
        const val TO_SEARCH_PAGE_NAME: String = "to_search_page_name"

        fun launch(context: Context, bundle: Bundle? = null) {
            // Navigates to this screen by its router path.
            context.routing("/appui/search/SearchActivity")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        screenWidth = getScreenWidth(this)
        // Starts loading. The results arrive through the LiveData observers registered in
        // createObserve, not as a return value.
        mViewModel.getData()//获取数据
        contentList = ArrayList()
        // 回退到首页的时候读取搜索
        val searchBundleParams = intent.getBundleExtra(SEARCH_PARAMS)
        // A missing title falls back to the placeholder. Bundle.getInt returns 0 for an absent
        // key, so a bundle without TO_SEARCH_TAB sets the tab to 0.
        searchBundleParams?.run {
            rcvContent = getString(SEARCH_TITLE)?:"请输入关键词搜索"
            tabSelectPosition = getInt(TO_SEARCH_TAB)
            pageName = getString(TO_SEARCH_PAGE_NAME)?:SearchActivity::class.java.simpleName
        }

        // 回退到第二等级容器页面的时候读取搜索
        val selectTab = intent?.getIntExtra("key_page_landing_tab", -1)?:-1
        // Only 1 to 4 are taken as a tab; the default -1 or any other value keeps the tab chosen
        // so far.
        tabSelectPosition = when (selectTab) {
            1, 2, 3, 4 -> selectTab
            else -> tabSelectPosition
        }

        // A non-blank key_title wins; a blank or absent one keeps the bundle title. The next line
        // then turns a still blank value into the placeholder, so the hint is never empty.
        rcvContent = intent?.getStringExtra("key_title")?.run {
            if (this.isBlank()) {
                rcvContent
            } else {
                this
            }
        }?:rcvContent
        rcvContent = rcvContent.ifBlank { "请输入关键词搜索" }

        mBinding.cancel.setOnClickListener {
            finish()
        }

        mBinding.searchEt.hint = rcvContent

        // Runs for any IME action and returns true to consume it. History records the typed text
        // unless it is blank or equals the placeholder, otherwise the hint. Example: an empty
        // field with hint "Switch" records "Switch" and opens results for "Switch".
        mBinding.searchEt.setOnEditorActionListener { _, _, _ ->
            if (mBinding.searchEt.text.toString().trim().isNotEmpty() && mBinding.searchEt.text.toString().trim() != "请输入关键词搜索") {
                search(mBinding.searchEt.text.toString())
            } else {
                search(mBinding.searchEt.hint.toString())
            }
            // The tracked comment is inputStr, the last watcher value, and not the field text read
            // just above.
            if (mBinding.searchEt.text.toString().trim().isNotEmpty()) {
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to pageName,
                        "search_comment" to inputStr
                    )
                )
                Tracker.postTrack(this, "search_main_click")
                val bundle = Bundle()
                bundle.putString("search_result_params", mBinding.searchEt.text.toString())
                bundle.putInt("search_select_tab_pos", tabSelectPosition)
                val intent = Intent(this, SearchResultContainerActivity::class.java)
                intent.putExtra("search_result_bundle", bundle)
                requestDataLauncher.launch(intent)
            } else if (mBinding.searchEt.hint.toString().isNotEmpty()) {
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to pageName,
                        "search_comment" to mBinding.searchEt.hint.toString()
                    )
                )
                Tracker.postTrack(this, "search_main_click")
                val bundle = Bundle()
                bundle.putString("search_result_params", mBinding.searchEt.hint.toString())
                val intent = Intent(this, SearchResultContainerActivity::class.java)
                intent.putExtra("search_result_bundle", bundle)
                requestDataLauncher.launch(intent)
            }

            true
        }
        // Hidden while the hint is only the placeholder, because the button would search nothing
        // useful; afterTextChanged toggles it from then on.
        mBinding.searchTv.visibility = if(rcvContent.trim().isEmpty() || rcvContent.trim() == "请输入关键词搜索") View.GONE else View.VISIBLE
        // 推荐相关列表
        mBinding.searchResultList.layoutManager = LinearLayoutManager(this)
        mBinding.searchResultList.adapter = searchContentAdapter
        // 热卖列表
        mBinding.hotNewList.layoutManager = LinearLayoutManager(this)
        mBinding.hotNewList.addItemDecoration(SimplePLPSpaceItemLine(withEdge = false))
        // Creates the lazy adapter on first access. Its callback property is already set because
        // all property initializers run at construction, before initView.
        mBinding.hotNewList.adapter = searchHotSkuAdapter

        mBinding.searchEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // search() calls setText, which also fires this watcher, so picking a history chip or
            // suggestion requests suggestions for that text as well. A blank field sets
            // contentIsNotEmpty to false, which tells the suggestion observer to show the default
            // layout when results are empty.
            override fun afterTextChanged(s: Editable?) {
                if(s.toString().trim().isNotEmpty()){
                    // 非搜索历史下的输入结果改变
                    contentIsNotEmpty = true
                    mBinding.searchTv.visibility = View.VISIBLE
                    inputStr = s.toString()
                    mViewModel.getSearchContent(inputStr)
                }else{
                    contentIsNotEmpty = false
                    mBinding.searchTv.visibility = View.GONE
                    searchEmptyView(true)
                }
            }
        })

        //联想词点击事件
        searchContentAdapter.setOnItemClickListener { _, _, position ->
            if(contentList != null){
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to pageName,
                        "search_comment" to contentList!![position].name
                    )
                )
                Tracker.postTrack(this, "search_recommend_click")
                search(contentList!![position].name)
                val bundle = Bundle()
                // A TagTerm suggestion is passed as a SeriaMap that maps its open_platform_id to
                // its name, plus the marker entry TagTerm to "1". This branch passes no tab. Any
                // other suggestion goes as a plain query with the current tab.
                if (searchContentAdapter.getItem(position).accessible_type == "TagTerm"){
                    bundle.putBoolean("search_tag_term", true)
                    val map = HashMap<String, String>()
                    map[contentList!![position].open_platform_id.toString()] = contentList!![position].name
                    map["TagTerm"] = "1"
                    val seriaMap = SeriaMap()
                    seriaMap.map = map
                    bundle.putSerializable("search_people_id", seriaMap)
                }else{
                    bundle.putString("search_result_params", contentList!![position].name)
                    bundle.putInt("search_select_tab_pos", tabSelectPosition)
                }
                val intent = Intent(this, SearchResultContainerActivity::class.java)
                intent.putExtra("search_result_bundle", bundle)
                requestDataLauncher.launch(intent)
            }
        }

        // Same flow as the IME action, except that the typed text is recorded even when it equals
        // the placeholder.
        mBinding.searchTv.setOnClickListener {
            if (mBinding.searchEt.text.toString().trim().isNotEmpty()) {
                search(mBinding.searchEt.text.toString())
            } else {
                search(mBinding.searchEt.hint.toString())
            }
            if (mBinding.searchEt.text.toString().trim().isNotEmpty()) {
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to pageName,
                        "search_comment" to inputStr
                    )
                )
                Tracker.postTrack(this, "search_main_click")
                val bundle = Bundle()
                bundle.putString("search_result_params", mBinding.searchEt.text.toString())
                bundle.putInt("search_select_tab_pos", tabSelectPosition)
                val intent = Intent(this, SearchResultContainerActivity::class.java)
                intent.putExtra("search_result_bundle", bundle)
                requestDataLauncher.launch(intent)
            } else if (mBinding.searchEt.hint.toString().isNotEmpty()) {
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to pageName,
                        "search_comment" to mBinding.searchEt.hint.toString()
                    )
                )
                Tracker.postTrack(this, "search_main_click")
                val bundle = Bundle()
                bundle.putString("search_result_params", mBinding.searchEt.hint.toString())
                val intent = Intent(this, SearchResultContainerActivity::class.java)
                intent.putExtra("search_result_bundle", bundle)
                requestDataLauncher.launch(intent)
            }
        }


        mBinding.deleteHistory.setOnClickListener {
            // The local list and chips are cleared only when the callback's message equals the
            // success text; any other message is just shown as a toast.
            ObnotroHelper.clearSearchHistory { result ->
                ToastUtil.showToast(this@SearchActivity, result)
                if(result == "删除成功"){
                    searchList.clear()
                    mBinding.historyList.removeAllViews()
                    mBinding.searchHistoryLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 热卖列表sku点击回调
     */
    private val hotSearchSkuListCallback = object : PLPCallback{
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            // Ignores clicks that arrive while the activity is finishing, so it does not route
            // from a closing screen.
            if (isFinishing) return
            Tracker.postTrackTryDirectly(
                "searchpage_hotsearch_click",
                mapOf(
                    "page_name" to "SearchActivity",
                    "hot_search_type" to "2",
                    "sku_id" to item.skuId
                )
            )
            // A blank area is sent as "native" when the SKU detail routing bean is built.
            this@SearchActivity.routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(item.skuId, item.area.ifBlank { "native" }))
            )
        }
    }


    /**
     * 热卖列表
     */
    private val searchHotSkuAdapter by lazy {
        HotSkuListAdapter(hotSearchSkuListCallback)
    }

    /**
     * true shows the default layout (allLayout) and hides the suggestion list; false does the
     * reverse.
     */
    private fun searchEmptyView(boolean: Boolean) {
        if (boolean) {
            mBinding.searchResultList.visibility =  View.GONE
            mBinding.allLayout.visibility = View.VISIBLE
        } else {
            mBinding.searchResultList.visibility = View.VISIBLE
            mBinding.allLayout.visibility = View.GONE
        }
    }

    /**
     * 处理LiveData的监听
     */
    override fun createObserve() {
        // The observers below are the only path by which loaded data reaches the views.
        super.createObserve()

        model.couponResult.observe(this) {
            it ?: return@observe
            val list = mutableListOf<Int>()
            // Only items whose area is "abroad" and whose skuId and salePrice both parse get a
            // coupon price, and a failing lookup is swallowed. Example: skuId "12", salePrice
            // "99.0", old price null, lookup "89" gives the new price "89" and marks the index for
            // refresh.
            searchHotSkuAdapter.data.forEachIndexed { index, data ->
                val oldPostPrice = data.postCouponPrice
                var nowPostPrice: String? = null
                if (data.area == "abroad") {
                    val skuId = data.skuId.toIntOrNull()
                    val price = data.salePrice.toDoubleOrNull()
                    if (skuId != null && price != null) {
                        try {
                            val postPrice = model.getOptimalCoupon(skuId, price)
                            if (!postPrice.isNullOrBlank()) {
                                data.postCouponPrice = postPrice
                                nowPostPrice = data.postCouponPrice
                            }
                        } catch (_: Throwable) {
                        }
                    }
                }

                // Null and "" count as equal. An item that keeps an old price but gets no new
                // value this round (old "90" against "") is also refreshed, although its data is
                // unchanged.
                if ((oldPostPrice ?: "") != (nowPostPrice ?: "")) {
                    list.add(index)
                }
            }

            // 局部刷新变了价格的
            try {
                // Refreshes only the changed rows; if that throws, the whole list is redrawn
                // instead.
                for (index in list) {
                    searchHotSkuAdapter.notifyItemChanged(index)
                }
            } catch (_:Exception) {
                searchHotSkuAdapter.notifyDataSetChanged()
            }

        }

        /**
         * 默认热卖游戏列表
         */
        mViewModel.hotSkuResult.observe(this){ hotSkuResult ->
            val recommendposId = hotSkuResult.first
            // The pair holds the recommend position id first and the SKU list second. Only a
            // non-empty list swaps in the new hot section and hides the keyword section, so
            // whichever of this and the keyword observer fires last decides which section is
            // visible.
            hotSkuResult.second?.takeIf { it.isNotEmpty() }?.let {
                mBinding.clOldHot.visibility = View.GONE
                mBinding.clNewHot.visibility = View.VISIBLE
                searchHotSkuAdapter.setList(it)
                // 获取广告券
                if (idAndArea.isEmpty()) {
                    // Coupon info is requested only while idAndArea is empty.
                    model.geSearchCouponInfo()
                }

                // 曝光调用
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to "SearchActivity",
                        "account_id" to MainActivity.userInfo?.id.toString(),
                        "hot_search_type" to "2",
                        "recommendpos_id" to (recommendposId)
                    )
                )
                Tracker.postTrack(this, "searchpage_hotsearch_show")
            }
            val clNewHot = mBinding.clNewHot
            ObnotroLogUtil.i("当前clNewHot是否可见:${(clNewHot.visibility == View.VISIBLE)}")
        }

        /**
         * 热搜词列表
         */
        mViewModel.getHotKeyData().observe(this){ data ->
            data?.run {
                // An empty keyword list leaves the sections as they are. Otherwise the keyword
                // section replaces the hot SKU section, and the first item's customId is tracked
                // as recommendpos_id.
                if (data.isEmpty()){
                    return@observe
                }
                mBinding.clOldHot.visibility = View.VISIBLE
                mBinding.clNewHot.visibility = View.GONE
                addHotSearchFlowLayout(data)
                Tracker.setTrackNode(
                    this@SearchActivity,
                    TrackNode(
                        "page_name" to SearchActivity::class.java.simpleName,
                        "account_id" to MainActivity.userInfo?.id.toString(),
                        "hot_search_type" to "1",
                        "recommendpos_id" to data[0].customId.toString()
                    )
                )
                Tracker.postTrack(this@SearchActivity, "searchpage_hotsearch_show")
                val clOldHot = mBinding.clOldHot
                ObnotroLogUtil.i("当前clOldHot是否可见:${(clOldHot.visibility == View.VISIBLE)}")
            }
        }

        /*搜索历史*/
        val searchHistoryResult = mViewModel.searchHistoryResult()
        searchHistoryResult.observe(this){
            // Each history emission focuses the field and opens the keyboard 500 ms later, then
            // rebuilds the chips from the emitted list.
            mBinding.searchEt.postDelayed({
                val searchEt = mBinding.searchEt
                searchEt.requestFocus()
                showInputMethod(searchEt)
            }, 500)
            searchList = it
            addHistoryFlowLayout(searchList)
        }

        /*搜索内容*/
        mViewModel.getSearchContent().observe(this){
            if (it != null) {
                // While the field has text, the list is shown even when empty, with the adapter's
                // empty view carrying the "no results" message. After the field is cleared, an
                // empty result shows the default layout instead.
                if(contentIsNotEmpty){  //主动搜索
                    mBinding.searchResultList.visibility = View.VISIBLE
                    mBinding.allLayout.visibility = View.GONE
                    searchContentAdapter.setEmptyView(mBinding.searchResultList.getEmptyView("抱歉，没有找到搜索结果"))
                }else{
                    searchEmptyView(it.isEmpty())
                }
                contentList?.clear()
                contentList?.addAll(it)
                // contentList is refilled before it is passed on, so the click handler reads the
                // same entries the adapter shows.
                getEtInputResult(inputStr, contentList!!)
            } else {
                // A null result hides the suggestions and empties the adapter.
                searchEmptyView(true)
                contentList?.clear()
                searchContentAdapter.setList(contentList)
            }
        }
    }



    // 设置搜索结果样式
    private fun getEtInputResult(inputStr: String, contentList: ArrayList<SearchContentAutocomplete>) {

        // inputStr starts empty and is set only for non-blank input, so results that arrive before
        // any typing are cleared instead of shown.
        if (inputStr.isNotEmpty()) {
            contentList.forEach {
                it.inputName = inputStr
            }
            searchContentAdapter.setList(contentList)
        } else {
            contentList.clear()
            searchContentAdapter.setList(contentList)
        }

    }

    //添加搜索历史
    private fun addHistoryFlowLayout(searchList: ArrayList<SearchHistoryBean>) {
        // The section is hidden when the list is empty, and the chips are rebuilt from scratch
        // each time.
        mBinding.searchHistoryLayout.visibility =
                if (searchList.isEmpty()) View.GONE else View.VISIBLE
        mBinding.historyList.removeAllViews()
        val params = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT
                        )
        //m记录第一行的宽度，n记录第二行的宽度
        var m = 0
        // Each chip counts as its measured width plus two 6 dp margins. Example: screenWidth 1080
        // and chips of 400: chips 1 and 2 give m=800; chip 3 makes m=1200, so it starts n=400;
        // chip 4 gives n=800; chip 5 gives n=1200, and the method returns, dropping the rest.
        var n = 0
        for(i in searchList.indices){
            params.setMargins(dp2px(6f).toInt(), dp2px(6f).toInt(), 0, 0)
            val historyView = TextView(this)
            //这里传入需要设置的px值
            historyView.setTextSizePx(11f.dp)
            historyView.setPadding(dp2px(10f).toInt(), dp2px(7f).toInt(), dp2px(10f).toInt(), dp2px(7f).toInt())
            historyView.setBackgroundResource(R.drawable.f6f7fb_round1_bg)
            historyView.setTextColor(ContextCompat.getColor(this, R.color.color_585865))
            historyView.text = searchList[i].name
            historyView.maxLines = 1
            historyView.ellipsize = TextUtils.TruncateAt.END

            // The first chip is always added, even if it is wider than the screen.
            if(m == 0){
                mBinding.historyList.addView(historyView, params)
                m += getFlexWidth(historyView)+ (dp2px(6f) * 2).toInt()
            }else{
                m += getFlexWidth(historyView)+ (dp2px(6f) * 2).toInt()
                // Once m has passed the width it stays above it, so every later chip is counted
                // against the second row.
                if(m > screenWidth){
                    if(n == 0){
                        mBinding.historyList.addView(historyView, params)
                        n += getFlexWidth(historyView)+ (dp2px(6f) * 2).toInt()
                    }else{
                        n += getFlexWidth(historyView)+ (dp2px(6f) * 2).toInt()
                        if(n > screenWidth){
                            // Returns before the click listener is set, but this chip and all
                            // later ones were never added.
                            return
                        }else{
                            mBinding.historyList.addView(historyView, params)
                        }
                    }
                }else{
                    mBinding.historyList.addView(historyView, params)
                }
            }

            // Opens the result screen with the chip text and current tab, then search() moves that
            // entry to the front and rebuilds the chips.
            historyView.setOnClickListener {
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to "SearchActivity",
                        "search_comment" to searchList[i].name
                    )
                )
                Tracker.postTrack(this, "search_home_history_click")
                val bundle = Bundle()
                bundle.putString("search_result_params", searchList[i].name)
                bundle.putInt("search_select_tab_pos", tabSelectPosition)
                val intent = Intent(this, SearchResultContainerActivity::class.java)
                intent.putExtra("search_result_bundle", bundle)
                requestDataLauncher.launch(intent)
                search(historyView.text.toString())
            }

        }
    }

    //添加最热点搜
    private fun addHotSearchFlowLayout(searchList: List<SearchCustomTextAndLink>) {
        mBinding.hotSearchTitle.visibility =
            if (searchList.isEmpty()) View.GONE else View.VISIBLE
        // Hot keyword chips have no row cap; every entry is added.
        mBinding.hotSearchFlex.removeAllViews()
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        var titles = ""
        searchList.forEach {
            titles += "${it.text.chs},"
        }
        for(i in searchList.indices){
            params.setMargins(dp2px(6f).toInt(), dp2px(6f).toInt(), 0, 0)
            val historyView = TextView(this)
            //这里传入需要设置的px值
            historyView.setTextSizePx(11f.dp)
            historyView.setPadding(dp2px(10f).toInt(), dp2px(7f).toInt(), dp2px(10f).toInt(), dp2px(7f).toInt())
            historyView.setBackgroundResource(R.drawable.react_roud1_f6f7fa)
            historyView.setTextColor(ContextCompat.getColor(this, R.color.color_585865))
            historyView.text = searchList[i].text.chs ?: ""
            historyView.maxLines = 1
            historyView.text = searchList[i].text.chs ?: ""
            historyView.ellipsize = TextUtils.TruncateAt.END

            mBinding.hotSearchFlex.addView(historyView, params)

            // A keyword chip routes to the entry's own link instead of opening the result screen.
            historyView.setOnClickListener {
                val text = searchList[i].text.chs
                Tracker.setTrackNode(
                    this@SearchActivity,
                    TrackNode(
                        "page_name" to SearchActivity::class.java.simpleName,
                        "account_id" to MainActivity.userInfo?.id.toString(),
                        "hot_search_type" to "1",
                        "search_comment" to (text)
                    )
                )
                Tracker.postTrack(this@SearchActivity, "searchpage_hotsearch_click")
                this@SearchActivity.routing(searchList[i].link)
            }
        }
    }

    //执行搜索并更新搜索历史
    private fun search(key: String) {
        // 遍历出，匹配其中的删除
        if(searchList.isNotEmpty()) {
            // Removes the first entry with the same name. break stops the loop right after
            // removeAt, so no shifted index is read. Example: ["a","b","c"] with key "b" becomes
            // ["b","a","c"].
            for (i in 0 until searchList.size) {
                if (searchList[i].name == key) {
                    searchList.removeAt(i)
                    break
                }
            }
        }
        // A blank key only shows a toast. Its matching entry, if any, has already been removed
        // above.
        if (checkParameter(key)) {
            mBinding.searchEt.setText(key)

            val bean = SearchHistoryBean().apply {
                name = key
            }
            searchList.add(0, bean)
            addHistoryFlowLayout(searchList)
        }
    }

    //检查搜索内容是否为空
    private fun checkParameter(title: String): Boolean {
        // isBlank rejects empty and whitespace-only titles alike.
        if(title.isBlank()){
            ToastUtil.showToast(this, "请输入搜索内容")
            return false
        }
        return true
    }

    /**
     * 页面onPause日志
     */
    override fun onPause() {
        super.onPause()
        ObnotroLogUtil.i("=========搜索","onPause: 搜索界面")
    }

    /**
     * 页面onStop日志
     */
    override fun onStop() {
        super.onStop()
        // Hides the keyboard that the history observer opened once the screen is no longer
        // visible.
        hideKeyboard()
        ObnotroLogUtil.i("=========搜索","onStop: 搜索界面")
    }

    /**
     * 页面onResume日志
     */
    override fun onResume() {
        super.onResume()
        ObnotroLogUtil.i("=========搜索","onResume: 搜索界面")
    }

    //获取item宽度
    private fun getFlexWidth(flexView: View): Int {
        // An UNSPECIFIED spec with size 0 lets the single-line chip report its natural width,
        // padding included, with no limit from the parent.
        val width: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val hight: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        flexView.measure(width, hight)
        return flexView.measuredWidth
    }

    /**
     * 页面onRestart日志
     */
    override fun onRestart() {
        super.onRestart()
        ObnotroLogUtil.i("=========搜索","onRestart: 搜索界面")
    }
}
