/*
 * Shows a dialog-style screen with two numbered steps: bind an account through BindWechatActivity,
 * then copy an official account ID to the clipboard. initView sizes the container, builds every
 * child view in code with fabricateContentView, and positions them with a ConstraintSet. It then
 * observes two LiveData results on HistoryCheapReminderModel and starts a binding check.
 * bindWeChatResult drives the state of the step-one button. A RESULT_OK coming back from
 * BindWechatActivity triggers another check. When turnOnRemainderResult emits true, the screen
 * marks the cached user info, saves it, returns RESULT_OK and finishes.
 */
package com.priritia.sonkwoandroid.wish.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.obnotro.base.ext.*
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.widget.dsl.*
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.HistoryCheapRemainderTurnOnBinding
import com.priritia.sonkwoandroid.settings.activity.BindWechatActivity
import com.priritia.sonkwoandroid.wish.model.HistoryCheapReminderModel
import com.obnotro.library_common.R as CommonR

/**
 * desc:  关注微信公众号提醒
 *
 */
@Deprecated(message = "购物车已移除此页面入口")
class OfficialReminderTurnOnActivity :
    BaseActivity<HistoryCheapReminderModel, HistoryCheapRemainderTurnOnBinding>(R.layout.activity_history_cheap_remainder_turn_on) {

    /**
     * Set from the KEY_SHOW_TYPE extra in initView; stays -1 when the extra is missing or the
     * intent is null.
     */
    private var showType = -1

    companion object {
        /**
         * Request code used to start BindWechatActivity; onActivityResult reacts only to results
         * that carry this code.
         */
        private const val REQUEST_CODE_TO_BIND_WECHAT = 101
        /**
         * PDP and CART are the two values the launch helpers store under KEY_SHOW_TYPE.
         */
        const val PDP = 1
        const val CART = 2

        private const val KEY_SHOW_TYPE = "key_show_type"

        /**
         * Marks the showType parameter of launchBy; it has no members and puts no limit on the
         * value by itself.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class ShowType

        /**
         * Passes only a fragment, so the result is delivered to that fragment's onActivityResult
         * under the caller's requestCode.
         */
        fun launchByPDP(fragment: Fragment,requestCode: Int) {
            launchBy(
                fragment = fragment,
                requestCode = requestCode,
                showType = PDP
            )
        }

        fun launchByCart(fragment: Fragment,requestCode: Int) {
            launchBy(
                fragment = fragment,
                requestCode = requestCode,
                showType = CART
            )
        }


        /**
         * The activity wins when both are given; if both are null, nothing is started. For
         * example, launchBy(fragment = f, requestCode = 7, showType = CART) starts this screen
         * from f with the extra set to 2.
         */
        fun launchBy(
            activity: Activity? = null,
            fragment: Fragment? = null,
            requestCode: Int,
            @ShowType showType: Int
        ) {
            val bundle = bundleOf(KEY_SHOW_TYPE to showType)
            // let returns the Unit from startActivityForResult, which is non-null, so the elvis
            // branch runs only when activity is null.
            activity?.let {
                ActivityUtils.startActivityForResult(
                    bundle, it, OfficialReminderTurnOnActivity::class.java,
                    requestCode
                )
            } ?: fragment?.let {
                ActivityUtils.startActivityForResult(
                    bundle, fragment, OfficialReminderTurnOnActivity::class.java,
                    requestCode
                )
            }

        }
    }

    /**
     * Assigned in fabricateContentView, which must run before the bindWeChatResult observer can
     * touch it.
     */
    private lateinit var step1Btn: Button


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Touching outside the dialog does not close it; only the close icon or a successful
        // turn-on finishes the screen.
        setFinishOnTouchOutside(false)
        showType = intent?.getIntExtra(KEY_SHOW_TYPE, -1) ?: -1
        mBinding.clContainer.apply {
            // Uses 78.6% of the screen width, so a 1080 px wide screen gives 848.88, truncated to
            // 848 px.
            updateSize(
                width = (ScreenUtils.getScreenWidth() * 0.786f).toInt()
            )
            setBackground(bgWithCorner(R.color.white, 10.dp))

            // Must come before the observers below, because they dereference step1Btn.
            fabricateContentView(this)
        }

        Tracker.postTrackTryDirectly(
            "visitPage", mapOf(
                Pair("page_name", "weof_tip")
            )
        )

        // When bound, the button shows the tick icon with 6dp of padding and the has_bound text,
        // and it is disabled. When not bound, the icon and padding are removed, the only_to_bind
        // text is shown and the button is enabled.
        mViewModel.bindWeChatResult.observe(this) { bindResult ->
            hideLoading(1.0)
            step1Btn.setDrawableStart(if (bindResult) step1Btn.resources.getCompatDrawable(R.mipmap.ic_posi_white) else null, 0)
            step1Btn.updatePaddings(null, null, if (bindResult) 6.dp.toInt() else 0)
            step1Btn.text =
                step1Btn.resources.getString(if (bindResult) R.string.has_bound else R.string.only_to_bind)
            step1Btn.isEnabled = !bindResult
        }

        // Only a true result acts; false just hides loading and leaves the screen open.
        mViewModel.turnOnRemainderResult.observe(this) {
            hideLoading(1.0)
            if (it) {

                // If MainActivity.userInfo is null, the flag is not saved, but the screen still
                // returns RESULT_OK and finishes.
                val userInfo = MainActivity.userInfo
                userInfo?.run {
                    isHistoryCheapReminderTurnOn = true
                    ObnotroHelper.setBeanToUserInfo(userInfo)
                }
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Starts the first binding check; the answer arrives through the bindWeChatResult observer
        // above.
        mViewModel.checkHasBoundWeChat()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed bind leaves the button in its current state.
        if (resultCode!= Activity.RESULT_OK) return
        when (requestCode) {

            REQUEST_CODE_TO_BIND_WECHAT-> {
                // Shows loading before the re-check; the bindWeChatResult observer hides it when
                // the answer arrives.
                showLoadingDialog()
                mViewModel.checkHasBoundWeChat()
            }
        }
    }


    private fun toBindWeChat(btn: View?) {
        Tracker.postTrackTryDirectly(
            "webi_click", mapOf(
                Pair("page_name", "weof_tip")
            )
        )

        // The request code ties the returned result back to onActivityResult above.
        BindWechatActivity.launch(this,isNeedBack = true, reqCode = REQUEST_CODE_TO_BIND_WECHAT)
    }

    private fun toCopyWeChatOfficialAccount(btn: View?) {
        // The copied text comes from the copy_official string resource.
        val official_id = getString(R.string.copy_official)

        // The toast and the tracking event fire only when the clipboard copy reports success.
        if (StringUtils.tryCopyToClipboard(this, official_id)) {
            ToastUtil.showToast(this, "已复制")

            Tracker.postTrackTryDirectly(
                "weco_click", mapOf(
                    Pair("page_name", "weof_tip")
                )
            )
        }
    }



    /**
     * Each view gets an id from generateViewId because ConstraintSet refers to views by id. The
     * views are added to contentLayout before the set clones the layout, and mBinding.clContainer
     * below is the same container that initView passes in.
     */
    private fun fabricateContentView(contentLayout: ViewGroup) {
        val topBgIv = FrameLayout(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            // A top-to-bottom gradient whose 10dp radii match the 10dp corners of the container
            // background.
            buildShapeRectGradient(
                R.color.color_FFE0E0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp, 10.dp,
                    0f, 0f,
                )
            )?.let { background = it }
        }

        // Spans the full width and is stretched down to step1Btn in the constraint block, with
        // CENTER_CROP filling that area.
        val top_bg_history_cheap_alert = AppCompatImageView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(resources.getCompatDrawable(R.mipmap.bg_history_cheap_alert))
        }

        val turn_on_tv = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.follow_official_remainder)
        }

        val turn_on_bottom_tv = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(R.string.follow_official_remainder_desc)
        }

        // A 44dp view with 15dp padding on every side leaves 14dp for the icon, which keeps a
        // larger touch area around it.
        val close_black_recta = AppCompatImageView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.close_black_recta))
            val closePadding = 15.dp.toInt()
            setPadding(closePadding, closePadding, closePadding, closePadding)
            setOnClickListener { finish() }
        }

