package com.priritia.sonkwoandroid.pdp.ui.bean

/**
 * Holds a community group's profile, follower, game, review and post counts, and its posts.
 */
class SkuGroupData(
	val followNum : Int,
	val gameNum : Int,
	val headImg : String,
	val id : Int,
	val introduction : String,
	val logo : String,
	val name : String,
	val postList : List<CommunityGroupPost>,
	val postTodayNum : Int,
	val postTotalNum : Int,
	val reviewNum : Int,
	val typeId : Int
)
