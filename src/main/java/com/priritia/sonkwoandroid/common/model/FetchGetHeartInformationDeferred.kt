/*
 * Suspending call that fetches heart information through the model's fetchGetHeartInformation and
 * returns its HeartAndCartBean unchanged.
 */
package com.priritia.sonkwoandroid.common.model

import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean

internal class FetchGetHeartInformationDeferred(
    private val model: SkuDetailModel,
) {
    suspend operator fun invoke(): HeartAndCartBean {
        return model.fetchGetHeartInformation()
    }
}
