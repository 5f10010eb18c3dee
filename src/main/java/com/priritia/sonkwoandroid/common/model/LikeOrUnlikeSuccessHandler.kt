/*
 * Posts a like or unlike outcome to the model's postLikeResult. It carries the like id as an Int,
 * the requested state and the response's success flag.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.PostLikeResultBean
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

internal class LikeOrUnlikeSuccessHandler(
    private val likeId: String,
    private val likeState: Boolean,
    private val model: SkuDetailModel,
) {
    operator fun invoke(response: HttpResponse) {
        // A response that is not a ReviewLikeBean throws ClassCastException here.
        response as ReviewLikeBean
        if (response.success) {
            model.postLikeResult.postValue(PostLikeResultBean(likeId.toInt(), likeState, true))
        } else {
            model.postLikeResult.postValue(PostLikeResultBean(likeId.toInt(), likeState, false))
        }
    }
}
