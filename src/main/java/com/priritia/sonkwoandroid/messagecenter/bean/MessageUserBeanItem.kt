package com.priritia.sonkwoandroid.messagecenter.bean

/**
 * One user of the "api/users.json" lookup (type=simple), parsed by Gson: who wrote a review,
 * post or message, with the experience points that give the level.
 */
data class MessageUserBeanItem(
    val avatar: String,
    val id: Int,
    val nickname: String,
    val point: Point,
)
