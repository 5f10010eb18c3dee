/*
 * Handed to getPackageData by the layout handler; ignores its Boolean.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

fun packageDataCallback(it: Boolean) {
}
