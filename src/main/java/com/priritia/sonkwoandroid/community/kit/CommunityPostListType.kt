/*
 * Names the three kinds of post list that CommunityListParam can request.
 */
package com.priritia.sonkwoandroid.community.kit

enum class CommunityPostListType {
    HALL_POST, FOLLOWED_POST, SUBJECT_TAG_POST
}
