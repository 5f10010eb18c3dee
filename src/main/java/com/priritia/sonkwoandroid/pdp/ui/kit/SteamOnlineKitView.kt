/*
 * Builds a horizontal strip of three equal-width grey tiles showing yesterday's online count, last
 * week's play hours and the total player count for a product detail page. Each tile is a
 * ConstraintLayout that stacks a bold number over a grey label; the first two tiles also put a
 * dark rank badge under the label. All views are made in property initializers, and the tiles pick
 * up the text views declared above them. The strip starts hidden and only appears once display()
 * fills it.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPlayerInfoUIData

/**
 * LinearLayout's default horizontal orientation is kept because orientation is never set, so the
 * three tiles sit side by side.
 */
class SteamOnlineKitView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
  IProductDetailKitView {

  /**
   * Kotlin runs property initializers in declaration order, so the tile's child views must be
   * declared above the tile that adds them; moving a tile above them would hand addAll
   * uninitialized (null) fields.
   */
  private val onlineNumber: TextView = AppCompatTextView(context).apply {
    // ConstraintSet addresses children by id, so every view placed in a tile gets a generated,
    // unique id before the constraints are built.
    id = View.generateViewId()
    layoutParams = ConstraintParams(heightPX = 18.dp.toInt())
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
    setTextColor(resources.getCompatColor(R.color.color_101012))
    text = ""
    textBold()
  }
  /**
   * Static label under the count; unlike the number and badge it is set once here and never
   * changed by display().
   */
  private val online: TextView = AppCompatTextView(context).apply {
    id = View.generateViewId()
    layoutParams = ConstraintParams(heightPX = 16.dp.toInt())
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
    setTextColor(resources.getCompatColor(R.color.color_8E8E98))
    text = "昨日在线"
  }

  /**
   * Rank badge: the later gravity = CENTER overrides the earlier START, and the icon is drawn at
   * the start with a 2dp gap before the text.
   */
  private val onlineLevel: TextView = AppCompatTextView(context).apply {
    id = View.generateViewId()
    layoutParams = ConstraintParams(heightPX = 18.dp.toInt())
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
    setTextColor(resources.getCompatColor(R.color.white))
    text = ""
    gravity = Gravity.CENTER
    background = bgWithCorner(R.color.color_30313E, 2.dp)
    setDrawableStart(resources.getCompatDrawable(R.drawable.steam_key_white_bg), 2.dp.toInt())
    setPadding(4.dp.toInt(), 2.dp.toInt(), 4.dp.toInt(), 2.dp.toInt())
  }

  /**
   * Width 0 with weight 1 makes the three tiles split the row equally. Each tile carries a 2dp end
   * margin, including the last one.
   */
  private val yesterdayOnlineLayout: ConstraintLayout = ConstraintLayout(context).apply {
    id = View.generateViewId()
    layoutParams = LinearParams(
      widthPX = 0.dp.toInt(),
      heightPX = 68.dp.toInt(),
      weight = 1f
      
    ).apply { marginEnd = 2.dp.toInt() }
    background = bgWithCorner(R.color.color_F5F5F5, 2.dp)
    addAll(onlineNumber, online, onlineLevel)
    // The children must already be added before clone(this), because clone copies the layout
    // params of the current children; applyTo then writes the edited constraints back onto those
    // same views.
    val set = ConstraintSet()
    set.clone(this)
    // Vertical stack: the number sits 8dp below the top, the label directly under it and the badge
    // under the label; each is pinned to both parent edges.
    set.top_to_top_of_parent(onlineNumber, 8.dp.toInt())
    set.top_to_bottom_of(online, onlineNumber)
    set.top_to_bottom_of(onlineLevel, online)
    set.start_to_start_of_parent(onlineNumber)
    set.end_to_end_of_parent(onlineNumber)
    set.start_to_start_of_parent(online)
    set.end_to_end_of_parent(online)
    set.start_to_start_of_parent(onlineLevel)
    set.end_to_end_of_parent(onlineLevel)
    set.applyTo(this)
  }

  /**
   * Same three-view tile pattern as the online tile, filled with last week's play hours and their
   * rank.
   */
  private val timeNumber: TextView = AppCompatTextView(context).apply {
    id = View.generateViewId()
    layoutParams = ConstraintParams(heightPX = 18.dp.toInt())
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
    setTextColor(resources.getCompatColor(R.color.color_101012))
    text = ""
    textBold()
  }
  private val time: TextView = AppCompatTextView(context).apply {
    id = View.generateViewId()
    layoutParams = ConstraintParams(heightPX = 16.dp.toInt())
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
    setTextColor(resources.getCompatColor(R.color.color_8E8E98))
    text = "上周游戏时长"
  }

  private val timeLevel: TextView = AppCompatTextView(context).apply {
    id = View.generateViewId()
    layoutParams = ConstraintParams(heightPX = 18.dp.toInt())
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
    setTextColor(resources.getCompatColor(R.color.white))
    text = ""
    gravity = Gravity.CENTER
    setPadding(4.dp.toInt(), 2.dp.toInt(), 4.dp.toInt(), 2.dp.toInt())
    background = bgWithCorner(R.color.color_30313E, 2.dp)
    setDrawableStart(resources.getCompatDrawable(R.drawable.steam_key_white_bg), 2.dp.toInt())
  }

  /**
   * Mirrors yesterdayOnlineLayout exactly, with the time views as its children.
   */
  private val lastWeekTimeLayout: ConstraintLayout = ConstraintLayout(context).apply {
    id = View.generateViewId()
    layoutParams = LinearParams(
      widthPX = 0.dp.toInt(),
      heightPX = 68.dp.toInt(),
      weight = 1f
      
    ).apply { marginEnd = 2.dp.toInt() }
    background = bgWithCorner(R.color.color_F5F5F5, 2.dp)
    addAll(timeNumber, time, timeLevel)
    val set = ConstraintSet()
    set.clone(this)
    set.top_to_top_of_parent(timeNumber, 8.dp.toInt())
    set.top_to_bottom_of(time, timeNumber)
    set.top_to_bottom_of(timeLevel, time)
    set.start_to_start_of_parent(timeNumber)
    set.end_to_end_of_parent(timeNumber)
    set.start_to_start_of_parent(time)
    set.end_to_end_of_parent(time)
    set.start_to_start_of_parent(timeLevel)
    set.end_to_end_of_parent(timeLevel)
    set.applyTo(this)
  }

  /**
   * Unlike the other numbers it gets ConstraintParams() with no fixed height.
   */
  private val playerNumber: TextView = AppCompatTextView(context).apply {
    id = View.generateViewId()
    layoutParams = ConstraintParams()
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
    setTextColor(resources.getCompatColor(R.color.color_101012))
    text = ""
    textBold()
  }
  private val player: TextView = AppCompatTextView(context).apply {
    id = View.generateViewId()
    layoutParams = ConstraintParams(heightPX = 18.dp.toInt())
    includeFontPadding = false
    gravity = Gravity.START
    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
    setTextColor(resources.getCompatColor(R.color.color_8E8E98))
    text = "玩家数"
  }

  /**
   * The player tile has no rank badge, so it holds only two children and starts the stack 17dp
   * from the top instead of 8dp.
   */
  private val playerLayout: ConstraintLayout = ConstraintLayout(context).apply {
    id = View.generateViewId()
    layoutParams = LinearParams(
      widthPX = 0.dp.toInt(),
      heightPX = 68.dp.toInt(),
      weight = 1f
      
    ).apply { marginEnd = 2.dp.toInt() }
    background = bgWithCorner(R.color.color_F5F5F5, 2.dp)
    addAll(playerNumber, player)
    val set = ConstraintSet()
    set.clone(this)
    set.top_to_top_of_parent(playerNumber, 17.dp.toInt())
    set.top_to_bottom_of(player, playerNumber)
    set.start_to_start_of_parent(playerNumber)
    set.end_to_end_of_parent(playerNumber)
    set.start_to_start_of_parent(player)
    set.end_to_end_of_parent(player)
    set.applyTo(this)
  }


  /**
   * This init block is declared after all properties, so it runs once the tiles exist. The strip
   * stays hidden until display() is called, so an empty strip never shows.
   */
  init {
    isVisible = false
    background = context.resources.getCompatDrawable(R.color.white)
    setPadding(13.dp.toInt(), 10.dp.toInt(), 13.dp.toInt(), 10.dp.toInt())
    addAll(yesterdayOnlineLayout, lastWeekTimeLayout, playerLayout)
  }

  /**
   * Sets the view visible and overwrites all five dynamic texts on each call; the three static
   * labels stay unchanged. Nothing in this class hides the strip again after it has been shown.
   */
  fun display(data: SkuSteamPlayerInfoUIData) {
    isVisible = true
    onlineNumber.text = data.yesterDayOnlineCountFmt
    onlineLevel.text = data.yesterDayOnlineCountRankFmt
    timeNumber.text = data.lastWeekOnlineHoursFmt
    timeLevel.text = data.lastWeekOnlineHoursRankFmt
    playerNumber.text = data.totalPlayerCountFmt
  }

  /**
   * Identifies this kit as the Steam online-stats section to whatever sorts or looks up kit views
   * by type.
   */
  override fun getKitType(): PDPKitEnum {
    return PDPKitEnum.STEAM_ONLINE
  }

  override fun isShowing(): Boolean {
    return false
  }

}
