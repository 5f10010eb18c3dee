/*
 * Holds the selected filter items as key-value pairs and an optional (low, high) price range, both
 * read by MallListParam when it builds queries.
 */
package com.priritia.sonkwoandroid.kit.state.params

class MallFilterParam(
    val selectedFilterItems: List<Pair<String, String>>,
    val selectedPriceRange: Pair<Int, Int>?,
)
