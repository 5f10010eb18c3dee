package com.obnotro.common.bean

/**
 * The label a banner shows over its picture: what kind it is and the text to show.
 */
class BannerLabel(
    val type: BannerLabelType,
    val text: String
)
