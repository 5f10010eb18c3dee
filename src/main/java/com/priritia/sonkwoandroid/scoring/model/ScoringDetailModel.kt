/*
 * A ViewModel that loads a page of the user's point details for a time range and posts the result
 * to `detailResult`. `start` loads page 1 from `sTime` to `eTime`, and `getData` can be called
 * again for other pages or ranges.
 */
package com.priritia.sonkwoandroid.scoring.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.PointsRepository
import com.obnotro.base.dal.endpoints.forum.response.PointsDetailItemModel
import com.obnotro.base.utils.TimeUtils
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlinx.coroutines.launch

class ScoringDetailModel : BaseViewModule(
) {
    private val pointsRepository by lazy {
        PointsRepository()
    }

    val detailResult by lazy { MutableLiveData<UIBizState<List<PointsDetailItemModel>>>() }

    /**
     * `start` dereferences this with `!!`, so it must be non-null before `start` runs.
     */
    var sTime: Long? = TimeUtils.getCurrentMonth()

    /**
     * Fixed when the model is created, so a later `start` still ends at that moment.
     */
    var eTime = System.currentTimeMillis()

    override fun start() {
        /**
         * 加载当前月数
         */
        getData(1, sTime!!, eTime)
    }

    /**
     * 加载数据
     * @param startTime Long
     * @param endTime Long
     */
    fun getData(page: Int, startTime: Long, endTime: Long) {
        // Launched in `viewModelScope`, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result =
                pointsRepository.queryMyPointsDetail(page, Pair(startTime, endTime))
            val response = result.takeSuccessful
            val data = response?.data
            if (data != null) {
                // A successful response with a null list still counts as success, with no items.
                detailResult.postValue(UIBizState.OnBizSuccess(data.list ?: emptyList()))
            } else {
                // Falls back to `UnKnownError` when the result carries no error.
                detailResult.postValue(UIBizState.OnBizFailed(result.responseError
                    ?: ResponseError.UnKnownError()))
            }
        }
    }
}
