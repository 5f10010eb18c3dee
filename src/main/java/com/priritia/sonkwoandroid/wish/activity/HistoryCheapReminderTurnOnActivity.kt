/*
 * Shows a dialog-style screen that walks the user through turning on low-price reminders in two
 * steps: bind WeChat, then copy and follow an official account, with a confirm button. launchBy
 * puts a show type into the intent. initView reads that type, sizes the container, builds every
 * child view in code through fabricateContentView, posts a visit event, observes two view-model
 * results and then asks the view model whether WeChat is bound. The bind result switches the first
 * step's button and the confirm button. A successful turn-on result updates the cached user info,
 * sets RESULT_OK and finishes. The show type also picks texts, colors and which views are hidden,
 * with HOMEPAGE differing most.
 */
package com.priritia.sonkwoandroid.wish.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.adaptionSize
import com.obnotro.common.widget.dsl.bgBlackGreyCornerSelector
import com.obnotro.common.widget.dsl.bgBlackOval
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bgYellowOval
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.updateSize
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.HistoryCheapRemainderTurnOnBinding
import com.priritia.sonkwoandroid.settings.activity.BindWechatActivity
import com.priritia.sonkwoandroid.wish.model.HistoryCheapReminderModel
import kotlin.Deprecated
import com.obnotro.library_common.R as CommonR

