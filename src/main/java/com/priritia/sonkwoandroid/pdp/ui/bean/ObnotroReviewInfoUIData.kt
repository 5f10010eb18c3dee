/*
 * Carries a score and a review count, both kept as ready-made strings.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

@Deprecated("v6.16.0 不再需要点评KitView，此类废弃")
class ObnotroReviewInfoUIData(
    val obnotroScore: String,
    val obnotroReviewCount: String
)
