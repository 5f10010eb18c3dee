/*
 * Builds one row of a lucky-bag exchange record in code: each of the two accounts gets an avatar
 * with a name label and a SKU-name label, the first on the start side and the second mirrored on
 * the end side, and a success image is centred between them. The init block creates every child,
 * gives each one an id, adds them all and only then positions them with a cloned ConstraintSet.
 * display() binds a SuccessExchange to these fixed views, and each call overwrites what the
 * previous call set.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSingleLine
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.common.luckybag.bean.SuccessExchange

class ExchangeSkuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * avatar1 and the "1" labels belong to the first account on the start side, and avatar2 and
     * the "2" labels to the second account on the end side.
     */
    private val avatar1: ImageView
    private val avatar2: ImageView

    private val exchangePerson1: TextView
    private val exchangeSku1: TextView

    /**
     * The second account's labels use END gravity so their text hugs the end-side avatar,
     * mirroring the START gravity of the first account's labels.
     */
    private val exchangePerson2: TextView
    private val exchangeSku2: TextView

    private val success: ImageView

    init {
        // There is no top padding because the children are offset from the parent top by their own
        // constraint margins.
        setPadding(10.dp.toInt(), 0, 10.dp.toInt(), 2.dp.toInt())
        avatar1 = with(ImageView(context)) {
            id = generateViewId()
            layoutParams = LinearParams(widthPX = 30.dp.toInt(), heightPX = 30.dp.toInt())
            this
        }
        avatar2 = with(ImageView(context)) {
            id = generateViewId()
            layoutParams = LinearParams(widthPX = 30.dp.toInt(), heightPX = 30.dp.toInt())
            this
        }

        // The factory is passed Gravity.CENTER, but gravity is set again inside this block, so
        // START is what takes effect. The 92dp fixed width together with textSingleLine keeps the
        // label to one line.
        exchangePerson1 = with(luckyBagAppCompatTextView(context, R.color.color_585865, R.dimen.bsc_content_XL, Gravity.CENTER)) {
            text = ""
            layoutParams = LinearParams(widthPX = 92.dp.toInt())
            textSingleLine()
            gravity = Gravity.START
            this
        }

        exchangeSku1 = with(luckyBagAppCompatTextView(context, R.color.color_101012, R.dimen.bsc_content_XL, Gravity.CENTER)) {
            text = ""
            layoutParams = LinearParams(widthPX = 92.dp.toInt())
            textSingleLine()
            gravity = Gravity.START
            this
        }

        exchangePerson2 = with(luckyBagAppCompatTextView(context, R.color.color_585865, R.dimen.bsc_content_XL, Gravity.CENTER)) {
            text = ""
            layoutParams = LinearParams(widthPX = 92.dp.toInt())
            textSingleLine()
            gravity = Gravity.END
            this
        }

        exchangeSku2 = with(luckyBagAppCompatTextView(context, R.color.color_101012, R.dimen.bsc_content_XL, Gravity.CENTER)) {
            text = ""
            layoutParams = LinearParams(widthPX = 92.dp.toInt())
            textSingleLine()
            gravity = Gravity.END
            this
        }

        success = with(ImageView(context)) {
            id = generateViewId()
            background = context.resources.getCompatDrawable(R.drawable.lucky_bag_exchange_success)
            this
        }

        // The children must be attached before set.clone(this), because the clone only records
        // constraints for views that are already in the layout.
        addAll(avatar1, avatar2, exchangePerson1, exchangePerson2, exchangeSku1, exchangeSku2, success)


        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(avatar1)
        set.end_to_end_of_parent(avatar2)
        // The avatars sit 21dp below the parent top and the success image 14dp below it, so the
        // image rises 7dp above the avatars.
        set.top_to_top_of_parent(avatar1, 21.dp.toInt())
        set.top_to_top_of_parent(avatar2, 21.dp.toInt())
        // The name labels sit 4dp inward from their avatars and share the avatar's top edge. Each
        // SKU label sits directly below its name and is pinned to the same outer edge.
        set.start_to_end_of(exchangePerson1, avatar1, 4.dp.toInt())
        set.end_to_start_of(exchangePerson2, avatar2, 4.dp.toInt())
        set.top_to_top_of(exchangePerson1, avatar1)
        set.top_to_top_of(exchangePerson2, avatar2)
        set.start_to_start_of(exchangeSku1, exchangePerson1)
        set.end_to_end_of(exchangeSku2, exchangePerson2)
        set.top_to_bottom_of(exchangeSku1, exchangePerson1)
        set.top_to_bottom_of(exchangeSku2, exchangePerson2)
        set.center_horizontal_of_parent(success)
        set.top_to_top_of_parent(success, 14.dp.toInt())
        // applyTo writes the constraints back onto the children. Without it the views keep only
        // the layout params set earlier.
        set.applyTo(this)
    }

    // Single-line label with the given text color, text size and gravity
    private fun luckyBagAppCompatTextView(
        context: Context,
        colorRes: Int,
        dimenRes: Int,
        textGravity: Int
    ): AppCompatTextView = AppCompatTextView(context).apply {
        // ConstraintSet addresses views by id, so each label needs a generated id to be
        // constrained.
        id = generateViewId()
        layoutParams = viewGroupParams()
        // Turning off font padding brings the glyph top closer to the view top, so a name label
        // lines up more tightly with the top of its avatar.
        includeFontPadding = false
        gravity = textGravity
        textSizePx(resources.getDimensionPixelSize(dimenRes))
        setTextColor(resources.getCompatColor(colorRes))
    }

    fun display(bean: SuccessExchange) {
        // A null avatar URL is passed on as an empty string. The same head image is supplied as
        // both the placeholder and the error image.
        avatar1.loadCircleCrop(
            bean.firstAccountAvatar ?: "",
            placeholderResId = R.drawable.base_info_head_img,
            errorResId = R.drawable.base_info_head_img
        )

        avatar2.loadCircleCrop(
            bean.SecondAccountAvatar ?: "",
            placeholderResId = R.drawable.base_info_head_img,
            errorResId = R.drawable.base_info_head_img
        )

        // Account names are assigned as they come, while a null SKU falls back to an empty string.
        exchangePerson1.text = bean.firstAccountName
        exchangePerson2.text = bean.SecondAccountName

        exchangeSku1.text = bean.firstSku?.name ?: ""
        exchangeSku2.text = bean.secondSku?.name ?: ""

    }
}
