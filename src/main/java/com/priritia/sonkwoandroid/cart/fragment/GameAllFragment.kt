/*
 * Shows the game part of the shopping cart and keeps the bottom bar's selection count, total
 * price, coupon state and checkout or delete button in step with it. Data results come back
 * through view model LiveData observers in createObserve, and those observers copy each adapter
 * section into allData, monthData, invalidData and discountData. Selection is held in several
 * places at once: the isSelected flags on the items, selectGameIdMap for reloads, and idPayList,
 * priceMaps, mCurrentPrice and mCurrentPayNum for the totals. Every selection change ends in
 * showPrice, which asks for the optimal coupon. The coupon observers then set couponType, redraw
 * the bar through setCouponState and request the piece-order calculation. EventBus is registered
 * in initView and unregistered in onDestroy, which lets LoadingBean and PaySuccessBean events
 * reach this fragment.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routingForResult
import com.obnotro.base.router.bean.CouponRoutingBean
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentCartBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.adapter.CartAdapter
import com.priritia.sonkwoandroid.cart.adapter.RecommendAdapter
import com.priritia.sonkwoandroid.cart.bean.CartSku
import com.priritia.sonkwoandroid.cart.bean.DiscountDetailsBean
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.NoDataBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.cart.bean.Sku
import com.priritia.sonkwoandroid.cart.model.GameListModel
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.common.kit.AddHeartShowHistoryCheapReminderChecker
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModel2
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.wish.activity.HistoryCheapReminderTurnOnActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

/**
 * 购物车页面-游戏列表
 */
