/*
 * Holds a community group post's title, id, creation time and reply count.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

class CommunityGroupPost(
	val createTime : String,
	val id : Int,
	val replyCount : Int,
	val title : String
)
