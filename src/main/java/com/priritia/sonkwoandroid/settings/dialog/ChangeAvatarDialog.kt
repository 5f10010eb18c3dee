/*
 * Builds a bottom-sheet dialog entirely in code: an avatar preview sits above a stack of "change
 * avatar", "official avatar library" and "cancel" rows. The init block builds the view tree first,
 * wraps it in a BottomUIDialog and then tunes the dialog's own params object, which this class
 * keeps as dialogParams. Callers then call show with an image source and a CallBack. Tapping
 * either action row closes the dialog before the matching callback runs. Tapping cancel or the
 * empty area closes it with no callback.
 */
package com.priritia.sonkwoandroid.settings.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.library_common.R

class ChangeAvatarDialog(private val ctx: Context) {
    private val dialog: BottomUIDialog
    private val dialogParams: UiDialogParams

    /**
     * Reads return dialogParams.copy() rather than the live object. Writes go through update on
     * the same params instance the dialog holds, so new settings reach the dialog only by
     * assigning back through this setter.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    private lateinit var avatarLayout: AspectRatioLayout
    private lateinit var avatarImg: ImageView
    private lateinit var changeBtn: TextView
    private lateinit var officialLib: TextView
    private lateinit var cancel: TextView

    /**
     * The content view must exist before BottomUIDialog is constructed. The click lambdas inside
     * it read dialog only when tapped, and by then init has assigned the field.
     */
    init {
        val containerView = fabricateContentView()
        dialog = BottomUIDialog(containerView)
        // Full-width, cancelable by back and by outside touch, with the color_a6000000 resource as
        // the dialog background.
        val dialogConfig = dialog.params
        dialogConfig.cancelable = true
        dialogConfig.cancelableOutside = true
        dialogConfig.isMatchWidth = true
        dialogConfig.backgroundDrawable =
            ColorDrawable(ctx.resources.getCompatColor(R.color.color_a6000000))
        this.dialogParams = dialogConfig
    }

    /**
     * The listeners are attached after showing and are replaced on every call, so the most recent
     * callBack wins. Each listener dismisses before delegating, which lets a callback open another
     * screen without the sheet still on top.
     */
    fun show(avatar: String, fragmentManager: FragmentManager, callBack: CallBack) {
        avatarImg.displayImage(avatar)
        dialog.show(fragmentManager, TAG)
        changeBtn.setOnClickListener {
            dialog.dismiss()
            callBack.changeAvatar()
        }
        officialLib.setOnClickListener {
            dialog.dismiss()
            callBack.clickOfficialLib()
        }
    }

    /**
     * The rows are stacked upward from the bottom edge: cancel is at the parent bottom, divider2
     * above it, then officialLib, divider1 and changeBtn. The avatar is pinned separately from the
     * top.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val rootView = ConstraintLayout(ctx)
        rootView.layoutParams = viewGroupParams(true, true)
        // A tap on any area not claimed by a child dismisses the dialog.
        rootView.setOnClickListener {
            dialog.dismiss()
        }

        avatarImg = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            this.layoutParams = RelativeParams(true, true)
            this.scaleType = ImageView.ScaleType.CENTER_INSIDE
            this.setImageDrawable(null)
            this.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        avatarLayout = AspectRatioLayout(ctx).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams(true)
            // An aspect ratio of 1 keeps the avatar square, and its corners are clipped to 10dp.
            setAspectRatio(1f, requestLayout = false)
            withCornerByClip(10.dp)
            addView(avatarImg)
            // consume taps on the avatar so they don't reach the root's dismiss
            setOnClickListener { }
        }
        changeBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            this.setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "更换头像"

            gravity = Gravity.CENTER
            // Only the first two of the four corner radii are 10dp, so just one edge of this row
            // is rounded.
            background = buildShapeRect(R.color.white, cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f))
        }
        val divider1 = View(ctx).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt())
            this.background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }
        officialLib = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            this.setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "官方头像库"

            gravity = Gravity.CENTER
            setBackgroundColor(ctx.resources.getCompatColor(R.color.white))
        }
        val divider2 = View(ctx).apply {
            id = View.generateViewId()
            // At 6dp this divider is thicker than the 1dp one, which sets cancel apart from the
            // two action rows.
            this.layoutParams = ConstraintParams(true, heightPX = 6.dp.toInt())
            this.background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }

        cancel = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = "取消"

            this.gravity = Gravity.CENTER
            this.setBackgroundColor(ctx.resources.getCompatColor(R.color.white))

            // Cancel only closes the dialog and never reaches the CallBack.
            setOnClickListener {
                dialog.dismiss()
            }
        }

        rootView.addAll(avatarLayout, changeBtn, divider1, officialLib, divider2, cancel)
        // clone runs after addAll so the set knows every child's id. Cloning earlier would leave
        // the new constraints with no views to bind to.
        val set = ConstraintSet()
        set.clone(rootView)
        // The avatar sits 150dp below the top of the root and is centered horizontally with a 15dp
        // value.
        set.top_to_top_of_parent(avatarLayout, 150.dp.toInt())
        set.center_horizontal_of_parent(avatarLayout, 15.dp.toInt())

        set.bottom_to_bottom_of_parent(cancel)
        set.fill_horizontal_of_parent(cancel)

        set.bottom_to_top_of(divider2, cancel)
        set.fill_horizontal_of_parent(divider2)

        set.bottom_to_top_of(officialLib, divider2)
        set.fill_horizontal_of_parent(officialLib)

        set.bottom_to_top_of(divider1, officialLib)
        set.fill_horizontal_of_parent(divider1)

        set.bottom_to_top_of(changeBtn, divider1)
        set.fill_horizontal_of_parent(changeBtn)
        // applyTo writes all the constraints at once. Without it the children would keep their
        // plain ConstraintParams and overlap at the origin.
        set.applyTo(rootView)
        return rootView
    }

    interface CallBack {
        fun changeAvatar()
        fun clickOfficialLib()
    }

    companion object {
        /**
         * Used as the fragment tag when the dialog is shown.
         */
        private val TAG by lazy { "ChangeAvatarDialog" }
    }
}