class GameAllFragment :
    BaseFragment<GameListModel, FragmentCartBinding>(R.layout.fragment_cart),
    View.OnClickListener {

    /**
     * Request codes for activities started for a result. onActivityResult acts on
     * REQUEST_CODE_TO_OPEN_REMINDER and REQUEST_CODE_TO_PIECE_COUPON and ignores any other code.
     */
    companion object {
        private const val REQUEST_CODE_TO_OPEN_REMINDER = 103
        private const val REQUEST_CODE_TO_ADD_SKU = 104
        private const val REQUEST_CODE_TO_FOLLOW_OFFICIAL = 105
        private const val REQUEST_CODE_TO_PIECE_COUPON = 106

        fun newInstance(): GameAllFragment {
            return GameAllFragment()
        }
    }

    /**
     * A second view model, separate from mViewModel. It is used only for the coupon information of
     * the recommendation list: geSearchCouponInfo, couponResult and getOptimalCoupon.
     */
    private val model: HomeRecommendViewModel2 by viewModels()
    /**
     * Set once the recommendation view has been attached as the adapter footer, so the footer is
     * never added twice. Later title changes update the existing view.
     */
    private var isAddedFoot: Boolean = false
    /**
     * Makes the visitPage event in multiListResult fire only for the first list delivery of this
     * fragment instance, not on every reload or refresh.
     */
    private var isTracked = false
    private var isFromUser = false
    /**
     * Keeps the cartlist_steam_owned event to a single post, made the first time any Steam-owned
     * SKU is found.
     */
    private var isTrackedSteam = false
    var isClickMonth: Boolean = false// 是否点击了“高频”
    /**
     * The three section flags are combined into allCheck. An empty section counts as fully
     * selected, so it never stops the master checkbox from showing as checked. The invalid flag
     * matters only in manage mode.
     */
    var isGameAllSelected: Boolean = false// 全部是否全选
    var isMonthAllSelected: Boolean = true// 高频是否全选
    var isInvalidAllSelected: Boolean = true// 失效是否全选
    /**
     * Index of the recommended item whose add-cart button was tapped. addCartResultFromAll reads
     * it later to mark that item as added, so it must be set before addCarts is called.
     */
    private var recommendPosition: Int = 0
    /**
     * jumpArea and jumpType are set just before checkout. The getCouponLeft observer reuses them
     * when it continues to the order page after claiming a coupon.
     */
    private var jumpArea: String = ""
    private var jumpType: String = ""
    /**
     * couponId and giftId come from the latest optimal coupon. giftId is overwritten only when the
     * coupon is not already held by the user, so it can keep an older value.
     */
    private var couponId: Int = 0
    private var giftId: Int = 0
    private var area = ""
    private var couponPrice = ""
    /**
     * Price after the optimal coupon, rounded to 2 places. Coupon types 1 and 2 show it in the
     * bottom bar; type 3 shows mCurrentPrice instead.
     */
    private var optimalPrice = BigDecimal("0.0")
    /**
     * setCouponState reads this to choose the bottom bar layout, and the checkout click reads it
     * to choose between claiming a coupon, using a held one, or paying without one.
     */
    private var couponType = 3//1 去领券 2 选中 3 无券
    private var isUseCoupon = false
    private var isDiscount = false
    private var optimalCouponIsMemberKind = false   // 当前最优券是否是会员券
    /**
     * String ids of the currently selected SKUs, as kept by showPrice. It is the selection sent to
     * checkout, bulk delete, coupon calculation and the piece-order page.
     */
    private val idPayList = mutableListOf<String>()
    /**
     * The last target coupon that had isHasTargetCoupon true. It is read when the piece-coupon
     * page returns and by the scrapeBill click, for needMore.
     */
    private var targetCouponBean = IdBean()
    /**
     * Maps a selected sku id to its price string. refreshBottomPrice rebuilds it from scratch.
     * setAllCheck only adds to it, and single deletes remove the deleted id.
     */
    val priceMaps = HashMap<String, String>()
    /**
     * Running total and count of the selection, which showPrice keeps up to date. The type 3 price
     * text and every button label read them.
     */
    private var mCurrentPrice = BigDecimal("0.0")
    private var mCurrentPayNum = 0
    private val cartAdapter by lazy { CartAdapter(this) }
    /**
     * Ids passed to slide or bulk delete through getData. deleteGameResult refills it with the
     * selected invalid items in manage mode, and slideDelete reads index 0 for tracking.
     */
    val deleteGameId = arrayListOf<String>()//删除的id
    /**
     * These lists copy the adapter's sections by itemType: 0 all, 1 frequent, 2 invalid, 5
     * discount. They are refreshed on each multiListResult and patched in place after single adds
     * and deletes.
     */
    private val allData = mutableListOf<CartSku>()//全部数据
    private val monthData = mutableListOf<CartSku>()//高频数据
    private val invalidData = mutableListOf<CartSku>()//失效数据
    private val discountData = mutableListOf<CartSku>()//折扣数据
    private var recAnimator: SimpleItemAnimator? = null
    private var listAnimator: SimpleItemAnimator? = null
    var productId: String = ""
    var keyType: String = ""
    var skuId: String = ""
    var currentSkuPrice: String = ""
    private var recommendTitle = ""
    private val recommendAdapter by lazy { RecommendAdapter() }
    private lateinit var recView: View
    var isManage = false
    var allCheck = false // 全选/全不选
    private var discountDetails: DiscountDetailsBean? = null
    private var addHeartShowHistoryCheapReminderChecker: AddHeartShowHistoryCheapReminderChecker? = null
    /**
     * Ids to select once, on the next list delivery. multiListResult consumes them and then clears
     * the list.
     */
    private val preCheckedIds = mutableListOf<String>()

    /**
     * 设置预选中的SKU ID列表
     */
    fun setPreCheckedIds(ids: List<String>) {
        // Must be called before the cart list arrives for the ids to take effect. Ids that match
        // no item in the all or frequent sections are still recorded as selected.
        preCheckedIds.clear()
        preCheckedIds.addAll(ids)
    }
    /**
     * Holds only selected ids mapped to true, since putSelectState removes deselected ones. It is
     * passed to setGameData, setGameList and addCarts so a reload can restore the checkboxes.
     */
    private var selectGameIdMap= hashMapOf<String,Boolean>()
    /**
     * Set before reloads started by pull-to-refresh, failed slide deletes or payment success.
     * pageGameAll then finishes the refresh animation once and clears the flag.
     */
    private var needRefresh = false
    private var refreshCountListener: RefreshCountListener? = null
    private var refreshCountRecommendListener: RefreshCountRecommendListener? = null

    /** 降价页（GameCountFragment）跟随本页删除/加入的商品 */
    fun setRefreshCountListener(listener: RefreshCountListener) {
        refreshCountListener = listener
    }

    /** 降价页跟随本页的推荐列表 */
    fun setRefreshCountRecommendListener(listener: RefreshCountRecommendListener) {
        refreshCountRecommendListener = listener
    }

    /**
     * The page that follows this one is told the sku id and whether that SKU was added (true) or
     * deleted (false).
     */
    interface RefreshCountListener {
        fun refresh(id: Int, isAdd: Boolean)
    }

    interface RefreshCountRecommendListener {
        fun refresh(data: MutableList<RecommendSku>)
    }

    /**
     * Any result other than RESULT_OK is ignored before the request code is checked.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TO_OPEN_REMINDER -> {
                addHeartShowHistoryCheapReminderChecker?.onHistoryCheapReminderDialogResult()
            }

            REQUEST_CODE_TO_PIECE_COUPON -> {
                // Switches the view back to the full list before the returned selection is
                // applied.
                switchCount(false)

                // Ids that cannot be parsed as Int are dropped. A missing extra or an empty array
                // skips the coupon claim and the selection step, but the reload below still runs.
                val selectSkuIds = data?.getStringArrayExtra("key_page_result_sku_ids_array")?.toList()?.mapNotNull { it.toIntOrNull() }

                if (!selectSkuIds.isNullOrEmpty()) {
                    // A member coupon is received without arguments besides false. A non-member
                    // coupon is claimed only when the user does not hold it yet and it has a
                    // non-zero giftId.
                    if (targetCouponBean.isMemberCoupon) {
                        // 参加了拼单的会员券，需要领取会员券
                        mViewModel.receiveMemberCoupon(false)
                    } else {
                        // 参加了拼单的非会员券，需要领取一遍
                        if (!targetCouponBean.isFromUser && targetCouponBean.giftId != 0) {
                            mViewModel.getCouponLeftJava(targetCouponBean.giftId, "abroad", false)
                        }
                    }

                    selectSkuIds.forEach { putSelectState(it, true) }
                }

                // Reloads the list with selectGameIdMap, so the SKUs picked on the piece-coupon
                // page show as checked after the reload.
                mViewModel.setGameData(true,selectGameIdMap)
            }
        }
    }

    override fun initView() {
        // Registration must be matched by the unregister in onDestroy. Otherwise the bus would
        // keep a reference to this fragment after it is destroyed.
        EventBus.getDefault().register(this)
        mBinding.run {
            switchCount.isSelected = false
            tvToSku.setOnClickListener { MainActivity.launch(requireContext(), true)}
            cartList.layoutManager = LinearLayoutManager(requireContext())
            // The adapter calls finish when it has bound new data, which closes the loading dialog
            // opened before each load.
            cartAdapter.setFinishSetDataListener(object : CartAdapter.FinishSetDataListener{
                override fun finish() {
                    hideLoading(1.0)
                }
            })
            cartList.adapter = cartAdapter
            // Safe cast: listAnimator stays null if the list uses a different animator, and every
            // later use of it is null-safe.
            listAnimator = cartList.itemAnimator as? SimpleItemAnimator
            // 设置SmartRefreshLayout不可加载更多
            refreshLayout.run {
                setEnableLoadMore(false)
                // Pull-to-refresh clears the view model's list, marks needRefresh so pageGameAll
                // can stop the spinner, and reloads while keeping the current selection.
                setOnRefreshListener {
                    mViewModel.multiList.clear()
                    needRefresh = true
                    mViewModel.setGameData(true,selectGameIdMap)
                }
            }
            // The arrow is chosen by the view's selected state. showOrUpdateDiscountDetails and
            // dismissDiscountDetails toggle isSelected to flip it between down and up.
            tvToggleDiscountDetails.setDrawableEnd(
                buildImgSelector(
                    R.drawable.ic_arrow_down_orange,
                    null,
                    R.drawable.ic_arrow_up_orange,
                    null,
                    false
                ), 2.dp.toInt())
            llCheckAll.setOnClickListener(this@GameAllFragment)
            tvPayOrDel.setOnClickListener(this@GameAllFragment)
            switchCount.setOnClickListener(this@GameAllFragment)
            scrapeBill.setOnClickListener(this@GameAllFragment)
            tvToggleDiscountDetails.setOnClickListener(this@GameAllFragment)
            discountDetailsBackground.setOnClickListener(this@GameAllFragment)
        }
        mViewModel.run {
            // First load, with the loading dialog shown. The results arrive through the observers
            // registered in createObserve.
            showLoadingDialog()
            setGameData()
        }
        addHeartShowHistoryCheapReminderChecker = AddHeartShowHistoryCheapReminderChecker(object: AddHeartShowHistoryCheapReminderChecker.Companion.Callback {
            override val context: Context? get() {
                return activity
            }

            override fun startHistoryCheapReminderDialog() {
                HistoryCheapReminderTurnOnActivity.launchByCart(this@GameAllFragment, REQUEST_CODE_TO_OPEN_REMINDER)
            }

            // Reloads the cart only when the reminder was turned on; nothing changes when it was
            // declined.
            override fun onPostReminderResult(isTurnOn: Boolean) {
                if (isTurnOn) {
                    mViewModel.run {
                        showLoadingDialog()
                        setGameData()
                    }
                }
            }
        })
    }

    /**
     * Publishes the empty state to ShoppingCartActivity's static flag and as a NoDataBean event.
     * Passing careOtherDataIsEmpty false leaves llEmpty untouched in the non-empty case, which the
     * discount view relies on.
     */
    private fun noData(isEmpty: Boolean, careOtherDataIsEmpty: Boolean = true) {
        ShoppingCartActivity.isGameAllEmpty = isEmpty
        EventBus.getDefault().post(NoDataBean(isEmpty))
        mBinding.run {
            if (isEmpty) {
                llBtnBottom.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }else{
                llBtnBottom.visibility = View.VISIBLE
                if (careOtherDataIsEmpty){
                    llEmpty.visibility = View.GONE
                }
                // In the non-empty case the checkbox and the coupon bar are redrawn from the
                // stored allCheck and couponType, because the bottom bar may have been hidden.
                check.isSelected = allCheck
                setCouponState(couponType)
            }
        }
    }

    //全选/全不选（true-取消全选 false-全选）
    private fun setAllCheck(isSelect: Boolean, isInvalid:Boolean) {
        var countMoney = BigDecimal("0.0")
        var totalAmount = 0
        val selectIds = arrayListOf<String>()
        // An empty section is marked fully selected so it does not block the combined allCheck.
        if (allData.isEmpty()) {
            isGameAllSelected = true
        } else {
            allData.forEach {
                selectIds.add(it.sku.id.toString())
                totalAmount++
                it.isSelected = !isSelect
                val price = countMoney.add(BigDecimal((it.sku.price?.takeIf { s -> s.isNotEmpty() } ?: "0.0").toDouble()))
                countMoney = price
                putSelectState(it.sku.id,it.isSelected)
                if (!isSelect)priceMaps[it.sku.id.toString()] = it.sku.price ?: "0.0"
            }
            isGameAllSelected = !isSelect
        }
        if (monthData.isEmpty()) {
            isMonthAllSelected = true
        } else {
            monthData.forEach {
                selectIds.add(it.sku.id.toString())
                totalAmount++
                it.isSelected = !isSelect
                val price = countMoney.add(BigDecimal((it.sku.price?.takeIf { s -> s.isNotEmpty() } ?: "0.0").toDouble()))
                countMoney = price
                putSelectState(it.sku.id,it.isSelected)
                if (!isSelect)priceMaps[it.sku.id.toString()] = it.sku.price ?: "0.0"
            }
            isMonthAllSelected = !isSelect
        }
        // Invalid items get isManage set and are counted and recorded as selected, but none of
        // their prices is added to the total.
        if (isInvalid){
            if (invalidData.isEmpty()) {
                isInvalidAllSelected = true
            } else {
                invalidData.forEach {
                    it.isManage = true
                    selectIds.add(it.sku.id.toString())
                    totalAmount++
                    it.isSelected=!isSelect
                    putSelectState(it.sku.id,it.isSelected)
                }
                isInvalidAllSelected = !isSelect
            }
        }
        // When clearing, the total and count become zero, although selectIds still holds every id.
        // showPrice ignores the ids when num is 0.
        if (isSelect){
            showPrice( 0.0, "show", 0, selectIds)
        } else {
            showPrice( countMoney.toDouble(), "show", totalAmount, selectIds)
        }
        // Change animations are turned off before the full rebind so the checkboxes do not
        // flicker.
        listAnimator?.supportsChangeAnimations = false
        cartAdapter.notifyDataSetChanged()
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            // A null or blank tip hides the scrapeBill row; any other text is shown as the target
            // coupon text.
            pieceCouponTipResult.observe(viewLifecycleOwner) { piece ->
                val isShow = !piece.isNullOrBlank()
                mBinding.scrapeBill.isVisible = isShow
                mBinding.targetCouponText.text = piece ?: ""
            }

            // The mapped IdBean is null when there is no usable coupon. In that case the bar falls
            // back to type 3 with the plain total. Prices are rounded half up to 2 places, so
            // 12.345 shows as 12.35.
            optimalCouponEvent.observe(viewLifecycleOwner) { coupon ->
                mViewModel.submitCoupon = coupon
                val optimalCoupon = IdBean.mapByOptimalCoupon(coupon, SiteAreaEnum.ABROAD.key)
                if (optimalCoupon != null) {
                    isDiscount = optimalCoupon.discountType != ""
                    couponPrice = optimalCoupon.price.setScale(2, RoundingMode.HALF_UP).toString()
                    area = optimalCoupon.area
                    optimalPrice = optimalCoupon.optimalPrice.setScale(2, RoundingMode.HALF_UP)
                    isFromUser = optimalCoupon.isFromUser
                    optimalCouponIsMemberKind = false
                    // giftId and the member flag are taken only for coupons the user does not hold
                    // yet, because only those need claiming at checkout.
                    if (!optimalCoupon.isFromUser) {
                        giftId = optimalCoupon.giftId
                        optimalCouponIsMemberKind = optimalCoupon.isMemberCoupon
                    }
                    couponId = optimalCoupon.couponId
                    couponType = optimalCoupon.type
                    isUseCoupon = couponType != 3
                    setCouponState(couponType)
                    hideLoading(1.0)
                } else {
                    isUseCoupon = false
                    couponType = 3
                    setCouponState(couponType)
                }
                // 优惠券计算完成后，继续算拼单接口
                mViewModel.calcPieceCoupon(idPayList)
            }

            // On a load error, the empty page is replaced by a network error view whose retry
            // reloads the data, and the activity is told the page is empty.
            errorResponse.observe(viewLifecycleOwner){
                hideLoading(1.0)
                mBinding.refreshLayout.finishRefresh()
                ShoppingCartActivity.isGameAllEmpty = true
                EventBus.getDefault().post(NoDataBean(true))
                cartAdapter.setEmptyView(mBinding.cartList.getNetErrorViewTop {
                    showLoadingDialog()
                    mViewModel.setGameData()
                })
                if (mBinding.llEmpty.visibility == View.VISIBLE)mBinding.llEmpty.visibility = View.GONE
            }

            // An errorCode of "0" means success. The tracking fields skuId, currentSkuPrice,
            // productId and keyType were stored by getData(0) before the request.
            addWishResult.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (it?.errorCode == "0"){
                    ToastUtil.showToast(requireContext(), "添加成功")//1、提交加心愿单 1.1添加成功提示
                    val pageName = if (mBinding.switchCount.isSelected) "cartlist_game_drop" else "cartlist_game_total"
                    Tracker.setTrackNode(
                        this@GameAllFragment,
                        TrackNode(
                            "page_name" to pageName,
                            "sku_addWishList_price" to currentSkuPrice,
                            "sku_id" to skuId, "sku_site" to "abroad",
                            "sku_cate" to "game",
                            "sku_product_id" to productId,
                            "sku_key_type" to keyType
                        )
                    )
                    Tracker.postTrack(this@GameAllFragment, "my_cartAddWishList")
                }else{
                    ToastUtil.showToast(requireContext(), "添加失败，请稍后重试")
                }
            }

            // pair.first reports success and pair.second is the deleted Sku. A null Sku ends the
            // handler after the loading dialog closes, with no toast or list update.
            slideDelete.observe(viewLifecycleOwner){pair->
                hideLoading(1.0)
                if (pair.first){//删除成功
                    val slideDeleteSku = pair.second ?: return@observe
                    refreshCountListener?.refresh(slideDeleteSku.id, false)
                    if (deleteGameId.isNotEmpty()){
                        val pageName = if (mBinding.switchCount.isSelected) "cartlist_game_drop" else "cartlist_game_total"
                        Tracker.setTrackNode(
                            this@GameAllFragment,
                            TrackNode("page_name" to pageName, "sku_id" to deleteGameId[0],"sku_site" to "abroad")
                        )
                        Tracker.postTrack(this@GameAllFragment, "my_cartDeleteSku")
                    }
                    ToastUtil.showToast(requireContext(), "删除成功")
                    SubChange.get().updateUserInfoMsg = false
                    //高频删除：重组数据
                    if (isClickMonth){
                        // The deleted SKU becomes addable again in the recommendation grid. The
                        // loop stops at the first entry with the same id.
                        for ((index, sku) in recommendAdapter.data.withIndex()) {
                            if (sku.id == slideDeleteSku.id){
                                sku.isAddedCart = false
                                recAnimator?.supportsChangeAnimations = false
                                recommendAdapter.notifyItemChanged(index)
                                break
                            }
                        }

                        // Index 1 is assumed to be the frequent section, and this throws if
                        // the adapter item at 1 is not a GameBeanEntity.
                        val newDataList = cartAdapter.getItem(1).data

                        val item = newDataList.find {
                            it.sku == slideDeleteSku
                        }

                        if (item != null) {
                            // Only a selected item changes the totals: its price is subtracted
                            // with a count of 1 and its id leaves idPayList.
                            if (item.isSelected){
                                if (priceMaps.containsKey(slideDeleteSku.id.toString()))priceMaps.remove(slideDeleteSku.id.toString())
                                showPrice( slideDeleteSku.price?.toDouble() ?: 0.0, "reduce", 1, arrayListOf(slideDeleteSku.id.toString()))
                            }
                            newDataList.remove(item)

                            monthData.clear()
                            monthData.addAll(newDataList)
                            cartAdapter.notifyItemChanged(1)
                        }

                        // The flag stays true while each item is selected and turns false at the
                        // first unselected one. Example: [selected, unselected] gives false. An
                        // empty section leaves the flag unchanged.
                        for (position in 0 until cartAdapter.getItem(1).data.size){
                            if (cartAdapter.getItem(1).data[position].isSelected){
                                isMonthAllSelected = true
                            }else{
                                isMonthAllSelected = false
                                break
                            }
                        }
                    }else{
                        //全部删除：重组数据
                        for ((index, sku) in recommendAdapter.data.withIndex()) {
                            if (sku.id == slideDeleteSku.id){
                                sku.isAddedCart = false
                                recAnimator?.supportsChangeAnimations = false
                                recommendAdapter.notifyItemChanged(index)
                                break
                            }
                        }

                        val newDataList = cartAdapter.getItem(0).data

                        val item = newDataList.find {
                            it.sku == slideDeleteSku
                        }
                        // If the deleted SKU is not found in section 0, the whole list is reloaded
                        // and the allCheck update below is skipped.
                        if (item == null){
                            mViewModel.multiList.clear()
                            needRefresh = true
                            mViewModel.setGameData(true,selectGameIdMap)
                            return@observe
                        }else{
                            if (item.isSelected){
                                if (priceMaps.containsKey(slideDeleteSku.id.toString()))priceMaps.remove(slideDeleteSku.id.toString())
                                showPrice( slideDeleteSku.price?.toDouble() ?: 0.0, "reduce", 1, arrayListOf(slideDeleteSku.id.toString()))
                            }
                            newDataList.remove(item)

                            allData.clear()
                            allData.addAll(newDataList)

                            cartAdapter.notifyItemChanged(0)
                        }

                        for (position in 0 until cartAdapter.getItem(0).data.size){
                            val itemsData = cartAdapter.getItem(0).data[position]
                            if (itemsData.isSelected){
                                isGameAllSelected = true
                            }else{
                                isGameAllSelected = false
                                break
                            }
                        }
                    }

                    // The invalid flag is always included here, even outside manage mode.
                    // showPrice, by contrast, includes it only when isManage is true.
                    allCheck = isGameAllSelected && (isMonthAllSelected && isInvalidAllSelected)
                    mBinding.check.isSelected = allCheck
                    listAnimator?.supportsChangeAnimations = false
                    //01 全部都没数据 就空页面
                    if (allData.isEmpty() && monthData.isEmpty() && invalidData.isEmpty()){
                        mViewModel.multiList.clear()
                        mViewModel.setGameData()
                    }
                }else{
                    ToastUtil.showToast(requireContext(), "删除失败，请稍后重试")
                }
            }

            // The adapter takes the new list first, and the section lists are then copied from it
            // by itemType. Types other than 0, 1, 2 and 5 are shown but not copied. After that the
            // recommendations and Steam ownership are requested and the totals are rebuilt from
            // the items' flags.
            multiListResult.observe(viewLifecycleOwner) { result ->
                result?.run {
                    cartAdapter.list = this
                    for (index in indices) {
                        when (this[index].itemType) {
                            0 -> {//全部
                                allData.clear()
                                allData.addAll(this[index].data)
                            }

                            1 -> {//高频
                                monthData.clear()
                                monthData.addAll(this[index].data)
                            }

                            2 -> {//失效
                                // Invalid items get the current manage mode, so their checkboxes
                                // appear when the list is reloaded during manage mode.
                                val data = cartAdapter.getItem(index)
                                data.data.forEach { it.isManage = isManage }
                                invalidData.clear()
                                invalidData.addAll(this[index].data)
                            }

                            5 -> {//为通过折扣区间获取到的数据
                                discountData.clear()
                                discountData.addAll(this[index].data)
                            }
                        }
                    }
                    showLoadingDialog()
                    mViewModel.getRecShow()
                    mViewModel.checkSteamHasOwned { true }
                    refreshBottomPrice()

                    //埋点上报
                    if (!isTracked) {
                        val pageName =
                            if (mBinding.switchCount.isSelected) "cartlist_game_drop" else "cartlist_game_total"
                        // If building the tag array throws, four zeros are reported instead, and
                        // the page visit is still tracked.
                        val skusTag = try {
                            CartSku.skuTrackTagArray(allData+monthData)
                        }catch (e: Exception){
                            listOf(0,0,0,0)
                        }
                        Tracker.postTrackTryDirectly(
                            "visitPage",
                            mapOf(
                                "page_name" to pageName,
                                "tag_cn" to skusTag,
                            )
                        )
                        isTracked = true
                    }
                    // 设置预选中的商品
                    if (preCheckedIds.isNotEmpty()) {
                        setCheckAll(preCheckedIds)
                        refreshBottomPrice(preCheckedIds)
                        preCheckedIds.forEach { id -> id.toIntOrNull()?.let { putSelectState(it, true) } }
                        preCheckedIds.clear()
                    }
                }
            }

            // Each returned skuId is compared as a string with the ids in all and frequent. The
            // first match in each section takes exist, with null treated as false. Owned ids are
            // gathered for a single tracking event.
            checkSteamResult.observe(viewLifecycleOwner) { result ->
                val ids = arrayListOf<Any>()
                result?.skus?.run {
                    for (skuIndex in indices) {
                        for (allIndex in allData.indices) {
                            if (allData[allIndex].sku.id.toString() == this[skuIndex].skuId) {
                                allData[allIndex].sku.steamOwned = this[skuIndex].exist ?: false
                                if (allData[allIndex].sku.steamOwned) {
                                    ids.add(allData[allIndex].sku.id)
                                }
                                break
                            }
                        }
                        for (monthIndex in monthData.indices) {
                            if (monthData[monthIndex].sku.id.toString() == this[skuIndex].skuId) {
                                monthData[monthIndex].sku.steamOwned = this[skuIndex].exist ?: false
                                if (monthData[monthIndex].sku.steamOwned) {
                                    ids.add(monthData[monthIndex].sku.id)
                                }
                                break
                            }
                        }
                    }
                    cartAdapter.notifyDataSetChanged()
                    if (!isTrackedSteam && ids.isNotEmpty()){
                        isTrackedSteam = true
                        Tracker.setTrackNode(
                            this@GameAllFragment,
                            TrackNode("page_name" to "cartlist_game_total", "sku_id" to Gson().toJson(ids))
                        )
                        Tracker.postTrack(this@GameAllFragment, "cartlist_steam_owned")
                    }
                }
            }

            recTitle.observe(viewLifecycleOwner){
                recommendTitle = it
            }

            isShowRec.observe(viewLifecycleOwner){
                viewLifecycleOwner.run {
                    // The first delivery builds the footer view. Later deliveries only replace its
                    // title. The footer is attached in recommendBean, and only once this view
                    // exists.
                    if (!isAddedFoot)recView = recommendView(recommendTitle) else recView.findViewById<TextView>(R.id.rec_title).text = recommendTitle
                }
            }

            // Setting the list also starts the coupon lookup for the recommendations and hands the
            // same data to the follower page. The footer is attached on the first delivery that
            // finds recView already initialized.
            recommendBean.observe(viewLifecycleOwner){
                model.geSearchCouponInfo()
                recommendAdapter.setList(it)
                refreshCountRecommendListener?.refresh(recommendAdapter.data)
                if (!isAddedFoot){
                    if (this@GameAllFragment::recView.isInitialized){
                        cartAdapter.addFooterView(recView)
                        isAddedFoot = true
                    }
                }
            }

            // Only abroad recommendations get a coupon price. A failure for one item is caught by
            // runCatching and does not stop the others, and a blank result leaves postCouponPrice
            // as it was.
            model.couponResult.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                recommendAdapter.data.forEach { sku ->
                    if (sku.area == "abroad") {
                        runCatching {
                            model.getOptimalCoupon(sku.id, sku.sale_price)?.takeIf { s -> s.isNotBlank() }?.let { s ->
                                sku.postCouponPrice = s
                            }
                        }
                    }
                }
                recommendAdapter.notifyDataSetChanged()
            }

            // A true value means the page has no data. Only the empty state resets all three
            // section flags to true. In the discount view, the empty layout is left to
            // switchCount.
            pageGameAll.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (needRefresh)mBinding.refreshLayout.run {
                    needRefresh = false
                    finishRefresh()
                }
                if (it) {//当前页面是空的/没数据。
                    isGameAllSelected = true
                    isMonthAllSelected = true
                    isInvalidAllSelected = true
                    mBinding.llEmpty.visibility = View.VISIBLE
                } else {
                    if (!mBinding.switchCount.isSelected) mBinding.llEmpty.visibility = View.GONE
                }
                noData(it, !mBinding.switchCount.isSelected)
            }

            addCartFailed.observe(viewLifecycleOwner) {
                ToastUtil.showToast(requireContext(), it)
            }

            // The first item of the result is taken as the newly added SKU. An empty cart is
            // rebuilt through setGameList. Otherwise the SKU is put at the top of section 0. The
            // new item starts unselected, so allCheck is set to false.
            addCartResultFromAll.observe(viewLifecycleOwner) { newData ->
                hideLoading(1.0)
                if (!newData.isNullOrEmpty()) {
                    val newGameData = newData as MutableList<CartSku>
                    refreshCountListener?.refresh(newGameData[0].sku.id, true)
                    if (isManage) newGameData.forEach { it.isManage = true }
                    ToastUtil.showToast(requireContext(),"添加成功")
                    SubChange.get().updateUserInfoMsg = false
                    if (allData.isEmpty()) {
                        mBinding.llEmpty.visibility = View.GONE
                        if (mBinding.llBtnBottom.visibility == View.GONE){
                            noData(false,false)
                        }
                        mViewModel.multiList.clear()
                        mViewModel.setGameList(newGameData,true,selectGameIdMap)

                    } else {
                        val currentList = cartAdapter.getItem(0).data
                        currentList.add(0, newGameData[0])
                        allData.clear()
                        allData.addAll(currentList)
                        cartAdapter.notifyItemChanged(0)
                    }

                    // Uses the position stored when the add-cart button was tapped, so the grid
                    // shows this SKU as already added.
                    recommendAdapter.data[recommendPosition].isAddedCart = true
                    recAnimator?.supportsChangeAnimations = false
                    recommendAdapter.notifyItemChanged(recommendPosition)

                    allCheck = false
                    mBinding.check.isSelected = allCheck
                    val trackData = mutableMapOf("page_name" to "cartlist_reccommand","sku_tag" to (recommendAdapter.data[recommendPosition].parseSkuTrackTagValue()))
                    // Reading the new SKU's id and price is wrapped in try, so a failure drops
                    // only those two fields from the event.
                    try {
                        trackData["sku_id"] = newGameData[0].sku.id.toString()
                        trackData["sale_price"] = newGameData[0].sku.price ?: ""
                    }catch (e: Exception){
                        // ignore
                    }
                    Tracker.postTrackTryDirectly("addcart_button_click",trackData)
                }
            }

            purchaseTip.observe(viewLifecycleOwner){
                mBinding.llMention.visibility = View.VISIBLE
                mBinding.tvTip.text = it
            }

            // An empty map means the claim worked, and the order continues with couponId.
            // Otherwise the message comes from an ApiBizFailed under errorResponse, falling back
            // to a default, and the order continues with -1, which means no coupon.
            getCouponLeft.observe(viewLifecycleOwner) { coupon ->
                context?.run {
                    if (coupon.isEmpty()) {
                        val toastMsg = if (optimalCouponIsMemberKind) "已自动帮您领取了会员券" else "已自动帮您领取1张优惠券"
                        ToastUtil.showToast(this, toastMsg)
                        mViewModel.jumpOder(jumpType, jumpArea, couponId, this, idPayList)
                        ObnotroLogUtil.i("购物车自动领券", "领券${giftId} 结算: 当前用到的优惠券id为$couponId")
                    } else {
                        var msg = "领券未成功"
                        (coupon["errorResponse"]).run {
                            if (this is ResponseError.ApiBizFailed) {
                                msg = this.msg
                            }
                        }
                        ToastUtil.showToast(this, msg)
                        mViewModel.jumpOder(jumpType, jumpArea, -1, requireContext(), idPayList)
                    }
                }
            }

            // Does the same work as optimalCouponEvent for a non-null coupon, and also stores
            // mCurrentPrice on the coupon before the piece-order calculation. Null values are
            // ignored.
            optimalCoupon.observe(viewLifecycleOwner) {
                if (it == null)return@observe
                hideLoading(1.0)
                isDiscount = it.discountType != ""
                couponPrice = it.price.setScale(2, RoundingMode.HALF_UP).toString()
                area = it.area
                optimalPrice = it.optimalPrice.setScale(2, RoundingMode.HALF_UP)
                isFromUser = it.isFromUser
                optimalCouponIsMemberKind = false
                if (!it.isFromUser) {
                    giftId = it.giftId
                    optimalCouponIsMemberKind = it.isMemberCoupon
                }
                couponId = it.couponId
                couponType = it.type
                isUseCoupon = couponType != 3
                setCouponState(couponType)
                // 优惠券计算完成后，继续算拼单接口
                it.currentPrice = mCurrentPrice
                mViewModel.calcPieceCoupon(idPayList)
            }

            // A "price" discount type shows targetCouponValue, and any other type shows
            // targetCoupon. Both are rounded half up to 2 places. Example: needMore 20 and a value
            // of 5 show amounts of 20 and 5.00. When there is no target coupon, the row is hidden
            // and targetCouponBean is kept.
            targetCouponResult.observe(viewLifecycleOwner) {
                if (it == null)return@observe
                mBinding.run {
                    scrapeBill.isVisible = it.isHasTargetCoupon
                    if (it.isHasTargetCoupon) {
                        targetCouponBean = it
                        if (it.discountType == "price") {
                            targetCouponText.text =
                                "再买￥${it.needMore}，可减￥${it.targetCouponValue.setScale(2, RoundingMode.HALF_UP)}"
                        }else{
                            targetCouponText.text =
                                "再买￥${it.needMore}，可减￥${it.targetCoupon.setScale(2, RoundingMode.HALF_UP)}"
                        }
                        Tracker.setTrackNode(this@GameAllFragment, TrackNode("page_name" to "cartlist_group_order"))
                        Tracker.postTrack(this@GameAllFragment, "visitPage")
                    }
                }
            }

            // After a successful claim, getOptimalCoupon(0, true) returning false resets the bar
            // to type 3 and recalculates the piece order.
            getCouponResult.observe(viewLifecycleOwner) {
                if (it && !mViewModel.getOptimalCoupon(BigDecimal("0.0"), true)){
                    hideLoading(1.0)
                    isUseCoupon = false
                    couponType = 3
                    setCouponState(couponType)
                    mViewModel.calcPieceCoupon(idPayList)
                }
            }

            // A non-null result means the bulk delete worked. The tracked id string has a trailing
            // comma, for example "3,8,". The deleted ids are removed from selectGameIdMap and the
            // totals reset to zero before the list reloads.
            clickDelGameResult.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                it?.run {
                    val sb = buildString {
                        idPayList.forEach { s ->
                            append("$s,")
                        }
                    }
                    val pageName =
                        if (mBinding.switchCount.isSelected) "cartlist_game_drop" else "cartlist_game_total"
                    Tracker.setTrackNode(
                        this@GameAllFragment,
                        TrackNode("page_name" to pageName, "sku" to sb.toString(),"sku_site" to "abroad")
                    )
                    Tracker.postTrack(this@GameAllFragment, "my_cartManageDelete")
                    mViewModel.multiList.clear()
                    mViewModel.setGameData()
                    idPayList.forEach { ids -> putSelectState(ids.toInt(),false) }
                    priceMaps.clear()
                    showPrice(0.0, "show", 0, arrayListOf())
                    SubChange.get().updateUserInfoMsg = false
                    // isEmpty applies to the returned result. If it is empty, the empty state is
                    // shown without changing llEmpty.
                    if (isEmpty()) noData(true,false)
                    ToastUtil.showToast(requireContext(), "删除成功")
                }?:let {
                    ToastUtil.showToast(requireContext(), "删除失败")
                }
            }

            // The returned list rebuilds the sections while keeping the selection. In manage mode,
            // the selected items in section 2 are removed from the count with a price of 0,
            // because invalid items never add to the total.
            deleteGameResult.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                mBinding.run {
                    if (it != null) {
                        mViewModel.setGameList(it as MutableList<CartSku>, true, selectGameIdMap)
                        if (isManage) {//删除失效数据,更新总价、后端接口返回数据是通过全部/高频来显示，只需要将失效已选择数据的价格对应减去即可
                            deleteGameId.clear()
                            cartAdapter.getItem(2).data.forEach { sku->
                                if (sku.isSelected)deleteGameId.add(sku.sku.id.toString())
                            }
                            if (deleteGameId.isNotEmpty())showPrice( 0.0, "reduce", deleteGameId.size, deleteGameId)
                        }
                        ToastUtil.showToast(requireContext(), "删除成功")
                        SubChange.get().updateUserInfoMsg = false
                        Tracker.setTrackNode(
                            this@GameAllFragment,
                            TrackNode("page_name" to GameAllFragment::class.simpleName.toString())
                        )
                        Tracker.postTrack(this@GameAllFragment, "my_cartClear")
                    } else {
                        ToastUtil.showToast(requireContext(), "删除失败，请稍后重试")
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the totals, priceMaps and selected ids from the items' isSelected flags. Example:
     * all [A 10 selected, B 5], frequent [C 3 selected] and one invalid selected item with a price
     * give a total of 13, a count of 3 and ids [A, C].
     */
    private fun refreshBottomPrice(preCheckedSkuIds: List<String>? = null){
        var countMoney = BigDecimal("0.0")
        var totalAmount = 0
        val selectIds = arrayListOf<String>()
        priceMaps.clear()
        allData.forEach {//01 总价。01.1 选中状态需要添加进来选中数量和选中总价
            it.sku.price?.run {
                if (isNotEmpty() && it.isSelected){
                    countMoney = countMoney.add(BigDecimal(toDouble().toString()))
                    totalAmount++
                    selectIds.add(it.sku.id.toString())
                    priceMaps[it.sku.id.toString()] = this}
            }
        }
        monthData.forEach {//02 高频
            it.sku.price?.takeIf { s -> s.isNotEmpty() }?.let {v->
                if (it.isSelected){
                    countMoney = countMoney.add(BigDecimal(v.toDouble().toString()))
                    totalAmount++
                    selectIds.add(it.sku.id.toString())
                    priceMaps[it.sku.id.toString()] = v
                }
            }
        }
        // A selected invalid item adds to the count only when its price string is non-empty. It
        // adds no price and no id.
        invalidData.forEach {
            if (it.isSelected)it.sku.price?.run {
                if (isNotEmpty()){
                    totalAmount++
                }
            }
        }
        showPrice( countMoney.toDouble(), "show", totalAmount, selectIds)

        // The checkbox flags are recomputed here unless pre-checked ids were passed. In that case
        // the caller has already run setCheckAll with those ids.
        if (preCheckedSkuIds == null){setCheckAll()}

    }

    /**
     * Builds the recommendation footer: a two-column grid with spacing, and two click targets.
     * Tapping the item opens the SKU detail page. Tapping add-cart stores the position and asks
     * for the add, and the result comes back in addCartResultFromAll.
     */
    private fun recommendView(title:String): View {
        val view = View.inflate(requireContext(), R.layout.item_cart_recommend, null)
        view.findViewById<TextView>(R.id.rec_title).text = title
        val rv = view.findViewById<RecyclerView>(R.id.rv_recommend)
        rv.layoutManager = GridLayoutManager(requireContext(), 2)
        rv.addItemDecoration(SpaceViewItemLine(35))
        recommendAdapter.run {
            addChildClickViewIds(R.id.rl_recommend, R.id.add_cart)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.rl_recommend -> run {
                        Tracker.postTrackTryDirectly(
                            "sku_click",
                            mapOf(
                                "page_name" to "cartlist_reccommand",
                                "sku_id" to this.getItem(position).id.toString(),
                                "pa01" to this.getItem(position).area
                            )
                        )
                        PageSkipUtils.toSkuDetailPage(
                            this.getItem(position).id.toString(),
                            this.getItem(position).area, requireContext()
                        )
                    }
                    R.id.add_cart -> {
                        val sku = this.getItem(position)
                        // An SKU already marked as added only shows a toast, with no request and
                        // no change to recommendPosition.
                        if (sku.isAddedCart) {
                            ToastUtil.showToast(requireContext(), "已在购物车中")
                        } else {
                            recommendPosition = position
                            mViewModel.addCarts(sku.id.toString(), true,selectGameIdMap)
                        }
                    }

                }
            }
        }
        rv.adapter = recommendAdapter
        // Nullable cast: a null animator leaves recAnimator null, and every later use of it is
        // null-safe.
        recAnimator = rv.itemAnimator as SimpleItemAnimator?
        return view
    }

    /**
     * Entering or leaving manage mode redraws the bottom bar, opens or closes the invalid
     * section's controls, and closes the discount details at once, without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: LoadingBean) {
        this.isManage = entity.manage
        setCouponState(this.couponType)
        if (this.invalidData.isNotEmpty()) {
            cartAdapter.isOpenInvalid = entity.manage
            cartAdapter.setOpenInvalidImg(cartAdapter.isOpenInvalid, entity.manage, invalidData)
        }
        if (isDiscountDetailsDialogShowing()) {
            dismissDiscountDetails(withAnim = false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared list is cleared before unregistering, so a later instance does not start from
        // this fragment's entries.
        mViewModel.multiList.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Index 1 deletes deleteGameId with the swiped SKU, index 3 deletes deleteGameId, and index 0
     * adds the SKU in param to the wish list. Any other index, or a null param for index 0, does
     * nothing. A missing key becomes the string "null".
     */
    fun getData(index: Int, param: Map<String, String>? = null, slideDeleteSku: Sku? = null) {
        when (index) {
            1 -> {
                showLoadingDialog()
                mViewModel.deleteGame(deleteGameId, "0", true, false, slideDeleteSku)
            }
            0 -> {
                param?.run {
                    skuId = this["id"].toString()
                    currentSkuPrice = this["sku_addWishList_price"].toString()
                    productId = this["sku_product_id"].toString()
                    keyType = this["sku_key_type"].toString()
                    showLoadingDialog()
                    mViewModel.addWishData(this["id"].toString(), true)
                }
            }
            3 -> {
                mViewModel.deleteGame(deleteGameId, "0", false, true)
            }
        }
    }

    //初始化全选按钮状态
    private fun setCheckAll(preCheckedSkuIds: List<String>? = null) {
        if (preCheckedSkuIds != null) {
            // 先根据预勾选ID列表设置选中状态
            for (id in preCheckedSkuIds) {
                val gameItem = allData.find { it.sku.id.toString() == id }
                gameItem?.isSelected = true

                val monthItem = monthData.find { it.sku.id.toString() == id }
                monthItem?.isSelected = true
            }
        }

        // 更新全选状态标志位
        if (allData.isNotEmpty()){
            for (index in allData.indices){
                if (allData[index].isSelected){
                    isGameAllSelected = true
                }else{
                    isGameAllSelected = false
                    break
                }
            }
        }else{
            isGameAllSelected = true
        }
        if (monthData.isNotEmpty()){
            for (index in monthData.indices){
                if (monthData[index].isSelected){
                    isMonthAllSelected = true
                }else{
                    isMonthAllSelected = false
                    break
                }
            }
        }else{
            isMonthAllSelected = true
        }
        if (isManage){
            if (invalidData.isNotEmpty()){
                for (index in invalidData.indices){
                    if (invalidData[index].isSelected){
                        isInvalidAllSelected = true
                    }else{
                        isInvalidAllSelected = false
                        break
                    }
                }
            }else{
                isInvalidAllSelected = true
            }

        }else{
            isInvalidAllSelected = true
        }
        allCheck = isGameAllSelected && isMonthAllSelected && isInvalidAllSelected
        mBinding.check.isSelected = allCheck
    }

    /**
     * Handles the checkout or delete button, the select-all row, the view switch, the piece-order
     * row and the discount details toggle.
     */
    override fun onClick(v: View?) {
        mBinding.run {
            when (v) {
                llCheckAll -> {
                    // The old allCheck value is passed as isSelect, so a checked box clears the
                    // selection and an unchecked one selects everything. Invalid items are
                    // included only in manage mode.
                    val mAllCheck = allCheck
                    check.isSelected = !mAllCheck
                    allCheck = check.isSelected
                    mBinding.check.isSelected = check.isSelected
                    setAllCheck(isSelect = mAllCheck, isInvalid = isManage)
                }

                tvPayOrDel -> {
                    if (idPayList.isEmpty())return@run
                    val submitIds = arrayListOf<String>()
                    idPayList.forEach {
                        submitIds.add(it)
                    }
                    when {
                        // The button reads as checkout only in setCouponState's non-manage labels.
                        // Any other label, such as the manage-mode delete label, falls to the
                        // delete branch.
                        tvPayOrDel.text.contains("下单") -> {
                            val pageName =
                                if (switchCount.isSelected) "cartlist_game_drop" else "cartlist_game_total"
                            val sb = buildString {
                                idPayList.forEach { s ->
                                    append("$s,")
                                }
                            }

                            Tracker.setTrackNode(
                                this@GameAllFragment,
                                TrackNode(
                                    "page_name" to pageName,
                                    "sku" to sb.toString(),
                                    "sku_cate" to "game"
                                )
                            )
                            Tracker.postTrack(this@GameAllFragment, "my_cartConfirm")
                            jumpArea = "abroad"
                            jumpType = "game"
                            when (couponType) {
                                // A member coupon is received, and a gift coupon is claimed with
                                // its area. Either way the order continues in the getCouponLeft
                                // observer. With neither, the order goes ahead with -1, meaning no
                                // coupon.
                                1->{//1 去领券
                                    if (optimalCouponIsMemberKind) {
                                        mViewModel.receiveMemberCoupon()
                                    } else if (giftId != 0) {
                                        mViewModel.getCouponLeftJava(giftId, area)
                                    } else {
                                        mViewModel.jumpOder(
                                            jumpType,
                                            jumpArea,
                                            -1,
                                            requireContext(),
                                            idPayList
                                        )
                                    }
                                }

                                2 -> {//2 已领券
                                    ObnotroLogUtil.i(
                                        "购物车自动领券",
                                        "已经领券，去结算: 当前用到的优惠券id为$couponId"
                                    )
                                    mViewModel.jumpOder(
                                        jumpType,
                                        jumpArea,
                                        couponId,
                                        requireContext(),
                                        idPayList
                                    )
                                }

                                3 -> {//3 没券
                                    ObnotroLogUtil.i("购物车自动领券", "没有券，去结算")
                                    mViewModel.jumpOder(jumpType, jumpArea, -1, requireContext(), idPayList)
                                }
                            }
                        }

                        else -> {//删除
                            mViewModel.deleteGame(idPayList, "0", false, false)
                        }
                    }
                }

                // Flips between the full list and the discount view.
                switchCount -> {
                    this@GameAllFragment.switchCount(!switchCount.isSelected)
                }

                scrapeBill -> {//目标优惠券
                    // needMore must parse as a number, or the click ends without opening the page.
                    // The selected ids, the submitted coupon and the target coupon go to the
                    // piece-coupon page, whose result arrives in onActivityResult.
                    mViewModel.disablePieceCoupon = false
                    val pageName =
                        if (switchCount.isSelected) "cartlist_game_drop" else "cartlist_game_total"
                    Tracker.setTrackNode(this@GameAllFragment, TrackNode("page_name" to pageName))
                    Tracker.postTrack(this@GameAllFragment, "groupOrder_button_click")
                    try {
                        targetCouponBean.needMore.toDouble()
                    } catch (e: Exception) {
                        return
                    }
                    activity?.routingForResult(
                        "/appui/coupon/CouponUsageSkuActivity",
                        bundleOf(
                            "key_coupon_info" to CouponRoutingBean(
                                SiteAreaEnum.ABROAD.key,
                                mViewModel.submitCoupon?.couponId.orEmpty(),
                                mViewModel.targetPieceCoupon?.couponId,
                                idPayList
                            )
                        ),
                        REQUEST_CODE_TO_PIECE_COUPON
                    )
                }

                // The background stops taking clicks while closing, so taps during the exit
                // animation do nothing. The dialog opens only when the stored details have a
                // discount.
                tvToggleDiscountDetails,
                discountDetailsBackground -> {
                    if (isDiscountDetailsDialogShowing()) {
                        discountDetailsBackground.isClickable = false
                        dismissDiscountDetails()
                    } else {
                        discountDetails?.run { if (hasDiscount) this else null }?.let(::showOrUpdateDiscountDetails)
                    }
                }
            }
        }
    }

    private fun isDiscountDetailsDialogShowing(): Boolean {
        return mBinding.layoutDiscountDetails.visibility == View.VISIBLE
    }

    /**
     * The first call shows the panel with an enter animation, flips the arrow and tracks the page
     * visit. Later calls while it is visible only update its contents.
     */
    private fun showOrUpdateDiscountDetails(details: DiscountDetailsBean) {
        val isDialogNotShow = !isDiscountDetailsDialogShowing()
        if (isDialogNotShow) {
            mBinding.apply {
                layoutDiscountDetails.visibility = View.VISIBLE
                discountDetailsBackground.visibility = View.VISIBLE
                discountDetailsBackground.isClickable = true
                discountDetailsDialog.display(details) { dismissDiscountDetails() }
                discountDetailsDialog.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(), R.anim.bsc_anim_bottom_enter
                    )
                )
                tvToggleDiscountDetails.isSelected = true
            }
            Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "cart_prefer_detail"))
        } else {
            mBinding.discountDetailsDialog.update(details)
        }
    }

    /**
     * Does nothing if the panel is already hidden. The background goes at once, but the panel and
     * arrow are reset only when the exit animation ends, so the animation can play out.
     */
    private fun dismissDiscountDetails(withAnim: Boolean = true) {
        if (mBinding.layoutDiscountDetails.visibility != View.VISIBLE) return
        mBinding.apply {
            discountDetailsBackground.visibility = View.GONE
            if (withAnim) {
                discountDetailsDialog.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(), R.anim.bsc_anim_bottom_exit
                    ).apply {
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(p0: Animation?) = Unit
                            override fun onAnimationRepeat(p0: Animation?) = Unit
                            override fun onAnimationEnd(p0: Animation?) {
                                mBinding.layoutDiscountDetails.visibility = View.GONE
                                mBinding.tvToggleDiscountDetails.isSelected = false
                            }
                        })
                    }
                )
            } else {
                layoutDiscountDetails.visibility = View.GONE
                tvToggleDiscountDetails.isSelected = false
            }
        }
    }

    /**
     * true shows the discount view, and its empty page follows discountData. false shows the full
     * list, and its empty page follows the activity's static empty flag.
     */
    private fun switchCount(isSelect: Boolean) {
        mViewModel.run {
            showLoadingDialog()
            mBinding.switchCount.isSelected = isSelect
            cartAdapter.selectedCount = mBinding.switchCount.isSelected
            if (isSelect) {
                mBinding.llEmpty.isVisible = discountData.isEmpty()
            } else {
                mBinding.llEmpty.isVisible = ShoppingCartActivity.isGameAllEmpty
            }
        }
    }

    /**
     * In manage mode every coupon type shows the delete label with the count and hides the price.
     * Otherwise types 1 and 2 show optimalPrice and the coupon amount, and type 3 shows
     * mCurrentPrice rounded half up, so 12.345 shows as 12.35.
     */
    private fun setCouponState(couponType: Int) {
        mBinding.run {
            when (couponType) {

                1 -> {//1 领券下单
                    if (isManage) {
                        tvUseCoupon.visibility = View.GONE
                        tvPayOrDel.text = "删除(${mCurrentPayNum})"
                        llAllPrice.visibility = View.GONE
                    } else {
                        tvUseCoupon.isVisible = idPayList.isNotEmpty()
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥$optimalPrice"
                        tvUseCoupon.text = "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "领券下单(${mCurrentPayNum})"
                    }
                    calcDiscountDetails(optimalPrice)
                }
                2 -> {//2 已选中券
                    if (isManage){
                        tvUseCoupon.visibility = View.GONE
                        llAllPrice.visibility = View.GONE
                        tvPayOrDel.text = "删除(${mCurrentPayNum})"
                    } else {
                        tvUseCoupon.isVisible = idPayList.isNotEmpty()
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥$optimalPrice"
                        tvUseCoupon.text = "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "去下单(${mCurrentPayNum})"
                    }
                    calcDiscountDetails(optimalPrice)
                }

                3 -> {//3 无券
                    tvUseCoupon.visibility = View.GONE
                    if (isManage) {
                        tvPayOrDel.text = "删除(${mCurrentPayNum})"
                        llAllPrice.visibility = View.GONE
                    } else {
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥" + mCurrentPrice.setScale(2, RoundingMode.HALF_UP)
                        tvPayOrDel.text = "去下单(${mCurrentPayNum})"
                    }
                    calcDiscountDetails(mCurrentPrice)
                }

                else -> calcDiscountDetails(null)
            }

            // 价格发生变化时，修正优惠详情弹窗的显示
            if (isDiscountDetailsDialogShowing()) {
                discountDetails?.run { if (hasDiscount) this else null }?.let(::showOrUpdateDiscountDetails)
                    ?: dismissDiscountDetails(withAnim = false)
            }
            tvToggleDiscountDetails.isVisible = discountDetails?.hasDiscount == true
        }
    }

    /**
     * A null price clears the details. Otherwise the details are built from the selected items of
     * the all and frequent sections only, with the given final price.
     */
    private fun calcDiscountDetails(resultPrice: BigDecimal?) {
        resultPrice ?: run {
            discountDetails = null
            return@calcDiscountDetails
        }
        discountDetails = (allData + monthData).filter { it.isSelected }.let {
            DiscountDetailsBean(it, resultPrice = resultPrice)
        }
    }

    //计算总价,计算总数量,保存选中数据id，价格 num 单个商品是1  批量是多少
    fun showPrice(price: Double, type: String, num: Int, id: ArrayList<String>) {
        allCheck = if (isManage) (isGameAllSelected && isMonthAllSelected && isInvalidAllSelected) else (isGameAllSelected && isMonthAllSelected)
        mBinding.check.isSelected = allCheck
        when (type) {
            "reduce" -> {
                if (mCurrentPayNum != 0) {
                    mCurrentPayNum -= num
                    mCurrentPrice = mCurrentPrice.subtract(BigDecimal(price.toString()))
                }
                (0 until id.size).forEach {
                    idPayList.remove(id[it])
                }
            }
            "add" -> {
                (0 until id.size).forEach {
                    // Two ints XOR to 0 only when they are equal, so an id is added only if it
                    // differs from every stored id. Example: adding "12" to ["7","12"] gives 12
                    // xor 7 = 11, then 12 xor 12 = 0, so it is not added.
                    if (!idPayList.isNullOrEmpty()) {
                        var boolean = false
                        // 第i个数对j做亦或，如果不为0则认为是不同数字
                        for (i in idPayList.indices) {
                            val j = id[it].toInt() xor idPayList[i].toInt()
                            if (j != 0) {
                                boolean = true
                            } else {
                                boolean = false
                                break
                            }
                        }
                        if (boolean) {
                            idPayList.add(id[it])
                        }
                    } else {
                        idPayList.add(id[it])
                    }
                }
                mCurrentPayNum += num
                mCurrentPrice = mCurrentPrice.add(BigDecimal(price.toString()))
            }
            "show" -> {//数量 idPayList 价格(按照传进来的计算 可能有券)
                mCurrentPayNum = num
                idPayList.clear()
                // With num 0 the id list stays empty, whatever ids were passed in.
                if (num > 0)idPayList.addAll(id)
                mCurrentPrice = BigDecimal(price.toString())
            }
        }

        // 按选中商品计算最优优惠券
        val skus = arrayListOf<CouponSkuCalculator.Sku>()
        // Each selected id is matched against every adapter section, taking the first match in
        // each, and becomes one calculator entry per unit of quantity. Example: quantity 2 at 30
        // gives two entries of 30.
        idPayList.forEach { id ->
            cartAdapter.data.forEach { entity ->
                entity.data.firstOrNull { sku -> sku.sku.id.toString() == id }?.let { cartSku ->
                    val sub = (0 until cartSku.quantity).map {
                        CouponSkuCalculator.Sku(
                            SkuTypeOption.GAME.cate,
                            SiteAreaEnum.ABROAD,
                            id,
                            cartSku.sku.priceValue.toString()
                        )
                    }
                    skus.addAll(sub)
                }
            }
        }
        mViewModel.calcOptimalCouponAsNowSkuBySelectedCount(skus)
    }

    //保存选中商品id
    fun putSelectState(id:Int,state:Boolean){
        if (state){
            selectGameIdMap[id.toString()] = true
        }else{
            if (selectGameIdMap.containsKey(id.toString())){
               selectGameIdMap.remove(id.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickPublisher(bean: PaySuccessBean) {
        // Only type 2 reloads the list, marking needRefresh so pageGameAll finishes the refresh
        // when the data arrives.
        if (bean.type == 2) {
            mViewModel.multiList.clear()
            needRefresh = true
            mViewModel.setGameData(true,selectGameIdMap)
        }
    }
}
