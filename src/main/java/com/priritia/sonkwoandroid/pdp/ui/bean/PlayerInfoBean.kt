/*
 * Holds owner count, yesterday's online peak and last week's playtime, with their ranks.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

class PlayerInfoBean(
	val lastWeekGameDuration : String,
	val lastWeekGameDurationRank : String,
	val onlinePeakYesterday : String,
	val onlinePeakYesterdayRank : String,
	val owners : String
)
