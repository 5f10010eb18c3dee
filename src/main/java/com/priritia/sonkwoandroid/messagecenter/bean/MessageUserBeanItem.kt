package com.priritia.sonkwoandroid.messagecenter.bean

import com.obnotro.base.http.HttpResponse

/**
 * One user of the simple user list (api/users.json?type=simple), matched to posts/messages by id.
 */
data class MessageUserBeanItem(
    val avatar: String,
    val id: Int,
    val nickname: String,
    val point: Point,
    val region: String,
) : HttpResponse()
