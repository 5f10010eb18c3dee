/*
 * Fetches follow messages with a get call on the shared CoroutineHttp instance and returns the
 * reply parsed as FollowMessageBean.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.FollowMessageBean

/**
 * 关注消息
 */
internal suspend fun getFollow(
    params: HttpRequest
): FollowMessageBean {
    // GetFollowHideLoading goes in as the third argument, a (Double) -> Unit callback.
    return CoroutineHttp.instance()
        .get(
            params,
            FollowMessageBean::class.java,
            GetFollowHideLoading
        )
}
