/*
 * Shows one banner item as a center-cropped image inside a corner-clipped frame and reports taps
 * on it to a banner callback. inflate stores the item and callback and starts the image load, and
 * the shared click handler reads both at tap time, so a tap before inflate, or with a null
 * callback, does nothing.
 */
package com.priritia.sonkwoandroid.search.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.displayImage
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.search.bean.SearchPageBannerSlotUIData

class SearchBannerSlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    /**
     * Declared above the init block because init passes it to setOnClickListener; if it were
     * declared later, it would still be null when registered.
     */
    private val onClick = OnClickListener {
        val callback = outerDelegate ?: return@OnClickListener
        callback.onSearchPageBannerSlotItemClicked(bannerItem = data?:return@OnClickListener)
    }

    init {
        withCornerByClip()
        setOnClickListener(onClick)
    }

    private val imgView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        val viewGroupParams = FrameParams(true, true)
        layoutParams = viewGroupParams ?: viewGroupParams()
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
        addView(this)
    }

    private var data: SearchPageBannerSlotUIData.BannerItem? = null
    private var outerDelegate: SearchBannerSlotView.Callback? = null

    // Clicks are always routed through the internal handler, whatever listener is passed in
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(onClick)
    }

    /**
     * Called again each time a page is bound, and the newer item and callback replace the earlier
     * ones. The same placeholder covers both the loading state and a failed load.
     */
    fun inflate(item: SearchPageBannerSlotUIData.BannerItem, callback: SearchBannerSlotView.Callback?) {
        data = item
        outerDelegate = callback

        imgView.displayImage(
            url = item.slotImage,
            onLoading = R.mipmap.bg_holder_345_80,
            onFailed = R.mipmap.bg_holder_345_80
        )
    }
}
