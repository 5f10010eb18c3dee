/*
 * Draws one exchange record as two mirrored sides: a user avatar, a masked nickname and a SKU
 * title on each side, with a success icon centred between them at the top. init creates the seven
 * children, adds them, and then places them in one ConstraintSet pass. display then copies the
 * fields of an ExchangeInfoUIData into the avatars and texts. The view keeps no other state, so
 * display can be called again to rebind the same view to a different record.
 */
package com.priritia.sonkwoandroid.pdp.ui.luckybagkit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.ExchangeInfoUIData

class ExchangeSkuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val avatar1: ImageView
    private val avatar2: ImageView
    private val exchangePerson1: TextView
    private val exchangeSku1: TextView
    private val exchangePerson2: TextView
    private val exchangeSku2: TextView
    private val success: ImageView

    init {
        // Only side and bottom padding is set, because the top spacing comes from the 21dp and
        // 14dp top margins in the constraints below.
        setPadding(10.dp.toInt(), 0, 10.dp.toInt(), 2.dp.toInt())
    avatar1 = ImageView(context).apply {
        id = View.generateViewId()
        // The avatars are fixed 30dp squares, and display later fills them with circle-cropped
        // images.
        layoutParams = LinearParams(widthPX = 30.dp.toInt(),heightPX = 30.dp.toInt())
    }
    avatar2 = ImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(widthPX = 30.dp.toInt(),heightPX = 30.dp.toInt())
    }

    exchangePerson1 = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        setText("")
        // This second assignment replaces the viewGroupParams set above, so the width that takes
        // effect is 92dp. Likewise, the gravity set below replaces CENTER. The same pattern
        // repeats for the other three texts.
        layoutParams = LinearParams(
            widthPX = 92.dp.toInt()
        )
        textSingleLine()
        gravity = Gravity.START
    }

    exchangeSku1 = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        setText("")
        layoutParams = LinearParams(
            widthPX = 92.dp.toInt()
        )
        textSingleLine()
        gravity = Gravity.START
    }

    exchangePerson2 = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        setText("")
        layoutParams = LinearParams(
            widthPX = 92.dp.toInt()
        )
        textSingleLine()
        // The right-hand texts use END gravity so that short names sit against the right avatar,
        // mirroring the START gravity used on the left side.
        gravity = Gravity.END
    }
    exchangeSku2 = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        setText("")
        layoutParams = LinearParams(
            widthPX = 92.dp.toInt()
        )
        textSingleLine()
        gravity = Gravity.END
    }
    success = ImageView(context).apply {
        id = View.generateViewId()
        background = context.resources.getCompatDrawable(R.drawable.lucky_bag_exchange_success)
    }
    // All children are added before the ConstraintSet clones this layout, so every one of them can
    // take constraints.
    addAll(avatar1, avatar2, exchangePerson1,exchangePerson2,exchangeSku1,exchangeSku2,success)
        ConstraintSet().run {
            clone(this@ExchangeSkuItemView)
            start_to_start_of_parent(avatar1)
            end_to_end_of_parent(avatar2)
            // Both avatars sit 21dp below the top, which leaves the band above them, starting at
            // 14dp, for the success icon.
            top_to_top_of_parent(avatar1,21.dp.toInt())
            top_to_top_of_parent(avatar2,21.dp.toInt())

            // Each nickname sits 4dp inside its avatar and is top-aligned with it. On the right
            // side the chain runs from the end edge inward.
            start_to_end_of(exchangePerson1,avatar1,4.dp.toInt())
            end_to_start_of(exchangePerson2,avatar2,4.dp.toInt())
            top_to_top_of(exchangePerson1,avatar1)
            top_to_top_of(exchangePerson2,avatar2)

            // Each SKU title is tied to the outer edge of its nickname and placed just below it.
            // Since both texts are 92dp wide, the title lines up directly under the name.
            start_to_start_of(exchangeSku1,exchangePerson1)
            end_to_end_of(exchangeSku2,exchangePerson2)
            top_to_bottom_of(exchangeSku1,exchangePerson1)
            top_to_bottom_of(exchangeSku2,exchangePerson2)

            // The success icon is centred on the parent width and has no link to the side columns.
            center_horizontal_of_parent(success)
            top_to_top_of_parent(success,14.dp.toInt())


            applyTo(this@ExchangeSkuItemView)
        }
    }

    fun display(bean: ExchangeInfoUIData) {
        // A null avatar URL becomes an empty string. The same default head image is passed as both
        // the placeholder and the error drawable.
        avatar1.loadCircleCrop(bean.leftUserAvatar ?: "", errorResId = R.drawable.base_info_head_img, placeholderResId = R.drawable.base_info_head_img)
        avatar2.loadCircleCrop(bean.rightUserAvatar ?: "", errorResId = R.drawable.base_info_head_img, placeholderResId = R.drawable.base_info_head_img)
        exchangePerson1.text = bean.leftUserNicknameMasked
        exchangePerson2.text = bean.rightUserNicknameMasked
        // leftUserSku and rightUserSku are read directly; only their skuTitle falls back to an
        // empty string when null.
        exchangeSku1.text = bean.leftUserSku.skuTitle ?: ""
        exchangeSku2.text = bean.rightUserSku.skuTitle ?: ""
    }
}
