/*
 * Defines a progress callback for fetching community posts that takes a Double value and discards
 * it.
 */
package com.priritia.sonkwoandroid.community.v2

internal val FETCH_COMMUNITY_POST_LIST_PROGRESS_V2: (Double) -> Unit = {

}
