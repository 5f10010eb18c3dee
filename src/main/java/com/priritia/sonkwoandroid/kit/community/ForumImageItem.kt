/*
 * Holds one forum image's local file path, uploaded URL, and upload and over-size flags.
 */
package com.priritia.sonkwoandroid.kit.community

import com.obnotro.base.dal.core.IEndpointModel

data class ForumImageItem(
    val filePath: String? = null,
    var url: String? = null,
    var isUploading: Boolean = false,
    var isOverSize: Boolean = false,
): IEndpointModel
