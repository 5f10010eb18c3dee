/*
 * Adapts BannerBean items for a zhpan banner view. Each page loads its image into home_banner,
 * forwards taps and long presses to a listener supplied from outside, and rebuilds an optional
 * sale label inside layout_banner_label. bindData drives each page. setBannerClickListener must
 * run before any page is clicked.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryThumbnailUrl
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.bean.BannerLabelType
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeTopBanner(private val radus: Float) :
    BaseBannerAdapter<BannerBean>() {
    /**
     * Set only by setBannerClickListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: MyBannerClickListener
    /**
     * Returns quietly when the holder has no image view; otherwise it loads the url after
     * tryThumbnailUrl has adapted it to this view at scale 1.0.
     */
    private fun displayImg(imgView: ImageView?, url: String, needTry: Boolean) {
        if (imgView == null) return
        imgView.displayImage_70(
            url = url.tryThumbnailUrl(imgView, scaleRate = 1.0)
        )
    }

   override fun bindData(
        holder: BaseViewHolder<BannerBean>?,
        data: BannerBean?,
        position: Int,
       pageSize: Int
    ) {
        val homeBanner = holder?.findViewById<ImageView>(R.id.home_banner)
        homeBanner?.let {
            data?.imagePath?.let {imagePath->

                displayImg(it, imagePath, true)
            }

            // The listeners capture the bound position, so a reused page reports the index it was
            // last bound to.
            it.setOnClickListener {
                listener.onClick(position)
            }

            it.setOnLongClickListener {
                listener.onLongClick(position)
                // Returning false leaves the long press unconsumed, so the framework can still
                // deliver onClick when the finger lifts.
                false
            }
        }
        handleBannerLabel(data, holder?.findViewById(R.id.layout_banner_label))
    }
   override fun getLayoutId(viewType: Int) = R.layout.home_top_banner_item

    private fun handleBannerLabel(data: BannerBean?, labelContainer: ViewGroup?) {
        // Clearing before the null check drops labels left over from the previous binding of this
        // reused page.
        labelContainer?.removeAllViews()
        if (labelContainer == null) return
        val context = labelContainer.context ?: return

        val bannerLabelVo = data?.bannerLabel
        // If there is no label or no label type, the container is hidden and binding stops here.
        val labelBelong = bannerLabelVo?.type ?: run {
            labelContainer.visibility = View.GONE
            return
        }
        val text = bannerLabelVo.text
        // The three pre-sale and upcoming types share the color_8A38F5 background, and the two
        // sale types share color_E75459; both use alternating 0 and 4dp corner radii.
        val background = when (labelBelong) {
            BannerLabelType.PRE_SALE_IN_PROGRESS,
            BannerLabelType.X_DAY_UNTIL_SALE,
            BannerLabelType.COMING_SOON,
                -> {
                buildShapeRect(
                    R.color.color_8A38F5,
                    cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp)
                )
            }

            BannerLabelType.FLASH_SALE_DISCOUNT,
            BannerLabelType.NOW_SALE,
                -> {
                buildShapeRect(
                    R.color.color_E75459,
                    cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp)
                )
            }
        }
        // Exactly one bold text label is added per bind; null text shows as an empty label.
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL)
            )
            setTextColor(
                resources.getCompatColor(R.color.bsc_color_white)
            )
            setText(text.orEmpty())
            this.background = background
            textBold()
            updatePaddings(6.dp.toInt(), 2.dp.toInt())
        }.run(labelContainer::addView)

        // A label was just added, so on this path childCount is at least 1 and the container ends
        // up visible.
        labelContainer.visibility = if (labelContainer.childCount > 0) View.VISIBLE else View.GONE
    }
    fun getRadus(): Float {
        return radus
    }
    fun setBannerClickListener(listener: MyBannerClickListener) {
        this.listener = listener
    }
    interface MyBannerClickListener {
        fun onClick(position: Int)
        fun onLongClick(position: Int)
    }
}
