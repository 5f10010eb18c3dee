/*
 * A lambda that builds a new, empty mutable list of string-id lists on each call.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

internal val PageableSlotIds = {
    val idListS = mutableListOf<List<String>>()
    idListS
}
