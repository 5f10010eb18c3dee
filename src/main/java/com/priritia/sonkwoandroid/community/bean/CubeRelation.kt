/*
 * Holds one cube relation from an HTTP response; all four fields are nullable and default to null.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CubeRelation(
	val custom: Custom? = null,
	val item: Item? = null,
	val itemId: String? = null,
	val itemType: String? = null
):HttpResponse(),Parcelable
