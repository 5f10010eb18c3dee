package com.priritia.sonkwoandroid.taskcenter.bean

import com.obnotro.base.http.HttpResponse

/**
 * Answer of the invitation-code request: success, and the code itself in data.
 */
data class InventActiveCodeBean(
    val data: String? = null,
    val success: Boolean = false
) : HttpResponse()
