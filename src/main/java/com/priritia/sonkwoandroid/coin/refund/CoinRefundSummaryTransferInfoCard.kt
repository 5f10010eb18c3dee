/*
 * Shows where a coin refund will be sent and lets the user bind or unbind that account, or tick it
 * as the refund target. The outer card holds a single 52dp AccountItemView and passes each inflate
 * call on to it. AccountItemView builds all its child views once, places them with one
 * ConstraintSet, and then switches their visibility, texts and click listeners through the
 * hasBindPlatform setter. inflate must store the callback before running that setter, because the
 * setter fires onCheckedChanged(false) right away and wires the clicks that call back later. Each
 * new inflate call swaps the callback and clears the checkbox again.
 */
package com.priritia.sonkwoandroid.coin.refund

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R

/**
 * Vertical card container whose only child is the account row, so the card's look and height come
 * from that row.
 */
class CoinRefundSummaryTransferInfoCard : LinearLayout{
    private val alipayAccountView : AccountItemView

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        withCardUIBackground()

        alipayAccountView = AccountItemView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                true,
                heightPX =  52.dp.toInt()
            )
        }

        addView(alipayAccountView)
    }

    /**
     * Can be called repeatedly, for example after a bind or unbind, and each call rebuilds the row
     * state from the given user.
     */
    fun inflate(user: UserBean?, callback: Callback?){
        alipayAccountView.inflate(user, callback)
    }

    /**
     * One row built in code with no layout XML, so every constraint is set in the constructor's
     * ConstraintSet block below.
     */
    class AccountItemView : ConstraintLayout {
        private val platformTitleView : TextView
        private val platformIconView : ImageView
        private val platformIconSmallView : ImageView
        private val platformAvatarView : ImageView
        private val platformNicknameView : TextView
        private val bindActionBtn : View
        private val unbindActionBtn : View
        private val checkedBtn : View

        constructor(context: Context) : super(context) {
            platformTitleView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams().apply {
                    // The chain head is the title, which is the top view of the title–nickname
                    // pair chained below, so the spread style sets how the pair is spaced down the
                    // row.
                    verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                }

                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = "支付宝账号"
            }

            platformIconView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 24.dp.toInt(),
                    heightPX = 24.dp.toInt()
                )
                scaleType = ImageView.ScaleType.FIT_XY
                setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ali_pay_icon))
                // Starts hidden; only the unbound state of the setter shows this large icon over
                // the avatar spot.
                ObnotroUIUtil.hide(this)
            }

            platformIconSmallView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 16.dp.toInt(),
                    heightPX = 16.dp.toInt()
                )
                scaleType = ImageView.ScaleType.FIT_XY
                setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ali_pay_icon_small))
                ObnotroUIUtil.hide(this)
            }

            platformAvatarView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 32.dp.toInt(),
                    heightPX = 32.dp.toInt()
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageDrawable(null)
                withCornerByClip(90.dp, useColorId = com.priritia.R.color.color_D8D8D8)
                // The avatar is the anchor that the icons, title and nickname are placed against
                // in the ConstraintSet.
                ObnotroUIUtil.inVisible(this)
            }

            platformNicknameView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams().apply {
                    // This cap only takes effect when the width is match-constraint; it keeps a
                    // long nickname from pushing the unbind link, which is placed at its end, off
                    // the row.
                    matchConstraintMaxWidth = 170.dp.toInt()
                }
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
                textLinesLimit(1)
                text = ""
                gravity = Gravity.START
            }

            bindActionBtn = AppCompatButton(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 56.dp.toInt(),
                    heightPX = 26.dp.toInt()
                )

                includeFontPadding = false
                gravity = Gravity.CENTER
                updatePaddings(0, 0)
                textSizePx(resources.getDimensionPixelSize(com.priritia.R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
                textBold()
                textLinesLimit(1)
                isAllCaps = false
                text = "去绑定"

                // If no drawable is returned, the button keeps its default background.
                bgWithCorner(com.priritia.R.color.color_ED7C48, 4.dp)?.let {
                    background = it
                }

                ObnotroUIUtil.hide(this)
            }

            unbindActionBtn = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
                text = "解绑"
                updatePaddings(10.dp.toInt())
                setDrawableEnd(
                    resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right_10),
                    5.dp.toInt()
                )

                ObnotroUIUtil.hide(this)
            }

            checkedBtn = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    matchHeight = true,
                    widthPX = 35.dp.toInt()
                )

                scaleType = ImageView.ScaleType.CENTER_INSIDE

                buildImgSelector(
                    imageIdOn = com.priritia.R.drawable.ic_check_rect_45_on,
                    imageIdOff = com.priritia.R.drawable.ic_check_rect_45_off
                )?.let {
                    setImageDrawable(it)
                }?: run{
                    setImageDrawable(null)
                }

                ObnotroUIUtil.hide(this)
            }

            // Children must be added and carry ids before clone, since ConstraintSet reads and
            // applies constraints per child id.
            this.addAll(
                platformTitleView, platformIconView, platformAvatarView, platformIconSmallView, platformNicknameView,
                bindActionBtn, unbindActionBtn, checkedBtn
            )

            ConstraintSet().apply {
                clone(this@AccountItemView)

                // 头像
                start_to_start_of_parent(platformAvatarView, 10.dp.toInt())
                center_vertical_of_parent(platformAvatarView)

                // 支付宝图标，与头像居中重叠
                center_horizontal_of(platformIconView, platformAvatarView)
                center_vertical_of(platformIconView, platformAvatarView)

                // 支付宝小图标，位于头像右下角
                end_to_end_of(platformIconSmallView, platformAvatarView)
                bottom_to_bottom_of(platformIconSmallView, platformAvatarView)

                // 标题
                top_to_top_of_parent(platformTitleView)
                // Together with the nickname's top-to-bottom link below, this two-way link forms
                // the vertical chain between title and nickname.
                bottom_to_top_of(platformTitleView, platformNicknameView)
                start_to_end_of(platformTitleView, platformAvatarView, 8.dp.toInt())

                top_to_bottom_of(platformNicknameView, platformTitleView)
                bottom_to_bottom_of_parent(platformNicknameView)
                start_to_end_of(platformNicknameView, platformAvatarView, 8.dp.toInt())

                // The bind button and the checkbox sit at the same end spot; the setter never
                // shows both at once.
                end_to_end_of_parent(bindActionBtn, 10.dp.toInt())
                center_vertical_of_parent(bindActionBtn)

                // The unbind link follows the nickname's end, so it moves with the nickname's
                // length.
                start_to_end_of(unbindActionBtn, platformNicknameView)
                center_vertical_of(unbindActionBtn, platformNicknameView)

                end_to_end_of_parent(checkedBtn, 10.dp.toInt())
                center_vertical_of_parent(checkedBtn)

                applyTo(this@AccountItemView)
            }
        }
        
        /**
         * Set by inflate before hasBindPlatform is assigned, so the setter's calls reach the
         * current caller; null silences them.
         */
        private var outerDelegate : Callback? = null
        /**
         * Only the setter carries logic: assigning true or false redraws the whole row for the
         * bound or unbound state.
         */
        private var hasBindPlatform: Boolean
            get() = false
            set(value) {
                // Bound: avatar and small badge shown, large icon hidden, unbind link and checkbox
                // active, bind button off.
                if (value){
                    ObnotroUIUtil.visible(platformAvatarView)
                    ObnotroUIUtil.visible(platformIconSmallView)
                    ObnotroUIUtil.hide(platformIconView)
                    platformTitleView.text = "退款至支付宝"
                    platformNicknameView.text = ""

                    // Listeners are cleared on hidden controls, so no stale callback stays
                    // attached from the other state.
                    bindActionBtn.setOnClickListener(null)
                    ObnotroUIUtil.hide(bindActionBtn)

                    ObnotroUIUtil.visible(unbindActionBtn)
                    // Reads outerDelegate only when tapped, so it uses whatever callback the
                    // latest inflate stored.
                    unbindActionBtn.setOnClickListener {
                        outerDelegate?.onUnbindBtnClicked()
                    }

                    ObnotroUIUtil.visible(checkedBtn)
                    // The bound branch resets selection and reports false to onCheckedChanged,
                    // like the unbound branch, so the callback matches the cleared checkbox.
                    checkedBtn.isSelected = false
                    outerDelegate?.onCheckedChanged(false)
                    // Each tap flips the selection and then reports the new value, so from false
                    // one tap reports true and a second reports false.
                    checkedBtn.setOnClickListener {
                        checkedBtn.toggleSelected()
                        outerDelegate?.onCheckedChanged(checkedBtn.isSelected)
                    }
                }
                else {
                    // Unbound: large icon shown over the invisible avatar, badge hidden, and the
                    // bind button takes the end spot.
                    ObnotroUIUtil.inVisible(platformAvatarView)
                    ObnotroUIUtil.hide(platformIconSmallView)
                    ObnotroUIUtil.visible(platformIconView)
                    platformTitleView.text = "支付宝账号"
                    platformNicknameView.text = "请绑定已实名的支付宝账号"

                    ObnotroUIUtil.visible(bindActionBtn)
                    bindActionBtn.setOnClickListener {
                        outerDelegate?.onBindBtnClicked()
                    }

                    unbindActionBtn.setOnClickListener(null)
                    ObnotroUIUtil.hide(unbindActionBtn)

                    // The checkbox is cleared and reported as false before it is hidden, so the
                    // caller never keeps a stale selection.
                    checkedBtn.isSelected = false
                    outerDelegate?.onCheckedChanged(false)
                    checkedBtn.setOnClickListener(null)
                    ObnotroUIUtil.hide(checkedBtn)
                }
            }

        /**
         * Stores the callback first, then sets the row state, then fills in the account details.
         */
        fun inflate(user:UserBean?, callback: Callback?){
            this.outerDelegate = callback
            // A null user is shown the same way as a user with no bound account.
            if (user == null){
                hasBindPlatform = false
                return
            }
            // Runs before the avatar and nickname are filled in, because the bound branch of the
            // setter empties the nickname text; setting the nickname first would wipe it.
            hasBindPlatform = user.isBindAlipay()

            if (user.isBindAlipay()){
                // Uses the first platform entry whose kind matches "alipay" ignoring case; if none
                // matches, a null avatar is passed.
                platformAvatarView.displayImage(
                    user.platforms.firstOrNull { it.kind.equals("alipay", true) }?.avatar,
                    onLoading = null,
                    onFailed = null
                )

                // A nickname of "Tom" shows as "昵称：Tom"; a missing entry or nickname leaves just
                // the "昵称：" prefix.
                platformNicknameView.text = "昵称：${user.platforms.firstOrNull { it.kind.equals("alipay", true) }?.nickname ?: ""}"
            }
        }
    }

    /**
     * Events from the row: checkbox changes, including the forced false on each state change, plus
     * bind and unbind taps.
     */
    interface Callback {
        fun onCheckedChanged(nowSelected : Boolean)

        fun onBindBtnClicked()

        fun onUnbindBtnClicked()
    }
}
