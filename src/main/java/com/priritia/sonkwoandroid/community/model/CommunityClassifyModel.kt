package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.community.bean.ClassifyBean
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIData
import com.priritia.sonkwoandroid.kit.state.UIState

/**
 * The group types with their groups (ApiLink.COMMUNITY_CLASSIFY) for CommunityClassifyFragment:
 * posts OnBizLoading, then the mapped list or OnBizFailed.
 */
class CommunityClassifyModel : BaseViewModule() {

    val communityClassifyListEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    override fun start() {}

    fun getClassifyList() {
        // Loading is posted before the request starts. postValue may coalesce quick posts, so
        // observers can see only the last state.
        communityClassifyListEvent.postValue(UIState.OnBizLoading())
        launch({
            val request = CommonRequest.commonFetchJavaRequest(ApiLink.COMMUNITY_CLASSIFY)
            request.putHeader("url_name", "https://api.shop.example/")
            // An unsuccessful answer or a null data field posts OnBizFailed, just like the error
            // handler does.
            handleRequest(CoroutineHttp.instance().get(request, ClassifyBean::class.java), { response ->
                val data = response.takeIf { it.success }?.data
                communityClassifyListEvent.postValue(
                    if (data == null) UIState.OnBizFailed()
                    else UIState.OnBizSuccess(CommunityClassifyUIData.mapByCommunityClassifyList(data))
                )
            }, {
                communityClassifyListEvent.postValue(UIState.OnBizFailed())
                false
            })
        }, {
            // This branch catches exceptions thrown inside the launched block, so a failure never
            // leaves the screen stuck on loading.
            communityClassifyListEvent.postValue(UIState.OnBizFailed())
        })
    }
}
