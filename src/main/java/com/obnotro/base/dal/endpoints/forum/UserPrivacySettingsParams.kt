/*
 * Holds the hidden flags for each section of a user's privacy settings; a null flag is left
 * unspecified.
 */
package com.obnotro.base.dal.endpoints.forum

class UserPrivacySettingsParams (
    val myPostHidden: Boolean? = null,
    val myGameReviewHidden: Boolean? = null,
    val myCommentAndReplyHidden: Boolean? = null,
    val myObnotroGameInfoHidden: Boolean? = null,
    val mySteamGameInfoHidden: Boolean? = null,
    val myEpicGameInfoHidden: Boolean? = null,
    val myWishListHidden: Boolean? = null,
    val myFollowedListHidden: Boolean? = null,
    val myFansListHidden: Boolean? = null,
    val accountId: String = ""
){
    companion object{
        /**
         * Each read builds a fresh instance with every flag null and an empty accountId.
         */
        val none: UserPrivacySettingsParams
        get()= UserPrivacySettingsParams()
    }
}
