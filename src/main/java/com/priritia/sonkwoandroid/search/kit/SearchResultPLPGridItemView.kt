/*
 * Grid item for search results that reuses SimplePLPGridItemView's rendering, then replaces the
 * title with a coloured version from matchHighLight when the callback supplies a match word.
 * Highlighting works only if the callback implements Callback, which is checked on every display
 * call.
 */
package com.priritia.sonkwoandroid.search.kit

import android.content.Context
import android.util.AttributeSet

import com.obnotro.base.ext.matchHighLight
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPGridItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

open class SearchResultPLPGridItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SimplePLPGridItemView(context, attrs, defStyleAttr) {


    interface Callback : PLPCallback {
        /**
         * Null means no highlighting, so the title keeps whatever the base display set.
         */
        val highLightMatchWord: String?
    }

    /**
     * Resolved on first use and passed to matchHighLight together with highLightColorOff.
     */
    private val highLightColorOn by lazy {
        resources.getCompatColor(R.color.color_ED7C48)
    }

    private val highLightColorOff by lazy {
        resources.getCompatColor(R.color.color_101012)
    }


    private var outerDelegate : Callback? = null

    override fun display(data: PLPItemUIData, callback: PLPCallback?) {
        // A null callback, or one that does not implement Callback, gives null here. Resetting it
        // on each call keeps a recycled view from reusing an earlier callback.
        outerDelegate = callback as? Callback
        super.display(data, callback)
        outerDelegate?.highLightMatchWord?.let { highLightMatch ->
            data.skuTitle.matchHighLight(
                highLightMatch,
                highLightColorOn,
                highLightColorOff
            )?.let { str ->
                // highlighting is best-effort; the plain title stays on failure
                try {
                    skuTitleView.text = str
                } catch (e: Exception) {
                }
            }
        }

    }
}
