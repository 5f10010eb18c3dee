package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.obnotro.base.BaseViewModule
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.AppUtils
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.bean.HomePopupListBean
import com.priritia.sonkwoandroid.home.bean.NoticeListBean
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean
import com.priritia.sonkwoandroid.home.bean.StaggerData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import java.util.ArrayList
import java.util.LinkedHashMap

class HomeRecommendViewModel2 : BaseViewModule() {
    /*Gson*/
    private var gson: Gson? = null

    private var listener: HttpErrorListener? = null

    /*列表空白提示*/
    private var emptyDataListener: EmptyDataListener? = null

    /*列表空白提示*/
    interface EmptyDataListener {
        /**
         * showEmpty is true when the list should show its empty-state prompt.
         */
        fun getEmptyData(showEmpty: Boolean)
    }

    /*Stagger数据*/
    private var staggerViewErrorListener: StaggerViewErrorListener? = null

    /*Stagger数据*/
    interface StaggerViewErrorListener {
        fun viewError()
    }

    private var recommendPage = 0

    private var bannerFirstVisit = false
    private var isLoadMoreStagger = 0
    private var isRefreshStagger = false
    private var isRefreshStaggers = false
    var secKillIds: List<String>? = null
    private var visWaterFlowAPP = false
    private var visWaterFlowManuallyAPP = false
    private var deviceId = ""
    private var stageData: MutableList<Any> = ArrayList()
    private var stageManuallyData: MutableList<StaggerArticleBean> = ArrayList()
    private var staggerHeadData: MutableList<Any> = ArrayList()
    private var isInit = true

    private var isRefresh = true
    private var isFirstVisit = true

    private var isDataInUI: MutableList<Any> = ArrayList()
    val noticeResult = MutableLiveData<NoticeListBean>()
    val homePopupResult = MutableLiveData<HomePopupListBean>()
    val iconResult = MutableLiveData<HomePopupListBean>()
    val headBeanResult = MutableLiveData<List<Any>>()
    private var staggerTitle = ""
    val staggerResult = MutableLiveData<List<Any>>()
    val staggerManuallyResult = MutableLiveData<List<StaggerArticleBean>>()
    /**
     * A LinkedHashMap keeps keys in insertion order, so iterating it follows the order in which
     * entries were added.
     */
    private val sendMap: MutableMap<Int, List<String>> = LinkedHashMap()

    var popupAppId = mutableListOf<String>()
    var iconId = ""
    var noticeId = ""
    var bannerId = ""
    var naviId = ""
    val rankAndFlashId: MutableList<String> = ArrayList()
    private var waterFlowId = ""
    private var waterFlowManuallyId = ""
    private val newCustomModel = NewCustomModel()
    val couponResult = MutableLiveData<List<CouponInfoConfigBeanItem>>()
    private var validCoupons = CouponInfoConfigBean()

    override fun start() {
        // The device ID is read once here at start, and deviceId stays an empty string until start
        // runs.
        deviceId = AppUtils.stringGetAndroidID()
        gson = Gson()
    }

    private fun getStaggerList(result: (ArrayList<StaggerData>) -> Unit) {
        KVDatabase.get("stagger_list_bean") { data: ArrayList<StaggerData>? ->
            if (!data.isNullOrEmpty()) {
                // Runs only for a cached list that is neither null nor empty, so on a miss or an
                // empty list the callback is never invoked and the caller gets nothing.
                result.invoke(data)
            }
        }
    }

    fun getData(
        needAd: Boolean = false,
        errorCallBack: (HttpResponse) -> Boolean
    ) {
        // Both the layout request and the posting of headBeanResult run inside this coroutine, so
        // the LiveData changes only after the request completes.
        launch({
            // custom home layout, then split into success and error handling
            val response = newCustomModel.getCustomLayout()
            handleRequest(response, {
                // The layout result is wrapped with listOfNotNull, so a null layout posts an empty
                // list instead of a list holding null.
                headBeanResult.value = listOfNotNull<Any>(it)
            }, {
                // The callback's Boolean return value is passed back to handleRequest's error
                // branch.
                errorCallBack(it)
            })
        })
    }
}
