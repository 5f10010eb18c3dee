/*
 * Extension functions that style any TextView or Button from resource ids in one chained call and
 * return the same view, so it can be built and assigned in one expression. The string-id and
 * button forms only resolve or narrow their arguments and delegate to the CharSequence form, so
 * every path does the same id, text, colour and size steps.
 */
package com.obnotro.common.widget.dsl

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * Basic style of a text view in one call: its text, text colour and text size from resources, then [block]
 * for the rest (layout params, gravity, listeners). Returns the view.
 */
fun <T : TextView> T.textBSC(
    text: CharSequence,
    @ColorRes colorId: Int,
    @DimenRes sizeId: Int,
    block: T.() -> Unit = {}
): T = apply {
    // the callers lay these views out with a ConstraintSet, which needs every child to have an id
    if (id == View.NO_ID) id = View.generateViewId()
    this.text = text
    setTextColor(resources.getCompatColor(colorId))
    textSizePx(resources.getDimensionPixelSize(sizeId))
    // Runs last, so the block can override the text, colour or size set above.
    block()
}

fun <T : TextView> T.textBSC(
    @StringRes textId: Int,
    @ColorRes colorId: Int,
    @DimenRes sizeId: Int,
    block: T.() -> Unit = {}
): T = textBSC(resources.getString(textId), colorId, sizeId, block)

/** [textBSC] for a button. */
fun <T : Button> T.buttonBSC(
    @StringRes textId: Int,
    @ColorRes colorId: Int,
    @DimenRes sizeId: Int,
    block: T.() -> Unit = {}
): T = textBSC(textId, colorId, sizeId, block)
