/*
 * A Parcelable HttpResponse wrapping a required, non-null list of GamePublisher entries in the
 * property Game_Publisher.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomData(
    val Game_Publisher: List<GamePublisher>
) : HttpResponse(), Parcelable
