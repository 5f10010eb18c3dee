/*
 * Holds one group row for list display; the three var flags can change after mapping.
 */
package com.priritia.sonkwoandroid.community.kit

class CommunityGroupItemUIData(
    val groupId: String,
    val groupLogoImgUrl: String,
    val groupName: String,
    var showPraiseIcon: Boolean,

    //是签到小组
    var isSignInActivity: Boolean,
    val description: String,
    var isFollowed: Boolean
)
