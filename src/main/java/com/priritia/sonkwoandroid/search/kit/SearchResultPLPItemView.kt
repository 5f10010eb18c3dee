/*
 * List-row counterpart of the grid item: it extends SimplePLPItemView, lets the base display run,
 * then swaps in a coloured title from matchHighLight. This happens only when the callback
 * implements Callback and gives a non-null match word. Unlike the grid version, the callback
 * parameter here is non-null.
 */
package com.priritia.sonkwoandroid.search.kit

import android.content.Context
import android.util.AttributeSet

import com.obnotro.base.ext.matchHighLight
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

open class SearchResultPLPItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SimplePLPItemView(context, attrs, defStyleAttr) {



    interface Callback : PLPCallback {
        val highLightMatchWord: String?
    }

    private val highLightColorOn by lazy {
        resources.getCompatColor(R.color.color_ED7C48)
    }

    private val highLightColorOff by lazy {
        resources.getCompatColor(R.color.color_101012)
    }


    private var outerDelegate : Callback? = null

    override fun display(data: PLPItemUIData, callback: PLPCallback) {

        // A callback that does not implement Callback yields null, which turns highlighting off.
        // It is reassigned on every call, so a recycled row drops its stale callback.
        outerDelegate = callback as? Callback

        // Runs before highlighting, so the coloured title set afterwards is what stays on
        // skuTitleView.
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
