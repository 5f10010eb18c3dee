/*
 * Builds a horizontal row that shows who won a direct draw, and rebuilds it from scratch on every
 * inflate call. inflate uses the published flag, the ended flag and the record list to pick one of
 * four results: a hidden row, an orange waiting message, one avatar with its name, or up to two
 * overlapping avatars followed by a dots badge. Both winner paths first add the shared label from
 * addLabel and then append children in order, so the order of the addView calls is the order on
 * screen. Between calls the view keeps no state other than its child views.
 */
package com.priritia.sonkwoandroid.directDraw.record.kit

import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.directDraw.record.uidata.DirectDrawAwardRecordUIData
import android.content.Context

/**
 * 中奖玩家头像展示组件
 *
 * 已开奖单人：【获奖用户：】 + 1个头像 + 1个昵称
 * 已开奖多人：【获奖用户：】 + 堆叠头像（最多显示2个，超过用省略点标识）
 * 未开奖：不可见
 * 已结束但未开奖：显示「正在开奖中，请稍后查看」
 */
class DirectDrawWinnerAvatarStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Values are in dp and converted with .dp where they are used. With 24dp avatars and a -6dp
     * offset, each stacked avatar after the first covers 6dp of the one before it.
     */
    private companion object {
        private const val MAX_SHOW_COUNT = 2
        private const val AVATAR_SIZE_DP = 24f
        private const val AVATAR_OVERLAP_DP = -6f
    }

    /**
     * All children sit in one row and are centred vertically, so the 24dp avatars and the
     * single-line texts line up.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * 根据开奖状态和中奖数据刷新视图
     *
     * @param isAwardPublished 是否已开奖（有中奖名单）
     * @param isEnded 活动是否已结束
     * @param awardRecords 中奖名单
     */
    fun inflate(
        isAwardPublished: Boolean,
        isEnded: Boolean,
        awardRecords: List<DirectDrawAwardRecordUIData>,
    ) {
        // inflate can be called again on the same view, and without this the old label and avatars
        // would stay and the new ones would be added after them.
        removeAllViews()

        // The branches are checked in order, so the published flag wins over the list. An
        // unpublished draw that has ended shows the waiting text even when awardRecords is empty,
        // and only a published draw with no records is hidden by the second branch.
        when {
            // 未开奖
            !isAwardPublished -> {
                if (isEnded) {
                    // 已结束但尚未开奖
                    visibility = VISIBLE
                    // 文本部分
                    val textView = AppCompatTextView(context).apply {
                        id = View.generateViewId()
                        layoutParams = LinearParams()
                        includeFontPadding = false
                        gravity = Gravity.START
                        // font size
                        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                        // color
                        setTextColor(resources.getCompatColor(R.color.color_ED7C48))
                        // max line
                        textLinesLimit(1)
                        // text
                        text = "正在开奖中，请稍后查看"
                    }
                    addView(textView)
                } else {
                    visibility = GONE
                }
            }

            awardRecords.isEmpty() -> {
                visibility = GONE
            }

            else -> {
                visibility = VISIBLE
                // Exactly one record takes the avatar-plus-name layout, and two or more take the
                // stacked layout, which shows no names.
                if (awardRecords.size == 1) {
                    showSingleWinner(awardRecords[0])
                } else {
                    showMultipleWinners(awardRecords)
                }
            }
        }
    }

    private fun showSingleWinner(record: DirectDrawAwardRecordUIData) {
        val avatarSizePx = AVATAR_SIZE_DP.dp.toInt()

        // 表头
        addLabel()

        // 头像
        val avatarView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = avatarSizePx, heightPX = avatarSizePx)
            // center_crop
            scaleType = ImageView.ScaleType.CENTER_CROP
            // drawable
            setImageDrawable(resources.getCompatDrawable(R.color.color_F7F7F7))
        }
        // corner radius - 圆形
        avatarView.withCornerByClip(100.dp)
        if (record.avatarUrl.isNotBlank()) {
            // image url
            avatarView.displayImage(record.avatarUrl)
        }
        addView(avatarView)

        // 表尾
        // 文本部分
        val nameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams().apply {
                // margin start
                marginStart = 4.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            // font size
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            // color
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // max line
            textLinesLimit(1)
            // text
            text = record.maskedName ?: ""
        }
        addView(nameView)
    }

    private fun showMultipleWinners(records: List<DirectDrawAwardRecordUIData>) {
        val avatarSizePx = AVATAR_SIZE_DP.dp.toInt()
        // The count is capped at MAX_SHOW_COUNT. For example, 5 records give showCount 2 and 2
        // records also give 2, but only the first case adds the dots badge below.
        val showCount = minOf(records.size, MAX_SHOW_COUNT)

        // 表头
        addLabel()

        // 堆叠头像
        for (index in 0 until showCount) {
            val record = records[index]
            // 头像
            val avatarView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(widthPX = avatarSizePx, heightPX = avatarSizePx)
                // center_crop
                scaleType = ImageView.ScaleType.CENTER_CROP
                // drawable
                setImageDrawable(resources.getCompatDrawable(R.color.color_F7F7F7))
            }
            // corner radius - 圆形
            avatarView.withCornerByClip(100.dp)
            // 堆叠偏移（起始边距）
            if (index > 0) {
                avatarView.updateMargins(null, null, AVATAR_OVERLAP_DP.dp.toInt())
            }
            if (record.avatarUrl.isNotBlank()) {
                // image url
                avatarView.displayImage(record.avatarUrl)
            }
            addView(avatarView)
        }

        // 如果超过2个，显示省略点标识
        if (records.size > MAX_SHOW_COUNT) {
            val moreView = FrameLayout(context)
            moreView.layoutParams = LinearLayout.LayoutParams(avatarSizePx, avatarSizePx).apply {
                // The badge overlaps the last avatar by the same 6dp. Because it is added after
                // the avatars, it is drawn on top of them.
                marginStart = AVATAR_OVERLAP_DP.dp.toInt()
            }
            // shape drawable
            moreView.background = buildShapeRect(R.color.color_F7F7F7, cornersRadiusPx = 100.dp)
            // 省略符号
            val dotsLayout = LinearLayout(context).apply {
                orientation = HORIZONTAL
                // gravity
                gravity = Gravity.CENTER
                layoutParams = FrameParams(matchWidth = true, matchHeight = true)
            }
            val dotSizePx = 3.dp.toInt()
            // The three dots are 3dp wide with 2dp gaps after the first, which gives 3*3 + 2*2 =
            // 13dp, centred inside the 24dp circle by the dots layout's gravity.
            for (i in 0 until 3) {
                val dot = View(context)
                dot.layoutParams = LinearLayout.LayoutParams(dotSizePx, dotSizePx).apply {
                    // margin start
                    if (i > 0) {
                        marginStart = 2.dp.toInt()
                    }
                }
                dot.background = buildShapeRect(R.color.color_D8D8D8, cornersRadiusPx = 100.dp)
                dotsLayout.addView(dot)
            }
            moreView.addView(dotsLayout)
            addView(moreView)
        }
    }

    /**
     * The label carries no line limit, unlike the name and waiting texts. Its 4dp margin sets the
     * gap before the first avatar.
     */
    private fun addLabel() {
        // 文本部分
        val labelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            // font size
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            // color
            setTextColor(resources.getCompatColor(R.color.color_999999))
            // text
            text = "获奖用户："
        }
        // margin end
        labelView.updateMargins(null, null, null, null, 4.dp.toInt())
        addView(labelView)
    }
}
