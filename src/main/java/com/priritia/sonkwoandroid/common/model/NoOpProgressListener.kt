/*
 * A progress callback that ignores every value; addToWishByJava passes it to postJson.
 */
package com.priritia.sonkwoandroid.common.model

internal object NoOpProgressListener : (Double) -> Unit {
    override fun invoke(progress: Double) = Unit
}
