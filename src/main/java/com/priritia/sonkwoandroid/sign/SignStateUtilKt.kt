/*
 * Top-level suspend helpers that build requests through CommonRequest and run them with
 * CoroutineHttp. One GETs the user's record with point tasks included. The other POSTs the
 * clock-in with the app version and client fields. SignStateUtil reads the first result for an
 * existing clock-in before calling the second.
 */
@file:JvmName("SignStateUtilKt")

package com.priritia.sonkwoandroid.sign

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.utils.AppUtils
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.main.bean.MineBean
import com.priritia.sonkwoandroid.main.bean.SignInBean
import kotlinx.coroutines.coroutineScope

/**
 * 判断是否签到过
 */
suspend fun fetchBoolSignIn(): MineBean? {
    val request: HttpRequest = CommonRequest.commonFetchRequest("api/me.json")
    // Requests the point tasks so that MineBean carries point.tasks, which the caller checks for
    // clock_in.
    request.putQuery("q[point][tasks]", "1")
    request.putHeader("url_name", "https://auth.shop-service.example/")
    return coroutineScope {
        // The result is nullable, and the caller abandons the sign-in when it is null.
        CoroutineHttp.instance().get(request, MineBean::class.java, null)
    }
}

/**
 * 签到请求
 */
suspend fun fetchSignIn(): SignInBean {
    val request: HttpRequest = CommonRequest.commonFetchRequest("api/me/clock_in.json")
    request.putHeader("url_name", "https://auth.shop-service.example/")
    request.putParam("obnotro_version", AppUtils.getAppVersionName())
    request.putParam("obnotro_client", "android")
    return coroutineScope {
        CoroutineHttp.instance().post(request, SignInBean::class.java, null)
    }
}
