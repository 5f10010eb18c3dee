/*
 * Shows a white, bubble-backed tip text view for a few fixed pages, where the type given to the
 * constructor picks both a fixed view id and a style. MINE_GAME and MINE_WISH_LIST get the cyan
 * 8dp bubble, SETTINGS_APP_UPDATE gets the red 10dp one, and any other type gets a generated id
 * with no bubble. The companion maps the same type constants to the same ids, so findTipViewBy can
 * locate a tip already added to a parent; the two mappings must stay in step.
 */
package com.priritia.sonkwoandroid.mine.kit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatTextView
import com.priritia.R

/**
 * @description
 *  用于“我的一级页面”的提示框 气泡View
 *                         本质是 |-----|
 *                                -
 */
class MinePageBubbleTipView @JvmOverloads constructor(
    context: Context, @TipType type: Int? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // A null or unknown type falls to the else branch, which leaves the default text size and
        // no background.
        when (type) {
            MINE_GAME -> {
                id = R.id.view_mine_games_bubble_tip
                cyanStyle()
            }
            MINE_WISH_LIST -> {
                id = R.id.view_mine_wish_list_bubble_tip
                cyanStyle()
            }
            SETTINGS_APP_UPDATE ->{
                id = R.id.view_settings_app_update_bubble_tip
                redStyle()
            }
            else -> { id = generateViewId() }
        }
        // Wrap-content on both axes lets the bubble size itself to its text.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        includeFontPadding = false
        setTextColor(Color.WHITE)
    }

    // Reads the raw text size in pixels; writes the size in dp.
    var textSizeDp: Float
        get() = textSize
        set(value) {
            // Because the getter returns pixels, setting 8 on a density-3 screen reads back as 24.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, value)
        }

    /**
     * Uses the deprecated theme-less getDrawable.
     */
    fun setBubbles(@DrawableRes res: Int) {
        background = resources.getDrawable(res)
    }

    /**
     * Cyan bubble defaults to 8dp text.
     */
    fun cyanStyle(textSizeDp: Float = 8f) {
        this.textSizeDp = textSizeDp
        setBubbles(R.mipmap.ic_tip_bubbles1)
    }

    /**
     * Red bubble defaults to 10dp text.
     */
    fun redStyle(textSizeDp: Float = 10f) {
        this.textSizeDp = textSizeDp
        setBubbles(R.mipmap.ic_tip_bubbles_red)
    }

    companion object {
        const val MINE_GAME = 0
        const val MINE_WISH_LIST = 1
        const val SETTINGS_APP_UPDATE = 2

        @IntDef(MINE_GAME, MINE_WISH_LIST, SETTINGS_APP_UPDATE)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class TipType

        /**
         * Returns null for an unknown type or when no view under src carries the mapped id.
         */
        fun findTipViewBy(src: ViewGroup, @TipType tipType: Int): View? {
            val id: Int? = when (tipType) {
                MINE_GAME -> { R.id.view_mine_games_bubble_tip }
                MINE_WISH_LIST -> { R.id.view_mine_wish_list_bubble_tip }
                SETTINGS_APP_UPDATE -> { R.id.view_settings_app_update_bubble_tip }
                else -> { null }
            }
           // findViewById checks src itself and all of its descendants.
           return id?.let { src.findViewById<View>(it) }
        }
    }
}
