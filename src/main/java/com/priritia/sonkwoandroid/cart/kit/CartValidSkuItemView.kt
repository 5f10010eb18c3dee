/*
 * A ConstraintLayout that shows one kind of cart SKU in a non-scrolling RecyclerView under an
 * optional title bar. The adapter is picked lazily from skuTypeOption: GAME and ROUND kinds get
 * their own adapter, and any other kind gets none, so its list stays empty. The lazy block reads
 * plpCallback and cartEnum, so the first access to cartAdapter must come after inflate has stored
 * them. inflate sets the header's visibility, fills the adapter and attaches it. removeItem later
 * drops entries from that same adapter.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.adapterv2.SimpleCartGameAdapter
import com.priritia.sonkwoandroid.cart.adapterv2.SimpleCartPhysicalAdapter
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption

class CartValidSkuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0,
                           private val skuTypeOption: SkuTypeOption) : ConstraintLayout(context,attrs,defStyleAttr),CartKindKitView{
    override val kind: SkuTypeOption
        get() = skuTypeOption
    /**
     * Built once, on first access, with the plpCallback and cartEnum values current at that
     * moment. Later inflate calls update both fields but keep this adapter instance, so the
     * adapter never sees the newer values.
     */
    private val cartAdapter: BaseQuickAdapter<ShoppingCartBizData, out BaseDataBindingHolder<out ViewDataBinding>>? by lazy {
        when(kind){
            SkuTypeOption.GAME -> SimpleCartGameAdapter(plpCallback,cartEnum)
            SkuTypeOption.ROUND -> SimpleCartPhysicalAdapter(plpCallback,cartEnum)
            else -> null
        }
    }

    /**
     * Set only by inflate. Reading it earlier, including through the lazy adapter, throws because
     * it is still uninitialized.
     */
    private lateinit var plpCallback:CartUIPageCallback

    // Title bar shown only above items added to the cart a month ago
    private val header = ConstraintLayout(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 60.dp.toInt())
        setBackgroundColor(resources.getCompatColor(R.color.color_F5F5F5))
        val title = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "以下为30天前加入购物车的商品"
            textBold()
            setDrawable(
                start = resources.getCompatDrawable(R.mipmap.guess_like),
                end = resources.getCompatDrawable(R.mipmap.guess_like),
                padding = 2.dp.toInt()
            )
        }
        addView(title)
        // The clone copies the constraints of the header's own children, so the title can be
        // positioned inside this bar.
        val set = ConstraintSet()
        set.clone(this)
        // Pinning all four sides to the parent centres the title in the 60dp bar.
        set.top_to_top_of_parent(title)
        set.bottom_to_bottom_of_parent(title)
        set.start_to_start_of_parent(title)
        set.end_to_end_of_parent(title)
        set.applyTo(this)
        // Starts hidden; inflate decides the real visibility.
        ObnotroUIUtil.hide(this)
    }

    /**
     * Default until inflate replaces it. The lazy adapter captures whatever value this holds when
     * it is first created.
     */
    private var cartEnum = CartEnums.A_MONTH_AGO

    private val skuList = RecyclerView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true).apply {
            updateMargins(bottom = 10.dp.toInt())
        }
        layoutManager = LinearLayoutManager(context)
        // Puts a 10dp gap between items, on top of the 10dp bottom margin and the 10dp bottom
        // padding.
        addItemDecoration(SimpleInnerSpaceViewItemLine(10.dp.toInt()))
        // Leaves scrolling to the enclosing scrolling parent instead of this list.
        isNestedScrollingEnabled = false
        updatePaddings(bottom = 10.dp.toInt())
    }

    /**
     * Runs after the property initializers above, so header and skuList already exist here.
     */
    init {
        addAll(header,skuList)
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(header)
        set.fill_horizontal_of_parent(header)

        // A GONE header collapses in ConstraintLayout, so the list then moves up to the top edge.
        set.top_to_bottom_of(skuList,header)
        set.fill_horizontal_of_parent(skuList)
        set.applyTo(this)
    }

    /**
     * Removes each matching element, then refreshes the whole list. When there is no adapter, as
     * for kinds other than GAME and ROUND, both steps do nothing.
     */
    fun removeItem(list:List<ShoppingCartBizData>){
        list.forEach {
            cartAdapter?.remove(it)
        }
        cartAdapter?.notifyDataSetChanged()
    }

    fun inflate(type: CartEnums,
                callback: CartUIPageCallback,
                data: List<ShoppingCartBizData>){
        plpCallback = callback
        cartEnum = type
        // For example, A_MONTH_AGO with 3 items shows the bar, the same type with an empty list
        // hides it, and any other type hides it.
        header.visibility = if (type == CartEnums.A_MONTH_AGO && data.isNotEmpty()) View.VISIBLE else View.GONE
        cartAdapter?.setList(data)
        // The data is set before the adapter is attached, so the list binds once with the full
        // set.
        skuList.adapter = cartAdapter
    }

}
