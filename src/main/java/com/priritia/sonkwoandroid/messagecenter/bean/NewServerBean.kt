package com.priritia.sonkwoandroid.messagecenter.bean

import com.obnotro.base.http.HttpResponse

/**
 * One page of "message/message/page": the gateway envelope around the messages and their paging.
 */
class NewServerBean(
    val data: NewServerData? = null,
    val success: Boolean = false
) : HttpResponse()
