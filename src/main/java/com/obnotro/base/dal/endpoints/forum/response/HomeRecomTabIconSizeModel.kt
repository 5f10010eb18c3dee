/*
 * Icon sizes for a recommendation tab, with widths and heights for the selected and unselected
 * states kept as strings and read by property name.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class HomeRecomTabIconSizeModel(
    val unselectedImgWidth: String? = null,
    val unselectedImgHeight: String? = null,
    val selectedImgWidth: String? = null,
    val selectedImgHeight: String? = null,
) : IEndpointModel
