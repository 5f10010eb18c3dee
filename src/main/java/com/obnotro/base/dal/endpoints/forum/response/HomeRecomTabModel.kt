/*
 * Describes one recommendation tab: id, title, an icon for each state with its sizes, type, page
 * path and weight, mapped from JSON keys that differ from the property names.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * weight has no SerializedName, so it reads the key weight, and imgSize nests a
 * HomeRecomTabIconSizeModel object.
 */
class HomeRecomTabModel(
    @SerializedName("id")
    val tabId: String? = null,
    @SerializedName("name")
    val tabTitle: String? = null,
    @SerializedName("unselectedImg")
    val tabIconOff: String? = null,
    @SerializedName("selectedImg")
    val tabIconOn: String? = null,
    @SerializedName("imgSize")
    val tabIconImgSize: HomeRecomTabIconSizeModel? = null,
    @SerializedName("type")
    val tabType: String? = null,
    @SerializedName("path")
    val pageUrl: String? = null,
    val weight: String? = null,
) : IEndpointModel
