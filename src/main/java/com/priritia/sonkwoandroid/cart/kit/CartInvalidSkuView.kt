/*
 * Builds, in code, the cart's section for invalid items: a grey 40dp title row with a toggle
 * image, a count text and a clear-all text, stacked above a RecyclerView of those items. The view
 * stays GONE until inflate receives a non-empty list. When it does, it stores the page callback,
 * shows itself and hands the items to a lazily created ValidAdapter. After that, the toggle
 * image's selected state decides both whether the list is shown and which count sentence
 * showSwitchTxt writes. Taps on the clear text and on the toggle are forwarded to the stored
 * CartUIPageCallback.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.adapterv2.ValidAdapter
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.obnotro.library_common.R as CommonR

/**
 * 失效商品模块：标题栏（折叠开关、清除按钮）与失效商品列表
 */
class CartInvalidSkuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onClickSwitchBtn()
        fun onClickClearBtn()
        fun onCheck(data: PLPItemUIData)
    }

    // 外部通知的通道
    private lateinit var outerDelegate: CartUIPageCallback

    /**
     * Each child view gets a generated id in init, because the ConstraintSet below places views by
     * id.
     */
    private val switchBg : ImageView
    private val switchTxt : TextView
    private val clearBtn : TextView
    private val titleLayout : ConstraintLayout
    private val skuList : RecyclerView

    /**
     * Every inflate call sets this before showSwitchTxt reads its size; because it is lateinit,
     * reading it before the first inflate throws.
     */
    private lateinit var invalidData: List<ShoppingCartBizData>

    /**
     * The adapter is created on first access, which happens in inflate only after outerDelegate
     * has been assigned. Later inflate calls reuse this adapter, which keeps the first callback it
     * was given.
     */
    private val validAdapter by lazy {
        ValidAdapter(outerDelegate)
    }


    init {
        // The section stays hidden until inflate gets items, so no title row shows when there are
        // none.
        this.visibility = View.GONE
        orientation = VERTICAL

        switchBg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 28.dp.toInt(), heightPX = 16.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            // A new View starts unselected, so this makes the toggle start selected, which
            // showSwitchTxt treats as the collapsed state.
            isSelected = !isSelected
            background = buildImgSelector(
                null,
                resources.getCompatDrawable(R.drawable.ic_switch_on_84),
                null,
                resources.getCompatDrawable(R.drawable.ic_switch_off_84)
            )
        }

        switchTxt = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = ""
            textBold()
        }

        clearBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "清除所有失效商品"
            setOnClickListener {
                // The tap is forwarded only once inflate has stored a callback; a tap before that
                // does nothing.
                if (this@CartInvalidSkuView::outerDelegate.isInitialized) {
                    outerDelegate.onClickClearBtn()
                }
            }
        }

        titleLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true, heightPX = 40.dp.toInt())
            setBackgroundColor(resources.getCompatColor(R.color.color_F5F5F5))
            addAll(switchBg, switchTxt, clearBtn)

            // The set is cloned after addAll so it holds the three children. applyTo then writes
            // the vertical centering and the 15dp and 6dp offsets back onto them.
            val set = ConstraintSet()
            set.clone(this)
            set.center_vertical_of_parent(switchBg)
            set.center_vertical_of_parent(switchTxt)
            set.center_vertical_of_parent(clearBtn)
            set.start_to_start_of_parent(switchBg, 15.dp.toInt())
            set.start_to_end_of(switchTxt, switchBg, 6.dp.toInt())
            set.end_to_end_of_parent(clearBtn, 15.dp.toInt())
            set.applyTo(this)
        }

       skuList = RecyclerView(context).apply {
           id = View.generateViewId()
           layoutParams = FrameParams(true).also {
               it.updateMargins(bottom = 10.dp.toInt())
           }
           ObnotroUIUtil.hide(this)
           layoutManager = LinearLayoutManager(context)
           addItemDecoration(SimpleInnerSpaceViewItemLine(10.dp.toInt()))
           // Turning off nested scrolling keeps the list from taking part in nested scrolls with
           // its parent.
           isNestedScrollingEnabled = false
       }

        // The vertical orientation places the title row above the list.
        addAll(
            titleLayout ,
            skuList
        )
    }


    /**
     * Visibility follows whether data is empty. The callback is stored only for a non-empty list.
     */
    fun inflate(data: List<ShoppingCartBizData> , callback: CartUIPageCallback) {
        invalidData = data
        if (!data.isNullOrEmpty()) {
            outerDelegate = callback
            visibility = View.VISIBLE
            skuList.apply {
                adapter = validAdapter.apply { setList(data) }
            }
        } else {
            visibility = View.GONE
        }

        // 标题部分描述失效商品的个数
        showSwitchTxt(switchBg.isSelected)
        // This listener is set on every call and replaces the previous one. Each tap flips the
        // selection, notifies the callback, and shows the list only when the toggle is unselected.
        // For example, with 3 items, one tap from the initial selected state shows the list and
        // the text "以下3个商品已失效".
        switchBg.setOnClickListener {
            switchBg.isSelected = !switchBg.isSelected
            outerDelegate.onClickSwitchBtn()
            skuList.visibility = if (switchBg.isSelected) View.GONE else View.VISIBLE

            showSwitchTxt(switchBg.isSelected)
        }
    }

    /**
     * 描述 失效商品的个数
     */
    private fun showSwitchTxt(isSelected: Boolean) {
        // Selected means collapsed: with 2 items the text reads "已隐藏2个失效商品", and otherwise
        // "以下2个商品已失效". The count is always the full size of invalidData.
        switchTxt.text = if(isSelected) "已隐藏${invalidData.size}个失效商品" else "以下${invalidData.size}个商品已失效"
    }



}
