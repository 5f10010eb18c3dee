/*
 * Parcelable HttpResponse carrying required RankGameEvaluationList rows with their EvaluationMeta;
 * neither field may be null.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluationData(
    val list: List<RankGameEvaluationList>,
    val meta: EvaluationMeta
): HttpResponse(), Parcelable
