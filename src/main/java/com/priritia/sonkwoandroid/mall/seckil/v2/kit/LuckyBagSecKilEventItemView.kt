/*
 * Builds the lucky-bag variant of the flash-sale event row in code on top of SecKilEventItemView.
 * It adds a cover image and a full-width LuckyBagSecKilEventActionBtn to the views the base class
 * supplies. A single ConstraintSet then stacks them vertically: a top banner, the countdown, the
 * cover, the action button, the join-limitation text with its toggle and a bottom divider.
 * secKilType and actionBtn report this variant and its button to the base class. inflateExt binds
 * the cover image and sends its clicks to the base class's delegate for the event currently bound.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.sonkwoandroid.mall.seckil.kit.ScrollableImageView

internal class LuckyBagSecKilEventItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SecKilEventItemView(context, attrs, defStyleAttr) {

    /**
     * The width comes from the 15dp side constraints set in init, and the height follows from the
     * aspect ratio.
     */
    private val coverImgView = ScrollableImageView(context).also {
        it.id = View.generateViewId()
        it.layoutParams = ConstraintParams(
            matchWidth = true
        )

        // cover image keeps a fixed width-to-height ratio
        it.setAspectRatio(
            3.3482144f,
            requestLayout = false
        )
    }

    private val secKilActionBtn = LuckyBagSecKilEventActionBtn(context).also {
        it.id = View.generateViewId()
        it.layoutParams = ConstraintParams(
            matchWidth = true
        ).apply {
            // goneBottomMargin only applies when the view the button's bottom is constrained to,
            // joinLimitationDescView, is GONE. In that case it still leaves 15dp below the button.
            this.goneBottomMargin = 15.dp.toInt()
        }
    }


    override val secKilType: SecKilEventUIData.SecKilTypeEnum
        get() = SecKilEventUIData.SecKilTypeEnum.LUCKY_BAG_SEC_KIL

    override val actionBtn: SecKilEventActionBtn
        get() = secKilActionBtn

    init {
        // Children must be added before the ConstraintSet clones this layout, because clone and
        // applyTo only handle children that already exist. The order is also the drawing order:
        // the opaque banner is drawn under the banner, and itemBgView is drawn behind the content
        // added after it.
        this.addAll(
            topSectionBgOpaqueView,
            topSectionBgView,
            topSectionTitleView,
            itemBgView,
            countDownView,
            coverImgView,
            secKilActionBtn,
            joinLimitationDescView,
            joinLimitationToggleBtn,
            bottomDividerView,
        )
        run {
            val set = ConstraintSet()
            // Cloning starts from the children's current layout params, so the width and height
            // set in ConstraintParams are kept and only constraints are added.
            set.clone(this)
            set.top_to_top_of_parent(topSectionBgView)
            set.fill_horizontal_of_parent(topSectionBgView)
            set.top_to_top_of(topSectionBgOpaqueView, topSectionBgView)
            set.fill_horizontal_of_parent(topSectionBgOpaqueView)
            set.start_to_start_of_parent(topSectionTitleView, 15.dp.toInt())
            set.center_vertical_of(topSectionTitleView, topSectionBgView)
            // itemBgView stretches from below the banner down to the divider, forming the panel
            // behind the countdown, cover, button and limitation text.
            set.top_to_bottom_of(itemBgView, topSectionBgView)
            set.bottom_to_top_of(itemBgView, bottomDividerView)
            set.fill_horizontal_of_parent(itemBgView)
            set.top_to_bottom_of(countDownView, topSectionBgView, 10.dp.toInt())
            set.start_to_start_of_parent(countDownView, 15.dp.toInt())
            set.top_to_bottom_of(coverImgView, countDownView, 10.dp.toInt())
            set.fill_horizontal_of_parent(coverImgView, 15.dp.toInt())
            set.top_to_bottom_of(secKilActionBtn, coverImgView, 10.dp.toInt())
            set.bottom_to_top_of(secKilActionBtn, joinLimitationDescView)
            set.fill_horizontal_of_parent(secKilActionBtn, 15.dp.toInt())
            set.top_to_bottom_of(joinLimitationToggleBtn, secKilActionBtn)
            set.end_to_end_of_parent(joinLimitationToggleBtn)
            // The description's top is tied to the button and its bottom sits 15dp above the
            // divider, so its height decides how far the divider is pushed down.
            set.top_to_bottom_of(joinLimitationDescView, secKilActionBtn, 10.dp.toInt())
            set.bottom_to_top_of(joinLimitationDescView, bottomDividerView, 15.dp.toInt())
            set.start_to_start_of_parent(joinLimitationDescView, 15.dp.toInt())
            // Ending the description at the toggle's start keeps long text from running under the
            // toggle.
            set.end_to_start_of(joinLimitationDescView, joinLimitationToggleBtn)
            set.bottom_to_bottom_of_parent(bottomDividerView)
            set.fill_horizontal_of_parent(bottomDividerView)
            set.applyTo(this)
        }
    }


    /**
     * The click lambda reads secKilEvent and outerDelegate when the tap happens, not when the view
     * is bound. It therefore reports whichever event is bound at that moment and does nothing
     * while secKilEvent is null.
     */
    override fun inflateExt(data: SecKilEventUIData, callback: Callback) {
        coverImgView.display(
            context,
            data.luckyBagCoverImg
        ){ clickedView ->
            secKilEvent?.let {
                outerDelegate?.onSecKilEventItemClicked(it, clickedView!!)
            }
        }
    }
}
