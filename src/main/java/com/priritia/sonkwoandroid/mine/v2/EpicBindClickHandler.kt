/*
 * Click handler that forwards any view click to the fragment's Epic binding flow and ignores which
 * view was clicked.
 */
package com.priritia.sonkwoandroid.mine.v2

import android.view.View

internal class EpicBindClickHandler(
    private val fragment: MineLoginFragment6_16
) : (View) -> Unit {
    override operator fun invoke(v: View) {
        fragment.toBindEpicPlatform()
    }
}
