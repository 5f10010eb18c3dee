/*
 * Builds, entirely in code, a settings panel that shows a tip and a bind/unbind button for one
 * third-party account platform, plus an avatar and nickname when Alipay is bound. The four child
 * views are created as fields, then added and constrained once in init. inflate fills their texts
 * and visibility from the platform and the user's binding state, and stores the callback. Button
 * clicks are forwarded to that stored Callback, so the button only reacts after inflate has run.
 */
package com.priritia.sonkwoandroid.settings.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R

class BindThirdPlatformKitView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int =0
): ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Receives the button click; the view only reports it, and whether to bind or unbind is left
     * to the implementer.
     */
    interface Callback{

        fun onActionBtnClicked(view: View)
    }

    /**
     * An 80dp square avatar that starts hidden; only the ALI_PAY branch of inflate changes its
     * visibility.
     */
    private val aliPayHeaderImage = ImageView(context).withIDED(true).apply {
        layoutParams = ConstraintParams(
            widthPX = 80.dp.toInt(),
            heightPX = 80.dp.toInt()
        )
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
        ObnotroUIUtil.hide(this)
        withCornerByClip(cornersRadiusPx = 90.dp, useColorId = R.color.color_E7E7E7)
    }

    /**
     * Nickname under the avatar, also hidden at first; gravity is assigned twice and the later
     * CENTER value is the one that stays.
     */
    private val aliPayNickName = androidx.appcompat.widget.AppCompatTextView(context).withIDED(true).apply {
        layoutParams = ConstraintParams(
            matchWidth = true
        )
        includeFontPadding=false
        gravity = Gravity.START

        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        text = ""
        ObnotroUIUtil.hide(this)
        gravity = Gravity.CENTER

    }

    /**
     * Bold, centred tip text that is never hidden; inflate picks its string per platform.
     */
    private val tipView = androidx.appcompat.widget.AppCompatTextView(context).withIDED(true).apply {
        layoutParams = ConstraintParams(
            matchWidth = true
        )
        includeFontPadding=false
        gravity = Gravity.START

        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        text = ""
        gravity = Gravity.CENTER
        textBold()
    }

    /**
     * A 44dp-high action button on a dark rounded background; its label is chosen in inflate.
     */
    private val bindBtn = androidx.appcompat.widget.AppCompatTextView(context).withIDED(true).apply {

        layoutParams = ConstraintParams(
            matchWidth = true,
            heightPX = 44.dp.toInt()
        )

        includeFontPadding=false
        gravity = Gravity.START

        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.white))
        text = ""
        background = bgWithCorner(R.color.color_30313E, 2.dp)
        gravity = Gravity.CENTER

    }

    /**
     * Holds the callback from the most recent inflate call; it is null until then.
     */
    private var outerDelegate: Callback? = null

    init {

        addAll(
            aliPayHeaderImage,
            aliPayNickName,
            tipView,
            bindBtn
        )

        // The avatar sits 30dp from the top, and the nickname sits 10dp below it, centred on it.
        // The tip is pinned 225dp from the parent top instead of hanging off the avatar, so
        // setting the avatar and nickname to GONE leaves the tip and button in place. The button
        // follows 37dp below the tip.
        positioning {

            top_to_top_of_parent(aliPayHeaderImage, 30.dp.toInt())

            center_horizontal_of_parent(aliPayHeaderImage)

            top_to_bottom_of(aliPayNickName, aliPayHeaderImage, 10.dp.toInt())

            center_horizontal_of(aliPayNickName, aliPayHeaderImage)

            top_to_top_of_parent(tipView, 225.dp.toInt())
            fill_horizontal_of_parent(tipView, 38.dp.toInt())

            top_to_bottom_of(bindBtn, tipView, 37.dp.toInt())
            fill_horizontal_of_parent(bindBtn, 15.dp.toInt())
        }
    }

    /**
     * Can be called again to refresh the panel; each call overwrites the texts and the callback,
     * and the last call wins.
     */
    fun inflate(
        thirdPlatform: ThirdAccountPlatformEnum,
        loginUser: UserBean,
        callback: Callback
    ){

        this.outerDelegate = callback

        when(thirdPlatform){

            ThirdAccountPlatformEnum.WE_CHAT -> {

                tipView.setText(R.string.wechat_bind_tip)
                bindBtn.setText(
                    if (loginUser.isBindWechat())
                        StringUtils.getString(R.string.unbind_wechat)
                    else
                        StringUtils.getString(R.string.bind_wechat)
                )
            }

            ThirdAccountPlatformEnum.QQ -> {

                tipView.setText(R.string.qq_bind_tip)
                bindBtn.setText(
                    if (loginUser.isBindQQ())
                        StringUtils.getString(R.string.unbind_wechat)
                    else
                        StringUtils.getString(R.string.bind_wechat)
                )
            }

            ThirdAccountPlatformEnum.ALI_PAY -> {

                tipView.setText(R.string.ali_pay_bind_tip)

                // Both Alipay views use the same isBindAlipay check: a bound account shows them,
                // otherwise they become GONE and take no space.
                aliPayHeaderImage.visibility = if (loginUser.isBindAlipay()) View.VISIBLE else View.GONE

                aliPayNickName.visibility = if (loginUser.isBindAlipay()) View.VISIBLE else View.GONE

                bindBtn.setText(
                    if (loginUser.isBindAlipay()) {

                        // Avatar and nickname are read from UserManager's current login user, not
                        // the loginUser argument, taking the first platform whose kind matches
                        // "alipay" ignoring case. If no such entry exists, the avatar gets null
                        // and the nickname gets "".
                        aliPayHeaderImage.displayImage(UserManager.getLoginUser()?.platforms?.firstOrNull { it.kind.equals("alipay", true) }?.avatar)
                        aliPayNickName.text = UserManager.getLoginUser()?.platforms?.firstOrNull { it.kind.equals("alipay", true) }?.nickname ?: ""
                        StringUtils.getString(R.string.unbind_wechat)
                    }
                    else {
                        StringUtils.getString(R.string.bind_wechat)
                    }
                )
            }

            else -> {
            }
        }
        // Set after the when, so it is installed for every platform, including ones no branch
        // handles, and replaces any earlier listener.
        bindBtn.setOnClickListener {

            outerDelegate?.onActionBtnClicked(it)
        }
    }
}
