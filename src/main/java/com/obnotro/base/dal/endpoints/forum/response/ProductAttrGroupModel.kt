package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 游戏属性组列表项
 */
class ProductAttrGroupModel(
    @SerializedName("attrId")
    val attrGroupId: String? = null,
    @SerializedName("attrName")
    val attrGroupName: String? = null,
    @SerializedName("attrShowName")
    val attrGroupDisplayName: String? = null,
    @SerializedName("values")
    val attrItemList: List<ProductAttrItemModel>? = null,
) : IEndpointModel
