/*
 * Handles a reward-claim response. A non-null rewardParameter posts the pool name, reloads the
 * tasks and posts a scoring map; a null one posts only the message.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.taskcenter.bean.GetRewardResultBean

internal class RewardDataSuccessHandler(
    private val model: ActiveTaskModel,
    private val encourageName: String
) : (HttpResponse) -> Unit {


    override fun invoke(response: HttpResponse) {
        // Casts with as, so a response of another type throws ClassCastException. When success is
        // false, nothing is posted.
        val resultBean = response as GetRewardResultBean
        val encourageName = this.encourageName
        if (resultBean.success) {
            // Holds at most one entry for each key. A type-2 reward stores its parameter under
            // true, other types leave the map empty, and failures store the message under false,
            // which reads "null" when data is null.
            val map = LinkedHashMap<Boolean, String>()
            val rewardBean = resultBean.data
            if (rewardBean?.rewardParameter != null) {
                if (rewardBean.rewardType == 2) {
                    map[true] = rewardBean.rewardParameter
                }

                model.getRewardSuccessResult.postValue(encourageName)

                //刷新界面
                model.getTotalTask()
            } else {
                // A null data field is reported as a failure too.
                map[false] = rewardBean?.message.toString()
            }
            model.getScoringResult.postValue(map)
        }
    }
}
