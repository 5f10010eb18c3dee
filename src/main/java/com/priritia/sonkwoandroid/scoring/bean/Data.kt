/*
 * Holds an activity's id, name, start and end times, and its numeric counters and repeat limits,
 * as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
    val activityId: Int,
    val activityName: String,
    val endTime: Long,
    val integralNumber: Int,
    val number: Int,
    val repeatLimit: Int,
    val repeatNumber: Int,
    val startTime: Long
) : HttpResponse(), Parcelable
