/*
 * Builds the page shown for a giveaway that has not been received: a banner image, a white strip
 * with rounded top corners that overlaps the banner, a rounded cover image, a panel of
 * binding-condition rows, and an HTML description view, stacked top to bottom. The constructor
 * adds these children and pins them with a ConstraintSet. `inflate` must then be called with the
 * data and a callback: it loads the images, renders the HTML, and decides whether the binding
 * panel shows. The callback is kept in a field so `refreshBindLayout` can hand it to the row
 * views, which are created once and reused on later refreshes.
 */
package com.priritia.sonkwoandroid.mall.give.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData

class GiveAwayUnReceivedPageUI : ConstraintLayout {

    private val headImg: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
    }
    private val headLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        setAspectRatio(1.9736842f, requestLayout = false)
        addView(headImg)
    }
    private val gameLogoUnderlayer = View(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
        // white background with only the top corners rounded
        background = buildShapeRect(
            R.color.white,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0.dp, 0.dp)
        )
    }

    private val gameHeadImg: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
    }
    private val gameHeadImgLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        background = bgWithCorner(cornersRadiusPx = 6.dp)
        withCornerByClip()
        setAspectRatio(1.6911764f, requestLayout = false)
        addView(gameHeadImg)
    }
    private val bindConditionLayout: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.VERTICAL
        layoutParams = ConstraintParams(true)
        background = bgWithCorner(R.color.color_F7F7F7, 6.dp)
        // The panel starts hidden; only `refreshBindLayout` makes it visible, and only when it
        // adds at least one row.
        ObnotroUIUtil.hide(this)
    }

    private val webView = FreeDescriptionKitView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
    }

    /**
     * Assigned in `inflate` before `refreshBindLayout` can run, so the rows always receive the
     * current callback rather than a stale or null one.
     */
    private var conditionCallback: Callback? = null

    /**
     * Created lazily on the first refresh that needs it, then detached by `removeAllViews` and
     * re-added on later refreshes instead of being rebuilt.
     */
    private var bindPhoneView: BindConditionItemView? = null

    private var bindWechatView: BindConditionItemView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Children must be added before `set.clone(this)` so the set captures them under their
        // generated ids. Add order also sets drawing order, so the cover image is drawn over the
        // white strip.
        addAll(headLayout, gameLogoUnderlayer, gameHeadImgLayout, bindConditionLayout, webView)

        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(headLayout)
        set.fill_horizontal_of_parent(headLayout)

        // The -10dp offset from the banner's bottom makes the white strip overlap the banner's
        // lower edge. The cover is placed 5dp below the banner, so it sits on top of that strip.
        set.top_to_bottom_of(gameLogoUnderlayer, headLayout, -10.dp.toInt())
        set.fill_horizontal_of_parent(gameLogoUnderlayer)

        set.top_to_bottom_of(gameHeadImgLayout, headLayout, 5.dp.toInt())
        set.fill_horizontal_of_parent(gameHeadImgLayout, 15.dp.toInt())

        set.top_to_bottom_of(bindConditionLayout, gameHeadImgLayout, 10.dp.toInt())
        set.fill_horizontal_of_parent(bindConditionLayout, 15.dp.toInt())

        set.top_to_bottom_of(webView, bindConditionLayout)
        set.fill_horizontal_of_parent(webView)

        set.applyTo(this)
    }

    /**
     * Example: the giveaway is online, the time is valid, stock remains, the user is logged in and
     * has not joined, so the binding rows are rebuilt. An offline giveaway, no stock, or a
     * logged-out user during valid time all hide the panel. A user who has already joined leaves
     * the panel as it was.
     */
    fun inflate(data: GiveAwayBizData, callback: Callback) {
        this.headImg.displayImage(data.hallTopBannerImage, onFailed = R.drawable.free_gift_hall_bg)
        this.gameHeadImg.displayImage(data.giveAwaySkuHallCover)
        this.conditionCallback = callback

        // HTML is rendered only when both the intro data and its string are non-null. Otherwise
        // the web view keeps whatever it showed before.
        data.giveAwayIntroUIData?.uiHtmlStr?.let {
            webView.display(it, callback)
        }

        if (data.giveAwayOnline.not()) {
            ObnotroUIUtil.hide(this.bindConditionLayout)
            return
        }

        // This branch always returns, so the stock, login and joined checks apply only while the
        // time is valid. In a pre-period while logged out, or in any other status, the panel is
        // left untouched.
        if (data.timeInvalid) { //时间无效
            when(data.giveAwayPeriodData.periodStatus){
                PeriodStatusEnum.ON_PRE_PERIOD -> {//预活动，登录就展示
                    if (UserManager.isLogin()) {
                        refreshBindLayout(data)
                    }
                }
                PeriodStatusEnum.ON_POST_PERIOD -> { //后活动
                    ObnotroUIUtil.hide(this.bindConditionLayout)
                    return
                }
                else -> {

                }
            }
            return
        }

        if (data.hasStock.not()) { //无库存了
            ObnotroUIUtil.hide(this.bindConditionLayout)
            return
        }

        if (UserManager.isLogin().not()) { //未登录
            ObnotroUIUtil.hide(this.bindConditionLayout)
            return
        }

        if (data.hasJoined.not()) {
            //活动中，还未参加，增加绑定条件框
            refreshBindLayout(data)
        }
    }

    /**
     * The panel is cleared and hidden first, so a refresh never stacks duplicate rows. Each needed
     * row then re-shows the panel and is appended, phone before WeChat. Example: phone already
     * bound and WeChat required gives one row; both satisfied leaves the panel hidden and empty.
     */
    private fun refreshBindLayout(data: GiveAwayBizData) {
        val context = this.context ?: return
        bindConditionLayout.removeAllViews()
        ObnotroUIUtil.hide(bindConditionLayout)
        if (data.currentHasBindPhone.not()) {
            //手机未绑定
            if (bindPhoneView == null) {
                bindPhoneView =
                    BindConditionItemView(context)
            }
            // The phone row and the WeChat row pass mirrored flag pairs, true/false here and
            // false/true below.
            bindPhoneView!!.display(true, false, conditionCallback)
            ObnotroUIUtil.visible(bindConditionLayout)
            bindConditionLayout.addView(
                bindPhoneView,
                LinearParams(
                    true,
                    heightPX = BindConditionItemView.ITEM_HEIGHT_PX
                )
            )
        }
        if (data.isShowBindWechat) {
            //需要绑定微信
            if (bindWechatView == null) {
                bindWechatView =
                    BindConditionItemView(context)
            }
            bindWechatView!!.display(false, true, conditionCallback)
            ObnotroUIUtil.visible(bindConditionLayout)
            bindConditionLayout.addView(
                bindWechatView,
                LinearParams(
                    true,
                    heightPX = BindConditionItemView.ITEM_HEIGHT_PX
                )
            )
        }
    }

    /**
     * Joins both callback types so a single object can serve the description view in `display` and
     * every binding row.
     */
    interface Callback : HybridWebView.Callback, BindConditionItemView.Callback
}
