/*
 * Lists SKUs the user can add to reach a price threshold; the screen is opened from the cart or
 * from order confirmation through the companion launchers, which pass a price range, excluded SKU
 * ids and a scene code as intent extras. initView resolves the scene and the range and finishes
 * the screen when either is invalid; createObserve then wires the ViewModel events and starts the
 * first load by applying the recommend sort. loadSkuList builds paged request params for the
 * current scene, and the skuListEvent observer uses the shared isRefresh flag to either replace
 * the list or append to it. An add-to-cart tap goes through addGameSkuCart to addCartResultEvent
 * and then onPostAdded, which records the id in addedSkuIds. Those ids are later returned as the
 * activity result for the cart and native pre-order scenes, or sent through RnCommonModule when
 * the screen finishes in the pre-order scene.
 */
package com.priritia.sonkwoandroid.cart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.facebook.react.bridge.Arguments
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.PieceCouponSkuListBinding
import com.priritia.rnmodule.RnCommonModule
import com.priritia.sonkwoandroid.cart.adapter.PieceCouponSkuListAdapter2
import com.priritia.sonkwoandroid.cart.kit.PieceCouponListParams
import com.priritia.sonkwoandroid.cart.kit.PieceCouponSelectSortingView
import com.priritia.sonkwoandroid.cart.model.PieceCouponSkuViewModel
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import kotlin.ranges.IntRange

/**
 * 凑单商品列表页
 * 入口：购物车/订单确认
 */
@Deprecated("v6.22.0 凑单3.0，原凑单页已废弃")
class PieceCouponSkuListActivity2 : BaseActivity<PieceCouponSkuViewModel, PieceCouponSkuListBinding>(R.layout.activity_piece_coupon_sku_list) {
    /**
     * Holds the intent-extra keys, the scene codes and the two launchers that pack them into a
     * bundle.
     */
    companion object {
        private const val KEY_SCENES_TYPE = "key_scenes_type"

        /// 跳转来源场景：来源[购物车]
        const val SCENES_FORM_CART = 1

        /// 跳转来源场景：来源[订单确认/预下单]
        const val SCENES_FORM_PRE_ORDER = 2

        /// 跳转来源场景(新)：来源[订单确认/预下单]
        const val SCENES_FORM_NATIVE_PRE_ORDER = 3

        /**
         * The range start is also compared against the running cent total in createObserve, so it
         * is treated as cents there.
         */
        private const val KEY_PRICE_RANGE_START = "key_price_range_start"
        private const val KEY_PRICE_RANGE_END = "key_price_range_end"

        // 需过滤的 SKU ID 列表
        private const val KEY_INVALID_SKU_ID = "key_invalid_sku_id"

        // 已添加SKU ID列表(Array: IntArray)
        const val KEY_RESULT_ADDED_CART_IDS = "key_result_added_cart_ids"

        /**
         * Marks the scene as cart and converts the Int ids to strings. When both activity and
         * fragment are given, activity wins; when both are null, nothing is launched.
         */
        fun launchBy(
            activity: Activity? = null,
            fragment: Fragment? = null,
            priceRangeStart: Int,
            priceRangeEnd: Int,
            invalidSkuId: List<Int>,
            requestCode: Int,
        ) {
            // Silently refuses to launch for negative or non-increasing bounds. For example,
            // 500..300 and 100..100 both return here.
            if (priceRangeStart < 0 || priceRangeEnd < 0 || priceRangeEnd <= priceRangeStart) return
            val params = bundleOf(
                KEY_PRICE_RANGE_START to priceRangeStart,
                KEY_PRICE_RANGE_END to priceRangeEnd,
                KEY_INVALID_SKU_ID to ArrayList(invalidSkuId.map { it.toString() }),
                KEY_SCENES_TYPE to SCENES_FORM_CART
            )
            if (activity != null) {
                ActivityUtils.startActivityForResult(
                    params,
                    activity,
                    PieceCouponSkuListActivity2::class.java,
                    requestCode
                )
            } else {
                fragment?.let {
                    ActivityUtils.startActivityForResult(
                        params,
                        fragment,
                        PieceCouponSkuListActivity2::class.java,
                        requestCode
                    )
                }
            }
        }

        /**
         * Marks the scene as pre-order and accepts ids of any type, normalising each one to an
         * integer string before bundling.
         */
        fun launchByPreOrder(
            activity: Activity? = null,
            fragment: Fragment? = null,
            priceRangeStart: Int,
            priceRangeEnd: Int,
            invalidSkuId: List<Any>,
            requestCode: Int,
        ) {
            if (priceRangeStart < 0 || priceRangeEnd < 0 || priceRangeEnd <= priceRangeStart) return
            val newInvalidSkuId = invalidSkuId.map {
                // "123.0" parses to 123.0 and becomes "123"; "1.9" truncates to "1"; a non-numeric
                // "abc" fails to parse and is kept as "abc".
                it.toString().toDoubleOrNull()?.toInt()?.toString() ?: it.toString()
            }
            val params = bundleOf(
                KEY_PRICE_RANGE_START to priceRangeStart,
                KEY_PRICE_RANGE_END to priceRangeEnd,
                KEY_INVALID_SKU_ID to newInvalidSkuId,
                KEY_SCENES_TYPE to SCENES_FORM_PRE_ORDER
            )
            if (activity != null) {
                ActivityUtils.startActivityForResult(
                    params,
                    activity,
                    PieceCouponSkuListActivity2::class.java,
                    requestCode
                )
            } else {
                fragment?.let {
                    ActivityUtils.startActivityForResult(
                        params,
                        fragment,
                        PieceCouponSkuListActivity2::class.java,
                        requestCode
                    )
                }
            }
        }
    }

