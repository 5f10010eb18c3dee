/*
 * A lambda that returns a new, empty mutable list of string ids on each call.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

internal val UnPageableSlotIds = {
    mutableListOf<String>()
}
