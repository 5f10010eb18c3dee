/*
 * Pairs one community post with a like or unlike flag.
 */
package com.priritia.sonkwoandroid.community.kit

class PraiseParam(
    val post: CommunityListItemData,
    val likeOrUnLike: Boolean
)
