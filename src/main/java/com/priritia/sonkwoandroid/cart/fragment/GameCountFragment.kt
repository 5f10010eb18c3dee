/*
 * Shows the game cart as a list, keeps the user's selection, selected count and running total in
 * step, and turns that total into the bottom bar's price, coupon line and checkout or delete
 * button. Taps and view-model results follow one path: a change updates priceMap and the selection
 * state, then showPrice adjusts idPayList, mCurrentPayNum and mCurrentPrice and asks the view
 * model for the best coupon, whose answer reaches setCouponState. A recommendation grid is added
 * once as a list footer, and its cart flags follow deletions and additions. The sibling all-games
 * tab, reached through the parent container, and EventBus messages push removals, reloads and
 * manage-mode switches into this tab.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentCartBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.adapter.GameAdapter
import com.priritia.sonkwoandroid.cart.adapter.RecommendAdapter
import com.priritia.sonkwoandroid.cart.bean.CartSku
import com.priritia.sonkwoandroid.cart.bean.CartToRefreshOrder
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.NoDataBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.cart.model.CountGameViewModel
import com.priritia.sonkwoandroid.dialog.QuanDialog
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

/**
 * Cart tab built on BaseFragment with CountGameViewModel and FragmentCartBinding; it also handles
 * taps on the select-all row and the pay-or-delete button itself, through View.OnClickListener.
 */
