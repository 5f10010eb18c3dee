/*
 * Divides a value by the view model's screenHeight using integer division. Any exception, such as
 * dividing by zero, gives 0.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

internal class ScreenHeightRatio(
    private val viewModel: HomeRecommendViewModelV2,
) : ((Number) -> Int?) {
    override fun invoke(value: Number): Int? {
        return try {
            value.toInt() / viewModel.screenHeight
        } catch (_: Exception) {
            0
        }
    }
}
