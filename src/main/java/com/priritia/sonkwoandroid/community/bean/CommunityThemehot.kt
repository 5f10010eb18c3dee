/*
 * Holds one hot theme from an HTTP response, with its weight and related cube entries.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Only cubeRelations is optional.
 */
@Parcelize
data class CommunityThemehot(
	val cubeRelations: List<CubeRelationX>? = null,
	val id: Int,
	val kind: String,
	val name: String,
	val theme: ThemeXX,
	val weight: Int
):HttpResponse(),Parcelable
