/*
 * Distinct integer navigation codes: 0 to 4 are the to_android_ targets and 5 and 6 the to_rn
 * targets.
 */
package com.obnotro.base.constans

object JumpState {
    const val to_android_sku: Int = 0
    const val to_android_search: Int = 1
    const val to_android_search_result_game: Int = 2
    const val to_android_search_result_round: Int = 3
    const val to_android_search_result_community: Int = 4

    const val to_rn: Int = 5
    const val to_rn_web: Int = 6

}
