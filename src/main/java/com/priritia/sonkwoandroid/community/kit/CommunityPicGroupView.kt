/*
 * A ConstraintLayout that shows a post's pictures as a horizontal row of up to three tiles, with a
 * badge counting the pictures beyond three. init builds a fixed set of three clickable tiles, each
 * holding one image view, puts 9dp spacers after the first two, and pins the badge to the row's
 * bottom end corner. display stores the item and callback, picks a layout method by how many
 * pictures will be shown, loads thumbnails into the leading tiles, and then sets the badge. Tile
 * clicks read the stored item and callback, so taps do nothing until display has run.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryThumbnailUrl
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.appScreenWidthPx
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.doInConstraintLayoutConstraintSet
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2

class CommunityPicGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds exactly three tiles in row order; a tile's position here equals the picture index it
     * shows, which both display and the click handler rely on.
     */
    private val picViews: MutableList<AspectRatioLayout> by lazy { mutableListOf() }
    /**
     * The two spacers; the layout methods always show or hide both together.
     */
    private val spaceViews: MutableList<View> by lazy { mutableListOf() }
    private val picViewGroup: LinearLayout
    private val moreImgCountView: TextView
    /**
     * Item from the latest display call; null before the first call, which makes clicks return
     * early.
     */
    private var data: CommunityListItemData? = null
    /**
     * Callback from the latest display call; when display is given null, taps on tiles are
     * dropped.
     */
    private var outerDelegateV2: CommunityPostListCallbackV2? = null

    init {
        picViewGroup = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(true)
        }
        // Badge for the count of pictures past the third; stays GONE until display finds more than
        // three.
        moreImgCountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            updatePaddings(5.dp.toInt(), 5.dp.toInt())
            background = buildShapeRect(
                solidColor = try {
                    // Semi-transparent black background; if parsing throws, the catch falls back
                    // to a resource color.
                    Color.parseColor("#80000000")
                } catch (e: Exception) {
                    resources.getCompatColor(R.color.color_101012)
                },
                cornersEachRadiusPx = floatArrayOf(4.dp, 0f, 4.dp, 0f)
            )
            setDrawableStart(resources.getCompatDrawable(R.drawable.ic_img_thumb_s12), 3.dp.toInt())
            visibility = View.GONE
        }

        // Fixed pool of three tiles; extra pictures never get tiles of their own and only raise
        // the badge count.
        for (index in 0 until 3) {
            AspectRatioLayout(context).apply {
                layoutParams = LinearParams(true)
                withCornerByClip()
                // The image view must stay child 0 of the tile, because display looks it up with
                // getChildAt(0).
                addView(AppCompatImageView(context).apply {
                    id = View.generateViewId()
                    layoutParams = RelativeParams(true, true)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageDrawable(null)
                })
                // index is captured per tile, so tapping tile 1 reports picture 1; taps whose
                // index has no picture in the current item are ignored.
                setOnClickListener { view ->
                    val data = this@CommunityPicGroupView.data ?: return@setOnClickListener
                    val pics = data.pics
                    pics.getOrNull(index) ?: return@setOnClickListener
                    outerDelegateV2?.onPostPicClicked(data, index, view)
                }
                picViews.add(this)
            }
        }

        // 前两张图后各插入一个横向间距
        picViews.forEachIndexed { index, picView ->
            picViewGroup.addView(picView)
            // Builds the row as tile, spacer, tile, spacer, tile, with no spacer after the last
            // tile.
            if (index == 0 || index == 1) {
                picViewGroup.addView(
                    View(context).apply {
                        // Fixed 9dp gap; unlike the tiles it has no weight, so it keeps its width
                        // in every layout.
                        layoutParams = LinearParams(matchHeight = true, widthPX = 9.dp.toInt())
                        background = ColorDrawable(Color.TRANSPARENT)
                        spaceViews.add(this)
                    })
            }
        }

        // The badge is added after the row, so it draws over the third tile's corner.
        addAll(picViewGroup, moreImgCountView)

        // The row spans the parent's width from the top; the badge is anchored to the row's bottom
        // end corner.
        doInConstraintLayoutConstraintSet {
            picViewGroup.top_to_top_of_parent()
            picViewGroup.fill_horizontal_of_parent()
            moreImgCountView.end_to_end_of(picViewGroup)
            moreImgCountView.bottom_to_bottom_of(picViewGroup)
        }
    }

    fun display(data: CommunityListItemData, callbackV2: CommunityPostListCallbackV2? = null) {
        this.data = data
        outerDelegateV2 = callbackV2
        val pics = data.pics
        // isVisible is set and then read back, so the branch below runs only when there is at
        // least one picture.
        isVisible = pics.isNotEmpty()
        if (isVisible) {
            // Caps at three, so the when handles only sizes 1 to 3; size 0 never gets here.
            val showPics = pics.take(3)
            when (showPics.size) {
                3 -> {
                    showThreePic() //三图
                }
                2 -> {
                    showTwoPic() //二图
                }
                1 -> {
                    // One picture uses the square tile layout, not the wide 345:158 layout of
                    // showOnePic.
                    showOnePicV2() //一图
                }
            }
            // Only tiles that have a picture get a new image; the rest keep their old drawable but
            // are hidden by the layout step above.
            showPics.forEachIndexed { index, pic ->
                picViews.getOrNull(index)?.getChildAt(0).takeIf { it is ImageView }?.let {
                    it as ImageView
                    it.displayImage(
                        pic.tryThumbnailUrl(
                            null,
                            (appScreenWidthPx / 3f).toInt(),
                            (appScreenWidthPx / 3f).toInt(),
                            1.0
                        )
                    )
                }
            }
            // Example: 5 pictures give a badge of 2; 3 or fewer give zero or less and hide the
            // badge.
            val moreImgCount = pics.size - 3
            if (moreImgCount > 0) {
                moreImgCountView.visibility = View.VISIBLE
                moreImgCountView.text = moreImgCount.toString()
            } else {
                moreImgCountView.visibility = View.GONE
            }
        }
    }

    /**三图*/
    private fun showThreePic() {
        // Each tile gets a square ratio and weight 1, so the three tiles share the row equally;
        // setting new layoutParams triggers the layout pass itself.
        picViews.forEach { aspectRatioLayout ->
            aspectRatioLayout.setAspectRatio(1f, requestLayout = false)
            aspectRatioLayout.layoutParams = LinearParams(weight = 1f)
            aspectRatioLayout.visibility = View.VISIBLE
        }
        // Both gaps shown, so each tile is one third of the row minus 18dp.
        spaceViews.forEach { space ->
            space.visibility = View.VISIBLE //增加一个横向间距
        }
    }

    /**一图*/
    private fun showOnePic() {
        // First tile alone in a wide 345:158 ratio; the other tiles and both spacers are GONE.
        picViews.forEachIndexed { index, aspectRatioLayout ->
            if (index == 0) {
                aspectRatioLayout.setAspectRatio(345f / 158f, requestLayout = false)
                aspectRatioLayout.layoutParams = LinearParams(true)
                aspectRatioLayout.visibility = View.VISIBLE
            } else {
                aspectRatioLayout.visibility = View.GONE
            }
        }
        spaceViews.forEach { space ->
            space.visibility = View.GONE //不添加横向间距
        }
    }

    /**一图，按多图的方格形式展示*/
    private fun showOnePicV2() {
        // Tiles 1 and 2 are INVISIBLE, not GONE, so their weight still takes space and tile 0
        // stays one third of the row; with the spacers GONE it is slightly wider than in the
        // three-picture layout.
        picViews.forEachIndexed { index, aspectRatioLayout ->
            if (index == 0) {
                aspectRatioLayout.setAspectRatio(1f, requestLayout = false)
                aspectRatioLayout.layoutParams = LinearParams(weight = 1f)
                aspectRatioLayout.visibility = View.VISIBLE
            } else {
                aspectRatioLayout.setAspectRatio(1f, requestLayout = false)
                aspectRatioLayout.layoutParams = LinearParams(weight = 1f)
                aspectRatioLayout.visibility = View.INVISIBLE //views仍然显示大于0的宽度和高度,
            }
        }
        spaceViews.forEach { space ->
            space.visibility = View.GONE
        }
    }

    /**二图*/
    private fun showTwoPic() {
        // Two visible square tiles plus an invisible third holding its slot; with both spacers
        // visible, widths match the three-picture layout exactly.
        picViews.forEachIndexed { index, aspectRatioLayout ->
            if (index == 0 || index == 1) { //保留第0、1条数据
                aspectRatioLayout.setAspectRatio(1f, requestLayout = false)
                aspectRatioLayout.layoutParams = LinearParams(weight = 1f)
                aspectRatioLayout.visibility = View.VISIBLE
            } else {
                aspectRatioLayout.setAspectRatio(1f, requestLayout = false)
                aspectRatioLayout.layoutParams = LinearParams(weight = 1f)
                aspectRatioLayout.visibility = View.INVISIBLE
            }
        }
        // The second spacer sits before the invisible tile, but keeping it preserves the
        // three-column widths.
        spaceViews.forEach { space ->
            space.visibility = View.VISIBLE //增加一个横向间距
        }
    }
}