@Deprecated(message = "app内购物车以及心愿单已移除史低提醒弹窗入口")
class HistoryCheapReminderTurnOnActivity : BaseActivity<HistoryCheapReminderModel, HistoryCheapRemainderTurnOnBinding>
    (R.layout.activity_history_cheap_remainder_turn_on) {

    companion object {

        /**
         * Intent extra key that launchBy writes and initView reads back, defaulting to -1 when it
         * is absent.
         */
        private const val KEY_SHOW_TYPE = "key_show_type"

        /**
         * Request code passed to BindWechatActivity; onActivityResult matches it to re-check the
         * binding once the user returns with RESULT_OK.
         */
        private const val REQUEST_CODE_TO_BIND_WECHAT = 101

        /**
         * The four show type values pick the layout variant, but they are not the module_pos
         * strings sent to tracking: WISH_LIST is 0 here, yet the visit event sends "1" and the
         * close click sends "1" while the confirm click sends "0".
         */
        const val WISH_LIST = 0

        const val PDP = 1

        const val CART = 2

        const val HOMEPAGE = 3

        /**
         * Lint uses this to restrict annotated ints to the four constants above; RUNTIME retention
         * keeps the annotation in the class file at run time.
         */
        @IntDef(WISH_LIST, PDP, CART, HOMEPAGE)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class ShowType

        /**
         * Each launcher passes exactly one host, so launchBy's when always has a branch to take.
         */
        fun launchByWishList(activity: Activity, requestCode: Int) =
            launchBy(activity = activity, requestCode = requestCode, showType = WISH_LIST)

        fun launchByPDP(fragment: Fragment, requestCode: Int) =
            launchBy(fragment = fragment, requestCode = requestCode, showType = PDP)

        fun launchByCart(fragment: Fragment, requestCode: Int) =
            launchBy(fragment = fragment, requestCode = requestCode, showType = CART)

        fun launchByHomepage(activity: Activity, requestCode: Int) =
            launchBy(activity = activity, requestCode = requestCode, showType = HOMEPAGE)

        /**
         * An activity host takes priority if both are given; if neither is given, nothing is
         * started. The result comes back to whichever host started it, under requestCode.
         */
        fun launchBy(activity: Activity? = null, fragment: Fragment? = null, requestCode: Int, @ShowType showType: Int) {
            val bundle = bundleOf(KEY_SHOW_TYPE to showType)
            when {
                activity != null -> ActivityUtils.startActivityForResult(bundle, activity, HistoryCheapReminderTurnOnActivity::class.java, requestCode)
                fragment != null -> ActivityUtils.startActivityForResult(bundle, fragment, HistoryCheapReminderTurnOnActivity::class.java, requestCode)
            }
        }
    }

    /**
     * Holds -1 until initView runs. Any value outside the four constants matches no when branch,
     * so no visit event is posted. The layout then uses the non-HOMEPAGE visuals with both
     * noPromptAgainView and confirmBtn visible.
     */
    @ShowType
    private var showType: Int = -1

    /**
     * The lateinit fields below are assigned only inside fabricateContentView; the observers and
     * click handlers read them, so they must not run before that method.
     */
    private lateinit var step1Btn: Button

    private lateinit var confirmBtn: Button

    private lateinit var noPromptAgainView: TextView

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Touching outside the dialog window does not close it; only the close button or a
        // successful turn-on finishes the screen.
        setFinishOnTouchOutside(false)
        // A null intent or a missing extra both give -1.
        showType = intent?.getIntExtra(KEY_SHOW_TYPE, -1) ?: -1
        mBinding.clContainer.run {
            // The container width is 78.6% of the screen width, truncated: on a 1080 px wide
            // screen, 1080 * 0.786 = 848.88, which becomes 848 px.
            updateSize((ScreenUtils.getScreenWidth() * 0.786f).toInt())
            background = bgWithCorner(R.color.white, 10.dp)
            // Runs before the observers are registered and before checkHasBoundWeChat, because
            // both read step1Btn and confirmBtn.
            fabricateContentView(this)
        }
        // Posts one visit event per show type. HOMEPAGE uses a different page name from the other
        // three, and module_pos runs "1" to "4".
        when (showType) {
            WISH_LIST -> {
                Tracker.setTrackNode(
                    this,
                    TrackNode("page_name" to "start_lowestTip_page", "module_pos" to "1")
                )
                Tracker.postTrack(this, "visitPage")
            }

            PDP -> {
                Tracker.setTrackNode(
                    this,
                    TrackNode("page_name" to "start_lowestTip_page", "module_pos" to "2")
                )
                Tracker.postTrack(this, "visitPage")
            }

            CART -> {
                Tracker.setTrackNode(
                    this,
                    TrackNode("page_name" to "start_lowestTip_page", "module_pos" to "3")
                )
                Tracker.postTrack(this, "visitPage")
            }

            HOMEPAGE -> {
                Tracker.setTrackNode(
                    this,
                    TrackNode("page_name" to "unablePush_lowestTip_page", "module_pos" to "4")
                )
                Tracker.postTrack(this, "visitPage")
            }
        }
        // A true value means WeChat is bound. Step one then shows a check icon with 6dp start
        // padding and the "bound" text and is disabled, while confirm becomes enabled. A false
        // value reverses all of this, so confirm stays disabled until binding is confirmed.
        // hideLoading is called even on the first check, when no loading dialog was shown.
        mViewModel.bindWeChatResult.observe(this) {
            hideLoading(1.0)
            step1Btn.setDrawableStart(if (it) step1Btn.resources.getCompatDrawable(R.mipmap.ic_posi_white) else null, 0)
            step1Btn.updatePaddings(start = if (it) 6.dp.toInt() else 0)
            step1Btn.text = step1Btn.resources.getString(if (it) R.string.has_bound else R.string.only_to_bind)
            step1Btn.isEnabled = !it
            confirmBtn.isEnabled = it
        }
        // Success writes the reminder flag into MainActivity.userInfo and stores it through
        // ObnotroHelper, then returns RESULT_OK. If userInfo is null, the cache is skipped but the
        // screen still finishes. Failure only re-enables confirm, which toConfirmTurnOnRemainder
        // disabled.
        mViewModel.turnOnRemainderResult.observe(this) {
            hideLoading(1.0)
            if (it) {
                MainActivity.userInfo?.let { userInfo ->
                    userInfo.setHistoryCheapReminderTurnOn(true)
                    ObnotroHelper.setBeanToUserInfo(userInfo)
                }
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // 设置为true
                confirmBtn.isEnabled = true
            }
        }
        // Both buttons start disabled and step one has empty text until this first check answers.
        mViewModel.checkHasBoundWeChat()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed bind leaves the current button states unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TO_BIND_WECHAT -> {
                // The loading dialog shown here is hidden by the bindWeChatResult observer when
                // the new check answers.
                showLoadingDialog()
                mViewModel.checkHasBoundWeChat()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun toBindWeChat(v: View) {
        // The outcome returns through onActivityResult under REQUEST_CODE_TO_BIND_WECHAT.
        BindWechatActivity.launch(this, isNeedBack = true, reqCode = REQUEST_CODE_TO_BIND_WECHAT)
    }

    private fun toCopyWeChatOfficialAccount(v: View) {
        // The copied text is the copy_official string resource. The toast and tracking happen only
        // when the copy succeeds. For a show type of -1 the track node is built from an empty
        // list.
        if (StringUtils.tryCopyToClipboard(this, getString(R.string.copy_official))) {
            ToastUtil.showToast(this, "已复制")
            Tracker.setTrackNode(
                this,
                TrackNode(*mutableListOf<Pair<String, String>>().apply {
                    when (showType) {
                        WISH_LIST, PDP, CART -> add("page_name" to "start_lowestTip_page")

                        HOMEPAGE -> add("page_name" to "unablePush_lowestTip_page")
                    }
                }.toTypedArray())
            )
            Tracker.postTrack(this, "lowestTip_copyWOA_click")
        }
    }

    private fun toConfirmTurnOnRemainder(v: View) {
        // The button is disabled before the request starts so repeated taps cannot send several
        // requests. It is enabled again only when turnOnRemainderResult reports failure.
        confirmBtn.isEnabled = false
        showLoadingDialog()
        mViewModel.turnOnHistoryCheapRemainder()
        // Confirm-click tracking always uses the start page name. module_pos is "0", "1" or "2"
        // for WISH_LIST, PDP and CART, and no_tips is added only for PDP and CART. HOMEPAGE gets
        // only the page name, but its confirm button is hidden.
        Tracker.setTrackNode(
            this,
            TrackNode(*mutableListOf<Pair<String, String>>().apply {
                // "1" means the do-not-prompt box is ticked.
                val value = if (noPromptAgainView.isSelected) "1" else "0" // 当前勾选状态
                add("page_name" to "start_lowestTip_page")
                when (showType) {
                    WISH_LIST -> {
                        add("module_pos" to "0")
                    }

                    PDP -> {
                        add("module_pos" to "1")
                        add("no_tips" to value)
                    }

                    CART -> {
                        add("module_pos" to "2")
                        add("no_tips" to value)
                    }
                }
            }.toTypedArray())
        )
        Tracker.postTrack(this, "lowestTip_confirm_click")
    }

    /**
     * container is the same view as clContainer. Every child first gets a generated id and is
     * added to it; only then are constraints built by cloning the container, because the
     * ConstraintSet refers to those ids.
     */
    private fun fabricateContentView(container: ViewGroup) {
        val clContainer = mBinding.clContainer
        // 底纹背景，仅首页入口显示
        val textureDrawable = resources.getCompatDrawable(R.mipmap.bg_history_cheap_reminder_closed_texture)
        val bgFrame = FrameLayout(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            // If the drawable lookup returns null, the frame keeps no background.
            textureDrawable?.let { background = it }
            isVisible = showType == HOMEPAGE
        }
        // 内容框
        val contentFrame = FrameLayout(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            // Only the top two corners are rounded at 10dp, with the bottom corners square. The
            // start color differs for HOMEPAGE, and the gradient runs from top to bottom into
            // white.
            background = buildShapeRectGradient(
                startColorId = if (showType == HOMEPAGE) R.color.color_FFECE0 else R.color.color_FFE0E0,
                endColorId = R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
        // 弹窗标题背景图
        val titleBgView = AppCompatImageView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(
                resources.getCompatDrawable(if (showType == HOMEPAGE) R.mipmap.bg_history_cheap_reminder_closed else R.mipmap.bg_history_cheap_alert)
            )
        }
        val titleView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(
                resources.getDimensionPixelSize(
                    if (showType == HOMEPAGE) CommonR.dimen.bsc_title_dialog else CommonR.dimen.bsc_title_dialog_secondary
                )
            )
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(if (showType == HOMEPAGE) R.string.history_cheap_remainder_closed else R.string.history_cheap_remainder)
        }
        val descView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(
                    if (showType == HOMEPAGE) CommonR.dimen.bsc_content_XL else CommonR.dimen.bsc_content_3XL
                )
            )
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(if (showType == HOMEPAGE) R.string.history_cheap_remainder_closed_desc else R.string.history_cheap_remainder_desc)
        }
        // 关闭按钮
        val closeView = AppCompatImageView(this).apply {
            id = View.generateViewId()
            // The 44dp square with 15dp padding on each side leaves 44 - 30 = 14dp for the close
            // icon while keeping a larger touch area.
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.close_black_recta))
            val padding = 15.dp.toInt()
            setPadding(padding, padding, padding, padding)
            // Close-click tracking adds no_tips for every type except WISH_LIST, where the
            // do-not-prompt view is hidden.
            setOnClickListener {
                Tracker.setTrackNode(
                    it,
                    TrackNode(*mutableListOf<Pair<String, String>>().apply {
                        val value = if (noPromptAgainView.isSelected) "1" else "0" // 当前勾选状态

                        when (showType) {
                            WISH_LIST -> {
                                add("page_name" to "start_lowestTip_page")
                                add("module_pos" to "1")
                            }

                            PDP -> {
                                add("page_name" to "start_lowestTip_page")
                                add("module_pos" to "2")
                                add("no_tips" to value)
                            }

                            CART -> {
                                add("page_name" to "start_lowestTip_page")
                                add("module_pos" to "3")
                                add("no_tips" to value)
                            }

                            HOMEPAGE -> {
                                add("page_name" to "unablePush_lowestTip_page")
                                add("module_pos" to "4")
                                add("no_tips" to value)
                            }
                        }
                    }.toTypedArray())
                )
                // Only postTrack is wrapped, so an exception from it is swallowed and finish()
                // still runs. An exception from setTrackNode is not caught.
                try {
                    Tracker.postTrack(it, "lowestTip_fork_click")
                } catch (e: Exception) {
                }
                // No result is set here. If the user ticked the do-not-prompt box earlier, its
                // handler already set RESULT_OK, so closing then still reports OK.
                finish()
            }
        }
        // 步骤一
        val step1NumView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(if (showType == HOMEPAGE) R.color.color_101012 else R.color.white))
            text = "1"
            // This later CENTER assignment replaces the START gravity set above.
            gravity = Gravity.CENTER
            textBold()
            // HOMEPAGE uses a yellow badge with dark text; the other types use a black badge with
            // white text. step2NumView repeats this.
            background = if (showType == HOMEPAGE) bgYellowOval else bgBlackOval
        }
        val step1TitleView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.bind_wechat2)
        }
        // Starts with empty text and disabled; bindWeChatResult fills in the text and enabled
        // state. Tapping it opens the WeChat binding screen.
        step1Btn = AppCompatButton(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 26.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            adaptionSize(minWidth = 60.dp.toInt(), adaptHeight = false)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(CommonR.color.white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""
            background = bgBlackGreyCornerSelector()
            isEnabled = false
            setOnClickListener(::toBindWeChat)
        }
        // 步骤二
        val step2NumView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(if (showType == HOMEPAGE) R.color.color_101012 else R.color.white))
            text = "2"
            gravity = Gravity.CENTER
            textBold()
            background = if (showType == HOMEPAGE) bgYellowOval else bgBlackOval
        }
        val step2TitleView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, xBias = 0f)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            text = resources.getString(R.string.follow_obnotro_wechat_official_account)
            gravity = Gravity.START
        }
        val copyBtn = AppCompatButton(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 26.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            adaptionSize(minWidth = 60.dp.toInt(), adaptHeight = false)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(CommonR.color.white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = resources.getString(R.string.copy_wechat_official_account)
            background = bgWithCorner()
            setOnClickListener(::toCopyWeChatOfficialAccount)
        }
        val tipView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(R.string.follow_wechat_official_account_to_receive_history_cheap_notice_desc)
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            background = bgWithCorner(R.color.color_common_bg)
        }
        // Tapping toggles isSelected, which also switches the drawable selector between the on and
        // off check icons. PDP and CART store the choice under one preference, and HOMEPAGE under
        // a different one. Both set RESULT_OK at once, before any turn-on. WISH_LIST stores
        // nothing, and the view is hidden for it anyway.
        noPromptAgainView = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // ConstraintLayout uses goneBottomMargin when the bottom target, confirmBtn, is
                // GONE, which happens for HOMEPAGE.
                goneBottomMargin = 15.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = resources.getString(R.string.do_not_prompt_again_1)
            setDrawableStart(
                buildImgSelector(R.mipmap.ic_check_on_grey_circle, imageIdOff = R.mipmap.ic_check_off_grey_circle),
                5.dp.toInt()
            )
            updatePaddings(10.dp.toInt(), 5.dp.toInt())
            setOnClickListener {
                it.isSelected = !it.isSelected
                when (showType) {
                    PDP, CART -> {
                        ObnotroHelper.setHistoryCheapReminderNotShowAgain(it.isSelected)
                        setResult(Activity.RESULT_OK)
                    }

                    HOMEPAGE -> {
                        ObnotroHelper.setHistoryCheapReminderStateCheckNotShowAgain(it.isSelected)
                        setResult(Activity.RESULT_OK)
                    }
                }
            }
            // Hidden only for WISH_LIST; isVisible false makes the view GONE, so confirmBtn's
            // goneTopMargin takes effect.
            isVisible = showType != WISH_LIST
        }
        confirmBtn = AppCompatButton(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt()).apply {
                // Applies only when its top target, noPromptAgainView, is GONE (WISH_LIST),
                // keeping an 18dp gap below tipView's column.
                goneTopMargin = 18.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = resources.getString(R.string.confirm_turn_on)
            background = bgBlackGreyCornerSelector()
            isEnabled = false
            // HOMEPAGE has no confirm path; the user can only copy the account name, tick the box
            // or close.
            isVisible = showType != HOMEPAGE
            setOnClickListener(::toConfirmTurnOnRemainder)
        }

        // Later children draw above earlier ones, so bgFrame is at the back, the gradient frame
        // above it, then the title image, with the text and buttons on top.
        container.addAll(
            bgFrame,
            contentFrame,
            titleBgView,
            titleView,
            closeView,
            descView,
            step1NumView,
            step1TitleView,
            step1Btn,
            step2NumView,
            step2TitleView,
            copyBtn,
            tipView,
            noPromptAgainView,
            confirmBtn
        )

        // Cloning after addAll captures the new children, and applyTo writes the combined
        // constraints back to clContainer.
        val set = ConstraintSet()
        set.clone(clContainer)
        set.fill_parent(bgFrame)
        set.top_to_top_of_parent(contentFrame)
        // The gradient frame ends at the bottom of step one's button, so the colored area covers
        // the title, description and first step.
        set.bottom_to_bottom_of(contentFrame, step1Btn)
        set.fill_horizontal_of_parent(contentFrame)
        set.top_to_top_of_parent(titleBgView)
        // For HOMEPAGE the title image gets only top and horizontal constraints and sits above the
        // title. For other types it stretches down to step one's button, and the title is placed
        // 30dp from the top over it.
        if (showType != HOMEPAGE) {
            set.bottom_to_bottom_of(titleBgView, step1Btn)
        }
        set.fill_horizontal_of_parent(titleBgView)
        if (showType == HOMEPAGE) {
            set.top_to_bottom_of(titleView, titleBgView)
        } else {
            set.top_to_top_of_parent(titleView, 30.dp.toInt())
        }
        set.center_horizontal_of_parent(titleView)
        set.top_to_top_of_parent(closeView)
        set.end_to_end_of_parent(closeView)
        set.top_to_bottom_of(descView, titleView, 15.dp.toInt())
        set.fill_horizontal_of_parent(descView, 20.dp.toInt())
        set.start_to_start_of(step1NumView, descView)
        set.top_to_bottom_of(step1NumView, descView, 19.dp.toInt())
        set.start_to_end_of(step1TitleView, step1NumView, 5.dp.toInt())
        set.center_vertical_of(step1TitleView, step1NumView)
        set.end_to_end_of(step1Btn, descView)
        set.center_vertical_of(step1Btn, step1TitleView)
        set.start_to_start_of(step2NumView, step1NumView)
        set.top_to_bottom_of(step2NumView, step1NumView, 26.dp.toInt())
        set.center_horizontal_of(step2TitleView, step2NumView, copyBtn, 5.dp.toInt())
        // The negative 2dp offset lifts the step two title slightly against its number badge.
        set.top_to_top_of(step2TitleView, step2NumView, -(2.dp.toInt()))
        set.end_to_end_of(copyBtn, step1Btn)
        set.center_vertical_of(copyBtn, step2TitleView)
        set.top_to_bottom_of(tipView, step2TitleView, 10.dp.toInt())
        set.fill_horizontal_of(tipView, step2NumView, copyBtn)
        // noPromptAgainView and confirmBtn are linked in a vertical chain below tipView.
        // confirmBtn's bottom is held 20dp above the container bottom, and the gone margins keep
        // the spacing when one of the two is hidden.
        set.top_to_bottom_of(noPromptAgainView, tipView, 18.dp.toInt())
        set.bottom_to_top_of(noPromptAgainView, confirmBtn)
        set.center_horizontal_of_parent(noPromptAgainView)
        set.top_to_bottom_of(confirmBtn, noPromptAgainView, 18.dp.toInt())
        set.bottom_to_bottom_of_parent(confirmBtn, 20.dp.toInt())
        set.center_horizontal_of(confirmBtn, tipView)
        set.applyTo(clContainer)
    }
}
