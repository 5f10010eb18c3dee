/*
 * When invoked with true, loads the water-flow feed, preferring waterFlowId over
 * waterFlowManuallyId; false does nothing.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

class WaterFlowLoader(
    private val fragment: HomeRecommendFragment2,
    private val model: HomeRecommendViewModel2,
): (Boolean) -> Unit {

    override operator fun invoke(it: Boolean) {
        if (it) {
            // Ids are read from fragment.mViewModel but the request goes to model, and nothing
            // loads when both ids are empty.
            if (fragment.mViewModel.waterFlowId != "") {
                model.getWaterFlowData()
            } else if (fragment.mViewModel.waterFlowManuallyId != "") {
                model.getWaterFlowManuallyData()
            }
        }
    }
}
