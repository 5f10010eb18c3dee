/*
 * Holds a headline's required id and title strings, made parcelable so it can be passed between
 * Android components.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyHeadline(
        val id: String,
        val title: String
) : HttpResponse(), Parcelable
