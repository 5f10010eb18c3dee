/*
 * Shows one corner-clipped, center-cropped banner image and reports taps on it with the bound
 * banner item. inflate stores the item and the callback that the fixed click listener reads, then
 * starts the image load, so taps before the first inflate do nothing.
 */
package com.priritia.sonkwoandroid.coin.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.displayImage
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.coin.data.WalletBannerSlotUIData

class CoinBannerSlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var outerDelegate: CoinBannerSlotView.Callback? = null
    private var data: WalletBannerSlotUIData.BannerItem? = null

    private val onClick = OnClickListener {
        // The fields are read at tap time, so rebinding through inflate retargets clicks; a null
        // item returns early and no callback fires.
        outerDelegate?.onWalletPageBannerSlotItemClicked(data ?: return@OnClickListener)
    }

    init {
        // config self
        withCornerByClip()
        setOnClickListener(onClick)
    }

    /**
     * Initialized after the init block, so the click listener is already in place when the image
     * child is added.
     */
    private val imgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
    }.also {
        addView(it)
    }

    // Clicks always go through the internal listener
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(onClick)
    }

    fun inflate(item: WalletBannerSlotUIData.BannerItem, callback: CoinBannerSlotView.Callback?) {
        data = item
        outerDelegate = callback

        // The same placeholder is shown while loading and on failure, so a slot never shows an
        // empty frame.
        imgView.displayImage(
            item.slotImage,
            onLoading = R.mipmap.bg_holder_345_80,
            onFailed = R.mipmap.bg_holder_345_80
        )
    }

}
