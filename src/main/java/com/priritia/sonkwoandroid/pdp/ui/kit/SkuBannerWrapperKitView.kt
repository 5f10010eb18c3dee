/*
 * A wrapper that places a SkuBannerKitView across the full width at the top of this layout. It
 * converts SkuBannerUIData into one BannerBean list before handing it on. display is its only
 * entry point. It reports the BANNER kit type, but isShowing gives a fixed answer.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.widget.dsl.*
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData

class SkuBannerWrapperKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {
    private val bannerKitView: SkuBannerKitView =
        SkuBannerKitView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

    init {
        this.addAll(bannerKitView)
        val set = ConstraintSet()
        set.clone(this)
        // The inner view fills the width and is anchored to the top, so its own content sets the
        // height.
        set.fill_horizontal_of_parent(bannerKitView)
        set.top_to_top_of_parent(bannerKitView)
        set.applyTo(this)
    }

    fun display(data: SkuBannerUIData, activity: FragmentActivity, type: SkuTypeOption, callback: SkuBannerKitView.BannerCallback) {
        // Video entries always come before image entries in the list passed on.
        val bannerList = mutableListOf<BannerBean>()
        data.videoBannerList.forEach {
            bannerList.add(
                BannerBean(
                    imagePath = it.picUrl,
                    url = it.payloadLink ?: "",
                    type = 0
                )
            )
        }
        data.imageBannerList.forEach {
            bannerList.add(
                BannerBean(
                    url = it.picUrl,
                    type = 1
                )
            )
        }
        // horizontalScrollImage is passed through as its own argument rather than added to the
        // list.
        bannerKitView.displaySkuDetail(
            bannerList, activity, type,
            callback,
            data.horizontalScrollImage
        )
    }

    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.BANNER
    }

    override fun isShowing(): Boolean {
        // This returns false whatever has been displayed.
        return false
    }
}
