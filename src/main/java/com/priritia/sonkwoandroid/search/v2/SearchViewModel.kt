/*
 * Backs a search screen. Recommendation slots, search history and rankings are loaded into a
 * shared SearchBizData, and observers are then signalled through payload-free events. SKU lists,
 * mall filters and keyword completions are published as LiveData pairs of a key and a result.
 * Network work runs through launchApi or in viewModelScope. Keyword completion is throttled by a
 * single Job field: input starts a job only when none is active, and the real request cancels that
 * job before querying.
 */
package com.priritia.sonkwoandroid.search.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.sub.product.RankingActionParams
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean
import com.priritia.sonkwoandroid.mall.bean.VirtualTagShowBean
import com.priritia.sonkwoandroid.search.bean.SearchWordUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SearchViewModel : ObnotroBaseViewModel() {

    private val slotRepository: RecommendSlotRepository by lazy {
        RecommendSlotRepository()
    }

    internal val repository: SearchRepository by lazy {
        SearchRepository()
    }

    /**
     * Holds the loaded slots, history and rankings; the Unit events below carry nothing, so
     * observers read the new state from here after each signal.
     */
    val searchBizData: SearchBizData by lazy {
        SearchBizData()
    }

    val onSearchRecomSlotFound: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }
    val onSearchHistoryFound: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }
    val onSearchRankingFound: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }
    val onSearchRankingFailed: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }
    /**
     * MutableLiveData keeps its last value, so a newly attached observer receives the latest
     * loading or result state for these keyed lists and filters.
     */
    val rankingSkuListEvent: MutableLiveData<Pair<String, UIBizState<List<PLPItemUIData>>>> by lazy {
        MutableLiveData()
    }
    val searchWordCompleteEvent: SingleLiveEvent<Pair<String, List<SearchWordUIData>>> by lazy {
        SingleLiveEvent()
    }
    val mallFiltersEvent: MutableLiveData<Pair<SkuTypeOption, UIBizState<SearchBizData.ResultMallFilterData>>> by lazy {
        MutableLiveData()
    }
    val resultSkuListEvent: MutableLiveData<Pair<SkuTypeOption, UIBizState<SearchBizData.ResultSkuListData>>> by lazy {
        MutableLiveData()
    }

    fun fetchSearchRecomSlot() {
        launchApi(block = {
            slotRepository.fetchRecomSlotByKind(
                SiteAreaEnum.NATIVE,
                listOf(RecommendSlotEnum.BANNER_SEARCH_APP)
            )
        }, onSuccess = {
            searchBizData.inflateSlotData(it)
            onSearchRecomSlotFound.postValue(Unit)
        })
    }

    fun fetchSearchHistory() {
        ObnotroHelper.getSearchHistory {
            searchBizData.inflateSearchHistory(it)
            onSearchHistoryFound.postValue(Unit)
        }
    }

    fun saveSearchHistory(searchWord: String) {
        // Observers are notified only when recordSearchWord returns true; saving a word that
        // leaves the history unchanged posts nothing.
        if (searchBizData.recordSearchWord(searchWord)) {
            onSearchHistoryFound.postValue(Unit)
        }
    }

    fun fetchSearchPageRankings() {
        // Failure codes and messages are ignored; observers only learn that the ranking load
        // failed.
        launchApi(block = {
            repository.fetchRankingListInSearchPage()
        }, onSuccess = {
            searchBizData.inflateRankingList(it)
            onSearchRankingFound.postValue(Unit)
        }, onFailed = { _, _ ->
            onSearchRankingFailed.postValue(Unit)
        })
    }

    fun fetchRankingSkuList(params: RankingActionParams, withLoading: Boolean = true) {
        viewModelScope.launch {
            // The arguments (Boolean, view model, params) match no signature of this member, so
            // this calls the package-level function of the same name instead of recursing.
            fetchRankingSkuList(withLoading, this@SearchViewModel, params)
        }
    }

    /**
     * 有即时性
     * 注意原来的 keyword 和 "  keyword  " 的问题
     */
    fun handleOnSearchWordInputting(inputKeyword: String) {
        // The raw text is stored before the throttle check, so lastInputSearchWord holds the
        // latest input even when no job starts; surrounding spaces are not trimmed here.
        lastInputSearchWord = inputKeyword
        tryStartSearchWordComplete(inputKeyword)
    }


    companion object {
        private const val SEARCH_KEYWORD_BP_INTERVAL = 200L
    }

    private var searchWordTrigger: Job? = null

    /** 取消仍在运行的联想任务 */
    internal fun clearSearchWordTrigger() {
        // Only an active job is cancelled, but the field is reset to null in every case, so the
        // next input can start a new job.
        searchWordTrigger?.takeIf { it.isActive }?.let { j ->
            try {
                j.cancel()
            } catch (e: Throwable) {
            }
        }
        searchWordTrigger = null
    }

    /** 上次输入 */
    internal var lastInputSearchWord: String? = null
    internal fun tryStartSearchWordComplete(keyword: String) {
        // 是否需要入队
        val needEnqueue = searchWordTrigger?.isActive == true
        if (needEnqueue) return

        // 需要调接口
        searchWordTrigger = viewModelScope.launch {
            searchWordCompleteAfterDelay(keyword)
        }
    }

    /** 真正的搜索请求 */
    internal fun requestSearchWordComplete(givenKeyword: String) {
        // Clearing the trigger lets the next input start a fresh job; the request below runs in
        // its own viewModelScope coroutine, so this cancel does not stop it.
        clearSearchWordTrigger()

        // Blank input such as "  " posts ("  ", empty list) at once, with no network call.
        if (givenKeyword.isBlank()) {
            searchWordCompleteEvent.postValue(givenKeyword to listOf())
            return
        }
        viewModelScope.launch {
            val queryParams = MallParamsV3.createBySearchWordComplete(givenKeyword).exportedSearchWordCompleteQueryParams
            val actionParams = SearchActionParams.createBySearchWordCompleteJava(queryParams)
            val response = repository.searchWordComplete(actionParams)
            val wordCompleteResponse = response.takeSuccessful?.data
            // An unsuccessful response or one without data posts nothing, so observers keep their
            // previous suggestions.
            if (wordCompleteResponse != null) {
                val result = SearchWordUIData.mapFromSearchWordCompleteResponse(wordCompleteResponse)
                searchWordCompleteEvent.postValue(givenKeyword to result)
            }
        }
    }


    fun fetchMallFilters(skuCate: SkuTypeOption, byManually: Boolean = false) {
        if (byManually) {
            // The full loading view appears only for manual refreshes; the per-type loading state
            // below is posted either way.
            loadingViewEvent.postValue(true)
        }
        // Posted before the coroutine starts, so observers see loading for this SKU type before
        // any result.
        mallFiltersEvent.postValue(skuCate to UIBizState.OnBizLoading())
        viewModelScope.launch {
            // The qualified name shows this calls the package-level function, not this member.
            com.priritia.sonkwoandroid.search.v2.fetchMallFilters(skuCate, this@SearchViewModel, byManually)
        }
    }

    internal suspend fun fetchMallGameFilters(): MallGameConfigBean? {
        val request = CommonRequest.commonFetchRequest("tag/config").apply {
            putHeader("url_name", "https://api.shop-hk.example/")
        }
        // coroutineScope suspends until requestMallGameConfig and any coroutines it starts finish,
        // returns its value, and passes a failure on to the caller.
        return coroutineScope {
            requestMallGameConfig(request)
        }
    }

    internal suspend fun fetchMallVirtualFilters(): VirtualTagShowBean? {
        // Built like the game config request, with a url_name header plus a cate query parameter.
        val request = CommonRequest.commonFetchRequest("search/config").apply {
            putHeader("url_name", "https://api.shop-cn.example/")
            putQuery("cate", "5")
        }
        return coroutineScope {
            requestMallVirtualConfig(request)
        }
    }

    fun searchSku(params: MallParamsV3, showLoading: Boolean = true) {
        viewModelScope.launch {
            // Each call launches its own coroutine without cancelling earlier searches.
            searchSkuRequest(showLoading, params)
        }
    }

    fun searchRecommend(params: MallParamsV3, showLoading: Boolean = true) {
        viewModelScope.launch {
            // As with the ranking call, this argument order resolves to the package-level
            // searchRecommend, not this member.
            searchRecommend(showLoading, this@SearchViewModel, params)
        }
    }
}
