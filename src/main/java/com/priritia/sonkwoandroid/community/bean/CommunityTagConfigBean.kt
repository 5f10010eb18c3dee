/*
 * Wraps a nullable list of Data entries and a nullable success flag from an HTTP response.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityTagConfigBean(
	val data: List<Data>? = null,
	val success: Boolean ?= null
):HttpResponse(),Parcelable
