/*
 * Builds a wallet page as a ConstraintLayout entirely in code: a background card holding a title,
 * the balance and an about button, then either an activation button or a coin-purchase kit below
 * the card, and a banner slot. The constructor creates the children, adds them and applies a first
 * ConstraintSet. Next, inflate stores the Callback that the click handlers forward to, and shows
 * one action area based on the walletHasActivated flag it is given. inflateSlotView later anchors
 * the banner under an action area chosen by isActive, which reads the logged-in user rather than
 * that flag.
 */
package com.priritia.sonkwoandroid.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean
import com.priritia.sonkwoandroid.wallet.IWalletPage
import com.priritia.sonkwoandroid.wallet.bean.WalletCoinUIData

class MyWalletPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IWalletPage {

    private val aboutWalletBtn: ImageView
    private val walletBalanceView: TextView
    private val activeCoinBtn: TextView
    private val walletSlotView: ImageView
    private val walletSlotLayout: AspectRatioLayout
    private val buyCoinBtn: BuyCoinKitView

    /**
     * Null until inflate runs; the click listeners read it only when tapped, through a safe call,
     * so taps before inflate do nothing.
     */
    private var outerDelegate: Callback? = null

    init {
        updatePaddings(
            15.dp.toInt(),
            bottom = 50.dp.toInt()
        )
        // Every child gets a generated id because ConstraintSet links views by id, and a view left
        // without one could not be constrained.
        val titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = context.getString(R.string.sonkow_wallet_amount)
        }
        aboutWalletBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 56.dp.toInt(),
                heightPX = 24.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.my_wallet_bg))
            setOnClickListener {
                outerDelegate?.onClickAboutCoin()
            }
        }
        walletBalanceView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.sp_32))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = ""
        }
        val walletBgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.my_wallet_bg_img))
        }

        activeCoinBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "激活果币"
            textBold()
            // This later assignment replaces the START gravity set a few lines above, so the label
            // is centered.
            gravity = Gravity.CENTER
            background = bgWithCorner(R.color.color_ED7C48, 4.dp)
            // Starts hidden; inflateNotActiveLayout shows it and inflateActivatedLayout hides it
            // again.
            ObnotroUIUtil.hide(this)
        }

        walletSlotView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

        // Starts hidden and gets only horizontal constraints in the constructor; its top edge is
        // attached later by inflateSlotView.
        walletSlotLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            setAspectRatio(2.4642856f)
            withCornerByClip(4.dp)
            addView(walletSlotView)
            ObnotroUIUtil.hide(this)
        }

        buyCoinBtn = BuyCoinKitView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            ObnotroUIUtil.hide(this)
        }

        // Children must be added before the ConstraintSet below clones this layout. Children are
        // drawn in the order they are added, so walletBgView goes first and the title, balance and
        // button draw on top of it.
        addAll(
            walletBgView,
            titleView,
            walletBalanceView,
            aboutWalletBtn,
            activeCoinBtn,
            buyCoinBtn,
            walletSlotLayout
        )

        val set = ConstraintSet()
        // clone copies the constraints of the children already added, so the connections below are
        // layered on top of them and written back by applyTo.
        set.clone(this)
        set.top_to_top_of_parent(walletBgView, 30.dp.toInt())
        set.fill_horizontal_of_parent(walletBgView)
        set.top_to_top_of(titleView, walletBgView, 25.dp.toInt())
        set.start_to_start_of(titleView, walletBgView, 25.dp.toInt())
        set.top_to_top_of(aboutWalletBtn, titleView)
        set.end_to_end_of(aboutWalletBtn, walletBgView, 15.dp.toInt())
        set.start_to_start_of(walletBalanceView, titleView)
        set.top_to_bottom_of(walletBalanceView, titleView, 20.dp.toInt())
        // activeCoinBtn sits 40dp under the card, while buyCoinBtn sits directly under it with no
        // margin. Both occupy the same slot, and only one of them is shown at a time.
        set.top_to_bottom_of(activeCoinBtn, walletBgView, 40.dp.toInt())
        set.fill_horizontal_of_parent(activeCoinBtn)
        set.top_to_bottom_of(buyCoinBtn, walletBgView)
        set.fill_horizontal_of_parent(buyCoinBtn)
        set.fill_horizontal_of_parent(walletSlotLayout)
        set.applyTo(this)
    }


    fun inflate(
        walletHasActivated: Boolean,
        walletBalance: String,
        coinList: List<WalletCoinUIData>,
        totalOrderAmount: String,
        totalGivenValue: String?,
        callback: Callback
    ) {
        // Stored before branching so that the about, activate and banner listeners, which read
        // outerDelegate, reach this callback.
        this.outerDelegate = callback
        walletBalanceView.text = walletBalance
        // The caller's flag decides which action area is shown here; inflateSlotView uses isActive
        // instead, so the two can disagree.
        if (walletHasActivated) {
            inflateActivatedLayout(
                totalOrderAmount,
                totalGivenValue,
                coinList,
                callback
            )
        } else {
            inflateNotActiveLayout()
        }
    }

    fun inflateSlotView(data: UiBannerBean) {
        // An empty img hides the whole slot, but the image is still passed to displayImage and the
        // click listener is still set.
        walletSlotLayout.visibility = if (data.img.isNotEmpty()) View.VISIBLE else View.GONE
        walletSlotView.displayImage(data.img)
        walletSlotView.setOnClickListener {
            outerDelegate?.onClickBannerSlot(data)
        }
        // The banner slot sits below whichever action area is currently shown
        val set = ConstraintSet()
        // Cloning the current layout keeps every constraint from the constructor and adds only the
        // slot's top link. Calling this method again replaces that link instead of adding a second
        // one.
        set.clone(this)
        if (isActive) {
            set.top_to_bottom_of(walletSlotLayout, buyCoinBtn, 40.dp.toInt())
        } else {
            set.top_to_bottom_of(walletSlotLayout, activeCoinBtn, 40.dp.toInt())
        }
        set.applyTo(this)
    }


    private fun inflateActivatedLayout(
        totalOrderAmount: String,
        totalGivenValue: String?,
        coinList: List<WalletCoinUIData>,
        callback: Callback
    ) {
        // Hides the activation button and shows the purchase kit, the reverse of
        // inflateNotActiveLayout, so repeated inflate calls switch cleanly between the two states.
        ObnotroUIUtil.hide(activeCoinBtn)
        ObnotroUIUtil.visible(buyCoinBtn)
        // The kit gets the callback directly; this works because Callback extends
        // BuyCoinKitView.Callback.
        buyCoinBtn.inflate(
            totalOrderAmount,
            totalGivenValue,
            coinList,
            callback
        )
    }

    private fun inflateNotActiveLayout() {
        ObnotroUIUtil.visible(activeCoinBtn)
        ObnotroUIUtil.hide(buyCoinBtn)
        // Each call replaces the previous listener on activeCoinBtn rather than adding another
        // one.
        activeCoinBtn.setOnClickListener {
            outerDelegate?.clickToActive()
        }
    }

    /**
     * Evaluated on every read, with no cached value; if there is no logged-in user, or
     * walletActivated is null, it is false.
     */
    override val isActive: Boolean
        get() = UserManager.getLoginUser()?.walletActivated ?: false


    /**
     * A single object handles both the page's own clicks and the events of BuyCoinKitView.
     */
    interface Callback : BuyCoinKitView.Callback {
        fun clickToActive()
        fun onClickAboutCoin()
        fun onClickBannerSlot(data: UiBannerBean)
    }
}