    /**
     * Stays -1 until initView accepts one of the three scene codes; any other value turns the
     * click callbacks and loadSkuList into no-ops.
     */
    private var scenes: Int = -1
    /**
     * Excluded SKU ids, filled once in initView and passed into every page request.
     */
    private val invalidSkuIdList by lazy {
        mutableListOf<String>()
    }
    private var priceRangeStart = 0
    private var priceRangeEnd = 0

    /**
     * Records which kind of load ran last, so the skuListEvent observer can choose between
     * replacing and appending the list.
     */
    private var isRefresh = true
    /**
     * Page numbers start at 1; a failed load-more decrements the page so the next attempt requests
     * the same page again.
     */
    private var pageIndex = 1

    private val listAdapter by lazy {
        PieceCouponSkuListAdapter2(callback)
    }

    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine()
    }

    /**
     * String SKU ids already added on this screen; they act as the duplicate guard and are the
     * source of the result intent and the RN event.
     */
    private val addedSkuIds by lazy {
        mutableListOf<String>()
    }
    /**
     * Running total in cents of the prices reported for successful adds; only non-positive or
     * unparsable prices contribute 0.
     */
    private var addedSkuPriceAsCent = 0

    /**
     * Starts as UNKNOWN so that the first setCurrentSortingType(RECOMMEND_SORT) in createObserve
     * passes the equality guard and triggers a refresh.
     */
    private var currentSortingType: SortingOption = SortingOption.UNKNOWN
    /**
     * The order of this list is the order the options appear in the sorting view.
     */
    private val sortingTypeList by lazy {
        listOf(
            SortingOption.RECOMMEND_SORT,
            SortingOption.BEST_SELLING,
            SortingOption.MAX_DISCOUNT,
            SortingOption.NEW_PRODUCT
        )
    }

    private val callback = object : PieceCouponSkuListAdapter2.Companion.Callback {
        override fun onAddCartClicked(item: PLPItemUIData, v: View) {
            if (this@PieceCouponSkuListActivity2.isFinishing) return
            // Items with a null or blank skuId are ignored.
            val skuId = item.skuId?.takeIf { it.isNotBlank() } ?: return
            // For an unknown scene, the else branch returns from the whole handler without showing
            // a toast.
            if (addedSkuIds.contains(skuId)) {
                ToastUtil.showToast(
                    this@PieceCouponSkuListActivity2,
                    when (scenes) {
                        SCENES_FORM_CART -> "已加入购物车"
                        SCENES_FORM_PRE_ORDER -> "已加入"
                        SCENES_FORM_NATIVE_PRE_ORDER -> "已加入"
                        else -> return
                    }
                )
                return
            }
            when (scenes) {
                SCENES_FORM_CART -> {
                    // The loading dialog is hidden again when addCartResultEvent fires.
                    this@PieceCouponSkuListActivity2.showLoadingDialog()
                    mViewModel.addGameSkuCart(PieceCouponListParams.createByAddCart(item))
                    val extMap = mutableMapOf(
                        "page_name" to "group_order",
                        "sku_id" to item.skuId,
                        "sku_tag" to item.parseSkuTrackTagValue()
                    )
                    // The sale price is tracked only for cash-pay items; any exception here is
                    // swallowed so that tracking cannot interrupt the add.
                    try {
                        if (item.supportCashPay) {
                            extMap["sale_price"] = item.salePrice.toString()
                        }
                    } catch (e: Exception) {
                    }
                    Tracker.postTrackTryDirectly("addcart_button_click", extMap)
                }

                // Both pre-order scenes share one request and one tracking event; only the page
                // name and the field keys differ from the cart branch.
                SCENES_FORM_PRE_ORDER, SCENES_FORM_NATIVE_PRE_ORDER -> {
                    this@PieceCouponSkuListActivity2.showLoadingDialog()
                    mViewModel.addGameSkuCart(PieceCouponListParams.createByAddCart(item))
                    val extMap = mutableMapOf(
                        "page_name" to "confirm_group_order",
                        "pa01" to item.skuId
                    )
                    try {
                        if (item.supportCashPay) {
                            extMap["pa02"] = item.salePrice
                        }
                    } catch (e: Exception) {
                    }
                    Tracker.postTrackTryDirectly("AddConfirm_click", extMap)
                }
            }
        }

        // Only the cart scene tracks the click and opens the detail page; every other scene
        // returns before launching anything.
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            // 仅购物车来源可进入商品详情
            when (scenes) {
                SCENES_FORM_CART -> {
                    if (this@PieceCouponSkuListActivity2.isFinishing) return
                    Tracker.postTrackTryDirectly(
                        "sku_click",
                        mutableMapOf(
                            "page_name" to "group_order",
                            "sku_id" to item.skuId,
                            "pa01" to item.area
                        )
                    )
                }

                else -> return
            }
            // A blank area falls back to "abroad" as the realm name.
            val realmName = item.area.takeIf { it.isNotBlank() } ?: "abroad"
            DetailContainerActivity.launch(
                this@PieceCouponSkuListActivity2,
                null,
                mapOf("realm_name_key" to realmName),
                mapOf("only_id_map_key" to item.skuId)
            )
        }
    }

    /**
     * Does nothing when the option is unchanged. Otherwise it updates the label and reloads from
     * page 1; an exception swallows both the label update and the refresh.
     */
    private fun setCurrentSortingType(value: SortingOption) {
        if (this.currentSortingType == value) return
        this.currentSortingType = value
        try {
            mBinding.tvSelectSortingOption.text = when (value) {
                SortingOption.RECOMMEND_SORT -> "推荐排序"
                SortingOption.BEST_SELLING -> "近期畅销"
                SortingOption.MAX_DISCOUNT -> "折扣力度"
                SortingOption.NEW_PRODUCT -> "最新发售"
                else -> ""
            }
            this.performRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * Created on first show and then reused; it is never recreated.
     */
    private var selectSortingTypeView: PieceCouponSelectSortingView? = null
    /**
     * Returns without action when no page context is available.
     */
    private fun setSelectSortingOptionDialogShowing(value: Boolean) {
        val context = this.getPageContext() ?: return
        if (value) {
            if (this.selectSortingTypeView == null) {
                this.selectSortingTypeView = PieceCouponSelectSortingView(context).also {
                    // Selecting an option closes the view and applies the sort, which also
                    // refreshes, then tracks the option's index (0 to 3). An unknown scene or
                    // option skips only the tracking.
                    it.inflate(this.sortingTypeList) { sortingType ->
                        setSelectSortingOptionDialogShowing(false)
                        setCurrentSortingType(sortingType)
                        val page = when (scenes) {
                            SCENES_FORM_CART -> "group_order"
                            SCENES_FORM_PRE_ORDER -> "confirm_group_order"
                            SCENES_FORM_NATIVE_PRE_ORDER -> "confirm_group_order"
                            else -> return@inflate
                        }
                        val pa = when (sortingType) {
                            SortingOption.RECOMMEND_SORT -> 0
                            SortingOption.BEST_SELLING -> 1
                            SortingOption.MAX_DISCOUNT -> 2
                            SortingOption.NEW_PRODUCT -> 3
                            else -> return@inflate
                        }
                        Tracker.postTrackTryDirectly(
                            "sort_click",
                            mutableMapOf(
                                "page_name" to page,
                                "pa01" to pa
                            )
                        )
                    }
                    mBinding.selectSortingOptionWrapper.setContentView(it)
                }
            }
            // The listener swaps the label's end arrow between up and down according to the open
            // state.
            mBinding.selectSortingOptionWrapper.show { open ->
                mBinding.tvSelectSortingOption.also {
                    it.setDrawableEnd(
                        resources.getCompatDrawable(
                            if (open) R.drawable.ic_arrow_up_orange
                            else R.drawable.ic_arrow_down_orange
                        ),
                        4.dp.toInt()
                    )
                }
            }
        } else {
            mBinding.selectSortingOptionWrapper.dismiss()
        }
    }

    private fun isSelectSortingOptionDialogShowing(): Boolean {
        return mBinding.selectSortingOptionWrapper.isContentShowing()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The first read defaults to 0; codes 1 and 2 are taken directly, and anything else is
        // re-read with a default of -1. An absent extra therefore yields -1 and finishes the
        // screen, while code 3 passes through.
        val scenesNew = intent?.getIntExtra(KEY_SCENES_TYPE, 0) ?: 0
        val scenes = when (scenesNew) {
            SCENES_FORM_PRE_ORDER -> SCENES_FORM_PRE_ORDER
            SCENES_FORM_CART -> SCENES_FORM_CART
            else -> (intent?.getIntExtra(KEY_SCENES_TYPE, -1) ?: -1)
        }
        // Any code other than the three scenes finishes the activity and skips the rest of the
        // setup.
        this.scenes = when (scenes) {
            SCENES_FORM_CART -> scenes
            SCENES_FORM_PRE_ORDER -> scenes
            SCENES_FORM_NATIVE_PRE_ORDER -> scenes
            else -> return finish()
        }
        priceRangeStart = intent?.getIntExtra(KEY_PRICE_RANGE_START, 0) ?: 0
        priceRangeEnd = intent?.getIntExtra(KEY_PRICE_RANGE_END, 0) ?: 0

        // When a SkuRoutingParamBean is present, its range overrides the int extras.
        val params = intent?.getSerializableExtra("key_sku_info") as? SkuRoutingParamBean;
        if (params != null) {
            priceRangeStart = params.priceRangeStart;
            priceRangeEnd = params.priceRangeEnd;
        }

        // Validation runs after the bean override, so a bean carrying 0..0 also finishes the
        // screen.
        if (priceRangeStart < 0 || priceRangeEnd < 0 || priceRangeEnd <= priceRangeStart) return finish()
        // The string-list extra takes precedence; the bean's list is used only when that extra is
        // absent, and a null bean list clears the ids to empty.
        val realList = intent
            ?.getStringArrayListExtra(KEY_INVALID_SKU_ID)
        if (realList != null) {
            invalidSkuIdList.clear()
            invalidSkuIdList.addAll(realList)
        } else {
            if (params != null) {
                invalidSkuIdList.clear()
                invalidSkuIdList.addAll(params.invalidSkuIdList ?: listOf<String>())
            }
        }

        mBinding.run {
            titleBar.setCenterTitleText(resources.getString(R.string.piece_coupon))

            // Load-more stays disabled until the first successful refresh enables it.
            srlRefresh.run {
                setEnableRefresh(true)
                setEnableLoadMore(false)
                setEnableAutoLoadMore(true)
                setEnableFooterFollowWhenNoMoreData(true)
                setOnRefreshListener {
                    this@PieceCouponSkuListActivity2.loadSkuList(true)
                }
                setOnLoadMoreListener {
                    this@PieceCouponSkuListActivity2.loadSkuList(false)
                }
            }

            rvSkuList.run {
                layoutManager = LinearLayoutManager(this@PieceCouponSkuListActivity2)
                // Removing the decoration before adding it prevents duplicates if this setup runs
                // again.
                removeItemDecoration(listItemDecoration)
                addItemDecoration(listItemDecoration)
                // The adapter receives the scene before it is attached.
                listAdapter.scenes = this@PieceCouponSkuListActivity2.scenes
                adapter = listAdapter
            }

            tvSelectSortingOption.setOnClickListener {
                setSelectSortingOptionDialogShowing(!isSelectSortingOptionDialogShowing())
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        if (this.isFinishing) return
        // The event carries the result flag, the SKU id and the price string.
        mViewModel.addCartResultEvent.observe(this) { (res, skuId, price) ->
            hideLoading(1.0)
            if (res) {
                // A repeated result for an id that is already recorded ends here without a toast.
                if (!onPostAdded(skuId)) return@observe
                val context = this@PieceCouponSkuListActivity2

                val extendText = when (scenes) {
                    SCENES_FORM_CART -> "成功加入购物车"
                    SCENES_FORM_PRE_ORDER -> "成功加入订单确认页"
                    SCENES_FORM_NATIVE_PRE_ORDER -> "成功加入订单确认页"
                    else -> return@observe
                }

                // Example: start 5000, total 3000, price "25.5" → 2550 cents, new total 5550. The
                // old check is false and the new check is true, so the threshold toast shows. The
                // multiply-and-toInt step truncates any fractional cent.
                val priceOldMatched =
                    addedSkuPriceAsCent >= priceRangeStart
                addedSkuPriceAsCent += price.toDoubleOrNull()?.run {
                    (this * 100.0).toInt().takeIf { it > 0 } ?: 0
                } ?: 0
                val priceNewMatched =
                    addedSkuPriceAsCent >= priceRangeStart
                // The threshold toast shows only on the add that first crosses the start; later
                // adds show the scene text.
                if (!priceOldMatched && priceNewMatched) {
                    ToastUtil.showToast(context, "已满足优惠条件，返回结算享优惠~")
                } else {
                    ToastUtil.showToast(context, extendText)
                }
            }
        }

        mViewModel.skuListEvent.observe(this) {
            when (it) {
                is UIState.OnBizLoading -> {
                    // Only a refresh shows the dialog; a load-more relies on the refresh layout's
                    // footer.
                    if (isRefresh) showLoadingDialog()
                }

                is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.srlRefresh.finishRefresh()
                        // The error view's retry calls performRefresh, which restarts from page 1.
                        listAdapter.setEmptyView(mBinding.rvSkuList.getNetErrorView {
                            this@PieceCouponSkuListActivity2.performRefresh()
                        })
                    } else {
                        // Rolls back the increment made in loadSkuList.
                        pageIndex--
                        mBinding.srlRefresh.finishLoadMore()
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    hideLoading(1.0)
                    @Suppress("UNCHECKED_CAST")
                    val list = it.data as? List<PLPItemUIData>
                    if (isRefresh) {
                        mBinding.srlRefresh.finishRefresh()
                        mBinding.srlRefresh.setEnableLoadMore(true)
                        // A null list keeps the current items. The empty view is set after each
                        // refresh either way.
                        if (list != null) {
                            listAdapter.setList(list)
                        }
                        listAdapter.setEmptyView(
                            mBinding.rvSkuList.getEmptyView(
                                message = "暂无可凑单商品"
                            )
                        )
                    } else {
                        // An empty or null page ends paging with the no-more-data state.
                        if (list != null && list.isNotEmpty()) {
                            listAdapter.addData(list)
                            mBinding.srlRefresh.finishLoadMore()
                        } else {
                            mBinding.srlRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                else -> {}
            }
        }
        // Runs the initial load: changing the sort triggers the refresh itself, and otherwise the
        // refresh is called directly.
        if (currentSortingType != SortingOption.RECOMMEND_SORT) {
            setCurrentSortingType(SortingOption.RECOMMEND_SORT)
        } else {
            performRefresh()
        }
    }

    /**
     * Back closes the sorting view first and only leaves the screen on the next press.
     */
    override fun onBackPressed() {
        if (this.isSelectSortingOptionDialogShowing()) {
            this.setSelectSortingOptionDialogShowing(false)
            return
        }
        super.onBackPressed()
    }

    /**
     * Acts only when the activity is finishing, and only the SCENES_FORM_PRE_ORDER scene sends an
     * event. The cart and native pre-order scenes report their ids through setResult in
     * onPostAdded instead.
     */
    override fun onPause() {
        super.onPause()
        if (!this.isFinishing) return
        when (scenes) {
            SCENES_FORM_PRE_ORDER -> {
                val ids =
                    addedSkuIds.mapNotNull { it.toIntOrNull(); }.takeIf { it.isNotEmpty() }
                ids?.run {
                    // Any failure while building or sending the bridge event is swallowed.
                    runCatching {
                        val op = Arguments.createMap()
                        op.putString("evenType", "5")
                        val list = Arguments.createArray()
                        this.forEach { list.pushInt(it) }
                        op.putArray("list", list)
                        RnCommonModule.sendEvent("JSEventCommon", op)
                    }
                }
            }
        }
    }

    /**
     * Scrolls to the top, ends any pending refresh or load-more, then asks for an auto refresh.
     * When autoRefresh reports false, the list is loaded directly; otherwise the refresh listener
     * set in initView calls loadSkuList(true).
     */
    private fun performRefresh() {
        mBinding.rvSkuList.scrollToPosition(0)
        mBinding.srlRefresh.let {
            it.finishRefresh()
            it.finishLoadMore()
            if (!it.autoRefresh()) {
                loadSkuList(true)
            }
        }
    }

    /**
     * Updates isRefresh and pageIndex before the request, because the skuListEvent observer reads
     * both when the response arrives.
     */
    private fun loadSkuList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        // Both pre-order scenes build the same pre-order params. The IntRange is inclusive of both
        // bounds.
        val params = when (scenes) {
            SCENES_FORM_CART -> PieceCouponListParams.createByFromCart(
                pageIndex = pageIndex,
                sortingType = currentSortingType,
                priceRange = IntRange(priceRangeStart, priceRangeEnd),
                invalidSkuIds = invalidSkuIdList
            )

            SCENES_FORM_PRE_ORDER -> PieceCouponListParams.createByFromPreOrder(
                pageIndex = pageIndex,
                sortingType = currentSortingType,
                priceRange = IntRange(priceRangeStart, priceRangeEnd),
                invalidSkuIds = invalidSkuIdList
            )

            SCENES_FORM_NATIVE_PRE_ORDER -> PieceCouponListParams.createByFromPreOrder(
                pageIndex = pageIndex,
                sortingType = currentSortingType,
                priceRange = IntRange(priceRangeStart, priceRangeEnd),
                invalidSkuIds = invalidSkuIdList
            )

            else -> return
        }
        mViewModel.getSkuList(params)
    }

    private val fromCart: Boolean get() = this.scenes == SCENES_FORM_CART
    private val fromPreOrder: Boolean
        get() = this.scenes == SCENES_FORM_PRE_ORDER ||
                this.scenes == SCENES_FORM_NATIVE_PRE_ORDER

    /**
     * Returns false for an id that is already recorded. Otherwise it records the id, refreshes the
     * activity result where the scene needs one, and marks the matching row as added.
     */
    private fun onPostAdded(skuId: String): Boolean {
        if (addedSkuIds.contains(skuId)) return false
        addedSkuIds.add(skuId)
        when (scenes) {
            SCENES_FORM_CART, SCENES_FORM_NATIVE_PRE_ORDER -> {
                // Each add replaces the result with all ids recorded so far, so the caller
                // receives the cumulative set; non-numeric ids are left out.
                addedSkuIds.mapNotNull { it.toIntOrNull() }.run {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(
                            KEY_RESULT_ADDED_CART_IDS,
                            this@run.toIntArray()
                        )
                    })
                }
            }

            else -> {}
        }
        // Only the first row with this id is marked, and the whole list is redrawn.
        listAdapter.data.firstOrNull { it.skuId == skuId }
            ?.also {
                it.hasAddToCart = true
                listAdapter.notifyDataSetChanged()
            }
        return true
    }
}
