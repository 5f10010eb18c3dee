/*
 * A product-list row for a wish list that adds three optional pieces around the standard item
 * layout: a check box on the start side, an add-to-cart button on the end side, and a tip under
 * the title. cartItemDisplay records the wish data and whether the list is the user's own page,
 * then hands the SKU to display. display keeps the callback only if it implements this file's
 * Callback. Each tryBuild… override reads those stored flags to pick its view and sizes it through
 * the layout params it is given. The child views are created once and reused, so every bind resets
 * their content, selection and click listeners.
 */
package com.priritia.sonkwoandroid.wish

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.wish.bean.WishBizData

open class WishPLPItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimplePLPItemView(context, attrs, defStyleAttr) {

    /**
     * These row actions are delivered only when the callback passed to display implements this
     * interface. Otherwise the taps do nothing.
     */
    interface Callback : PLPCallback {
        fun onItemCheckClicked(item: PLPItemUIData, v: View)
        fun onAddCartClicked(item: PLPItemUIData, v: View)
    }

    /**
     * This is set only through cartItemDisplay. When display is called directly it stays null,
     * which keeps manage mode off.
     */
    private var wrapperData: WishBizData? = null

    private var outerDelegate: Callback? = null

    /**
     * Defaults to true, so a row bound without cartItemDisplay behaves like the user's own page.
     */
    private var isMyPage = true

    val inManageMode: Boolean
        get() = wrapperData?.isManage ?: false

    /**
     * Stores the flags before calling display, so anything display triggers reads this bind's
     * values rather than the previous one's.
     */
    fun cartItemDisplay(isMyPage: Boolean, itemData: WishBizData, callback: PLPCallback) {
        this.wrapperData = itemData
        this.isMyPage = isMyPage
        display(
            itemData.wishSku,
            callback
        )
    }

    private val itemCheckBoxView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        val imgDrawable = buildImgSelector(
            imageIdOn = R.drawable.ic_check_rect_45_on,
            imageIdOff = R.drawable.ic_check_rect_45_off,
            onWithPress = false
        )
        if (imgDrawable != null) {
            setImageDrawable(imgDrawable)
        } else {
            setImageDrawable(null)
        }
    }


    /**
     * Both tip views are single reused instances, and their text is replaced on every bind that
     * returns them.
     */
    private val priceCuttingTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_FAAD14))
        text = ""
    }

    private val addWishTimeTextView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        text = ""
    }

    private val addCartImg: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()

        scaleType = ImageView.ScaleType.CENTER_INSIDE
        val imgDrawable = buildImgSelector(
            imageIdOn = R.mipmap.ic_add_cart_circle_off_72,
            imageIdOff = R.mipmap.ic_add_cart_circle_orange_72,
            onWithPress = false
        )
        if (imgDrawable != null) {
            setImageDrawable(imgDrawable)
        } else {
            setImageDrawable(null)
        }
    }

    private var itemData: PLPItemUIData? = null

    override fun display(
        data: PLPItemUIData,
        callback: PLPCallback
    ) {
        this.itemData = data
        // A safe cast: a plain PLPCallback leaves this null, and the check and add-cart clicks are
        // then ignored.
        this.outerDelegate = callback as? Callback
        super.display(data, callback)
    }

    /**
     * The check box is returned in both modes. Outside manage mode it has no image and no listener
     * at 15dp, so it works only as spacing.
     */
    override fun tryBuildItemStartSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {

        if (inManageMode) {
            lp.gravity = Gravity.CENTER
            lp.width = 40.dp.toInt()
            lp.height = 40.dp.toInt()

            val imgDrawable = buildImgSelector(
                imageIdOn = R.drawable.ic_check_rect_45_on,
                imageIdOff = R.drawable.ic_check_rect_45_off,
                onWithPress = false
            )

            itemCheckBoxView.setImageDrawable(imgDrawable)
            itemCheckBoxView.setOnClickListener {

                // The click reads the row's current uiData rather than the captured data, so a
                // reused row reports the item bound last.
                val item = uiData ?: return@setOnClickListener
                outerDelegate?.onItemCheckClicked(item, it)

            }

            itemCheckBoxView.isSelected = data.isChecked

        } else {
            lp.width = 15.dp.toInt()
            lp.height = 15.dp.toInt()
            itemCheckBoxView.setImageDrawable(null)
            itemCheckBoxView.setOnClickListener(null)
        }

        return itemCheckBoxView

    }

    /**
     * The add-cart button appears only on the user's own page. On any other page no end-side view
     * is built.
     */
    override fun tryBuildItemEndSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {

        if (!isMyPage) {
            return null
        }

        lp.gravity = Gravity.CENTER_VERTICAL
        lp.width = 40.dp.toInt()
        lp.height = 40.dp.toInt()

        lp.updateMargins(start = 5.dp.toInt())

        // The selected state mirrors hasAddToCart, so the selector shows which image applies. The
        // listener is replaced on every bind.
        addCartImg.apply {
            isSelected = data.hasAddToCart
            setOnClickListener {
                val item = uiData ?: return@setOnClickListener
                outerDelegate?.onAddCartClicked(item, it)
            }
        }

        return addCartImg

    }

    /**
     * Shows at most one tip: the price drop since the item was added on the user's own page, or
     * the time it was added on another page. It returns null when the relevant value is missing.
     */
    override fun tryBuildTitleBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {

        lp.gravity = Gravity.START

        if (isMyPage) {
            val cuttingAmount = data.cuttingAmountFromAddedCart
            if (cuttingAmount != null) {
                // The amount is formatted with tryTo2Decimal after a yuan sign, under a "dropped
                // since added" prefix.
                priceCuttingTipView.text = "距加入降¥${cuttingAmount.tryTo2Decimal()}"

                return priceCuttingTipView
            }
        } else {
            val addTime = data.addedWishTime
            if (addTime != null) {

                // addedWishTime is converted to a Long and formatted by TimeUtils without the
                // hour, followed by "added to wish list".
                addWishTimeTextView.text = "${
                    TimeUtils.conversionTimeNoHour1(
                        addTime.toLong()
                    )
                } 加入心愿单"

                return addWishTimeTextView
            }
        }

        return null

    }

}
