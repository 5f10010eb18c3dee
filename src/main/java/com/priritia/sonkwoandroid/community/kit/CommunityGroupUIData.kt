/*
 * Holds one group's display fields, with follow and post counts kept as strings.
 */
package com.priritia.sonkwoandroid.community.kit

class CommunityGroupUIData(
    val groupId: String,
    val groupLogoImgUrl: String,
    val groupName: String,
    val followCount: String,
    val postCount: String
)
