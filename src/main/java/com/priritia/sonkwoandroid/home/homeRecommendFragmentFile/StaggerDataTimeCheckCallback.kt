/*
 * Decides from a stored timestamp string whether to refetch the home stagger list. When it does,
 * it launches a coroutine in the view model's scope to fetch the list. A successful fetch updates
 * the stored timestamp, saves the list as JSON through ObnotroHelper, converts it with
 * operateStagger and posts it to staggerResult. A missing payload goes to the listener instead.
 * The callback is built with the init flag, first-login value and needed size, and all three fetch
 * branches share the same steps.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.viewModelScope

import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.utils.ObnotroHelper

import kotlinx.coroutines.launch

/**
 * Receives the stored time of the last stagger fetch as a string; an empty string means no fetch
 * has been recorded.
 */
class StaggerDataTimeCheckCallback (
    private val isInit: Boolean,
    private val viewModel: HomeRecommendViewModel,
    val isFirstLogin: String,
    val size: Int
): (String)->Unit {
    /**
     * invoke returns right after launching, so the fetch and every update happen later on the view
     * model's scope.
     */
    override fun invoke(it: String) {
        // With no recorded time, the list is always fetched.
        if (it.isNotEmpty()) {
            // A non-numeric stored value makes toLong throw here.
            val describe = TimeUtils.differentMinutes(
                System.currentTimeMillis(),
                it.toLong()
            )

            // On init, a cached list under ten minutes old is kept; otherwise every call refetches
            // regardless of age.
            if (isInit) {
                // For example, a fetch recorded 11 minutes ago triggers a refresh, and one
                // recorded 10 minutes ago does not.
                if (describe > 10) {
                    // 解除瀑布流接口缓存
                    viewModel.viewModelScope.launch {
                        // getStaggerMessage receives the stored isFirstLogin and size each time,
                        // so every refetch asks for the same amount.
                        val dataBean = viewModel.getStaggerMessage(
                            isFirstLogin = isFirstLogin,
                            needSize = size
                        )
                        // A missing payload is reported through the listener and nothing is
                        // cached, so the old timestamp stays.
                        if (dataBean.data == null) {
                            viewModel.listener?.onError(dataBean.errorCode, dataBean.errorMsg)
                        }
                        // The timestamp is written before the list, so a later call measures age
                        // from this successful fetch.
                        dataBean.data?.let { data ->
                            ObnotroHelper.setNeedLocalData(
                                localName = "last_time_stagger_data",
                                value = System.currentTimeMillis().toString()
                            )
                            // The raw data is cached as Gson JSON before operateStagger converts
                            // it for display.
                            ObnotroHelper.saveStaggerList(viewModel.gson.toJson(data))
                            // stageData is assigned before posting, so the field and the LiveData
                            // hold the same converted list.
                            viewModel.stageData = viewModel.operateStagger(data)
                            // postValue is used because this runs inside a coroutine, not
                            // necessarily on the main thread.
                            viewModel.staggerResult.postValue(viewModel.stageData)
                        }
                    }
                }
            } else {
                // Outside init, the stored time is still parsed by toLong, but its age is never
                // checked before fetching.
                viewModel.viewModelScope.launch {
                    val dataBean = viewModel.getStaggerMessage(
                        isFirstLogin = isFirstLogin,
                        needSize = size
                    )
                    // As in the init branch, onError gets the error code and message only when
                    // data is null. If listener is null, the failure is dropped silently.
                    if (dataBean.data == null) {
                        viewModel.listener?.onError(dataBean.errorCode, dataBean.errorMsg)
                    }
                    dataBean.data?.let { data ->
                        ObnotroHelper.setNeedLocalData(
                            localName = "last_time_stagger_data",
                            value = System.currentTimeMillis().toString()
                        )
                        ObnotroHelper.saveStaggerList(viewModel.gson.toJson(data))
                        viewModel.stageData = viewModel.operateStagger(data)
                        viewModel.staggerResult.postValue(viewModel.stageData)
                    }
                }
            }
        } else {
            // Empty input skips the timestamp parse entirely, so a first run cannot fail on
            // toLong.
            viewModel.viewModelScope.launch {
                val dataBean = viewModel.getStaggerMessage(
                    isFirstLogin = isFirstLogin,
                    needSize = size
                )
                if (dataBean.data == null) {
                    viewModel.listener?.onError(dataBean.errorCode, dataBean.errorMsg)
                }
                dataBean.data?.let { data ->
                    ObnotroHelper.setNeedLocalData(
                        localName = "last_time_stagger_data",
                        value = System.currentTimeMillis().toString()
                    )
                    ObnotroHelper.saveStaggerList(viewModel.gson.toJson(data))
                    viewModel.stageData = viewModel.operateStagger(data)
                    viewModel.staggerResult.postValue(viewModel.stageData)
                }
            }
        }
    }
}
