/*
 * Carries one event theme from an HTTP response, and is Parcelable so it can travel in Android
 * bundles.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Each property defaults to null, so any subset may be given.
 */
@Parcelize
data class CommunityNewEventTheme(
    val activity_kind: String? = null,
    val content_kind: String? = null,
    val subscript_text: String? = null,
    val related_post: String? = null,
    val related_topic: String? = null,
    val jump_link: String? = null,
    val startTime:String? = null,
    val endTime:String?= null
):HttpResponse(),Parcelable