//        1
        val oval_1 = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 15.dp.toInt(), heightPX = 15.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "1"
            gravity = Gravity.CENTER
            textBold()
            setBackground(bgBlackOval)
        }

        val bind_wechat_tv = AppCompatTextView(this).apply {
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

        // Starts disabled with empty text; both are set only once bindWeChatResult delivers its
        // first value.
        step1Btn = AppCompatButton(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 26.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            adaptionSize(false, 60.dp.toInt(), false)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(CommonR.color.white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""
            bgBlackGreyCornerSelector(4.dp)?.let { background = it }
            isEnabled = false
            setOnClickListener {
                toBindWeChat(it)
            }
        }

        val line = View(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt())
            setBackground(ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5)))
        }

//        2
        val oval_2 = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 15.dp.toInt(), heightPX = 15.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "2"
            gravity = Gravity.CENTER
            textBold()
            setBackground(bgBlackOval)
        }

        val follow_official_tv = AppCompatTextView(this).apply {
            id = View.generateViewId()
            // A horizontal bias of 0 keeps the text at the start of the space between oval_2 and
            // copy_btn.
            layoutParams = ConstraintParams(true, xBias = 0f)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            text = resources.getString(R.string.follow_obnotro_wechat_official_account)
            gravity = Gravity.START
        }

        // Unlike step1Btn, this button is enabled from the start and does not depend on the
        // binding state.
        val copy_btn = AppCompatButton(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 26.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            adaptionSize(false, 60.dp.toInt(), false)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(CommonR.color.white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = resources.getString(R.string.copy_wechat_official_account)
            bgWithCorner(cornersRadiusPx = 4.dp)?.let { background = it }
            setOnClickListener { toCopyWeChatOfficialAccount(it) }
        }

        val follow_official_bottom_tv = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(R.string.follow_wechat_official_account_desc)
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            setBackground(bgWithCorner(R.color.color_common_bg, 4.dp))
        }

        val turn_on_tips_tv = AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            text = resources.getString(R.string.bottom_tip)
        }

        // Views are drawn in the order they are added, so the two top background views go first
        // and everything later is drawn over them.
        contentLayout.addAll(

            topBgIv,
            top_bg_history_cheap_alert,

            turn_on_tv, close_black_recta,
            turn_on_bottom_tv,

            oval_1, bind_wechat_tv, step1Btn,
            line,

            oval_2, follow_official_tv, copy_btn,
            follow_official_bottom_tv,

            turn_on_tips_tv,
        )

        //layout
        val set = ConstraintSet()
        // clone copies the constraints of the children already added; the rules below then
        // override them for each view.
        mBinding.clContainer.let { rootLayout ->
            set.clone(rootLayout)

            set.apply {
                top_to_top_of_parent(topBgIv)
                // The top background ends at the bottom of step1Btn, so it covers the title, the
                // description and the step-one row.
                bottom_to_bottom_of(topBgIv, step1Btn)
                fill_horizontal_of_parent(topBgIv)

                top_to_top_of_parent(top_bg_history_cheap_alert)
                bottom_to_bottom_of(top_bg_history_cheap_alert, step1Btn)
                fill_horizontal_of_parent(top_bg_history_cheap_alert)

                // The title sits 30dp below the top edge and is centered horizontally.
                top_to_top_of_parent(turn_on_tv, 30.dp.toInt())
                center_horizontal_of_parent(turn_on_tv)

                top_to_top_of_parent(close_black_recta)
                end_to_end_of_parent(close_black_recta)

                top_to_bottom_of(turn_on_bottom_tv, turn_on_tv, 15.dp.toInt())
                fill_horizontal_of_parent(turn_on_bottom_tv, 20.dp.toInt())

                start_to_start_of(oval_1, turn_on_bottom_tv)
                top_to_bottom_of(oval_1, turn_on_bottom_tv, 19.dp.toInt())
                start_to_end_of(bind_wechat_tv, oval_1, 5.dp.toInt())
                center_vertical_of(bind_wechat_tv, oval_1)
                // The right edges of step1Btn and, further down, copy_btn line up with the
                // description's end, which has a 20dp margin from the parent.
                end_to_end_of(step1Btn, turn_on_bottom_tv)
                center_vertical_of(step1Btn, bind_wechat_tv)

                // The divider sits 10dp below step1Btn and has a 15dp inset on both sides.
                top_to_bottom_of(line, step1Btn, 10.dp.toInt())
                start_to_start_of_parent(line, 15.dp.toInt())
                end_to_end_of_parent(line, 15.dp.toInt())

                start_to_start_of(oval_2, oval_1)
                // The second step row starts 26dp below the first badge and is aligned to its
                // start.
                top_to_bottom_of(oval_2, oval_1, 26.dp.toInt())
                center_horizontal_of(follow_official_tv, oval_2, copy_btn, 5.dp.toInt())
                // A negative 2dp offset lifts the text slightly above the top of oval_2.
                top_to_top_of(follow_official_tv, oval_2, -(2.dp.toInt()))
                end_to_end_of(copy_btn, step1Btn)
                center_vertical_of(copy_btn, follow_official_tv)

                top_to_bottom_of(follow_official_bottom_tv, follow_official_tv, 10.dp.toInt())
                // The description box spans from the start of oval_2 to the end of copy_btn.
                fill_horizontal_of(follow_official_bottom_tv, oval_2, copy_btn)

                top_to_bottom_of(turn_on_tips_tv, follow_official_bottom_tv, 10.dp.toInt())
                // The tips text is the only view tied to the parent's bottom, so its 28dp margin
                // sets the bottom edge of the content.
                bottom_to_bottom_of_parent(turn_on_tips_tv, 28.dp.toInt())
                start_to_start_of_parent(turn_on_tips_tv, 15.dp.toInt())
                end_to_end_of_parent(turn_on_tips_tv, 15.dp.toInt())

            }
            // Nothing above affects the layout until applyTo writes the set back to the container.
            set.applyTo(rootLayout)
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
