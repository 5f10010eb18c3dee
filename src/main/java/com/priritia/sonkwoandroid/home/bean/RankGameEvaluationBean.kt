package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * @param data 数据
 * @param success 是否成功
 */
@Parcelize
data class RankGameEvaluationBean(
    val data: EvaluationData,
    val success: Boolean
) : HttpResponse(), Parcelable
