package com.priritia.sonkwoandroid

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.obnotro.base.ext.displayImage
import com.obnotro.base.utils.loadRoundedCorners
import com.priritia.R

/**
 * A user's round avatar with the user's level at its bottom end (the post rows' author). A blank
 * avatar shows the default head image; a level below 1 shows no level.
 */
class UserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarImageView: ImageView = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val levelView: TextView = AppCompatTextView(context).apply {
        // BOTTOM | END puts the level at the end corner, which flips sides in right-to-left
        // layouts.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        textSize = 6f
        includeFontPadding = false
        // Hidden until display gets a level above 0.
        isVisible = false
    }

    init {
        addView(avatarImageView)
        // Added after the avatar, so it is drawn over it.
        addView(levelView)
    }

    fun display(avatar: String?, level: Int) {
        // A null, empty or whitespace-only avatar gets the default head image.
        avatar?.takeIf { it.isNotBlank() }?.let {
            avatarImageView.loadRoundedCorners(it, 90f)
        } ?: avatarImageView.displayImage(null, R.drawable.base_info_head_img)
        levelView.isVisible = level > 0
        // Example: level 3 shows "Lv3"; 0 or a negative level hides the view and clears its text.
        levelView.text = if (level > 0) "Lv$level" else ""
    }
}
