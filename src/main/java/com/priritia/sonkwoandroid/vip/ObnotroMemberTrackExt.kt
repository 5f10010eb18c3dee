/*
 * Top-level tracking helpers post click and page-visit events through Tracker for the member card
 * and the become-member dialog. Each helper swallows any exception, so a tracking failure never
 * reaches the caller.
 */
package com.priritia.sonkwoandroid.vip

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.mine.v2.MineLoginFragment6_16

/**
 * clickSmallBadge picks the page_name value, and currentLevel is sent under pa01.
 */
internal fun MineLoginFragment6_16.trackMemberCardEvent(
  currentLevel : String,
  clickSmallBadge: Boolean = false,
){
  try {
    Tracker.postTrackTryDirectly(
      "vip_click",
      mapOf(
        "page_name" to  if (clickSmallBadge) "myic" else  "my" ,
        "pa01" to currentLevel
      )
    )
  }catch (e: Exception){

  }



}


/**
 * Shares page_name with trackClickBecomeMemberEvent but posts under visitPage instead.
 */
internal fun MemberDialogActivity.trackShowBecomeMemberEvent(){
  try {
    Tracker.postTrackTryDirectly(
      "visitPage",
      mapOf(
        "page_name" to  "bevi"
      )
    )
  }catch (e: Exception){

  }

}

internal fun MemberDialogActivity.trackClickBecomeMemberEvent(){
  try {
    Tracker.postTrackTryDirectly(
      "bevi_click",
      mapOf(
        "page_name" to  "bevi"
      )
    )
  }catch (e: Exception){

  }

}