class GameCountFragment(
) : BaseFragment<CountGameViewModel, FragmentCartBinding>(R.layout.fragment_cart),
    View.OnClickListener {

    //定义适配器
    private val cartAdapter: GameAdapter by lazy { GameAdapter("count") }
    /**
     * Feeds the recommendation grid inside the footer view built by recommendView; its data is
     * also replaced from the sibling tab through the listener set in initView.
     */
    private val recommendAdapter: RecommendAdapter by lazy { RecommendAdapter() }

    //全选
    private var allCheck = false
    /**
     * Set true by setCheckAll when no row is unselected, by setAllCheck on select-all or an empty
     * cart, and on a no-data page; showPrice copies it into allCheck and the select-all checkbox
     * on entry.
     */
    private var isGameCountSelected = false
    /**
     * Adapter position of the row whose delete button was tapped, read back by the slideDelete
     * observer to find the row to drop; -1 until the first tap.
     */
    var clickProposition = -1
    /**
     * Receives single removals, batch removals and additions made here, so another list can follow
     * them.
     */
    private var mGameListener: RefreshGameListener? = null
    /**
     * Receives the whole recommendation list whenever an isAddedCart flag changes here.
     */
    private var listener: RefreshAllRecommendListener? = null
    /**
     * Holds the one id sent with a single-row delete; the slideDelete observer reuses it as the id
     * list for the price reduction.
     */
    private val deleteGameId = arrayListOf<String>()

    /**
     * Set before a pull-to-refresh or order-triggered reload so the pageGameCount observer knows
     * to stop the refresh animation; cleared there.
     */
    private var needRefresh = false
    /**
     * Guards the footer so recView is added to the cart adapter only once, however often
     * recommendations arrive; it also decides whether isShowRec inflates a new view or only
     * retitles the existing one.
     */
    private var isAddedFoot = false
    /**
     * Comes from LoadingBean events; while true the bottom button deletes instead of checking out,
     * and the total and coupon line are hidden.
     */
    private var isManage = false
    /**
     * Item animators of the two lists; their change animations are switched off before single-item
     * notifies.
     */
    private var listAnimator: SimpleItemAnimator? = null
    private var recAnimator: SimpleItemAnimator? = null

    //推荐标题
    private var recommendTitle = ""

    //优惠卷信息
    private var isDiscount = false
    /**
     * Either the discount label text, when the coupon has a discountType, or the coupon amount
     * rounded to two places; shown after the minus sign in tvUseCoupon.
     */
    private var couponPrice = ""
    /**
     * Area of the optimal coupon, sent with giftId when a coupon must be claimed before checkout.
     */
    private var area = ""
    private var isFromUser = false
    /**
     * Only updated from coupons that are not already the user's own; zero means checkout skips the
     * claim step.
     */
    private var giftId = 0
    private var couponId = 0
    /**
     * Total after the optimal coupon, kept to two decimal places; shown as the price for coupon
     * types 1 and 2.
     */
    private var optimalPrice=BigDecimal("0.0".toString())

    /**
     * Coupon state driving the bottom bar: 3 shows the plain total with no coupon line, 1 shows a
     * claim-and-checkout button, 2 shows checkout with a coupon already held. Reset to 3 whenever
     * nothing is selected.
     */
    private var couponType=3
    /**
     * productId, keyType, skuId and currentSkuPrice are captured on an add-to-wishlist tap and
     * read back when its result is tracked.
     */
    var productId = ""
    var keyType = ""
    var skuId = ""
    var currentSkuPrice = ""

    /**
     * Set just before checkout and reused by the getCouponLeft observer, which finishes the same
     * checkout after a claim.
     */
    private var jumpType = ""
    private var jumpArea = ""
    private var isUseCoupon = false

    //全选状态下选中商品集合
    private val idPayList = arrayListOf<String>()
    /**
     * Count and sum of selected prices kept by showPrice; "add" and "reduce" adjust them, "show"
     * overwrites them.
     */
    private var mCurrentPayNum = 0
    private var mCurrentPrice = BigDecimal("0.0".toString())
    /**
     * Position of the recommendation whose add-to-cart was tapped; addCartResult marks that row as
     * added.
     */
    private var recommendPosition = 0
   /**
    * Maps each selected sku id to its price string; sent with idPayList to getOptimalCoupon and
    * rebuilt from scratch by refreshBottomPrice.
    */
   private val priceMap=hashMapOf<String,String>()
    /**
     * Footer view built by recommendView; the isShowRec observer must have assigned it before a
     * non-empty recommendBean arrives, since adding the footer reads it.
     */
    private lateinit var recView:View

    // The container that added this tab, so a restored tab reaches its own container.
    private val parent: CartGameContainerFragment
        get() = requireParentFragment() as CartGameContainerFragment

    companion object {
        /**
         * Takes no arguments; all state starts from the field defaults above.
         */
        fun newInstance(): GameCountFragment {
            return GameCountFragment()
        }
    }

    /**
     * Wires both lists, the refresh layout and the bottom bar, starts the first load, and hooks
     * this tab to the sibling all-games tab. The EventBus registration here is ended in onDestroy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        mBinding.run {
            //购物车适配器
            cartList.layoutManager = LinearLayoutManager(requireContext())
            // Only the views listed here reach the child click listener below.
            cartAdapter.addChildClickViewIds(
                R.id.ll_game,
                R.id.ll_coupons,
                R.id.add_wish,
                R.id.delete,
                R.id.ll_check,
            )
            cartAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The checkbox view is flipped first and its state copied to the row, the row
                    // is rebound with a payload of false, then setCheckAll runs before showPrice
                    // so showPrice copies the new all-selected state to the header checkbox.
                    R.id.ll_check -> {
                        val iv_check=view.findViewById<ImageView>(R.id.iv_check)
                        iv_check.isSelected = !iv_check.isSelected
                        val data = cartAdapter.data[position]
                        data.isSelected=iv_check.isSelected
                        cartAdapter.notifyItemChanged(position,false)
                        setCheckAll()
                        val idList = arrayListOf<String>().apply { add(data.sku.id.toString()) }
                        // Selecting adds the price to priceMap and counts one item up; deselecting
                        // removes it and clears allCheck, since one unselected row means not all
                        // are selected. For a 30.00 row with a total of 50.00 over two items,
                        // "reduce" leaves 20.00 over one.
                        if (iv_check.isSelected) {
                            priceMap[data.sku.id.toString()] = data.sku.price
                            showPrice(data.sku.price.toDouble(), "add", 1,idList)
                        } else {
                            if (priceMap.containsKey(data.sku.id.toString())) {
                                priceMap.remove(data.sku.id.toString())
                            }
                            allCheck = false
                            showPrice(data.sku.price.toDouble(), "reduce", 1,idList)
                        }
                        // Keeps selectIdMap in step with the row, so the id travels with later
                        // reloads.
                        putSelectState(data.sku.id,iv_check.isSelected)
                    }
                    R.id.delete -> {
                        // The position is stored because the result arrives later in the
                        // slideDelete observer, which needs to know which row to remove.
                        clickProposition = position
                        deleteGameId.clear()
                        deleteGameId.add(cartAdapter.getItem(position).sku.id.toString())
                        mViewModel.deleteGame(deleteGameId, "0", true, false)
                    }
                    R.id.add_wish -> {
                        // The tapped sku's fields are stored for the wishlist tracking events sent
                        // once addWishResult answers.
                        skuId = cartAdapter.getItem(position).sku.id.toString()
                        productId = cartAdapter.getItem(position).sku.product.id.toString()
                        keyType = cartAdapter.getItem(position).sku.key_type
                        currentSkuPrice = cartAdapter.getItem(position).sku.price
                        mViewModel.addWishData(cartAdapter.getItem(position).sku.id.toString(), true)
                    }
                    // Asks for claimable coupons of this sku; the getcouponResult observer shows
                    // them in a dialog.
                    R.id.ll_coupons -> mViewModel.getCouponSingle(
                        cartAdapter.getItem(position).sku.id.toString(),
                        true
                    )

                    // Cart rows always open the detail page with area "abroad".
                    R.id.ll_game -> PageSkipUtils.toSkuDetailPage(
                        cartAdapter.getItem(position).sku.id.toString(), "abroad",requireContext()
                    )
                }

            }
            cartList.adapter = cartAdapter
            // A null animator stays null, and the ?. calls that later turn off change animations
            // then do nothing.
            listAnimator = cartList.itemAnimator as SimpleItemAnimator?
            mBinding.refreshLayout.run {
                //禁止上拉加载
                setEnableLoadMore(false)
                //下拉刷新
                setOnRefreshListener {
                    // needRefresh lets the pageGameCount observer end the pull animation; the
                    // current selections in selectIdMap are passed with the reload.
                    needRefresh=true
                    mViewModel.setGameData(true,selectIdMap)
                }
            }
            //可以转到首页操作
            tvToSku.setOnClickListener {
                MainActivity.launch(requireContext(), true)
            }
            //全选
            mBinding.llCheckAll.setOnClickListener(this@GameCountFragment)
            //去结算或删除
            mBinding.tvPayOrDel.setOnClickListener(this@GameCountFragment)
        }

        mViewModel.run {
            // A loading dialog covers the first load; the result observers hide it.
            showLoadingDialog()
            //获取购物车数据
            setGameData()

            // parent resolves to the hosting container at call time, so this must run after the
            // fragment is attached to it.
            parent.allGameFragment.setRefreshCountListener(object : GameAllFragment.RefreshCountListener {
                override fun refresh(id: Int, isAdd: Boolean) {
                    // isAdd false means one sku left the cart in the sibling tab; true means
                    // something was added, which is handled by reloading the whole list.
                    if (!isAdd) {
                        // The removed sku is dropped from this list, and if it was selected, its
                        // price is subtracted from the total shown by this fragment. The
                        // loop stops at the first match, so the indexes stay valid.
                        for (index in 0 until cartAdapter.data.size) {
                            if (id == cartAdapter.data[index].sku.id) {
                                if (cartAdapter.data[index].isSelected) {
                                    if (priceMap.containsKey(cartAdapter.data[index].sku.id.toString())) {
                                        val idList = arrayListOf<String>().apply { add(cartAdapter.data[index].sku.id.toString()) }
                                        priceMap.remove(cartAdapter.data[index].sku.id.toString())
                                        showPrice(
                                            cartAdapter.data[index].sku.price.toDouble(),
                                            "reduce", 1, idList
                                        )
                                    }
                                }
                                cartAdapter.data.removeAt(index)
                                cartAdapter.notifyItemRemoved(index)
                                break
                            }
                        }
                        // After the removal the header checkbox is recomputed, and an emptied list
                        // shows the empty view without a reload.
                        setCheckAll()
                        if (cartAdapter.data.isEmpty()) {
                            mBinding.llEmpty.visibility = View.VISIBLE
                        }
                    } else {
                        //获取购物车数据
                        setGameData()
                    }
                }
            })

            // Copies the recommendation list from the sibling tab so both grids show the same
            // isAddedCart flags.
            parent.allGameFragment.setRefreshCountRecommendListener(object : GameAllFragment.RefreshCountRecommendListener {
                override fun refresh(data: MutableList<RecommendSku>) {
                    recommendAdapter.setList(data)
                }
            })
        }
    }

    /**
     * Single place for the empty state: records it in ShoppingCartActivity.isGameCountEmpty, posts
     * NoDataBean for other subscribers, and swaps the bottom bar for the empty view. When data
     * exists, the checkbox and coupon line are redrawn from the current fields.
     */
    private fun noData(no: Boolean) {
        ShoppingCartActivity.isGameCountEmpty = no
        EventBus.getDefault().post(NoDataBean(no))
        mBinding.run {
            if (no) {
                llBtnBottom.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            } else {
                llBtnBottom.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
                check.isSelected = allCheck
                setCouponState(couponType)
            }
        }
    }

    /**
     * Stops at the first unselected row, setting isGameCountSelected false and returning before
     * allCheck and the checkbox are touched; those follow on the next showPrice. Only when no row
     * is unselected does it set and show allCheck. On an empty list the loop does not run, so
     * isGameCountSelected keeps its previous value.
     */
    private fun setCheckAll() {
        for (bean in cartAdapter.data) {
            if (!bean.isSelected) {
                isGameCountSelected = false
                return
            } else {
                isGameCountSelected = true
            }
        }
        allCheck = isGameCountSelected
        mBinding.check.isSelected = allCheck
    }
    /**
     * Observers are bound to viewLifecycleOwner, so each result reaches the views only while they
     * exist.
     */
    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            // A failed request ends loading and refresh, marks this tab empty for other listeners,
            // and puts a network-error view in the list whose retry reloads the cart.
            errorResponse.observe(viewLifecycleOwner){
                mBinding.run {
                    hideLoading(1.0)
                    refreshLayout.finishRefresh()
                    ShoppingCartActivity.isGameCountEmpty = true
                    EventBus.getDefault().post(NoDataBean(true))
                    cartAdapter.setEmptyView(cartList.getNetErrorViewTop {
                        setGameData()
                    })
                }
            }
            //优惠卷集合
            getcouponResult.observe(viewLifecycleOwner) { couponList ->
                if (couponList != null) {
                    // Null results are ignored, an empty list only toasts, and any coupons open a
                    // QuanDialog. Its first argument is two-thirds for more than two coupons and
                    // one-third otherwise, e.g. three coupons give 0.6666667f.
                    if (couponList.isNotEmpty()) {
                        val percent = if (couponList.size > 2) {
                            0.6666667f
                        } else {
                            0.33333334f
                        }
                        val dialog = QuanDialog.newInstance(
                            percent,
                            couponList.toMutableList()
                        )
                            .setQueueDialogListener(object :
                                QuanDialog.QueueDialogClickListener {
                                // Only a toast is shown here when the dialog confirms; nothing in
                                // this fragment changes.
                                override fun confirm(position: Int) {
                                    ToastUtil.showToast(requireContext(), "领取成功")
                                }
                            })
                        dialog.show(childFragmentManager)
                    } else {
                        ToastUtil.showToast(requireContext(), "暂无优惠券可领")
                    }
                }
            }

            //添加心愿单
            addWishResult.observe(viewLifecycleOwner) { favoriteSkuList ->
                hideLoading(1.0)
                // A null or empty result is read as a fresh add and sent as two tracking events; a
                // non-empty list is read as the sku already being in the wishlist.
                if (favoriteSkuList.isNullOrEmpty()) {
                    ToastUtil.showToast(requireContext(), "添加成功")
                    Tracker.setTrackNode(
                        this@GameCountFragment, TrackNode(
                            "page_name" to GameCountFragment::class.simpleName.toString(),
                            "sku_addWishList_price" to currentSkuPrice,
                            "sku_id" to skuId,
                            "sku_site" to "abroad",
                            "sku_cate" to "game",
                            "sku_product_id" to productId,
                            "sku_key_type" to keyType,
                        )
                    )
                    // The first event carries the full sku fields stored on the tap, the second
                    // only page, sku and site.
                    Tracker.postTrack(this@GameCountFragment, "addWishList")

                    Tracker.setTrackNode(
                        this@GameCountFragment, TrackNode(
                            "page_name" to GameCountFragment::class.simpleName.toString(),
                            "sku_id" to skuId,
                            "sku_site" to "abroad",
                        )
                    )
                    Tracker.postTrack(this@GameCountFragment, "my_cartAddWishList")
                } else {
                    ToastUtil.showToast(requireContext(), "该商品已经在心愿单中")
                }
            }

            //侧滑删除游戏
            mViewModel.slideDelete.observe(viewLifecycleOwner) {
                // The single-row delete from a row's delete button lands here. On success it
                // clears the sku's cart flag in the recommendation grid, tells mGameListener,
                // subtracts the price if the row was selected, removes the row and recomputes
                // select-all. Any exception inside shows a failure toast and reloads the whole
                // cart instead.
                hideLoading(1.0)
                if (it) {
                    Tracker.setTrackNode(
                        this@GameCountFragment, TrackNode(
                            "page_name" to GameCountFragment::class.simpleName.toString(),
                            "sku_id" to skuId,
                            "sku_site" to "abroad",
                        )
                    )
                    Tracker.postTrack(this@GameCountFragment, "my_cartDeleteSku")
                    try {
                        ToastUtil.showToast(requireContext(), "删除成功")
                        SubChange.get().updateUserInfoMsg = false
                        //遍历推荐数据如果与要删除的数据有相同，推荐列表的购物车icon消失
                        val bean = cartAdapter.getItem(clickProposition)
                        for (index in 0 until recommendAdapter.data.size) {

                            // Only the first matching recommendation is updated, and the full list
                            // is then passed on through listener.
                            if (recommendAdapter.data[index].id == bean.sku.id) {
                                recommendAdapter.data[index].isAddedCart = false
                                listAnimator?.apply {
                                    supportsChangeAnimations = false
                                }
                                recommendAdapter.notifyItemChanged(index)
                                listener?.refresh(recommendAdapter.data)
                                break
                            }
                        }
                        mGameListener?.refresh(bean.sku.id)
                        if (bean.isSelected) {
                            if (priceMap.containsKey(bean.sku.id.toString())) {
                                priceMap.remove(bean.sku.id.toString())
                            }
                            // deleteGameId holds the single id set at the tap, so idPayList loses
                            // just that id.
                            showPrice(bean.sku.price.toDouble(), "reduce", 1, deleteGameId)
                        }
                        cartAdapter.remove(cartAdapter.getItem(clickProposition))
                        cartAdapter.notifyItemChanged(clickProposition)
                        setCheckAll()
                        // When the last row goes, the cart is reloaded so pageGameCount can switch
                        // to the empty state.
                        if (cartAdapter.data.isEmpty()) {
                            mViewModel.setGameData()
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(
                            requireContext(), "删除失败，请稍后重试"
                        )
                        mViewModel.setGameData()
                    }
                } else {
                    ToastUtil.showToast(requireContext(), "删除失败，请稍后重试")
                }
            }

            //获取游戏数据
            gameCountBean.observe(viewLifecycleOwner) {
                // A fresh cart list replaces the rows; the select-all flag and bottom total are
                // then rebuilt from the rows' isSelected flags rather than from earlier running
                // values.
                cartAdapter.setList(it)
                mViewModel.getRecShow()
                setCheckAll()
                refreshBottomPrice()
            }
            //猜你喜欢
            mViewModel.recommendBean.observe(viewLifecycleOwner) {
                // An empty recommendation list leaves the grid and footer as they were.
                if (it.isNotEmpty()) {
                    recommendAdapter.setList(it)
                    if(!isAddedFoot){
                        cartAdapter.addFooterView(recView)
                        isAddedFoot=true
                    }
                }
            }
            //查询可用优惠卷结果
            mViewModel.getCouponLeft.observe(viewLifecycleOwner) {
                // context?.run skips the checkout when the fragment is detached. An empty list is
                // taken as a successful claim and checkout goes ahead with couponId; otherwise it
                // goes ahead with -1.
                context?.run {
                    if (it.isEmpty()) {
                        ToastUtil.showToast(this, "已自动帮您领取1张优惠券")
                        mViewModel.jumpOder(jumpType, jumpArea, couponId,this,idPayList)
                        ObnotroLogUtil.i("购物车自动领券", "领券$giftId 结算: 当前用到的优惠券id为$couponId")
                    } else {
                        ToastUtil.showToast(this, "领券未成功")
                        mViewModel.jumpOder(jumpType, jumpArea, -1,this,idPayList)
                    }
                }
            }
            // Copies the optimal coupon into the fields read by setCouponState, then redraws and
            // ends the loading dialog opened by showPrice. A price of 12.345 rounds half up to
            // 12.35.
            mViewModel.optimalCoupon.observe(viewLifecycleOwner) {
                if (it != null) {
                    isDiscount = it.discountType != ""
                    couponPrice = if (it.discountType != "") it.discountType else it.price.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    area = it.area
                    optimalPrice = it.optimalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
                    isFromUser = it.isFromUser
                    // giftId keeps its previous value when the coupon is the user's own.
                    if (!it.isFromUser) {
                        giftId = it.giftId
                    }
                    couponId = it.couponId
                    couponType = it.type
                    // Any type other than 3 means a coupon is in use.
                    isUseCoupon = couponType != 3
                    setCouponState(it.type)
                    hideLoading(1.0)
                }
            }
            // A true result recomputes the best coupon with a zero amount; when getOptimalCoupon
            // returns false, this observer closes the loading dialog and falls back to the
            // no-coupon state itself.
            mViewModel.getCouponResult.observe(viewLifecycleOwner) {
                if (it) {
                    val b = mViewModel.getOptimalCoupon(BigDecimal("0.0".toString()), true)
                    if (!b) {
                        hideLoading(1.0)
                        isUseCoupon = false
                        couponType = 3
                        setCouponState(3)
                    }
                }
            }
            //批量删除结果
            clickDelGameResult.observe(viewLifecycleOwner) { data ->
                data?.let {
                    // A null result means the batch delete failed. The tracking string joins the
                    // deleted ids with a trailing comma, e.g. ids 3 and 8 give "3,8,".
                    hideLoading(1.0)
                    val sku = StringBuilder()
                    for (id in idPayList) {
                        sku.append("$id,")
                    }
                    Tracker.setTrackNode(
                        this@GameCountFragment, TrackNode(
                            "page_name" to GameCountFragment::class.simpleName.toString(),
                            "sku" to sku.toString(),
                            "sku_site" to "abroad",
                        )
                    )
                    Tracker.postTrack(this@GameCountFragment, "my_cartManageDelete")
                    // Everything that reads idPayList runs before showPrice below, because the
                    // "show" call with zero items clears it.
                    mGameListener?.refreshList(idPayList)
                    // Each deleted id drops out of selectIdMap and clears the added flag of the
                    // first matching recommendation; the grid is then redrawn once as a whole.
                    for (i in idPayList) {
                        putSelectState(i.toInt(),false)
                        for (index in 0 until recommendAdapter.data.size) {
                            if (i == recommendAdapter.data[index].id.toString()) {
                                recommendAdapter.data[index].isAddedCart = false
                                listAnimator?.apply {
                                    supportsChangeAnimations = false
                                }
                                break
                            }
                        }
                    }
                    recommendAdapter.notifyDataSetChanged()
                    listener?.refresh(recommendAdapter.data)
                    // priceMap and the bottom total are emptied before the cart reloads, so the
                    // next gameCountBean rebuilds them from fresh rows.
                    priceMap.clear()
                    showPrice(0.0, "show", 0, arrayListOf())
                    mViewModel.setGameData()
                    SubChange.get().updateUserInfoMsg = false
                    // An empty result list goes straight to the empty state without waiting for
                    // the reload.
                    if (data.isEmpty()) {
                        noData(true)
                    }
                    ToastUtil.showToast(requireContext(), "删除成功")
                } ?: ToastUtil.showToast(requireContext(), "删除失败")

            }
            //猜您喜欢title
            recTitle.observe(viewLifecycleOwner) {
                // Stored only; it is applied when isShowRec fires, so a title arriving later is
                // not shown until the next isShowRec.
                recommendTitle=it
            }
            isShowRec.observe(viewLifecycleOwner) {
                // The first signal inflates the footer view; later ones only change its title
                // text.
                if(!isAddedFoot){
                    recView= recommendView(recommendTitle)
                }else{
                    recView.findViewById<TextView>(R.id.rec_title).text =recommendTitle
                }
            }
            purchaseTip.observe(viewLifecycleOwner) {
                // The tip bar is shown once any tip arrives and is not hidden again here.
                mBinding.llMention.visibility = View.VISIBLE
                mBinding.tvTip.text = it
            }
            addCartFailed.observe(viewLifecycleOwner) {
                ToastUtil.showToast(requireContext(), it)
            }
            addCartResult.observe(viewLifecycleOwner) {
                // The returned skus go into the cart list with selectIdMap, the recommendation at
                // recommendPosition is marked added, the listeners are told, and the bottom total
                // is rebuilt. A null or empty result does nothing.
                if (!it.isNullOrEmpty()) {
                    //修改购物车
                    mViewModel.setGameList(it as MutableList<CartSku>,true,selectIdMap)
                    ToastUtil.showToast(requireContext(), "添加成功")
                    SubChange.get().updateUserInfoMsg = false
                    recommendAdapter.data[recommendPosition].isAddedCart = true
                    recAnimator?.run {
                        supportsChangeAnimations=false
                    }
                    recommendAdapter.notifyItemChanged(recommendPosition)
                    listener?.refresh(recommendAdapter.data)
                    // Only the first returned sku is passed on.
                    mGameListener?.addRefresh(it[0])
                    refreshBottomPrice()
                }
            }
            //没有数据
            pageGameCount.observe(viewLifecycleOwner) {
                // Ends loading and, for a pull or order-triggered reload, the refresh animation. A
                // true value means no data: the empty state is shown and select-all is treated as
                // satisfied.
                hideLoading(1.0)
                mBinding.run {
                    if (needRefresh) {
                        needRefresh = false
                        refreshLayout.finishRefresh()
                    }
                    if (it) {
                        noData(true)
                        isGameCountSelected = true
                    } else {
                        noData(false)
                    }
                }

            }




        }

    }
    /**
     * Public set of selected sku ids, holding only true entries; it is passed to setGameData and
     * setGameList with reloads and cart updates.
     */
    var selectIdMap = hashMapOf<String,Boolean>()
    /**
     * Selecting stores the id; deselecting removes it, and a missing id is left alone.
     */
    private fun putSelectState(id:Int,selected:Boolean){
        if (selected) {
            selectIdMap[id.toString()] = true
        }else{
            if(selectIdMap.containsKey(id.toString())){
                selectIdMap.remove(id.toString())
            }
        }
    }
    /**
     * Recomputes count, total and priceMap from the rows; rows with an empty price string are left
     * out even when selected. For selected prices "19.9" and "5" it shows 24.9 over two items. The
     * "show" call replaces the running values rather than adding to them.
     */
    private fun refreshBottomPrice(){
        val idList = arrayListOf<String>()
        var num=0
        var sellPrice = BigDecimal("0.0".toString())
        priceMap.clear()
        for (sku in cartAdapter.data){
            if(sku.isSelected) {
                if (sku.sku.price != "") {
                    // Each price goes through Double and back to a string before becoming a
                    // BigDecimal.
                    sellPrice = sellPrice.add(BigDecimal(sku.sku.price.toDouble().toString()))
                    num++
                    idList.add(sku.sku.id.toString())
                    priceMap[sku.sku.id.toString()] = sku.sku.price
                }
            }
        }
        showPrice(
            sellPrice.toDouble(), type = "show",num, idList
        )
        setCheckAll()
    }
    /**
     * Lets the owner receive the full recommendation list after each isAddedCart change here.
     */
    fun setRefreshAllRecommendListener(listener: RefreshAllRecommendListener) {
        this.listener=listener
    }

    /**
     * Lets the owner follow removals and additions made in this tab.
     */
    fun setRefreshGameListener(listener: RefreshGameListener) {
        this.mGameListener = listener

    }

    /**
     * Callback carrying the whole recommendation list so another grid can copy its cart flags.
     */
    interface RefreshAllRecommendListener {
        fun refresh(data: List<RecommendSku>)
    }
    /**
     * refresh gets one removed sku id, refreshList the ids of a batch delete, addRefresh the first
     * sku added from recommendations.
     */
    interface RefreshGameListener {
        fun refresh(id: Int)
        fun refreshList(id:List<String>)
        fun addRefresh(sku: CartSku)
    }

    /**
     * Builds the footer: a titled two-column grid using recommendAdapter, with 35 passed to
     * SpaceViewItemLine. Its click listener, adapter and recAnimator are set here, so they exist
     * only after the first isShowRec.
     */
    private fun recommendView(title: String): View {
        // 猜你喜欢
        val inflate = View.inflate(requireContext(), R.layout.item_cart_recommend, null)
        inflate.findViewById<TextView>(R.id.rec_title).run {
            text=title
        }
        inflate.findViewById<RecyclerView>(R.id.rv_recommend).run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(SpaceViewItemLine(35))
            recommendAdapter.addChildClickViewIds(
                R.id.rl_recommend,
                R.id.add_cart
            )
            //购物车点击跳转
            recommendAdapter.setOnItemChildClickListener { _, view, position ->
                when(view.id){
                    // Opens the detail page with the recommendation's own area, unlike cart rows.
                    R.id.rl_recommend -> PageSkipUtils.toSkuDetailPage(
                        recommendAdapter.getItem(position).id.toString(),
                        recommendAdapter.getItem(position).area,
                        requireContext()
                    )
                    R.id.add_cart -> {
                        // Skus already flagged as in the cart only toast; otherwise the position
                        // is kept for addCartResult and the add request is sent.
                        if (!recommendAdapter.getItem(position).isAddedCart) {
                            recommendPosition = position
                            mViewModel.addCarts(
                                recommendAdapter.getItem(position).id.toString(),
                                false
                            )
                        } else {
                            ToastUtil.showToast(requireContext(), "已在购物车中")
                        }
                    }
                }

            }
            adapter = recommendAdapter
            recAnimator = itemAnimator as SimpleItemAnimator?
        }
        return inflate
    }

    /**
     * With check null, as on manage-mode switches, selection stays as it is and each row is only
     * re-recorded in selectIdMap and rebound. With a Boolean, every row is set to !check, so check
     * false selects all. The sum covers every row whatever its state, and the count is the row
     * count only when selecting all. The bottom total changes only when isClick is true: to 0 for
     * check true, to the sum otherwise.
     */
    private fun setAllCheck(check: Boolean? = null, manage: Boolean, isClick: Boolean) {
        mViewModel.run {
            var sum = BigDecimal("0.0".toString())
            var num = 0
            val idPayList1 = arrayListOf<String>()
            if (cartAdapter.data.isNotEmpty()) {
                for (bean in cartAdapter.data) {
                    //选中
                    idPayList1.add(bean.sku.id.toString())
                    if (check != null) {
                        bean.isSelected = !check
                    }
                    sum = sum.add(BigDecimal(bean.sku.price.toDouble()))
                    putSelectState(bean.sku.id,bean.isSelected)
                    // priceMap is filled only when selecting all.
                    if (check == false) {
                        priceMap[bean.sku.id.toString()] = bean.sku.price
                    }
                }
                if (check != null) {
                    if (!check) {
                        num = cartAdapter.data.size
                    }
                    isGameCountSelected = !check
                }
                // Rebinding the same list redraws every row's checkbox.
                cartAdapter.setList(cartAdapter.data)
            } else {
                // An empty cart counts as all selected.
                isGameCountSelected = true
            }
            if (isClick) {
                if (check != null) {
                    if (check) {
                        showPrice(0.0, "show", 0, idPayList1)
                    } else {
                        showPrice(sum.toDouble(), "show", num, idPayList1)
                    }
                }
            }
        }
    }

    /**
     * Ends the EventBus registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //切换管理状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: LoadingBean) {
        // Redraws the bottom bar for the new mode and re-records selections without changing the
        // total.
        isManage = entity.manage
        setCouponState(couponType)
        setAllCheck(manage = isManage, isClick = false)
    }

    override fun onClick(v: View?) {
        mBinding.run {
            mViewModel.run {
                if (v == llCheckAll) {
                    // allCheck is flipped first, so passing !allCheck hands setAllCheck the old
                    // value. From a partly selected cart, allCheck becomes true and
                    // setAllCheck(false) selects every row.
                    allCheck = !allCheck
                    check.isSelected = allCheck
                    setAllCheck(!allCheck, isManage, true)
                } else if (v == tvPayOrDel) {
                    // Nothing selected means nothing to pay for or delete.
                    if (idPayList.isEmpty()) return@run
                    val idList = arrayListOf<String>()
                    for (id in idPayList) {
                        idList.add(id)
                    }
                    val opt = tvPayOrDel.text
                    // Both "去结算" and "领券结算" contain "结算", so either checkout label takes this
                    // branch; the delete label "删除" takes the else branch.
                    if (opt.contains("结算")) {
                        Tracker.setTrackNode(
                            this@GameCountFragment, TrackNode(
                                "page_name" to GameCountFragment::class.simpleName.toString(),
                            )
                        )
                        Tracker.postTrack(this@GameCountFragment, "my_cartConfirm")
                        val sku = StringBuilder()
                        for (id in idPayList) {
                            sku.append("$id,")
                        }
                        Tracker.setTrackNode(
                            this@GameCountFragment, TrackNode(
                                "page_name" to GameCountFragment::class.simpleName.toString(),
                                "sku" to sku.toString(),
                                "sku_cate" to "game",
                            )
                        )
                        Tracker.postTrack(this@GameCountFragment, "cartConfirm")
                        jumpArea = "abroad"
                        jumpType = "game"
                        // Type 1 claims the coupon first when giftId is set and the getCouponLeft
                        // observer finishes the checkout; type 2 checks out with the held
                        // couponId; type 3 checks out with -1. Any other type leaves the tap
                        // without effect.
                        when (couponType) {
                            1 -> {
                                if (giftId != 0) {
                                    mViewModel.getCouponLeft(giftId, area)
                                } else {
                                    mViewModel.jumpOder(jumpType, jumpArea, -1,requireContext(),idPayList)
                                }
                            }
                            2 -> {
                                ObnotroLogUtil.i(
                                    "购物车自动领券",
                                    "已经领券，去结算: 当前用到的优惠券id为$couponId"
                                )
                                mViewModel.jumpOder(jumpType, jumpArea, couponId, requireContext(),idPayList)
                            }
                            3 -> {
                                ObnotroLogUtil.i("购物车自动领券", "没有券，去结算")
                                mViewModel.jumpOder(jumpType, jumpArea, -1, requireContext(),idPayList)
                            }
                        }
                    } else {
                        // Deletes every counted id at once; the result arrives in the
                        // clickDelGameResult observer.
                        mViewModel.deleteGame(idPayList, "0", false, false)
                    }
                }
            }
        }
    }

    /**
     * For types 1 to 3, manage mode hides the coupon line and total and labels the button with the
     * delete count. Outside manage mode, type 3 shows mCurrentPrice rounded to two places, while
     * types 1 and 2 show optimalPrice and a coupon line, hidden when idPayList is empty. Other
     * types leave the labels as they were. Every label's count is mCurrentPayNum.
     */
    private fun setCouponState(type: Int) {
        mBinding.run {
            when (type) {
                3 -> {
                    tvUseCoupon.visibility = View.GONE
                    if (!isManage) {
                        tvPrice.text = "￥${mCurrentPrice.setScale(2, BigDecimal.ROUND_HALF_UP)}"
                        tvPayOrDel.text = "去结算($mCurrentPayNum)"
                        llAllPrice.visibility = View.VISIBLE
                    } else {
                        tvPayOrDel.text = "删除($mCurrentPayNum)"
                        llAllPrice.visibility = View.GONE
                    }
                }
                1 -> {
                    if (isManage) {
                        tvUseCoupon.visibility = View.GONE
                        tvPayOrDel.text = "删除($mCurrentPayNum)"
                        llAllPrice.visibility = View.GONE

                    } else {
                        tvUseCoupon.visibility = if (idPayList.isEmpty()) View.GONE else View.VISIBLE
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥$optimalPrice"
                        tvUseCoupon.text =
                            if (isDiscount) "优惠券：-$couponPrice" else "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "领券结算($mCurrentPayNum)"
                    }
                }
                2 -> {
                    if (isManage) {
                        tvUseCoupon.visibility = View.GONE
                        tvPayOrDel.text = "删除($mCurrentPayNum)"
                        llAllPrice.visibility = View.GONE
                    } else {
                        tvUseCoupon.visibility = if (idPayList.isEmpty()) View.GONE else View.VISIBLE
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥$optimalPrice"
                        tvUseCoupon.text =
                            if (isDiscount) "优惠券：-$couponPrice" else "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "去结算($mCurrentPayNum)"
                    }
                }
            }
            // Passes the last two characters of the price text and size 12 to TextSpanUtils; with
            // two-place prices these are the decimal digits, e.g. "￥24.90" gives the range of
            // "90".
            TextSpanUtils.setText2BigSmall(
                tvPrice,
                tvPrice.text.toString(),
                12,
                tvPrice.text.length - 2,
                tvPrice.text.length
            )
        }

    }

    /**
     * 右边的显示
     */

    private fun showPrice(
        price: Double,
        type: String,
        num: Int,
        idList: ArrayList<String>
    ) {
        // Applies one change to the selected count, total and idPayList, then asks for the best
        // coupon or resets the bar to no coupon. "reduce" subtracts only while the count is
        // nonzero, "add" appends ids not already present, "show" replaces everything. Callers set
        // isGameCountSelected first, because it is copied into allCheck on entry.
        mBinding.run {
            allCheck = isGameCountSelected
            check.isSelected = allCheck
            when (type) {
                "reduce" -> {
                    // When the count is already zero the total is left unchanged, but the ids are
                    // still removed.
                    if (mCurrentPayNum != 0) {
                        mCurrentPayNum -= num
                        mCurrentPrice = mCurrentPrice.subtract(BigDecimal(price.toString()))
                    }
                    for (i in 0 until idList.size) {
                        idPayList.remove(idList[i])
                    }
                }
                "add" -> {
                    // Two ids are equal exactly when their integer XOR is zero, e.g. 12 xor 12 is
                    // 0 while 12 xor 7 is 11, so matches are skipped. Ids must parse as Int or
                    // toInt throws.
                    for (i in 0 until idList.size) {
                        if(idPayList.isNotEmpty()){
                            var cc = 0
                            for(ii in 0 until idPayList.size){
                                cc = idList[i].toInt() xor idPayList[ii].toInt()
                                if(cc == 0){
                                    break
                                }
                            }
                            if(cc != 0){
                                idPayList.add(idList[i])
                            }
                        }else{
                            idPayList.add(idList[i])
                        }
                    }
                    mCurrentPayNum += num
                    mCurrentPrice = mCurrentPrice.add(BigDecimal(price.toString()))
                }
                "show" -> {
                    mCurrentPayNum = num
                    if (num == 0) {
                        idPayList.clear()
                    } else {
                        idPayList.clear()
                        idPayList.addAll(idList)
                    }
                    mCurrentPrice = BigDecimal(price.toString())
                }
            }
            // Any remaining selection opens the loading dialog and requests the optimal coupon,
            // which the optimalCoupon observer applies; an empty selection goes straight to type
            // 3.
            if (idPayList.isNotEmpty()) {
                showLoadingDialog()
                mViewModel.getOptimalCoupon(priceMap,idPayList, "game", mCurrentPrice,"abroad")
            } else {
                isUseCoupon = false
                couponType= 3
                setCouponState(3)
            }
        }

    }

    /**
     * A CartToRefreshOrder with isNewOrder reloads the cart like a pull-to-refresh, passing
     * selectIdMap with the request; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickTag(bean: CartToRefreshOrder) {
        if (bean.isNewOrder) {
            needRefresh=true
            mViewModel.setGameData(true,selectIdMap)
        }
    }

}
