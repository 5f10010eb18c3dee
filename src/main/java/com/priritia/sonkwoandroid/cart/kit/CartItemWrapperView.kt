/*
 * Builds one cart row as a ConstraintLayout: a top tip area holding a month-ago-added tip and an
 * invalid-item tip, above a swipe layout that holds the cart item view and two 50dp action
 * buttons. The whole view tree and its constraints are created once in init. display then binds a
 * CartGameItemWrapperData and a Callback, and sets each part's visibility from the data's list
 * state. Events from the buttons and the item view go to the stored Callback along with the stored
 * data, so display must run before anything is forwarded.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.MessageLeftLayout
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.v3.CartGamePLPItemViewV3
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class CartItemWrapperView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Extends CartSkuInvalidateTipView.Callback so that one object can be passed to the invalid
     * tip's inflate and can also receive this row's item and swipe-button events.
     */
    interface Callback : CartSkuInvalidateTipView.Callback {
        fun onGameItemCheckClicked(data: CartGameItemWrapperData)
        fun onGameItemClicked(data: CartGameItemWrapperData)
        fun onItemRequestPlusCount(item: PLPItemUIData): Boolean
        fun onItemRequestMinusCount(item: PLPItemUIData): Boolean
        fun clickAddWish(data: CartGameItemWrapperData)
        fun clickDelete(data: CartGameItemWrapperData)
        fun onItemSkuCountLimitedByPurchasableCountTip(data: CartGameItemWrapperData)
    }

    /**
     * Starts hidden; display shows it only when the data's diffStateFromLast is true.
     */
    private val topTipArea: ViewGroup //顶部tip区域
    private val monthAgoAddedTipView: CartMonthAgoAddedTipView //一月前加入tip
    private val hasInvalidateTipView: CartSkuInvalidateTipView //失效tip
    private val slideLayout: MessageLeftLayout //主条目布局
    private val cartItemView: CartGamePLPItemViewV3 //购物车条目view
    private val slideAddWishBtn: View
    private val slideDeleteSkuBtn: TextView

    /**
     * Both are set by display and read only when an event fires, so clicks always act on the row
     * that is currently bound. Both stay null until the first display, and clicks before that do
     * nothing.
     */
    private var itemData: CartGameItemWrapperData? = null
    private var outerDelegate: Callback? = null

    init {
        topTipArea = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            // Adds 15dp of bottom padding under the tips and keeps the other three padding values
            // as they are.
            setPadding(paddingLeft, paddingTop, paddingRight, (15.dp).toInt())
            ObnotroUIUtil.hide(this)
        }
        //一月前tip
        monthAgoAddedTipView = CartMonthAgoAddedTipView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchWidth = true, matchHeight = false, heightPX = (60.dp).toInt())
            ObnotroUIUtil.hide(this)
        }
        //失效tip
        hasInvalidateTipView = CartSkuInvalidateTipView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchWidth = true, matchHeight = false, heightPX = (40.dp).toInt())
            ObnotroUIUtil.hide(this)
        }
        //主条目布局
        slideLayout = MessageLeftLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            isClickable = true
            isFocusable = true
            setIos(true)
            setLeftSwipe(true)
            setSwipeEnable(true)
        }
        cartItemView = CartGamePLPItemViewV3(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchWidth = true)
        }
        slideAddWishBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Each action button is fixed at 50dp wide and fills the swipe layout's height.
            layoutParams = FrameParams(matchHeight = true, widthPX = (50.dp).toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            setText("加入\n心愿单")
            setBackgroundColor(resources.getCompatColor(R.color.color_FAAD14))
            gravity = Gravity.CENTER
            setOnClickListener {
                val data = itemData ?: return@setOnClickListener
                outerDelegate?.clickAddWish(data)
            }
        }
        slideDeleteSkuBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchHeight = true, widthPX = (50.dp).toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            setText("删除")
            setBackgroundColor(resources.getCompatColor(R.color.color_E1635E))
            gravity = Gravity.CENTER
            setOnClickListener {
                val data = itemData ?: return@setOnClickListener
                outerDelegate?.clickDelete(data)
            }
        }


        //布局关系
        slideLayout.addAll(cartItemView, slideAddWishBtn, slideDeleteSkuBtn)
        topTipArea.addAll(monthAgoAddedTipView, hasInvalidateTipView)
        this.addAll(topTipArea, slideLayout)
        //约束
        val set = ConstraintSet()
        set.clone(this)
        //顶部tip区域
        set.top_to_top_of_parent(topTipArea)
        set.fill_horizontal_of_parent(topTipArea)
        //主布局
        set.top_to_bottom_of(slideLayout, topTipArea)
        set.fill_horizontal_of_parent(slideLayout)
        set.applyTo(this)
    }

    //信息展示
    fun display(data: CartGameItemWrapperData, callback: Callback) {
        itemData = data
        outerDelegate = callback
        //是否显示顶部tip
        topTipArea.visibility = if (data.diffStateFromLast) View.VISIBLE else View.GONE
        //显示一月前加入tip
        monthAgoAddedTipView.visibility = if (data.listState == CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED && data.needShowMonthAgoTopTip) View.VISIBLE else View.GONE
        //显示失效tip
        hasInvalidateTipView.visibility = if (data.listState == CartGameItemWrapperData.ListStateEnum.INVALID_STATUS) {
            // The invalid tip receives the callback only when it is about to be shown.
            hasInvalidateTipView.inflate(callback)
            View.VISIBLE
        } else {
            View.GONE
        }
        //iOS滑动只在有效状态下
        slideLayout.setSwipeEnable(data.listStateIsValid)
        //失效商品不可见时隐藏
        if (data.listState == CartGameItemWrapperData.ListStateEnum.INVALID_STATUS && !callback.invalidGameSkuVisible) {
            ObnotroUIUtil.hide(slideLayout)
        } else {
            ObnotroUIUtil.visible(slideLayout)
            //item view
            cartItemView.cartItemDisplay(data, object : CartGamePLPItemViewV3.Callback {
                override fun onItemCheckClicked(item: PLPItemUIData, view: View) {
                    val data = itemData ?: return
                    outerDelegate?.onGameItemCheckClicked(data)
                }

                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    val data = itemData ?: return
                    outerDelegate?.onGameItemClicked(data)
                }

                override fun onItemRequestPlusCount(item: PLPItemUIData): Boolean {
                    // With no delegate set, a count-change request answers false.
                    return outerDelegate?.onItemRequestPlusCount(item) ?: false
                }

                override fun onItemRequestMinusCount(item: PLPItemUIData): Boolean {
                    return outerDelegate?.onItemRequestMinusCount(item) ?: false
                }

                override fun onCountLimitedTip(minSelectCountLimited: Boolean, maxSelectCountLimited: Boolean, maxInventoryCountLimited: Boolean, maxPurchasableCountLimited: Boolean) {
                    //限购toast
                    if (maxPurchasableCountLimited) {
                        val data = itemData ?: return
                        outerDelegate?.onItemSkuCountLimitedByPurchasableCountTip(data)
                    }
                }

                override fun onCountResult(countValue: Int) {
                }

                // The item view is given no fragment manager.
                override fun getFragmentManagerIns(): FragmentManager? = null
            })
        }
    }
}
