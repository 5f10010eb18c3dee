/*
 * Prepares the splash screen by loading the splash-ad slot and two home-page payloads at the same
 * time. The two payloads are cached in KVDatabase as JSON strings. Once all three requests finish,
 * it either fills launchAdBean and posts it to adBeanResult, or posts noAdEvent. start() must run
 * before isGreyMode(), because launchAdBean is lateinit and selectAdImg writes into it.
 */
package com.priritia.sonkwoandroid.main.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.RecommendSlotBean
import com.obnotro.base.dal.endpoints.forum.response.SplashAdSlotTheme
import com.obnotro.base.dal.endpoints.forum.response.getValidSplashAdSlot
import com.obnotro.base.db.KVDatabase
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.main.bean.LaunchAdResultBean
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 闪屏广告模块
 */
class ObnotroAdFragmentModel : BaseViewModule() {

    /**
     * Filled field by field in selectAdImg and then posted whole. If start() has not run, any
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var launchAdBean: LaunchAdResultBean
    private var maintainErrorListener: MaintainErrorListener? = null
    fun interface MaintainErrorListener {
        fun maintainError(msg: String)
    }

    fun setMaintainErrorListener(listener: MaintainErrorListener) {
        maintainErrorListener = listener
    }

    /**
     * 服务器是否在维护，或者网络是否有问题
     */
    val serverMaintainResult = MutableLiveData<Boolean>()

    /**
     * Set with postValue, so the coroutine can publish it off the main thread. It is posted only
     * when a valid splash slot exists.
     */
    val adBeanResult = MutableLiveData<LaunchAdResultBean>()

    /**
     * 无闪屏广告
     */
    val noAdEvent = MutableLiveData<Unit>()

    /**
     * 新的自定义数据 Model
     */
    private val newCustomModel = NewCustomModel()

    /**
     * Each call replaces the bean, so values from an earlier run are discarded.
     */
    override fun start() {
        launchAdBean = LaunchAdResultBean()
    }

    /**
     * 获取数据
     */
    private fun getGameList() {
        // Caches the same two keys as nextStep, but one after the other and without catching
        // serialization errors.
        viewModelScope.launch {
            val listType = arrayListOf("Home_Activity", "Tab_Activity")
            val result = newCustomModel.getCustom(kind = listType, isNative = true)
            // The payload is cached only when the "success" entry equals Boolean true. A missing
            // key or any other value stores "", which marks the cache as empty.
            if (result.isNotEmpty() && result.containsKey("success") && result["success"] == true) {
                KVDatabase.set("home_ad_key", Gson().toJson(result))
            } else {
                KVDatabase.set("home_ad_key", "")
            }
            // 首页比价组件
            val baseResp = newCustomModel.getAppSaleLayout()
            val saleNode = if (baseResp.success == true) {
                baseResp
            } else {
                null
            }
            // Gson turns null into the text "null", so the check below overwrites that with "".
            KVDatabase.set("home_sale_app_key", Gson().toJson(saleNode))
            if (saleNode == null) {
                KVDatabase.set("home_sale_app_key", "")
            }
        }
    }

    /**
     * Only entry point shown that starts the load; it delegates straight to nextStep.
     */
    fun isGreyMode() {
        nextStep()
    }

    private fun nextStep() {
        // The three async children run concurrently inside viewModelScope and are cancelled
        // together with the ViewModel.
        viewModelScope.launch {

            //预加载闪屏广告接口
            val splashAdDeferred = async {
                fetchAppLaunchAdSlot(
                    listOf(
                        RecommendSlotEnum.APP_LAUNCH_AD,
                        RecommendSlotEnum.APP_LAUNCH_AD_RANDOM
                    )
                )
            }

            //预加载首页自定义接口
            val customHomeDeferred = async {
                val listType = mutableListOf("Home_Activity", "Tab_Activity")
                val result = newCustomModel.getCustom(kind = listType, isNative = true)
                if (result.isNotEmpty() && result.containsKey("success") && result["success"] == true) {
                    // If serialization throws, the key is still reset to "" instead of keeping an
                    // older payload.
                    try {
                        KVDatabase.set("home_ad_key", Gson().toJson(result))
                    } catch (_: Exception) {
                        KVDatabase.set("home_ad_key", "")
                    }
                } else {
                    KVDatabase.set("home_ad_key", "")
                }
                // Returns true only so await() has a value; the result is never read.
                true
            }
            // 首页比价组件
            val appSaleLayoutDeferred = async {
                val baseResp = newCustomModel.getAppSaleLayout()
                val saleNode = if (baseResp.success == true) {
                    baseResp
                } else {
                    null
                }
                // Same fallback as above: a failed toJson leaves "" under the key.
                try {
                    KVDatabase.set("home_sale_app_key", Gson().toJson(saleNode))
                } catch (_: Exception) {
                    KVDatabase.set("home_sale_app_key", "")
                }
                if (saleNode == null) {
                    KVDatabase.set("home_sale_app_key", "")
                }
                true
            }

            // Both cache jobs are awaited before the splash result is read. So whoever observes
            // adBeanResult or noAdEvent sees both keys already written.
            customHomeDeferred.await()
            appSaleLayoutDeferred.await()
            val splashBean = splashAdDeferred.await()

            //解析闪屏广告接口
            val validSplashLaunchAdSlot =
                splashBean.takeSuccessful?.data?.getValidSplashAdSlot()

            // takeSuccessful or getValidSplashAdSlot may yield null. Any null in that chain ends
            // in noAdEvent.
            if (validSplashLaunchAdSlot != null) {
                selectAdImg(validSplashLaunchAdSlot)
                adBeanResult.postValue(launchAdBean)
            } else {
                noAdEvent.postValue(Unit)
            }
        }
    }

    /**
     * 如果有 “动态” 的数据，动态预先填充
     */
    private fun selectAdImg(bean: RecommendSlotBean<SplashAdSlotTheme>) {
        // An early return leaves the bean's fields as they were, and it is still posted.
        val theme = bean.theme ?: return
        val mixList = theme.customMixList ?: return
        // Only the first mix entry is used, and from it only the first picture, link and text.
        val dataBean = mixList[0]
        launchAdBean.img = dataBean.pictureList?.firstOrNull()?.text ?: ""
        launchAdBean.link = dataBean.linkList?.firstOrNull()?.text ?: ""
        // The Chinese text (chs) is preferred, then default, then "". For example, chs null and
        // default "Hi" gives "Hi".
        launchAdBean.txt = dataBean.textList?.firstOrNull()?.text?.chs
            ?: dataBean.textList?.firstOrNull()?.text?.default ?: ""
    }

    /**
     * 动态加载闪屏广告
     * - APP_LAUNCH_AD
     * - APP_LAUNCH_AD_RANDOM
     */
    private suspend fun fetchAppLaunchAdSlot(
        slotKindList: List<RecommendSlotEnum>,
    ): JavaApiResponse<QueryRecommendSlotByNameResponse> =
        ForumApiWebSource.queryFixedRecommendSlot(
            slotNameList = slotKindList
        )
}
