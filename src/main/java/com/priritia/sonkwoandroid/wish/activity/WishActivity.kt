/*
 * Shows a paged, pull-to-refresh wish list of SKUs. When no other user is passed in, it shows the
 * signed-in user's own list, with a manage mode for selecting and deleting items; otherwise it
 * shows another user's list with those controls hidden. initView reads the launch extras, wires
 * the title bar, bottom bar and item-child clicks, then starts the first load. createObserve
 * subscribes to the view model's LiveData results, which fill the adapter and drive selection,
 * toasts and tracking. Page number, manage flag and the selected-id map live in WishModel, while
 * the activity keeps its own selectIds list, the last clicked item's fields and an isRefresh flag
 * that decides whether a list response replaces the list or appends a page.
 */
package com.priritia.sonkwoandroid.wish.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.bean.UserRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityWishBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.wish.adapter.WishAdapterV2
import com.priritia.sonkwoandroid.wish.bean.WishBizData
import com.priritia.sonkwoandroid.wish.model.WishModel

/**
 * Also acts as the View.OnClickListener for the bottom-bar views, so select-all, batch delete and
 * go-to-shop share the single onClick dispatcher.
 */
class WishActivity : BaseActivity<WishModel, ActivityWishBinding>(R.layout.activity_wish),
    View.OnClickListener {

    companion object {
        /**
         * Lives on the companion, so it is shared by every instance and outlives the activity;
         * initView overwrites it on each creation and tracking events send it as push_type.
         */
        private var messageType = 0
        private const val REQUEST_CODE_TO_OPEN_REMINDER = 102

        /**
         * Any type other than 1, 2 or 3 is sent as 0, e.g. launch(ctx, 7) routes with
         * key_scenes_type 0; a null context routes nothing.
         */
        fun launch(context: Context?, type: Int = 0) {
            context?.routing(
                "/appui/wish/WishActivity",
                Bundle().apply {
                    putInt(
                        "key_scenes_type", when (type) {
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            else -> 0
                        }
                    )
                })
        }
    }

    private var clickWishId = 0
    private var isTracked = false
    private var otherUserId: String? = null
    /**
     * Lazy, so the own-list flag is read on first access, which happens in initView after
     * otherUserId has been read; touching the adapter earlier would fix it in own-list mode.
     */
    private val wishAdapter: WishAdapterV2 by lazy { WishAdapterV2(isShowMyWishPage()) }
    private var skuId = ""
    private var keyType = ""
    private var realmName = ""
    private var isRefresh = true
    private fun isShowMyWishPage() = !this.isOtherScope()

    /**
     * Other scope needs a non-blank id that differs from the current user's id as text; with no
     * user info the comparison is against the string "null".
     */
    private fun isOtherScope() = !otherUserId.isNullOrBlank() &&
            otherUserId != MainActivity.getUserInfo()?.id.toString()

    /**
     * In own-list mode this is the current user's id as text, which becomes "null" when user info
     * is absent; otherwise it is otherUserId.
     */
    private val wishUserId: String
        get() {
            return if (isShowMyWishPage()) {
                MainActivity.getUserInfo()?.id.toString()
            } else {
                if (isOtherScope()) otherUserId.toString() else ""
            }
        }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a returning reminder screen marks the low-price
        // toggle on, stores the flag in the cached user info, persists it and reloads from page 1.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_TO_OPEN_REMINDER) {
            mBinding.openLow.isSelected = true
            ToastUtil.showToast(this, "开启成功")
            val userInfo = MainActivity.getUserInfo()
            userInfo?.let {
                it.historyCheapReminderTurnOn = true
                ObnotroHelper.setBeanToUserInfo(it)
            }
            refreshList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Signed-out users are sent straight back; createObserve checks isFinishing so no
        // observers are attached afterwards.
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        // A missing extra yields -1, which falls to 0 like any unknown value.
        val messageTypeInfo = intent?.getIntExtra("key_scenes_type", -1) ?: -1
        messageType = when (messageTypeInfo) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
        // The other user comes from a serialized UserRoutingBean extra; when it is absent or of
        // another type, the page shows the own list.
        otherUserId = (intent?.getSerializableExtra("key_user_info") as? UserRoutingBean)?.userId
        with(mBinding) {
            // The bottom bar, which holds select-all, delete and the low-price toggle, only
            // appears on the own list.
            clBottom.visibility = if (isShowMyWishPage()) View.VISIBLE else View.GONE
            titleBar.run {
                setCenterTitleText("心愿单")
                setLeftClickListener {
                    finish()
                }
                if (isShowMyWishPage()) {
                    setRightText("管理")
                    setRightTextColor(
                        ContextCompat.getColor(
                            this@WishActivity,
                            R.color.color_101012
                        )
                    )

                    setRightTextDrawable(R.drawable.shape_manage_left)
                    // Toggling manage mode flips the view model flag and copies it onto every
                    // loaded item so the adapter can render checkboxes; pages loaded later pick
                    // the flag up in the list observer.
                    setRightClickListener {
                        showLoadingDialog()
                        mViewModel.isManage = !mViewModel.isManage
                        wishAdapter.data.forEach {
                            it.isManage = mViewModel.isManage
                        }
                        wishAdapter.notifyDataSetChanged()
                        if (mViewModel.isManage) {
                            setRightText("完成")
                            clDelete.visibility = View.VISIBLE
                        } else {
                            setRightText("管理")
                            clDelete.visibility = View.GONE
                        }
                        hideLoading(1.0)
                    }
                } else {
                    setRightTextVisible(false)
                }
            }
            // The delete bar starts hidden and is shown only while manage mode is on.
            clDelete.visibility = View.GONE
            tvDelete.setOnClickListener(this@WishActivity)
            openLow.setOnClickListener(this@WishActivity)
            tvGoToShop.setOnClickListener(this@WishActivity)
            ivCheck.setOnClickListener(this@WishActivity)
            ivCheck.isSelected = false
            wishList.layoutManager = LinearLayoutManager(this@WishActivity)
            wishAdapter.addChildClickViewIds(
                R.id.iv_check,
                R.id.add_cart,
                R.id.delete,
                R.id.ll_game
            )
            // Every child click first records position, area, skuId, keyType and clickWishId,
            // which later observers read; toInt throws if skuId is not a decimal Int.
            wishAdapter.setOnItemChildClickListener { adapter, view, position ->
                clickNormalPosition = position
                realmName = wishAdapter.getItem(position).wishSku.area
                skuId = wishAdapter.getItem(position).wishSku.skuId
                keyType = wishAdapter.getItem(position).wishSku.platform.keyType
                clickWishId = wishAdapter.getItem(position).wishSku.skuId.toInt()
                var skuTagCn = 0
                // PLP skuTag 埋点
                try {
                    // Tag parsing errors are swallowed, leaving skuTagCn at 0 for the tracking
                    // event.
                    skuTagCn = wishAdapter.getItem(position).parseSkuTrackTagValue()
                } catch (e: Exception) {
                }
                when (view.id) {
                    R.id.iv_check -> { // 是否选中
                        wishAdapter.getItem(position).wishSku.isChecked =
                            !wishAdapter.getItem(position).wishSku.isChecked
                        (mBinding.wishList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
                        wishAdapter.notifyItemChanged(position)
                        // Selection is kept twice: the view model map feeds the delete count,
                        // while selectIds is what a batch delete sends.
                        mViewModel.putGameSelectState(
                            wishAdapter.getItem(position).wishSku.skuId,
                            wishAdapter.getItem(position).wishSku.isChecked
                        )
                        setBottomState()
                        // Unchecking any single item also clears select-all.
                        if (!wishAdapter.getItem(position).wishSku.isChecked) {
                            mBinding.ivCheck.isSelected = false
                            if (selectIds.contains(clickWishId.toString())) {
                                selectIds.remove(clickWishId.toString())
                            }
                        } else {
                            selectIds.add(clickWishId.toString())
                        }
                    }

                    R.id.add_cart -> { //添加该Sku到购物车
                        // An item already in the cart sends a visitor to the cart screen, while on
                        // the own list the click does nothing.
                        if (wishAdapter.getItem(position).wishSku.hasAddToCart) {
                            if (!isShowMyWishPage()) {
                                routing("/appui/cart/ShoppingCartV2Activity")
                            }
                            return@setOnItemChildClickListener
                        }
                        showLoadingDialog()
                        // The outcome arrives through addGameCartResult, which updates the row at
                        // clickNormalPosition.
                        mViewModel.cartAction(
                            clickWishId.toString()
                        )
                        //购物车点击埋点
                        Tracker.postTrackTryDirectly(
                            "addcart_button_click", mapOf(
                                "page_name" to "my_wishlist_page",
                                "push_type" to messageType.toString(),
                                "sku_tag" to skuTagCn
                            )
                        )
                    }

                    R.id.delete -> { //删除该Sku
                        showLoadingDialog()
                        // A single delete reuses ids as a one-entry list with mode 0;
                        // deleteHeartBeanSuccess later reads ids[0] and clickNormalPosition.
                        ids.clear()
                        ids.add(clickWishId.toString())
                        mViewModel.getDeleteHeartFormList(ids, 0)
                    }

                    R.id.ll_game -> { // 进入该Sku详情页
                        routing(
                            "/appui/sku/DetailContainerActivity", bundleOf(
                                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                                    wishAdapter.getItem(position).wishSku.skuId,
                                    wishAdapter.getItem(position).wishSku.area,
                                )
                            )
                        )
                        //Sku点击埋点
                        Tracker.postTrackTryDirectly(
                            "sku_click", mapOf(
                                "page_name" to "my_wishlist_page",
                                "sku_tag" to skuTagCn,
                                "sku_id" to skuId,
                                "pa01" to realmName
                            )
                        )
                    }

                    else -> {}
                }
            }

            wishList.adapter = wishAdapter

            // Pull-to-refresh always restarts from page 1 through refreshList.
            refreshLayout.setOnRefreshListener {
                refreshList()
            }
            refreshLayout.setOnLoadMoreListener {
                // The page is bumped before the request; on failure the callback steps it back,
                // e.g. loading page 3 fails, page returns to 2, and the next load asks for 3
                // again.
                isRefresh = false
                mViewModel.page++
                mViewModel.getWishList(mBinding.openLow.isSelected, wishUserId){
                    //接口报错了页数-1，下次加载同一页
                    mBinding.refreshLayout.finishLoadMore()
                    mViewModel.page--
                    false}
            }
            // First load shows the loading dialog, which the list observer hides.
            showLoadingDialog()
            refreshList()
        }
    }

    /**
     * Setting isRefresh before the request makes the shared list observer replace the list rather
     * than append.
     */
    private fun refreshList() {
        isRefresh = true
        mViewModel.page = 1
        mViewModel.getWishList(false, wishUserId){false}
    }

    private fun setBottomState() {
        // all() is true for an empty list, so with no items the select-all icon turns selected;
        // the label counts the view model map, e.g. three checked items give 删除(3).
        val flag = wishAdapter.data.all { item ->
            item.wishSku.isChecked
        }
        mBinding.ivCheck.isSelected = flag
        mBinding.tvDelete.text = "删除(${mViewModel.selectGameIdMap.size})"
    }

    /**
     * Switches between the list and the empty layout; the manage button is shown only when data
     * exists on the own list.
     */
    private fun isNoData() {
        if (wishAdapter.data.isEmpty()) {
            mBinding.rlData.visibility = View.GONE
            mBinding.emptyLayout.visibility = View.VISIBLE
            mBinding.titleBar.setRightTextVisible(false)
        } else {
            mBinding.rlData.visibility = View.VISIBLE
            mBinding.emptyLayout.visibility = View.GONE
            mBinding.titleBar.setRightTextVisible(isShowMyWishPage())
        }
    }

    /**
     * Holds the id for a single-item delete; it is filled only by the delete child click.
     */
    val ids: MutableList<String> = ArrayList()
    /**
     * -1 until an item is clicked; the cart and delete observers use it as an adapter index.
     */
    private var clickNormalPosition = -1
    /**
     * Ids sent by a batch delete, kept in step with item checkboxes and select-all.
     */
    private val selectIds = ArrayList<String>()
    override fun onClick(v: View?) {
        when (v) {
            // Select-all applies the new state to every loaded item and the view model map, then
            // redraws everything.
            mBinding.ivCheck -> {
                mBinding.ivCheck.isSelected = !mBinding.ivCheck.isSelected
                val isSelect = mBinding.ivCheck.isSelected
                wishAdapter.data.forEach {
                    it.wishSku.isChecked = isSelect
                    mViewModel.putGameSelectState(it.wishSku.skuId, isSelect)
                    if (isSelect && !selectIds.contains(it.wishSku.skuId)) {
                        selectIds.add(it.wishSku.skuId)
                    }
                }
                wishAdapter.notifyDataSetChanged()
                setBottomState()
                // Turning select-all off empties selectIds only after the loop; turning it on
                // appends every skuId not already selected one by one.
                if (!isSelect) selectIds.clear()
            }

            mBinding.tvDelete -> { //删除多选数据
                // Nothing is requested when no item is selected; mode 1 marks a batch delete.
                if (selectIds.isNotEmpty()) {
                    showLoadingDialog()
                    mViewModel.getDeleteHeartFormList(selectIds, 1)
                }
            }

            mBinding.tvGoToShop -> { // 去首页逛一逛
                MainActivity.launch(this@WishActivity, true)
            }
        }
    }

    override fun createObserve() {
        // Skips wiring observers when initView has already finished the activity.
        if (isFinishing) return
        super.createObserve()
        mViewModel.setCloseReminderResult.observe(this) {
            // Only the literal result "success" counts; any other value is shown as the toast
            // text.
            if (it == "success") {
                mBinding.openLow.isSelected = false
                ToastUtil.showToast(this, "关闭成功")
                val userInfo = MainActivity.getUserInfo()
                userInfo?.let {
                    it.historyCheapReminderTurnOn = false
                    ObnotroHelper.setBeanToUserInfo(it)
                }
                refreshList()
            } else {
                ToastUtil.showToast(this, it)
            }
            hideLoading(1.0)
        }
        mViewModel.wishListsResult.observe(this) { uiState ->
            hideLoading(1.0)
            if (uiState is UIBizState.OnBizSuccess) {
                uiState.data.orEmpty().forEach {
                    val isSelect = mBinding.ivCheck.isSelected
                    // Items from load-more pages inherit the select-all state, and checked ones
                    // are added to the map, so select-all stays true across pages.
                    if (isRefresh.not()) {
                        it.wishSku.isChecked = isSelect
                        if (isSelect) {
                            mViewModel.putGameSelectState(it.wishSku.skuId, true)
                        }
                    }
                    it.isManage = mViewModel.isManage
                }
                // A refresh replaces the list and resets select-all and the view model selection
                // map.
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    //刷新时重置一下全选状态
                    wishAdapter.setList(uiState.data.orEmpty())
                    mBinding.ivCheck.isSelected = false
                    mViewModel.selectGameIdMap.clear()
                } else {
                    // After a delete, the returned data is copied and flagged items are removed
                    // walking backward, so a removal never shifts an index not yet visited.
                    if (mViewModel.isDelete) {
                        val wishList = ArrayList<WishBizData>(uiState.data)
                        for (i in wishList.size - 1 downTo 0) {
                            if (wishList[i].isDelete) {
                                wishList.remove(wishList[i])
                            }
                        }
                        wishAdapter.setList(wishList)
                        mViewModel.isDelete = false
                        setBottomState()
                    } else {
                        // An empty page ends paging; a non-empty one is appended.
                        if (uiState.data.orEmpty().isEmpty()) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            mBinding.refreshLayout.finishLoadMore()
                            wishAdapter.addData(uiState.data.orEmpty())
                        }
                    }
                }
                if (mViewModel.isManage) {
                    setBottomState()
                }
                // visitPage is posted once per activity instance, after the first successful load;
                // a parse error sends four zeros as tag_cn.
                if (!isTracked) {
                    val skuTagCnList = try {
                        PLPItemUIData.parseSkuTrackTagArrayFromResultSku(uiState.data ?: emptyList())
                    } catch (e: Exception) {
                        listOf(0, 0, 0, 0)
                    }
                    Tracker.postTrackTryDirectly(
                        "visitPage", mapOf(
                            "page_name" to "my_wishlist_page",
                            "push_type" to messageType.toString(),
                            "tag_cn" to skuTagCnList
                        )
                    )
                    isTracked = true
                }
                isNoData()
            }
            if (uiState is UIBizState.OnBizFailed) {
                // A failed refresh shows a retry view that reloads from page 1; a failed load-more
                // only stops the footer.
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    wishAdapter.setEmptyView(mBinding.wishList.getNetErrorView {
                        refreshList()
                    })
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                }
                ToastUtil.showToast(this, "网络异常，请稍后重试")
            }
        }

        mViewModel.addGameCartResult.observe(this) {
            hideLoading(1.0)
            if (it) {
                ToastUtil.showToast(this, "加入购物车成功")
                // Marks the clicked row as in the cart and rebinds just that row.
                wishAdapter.getItem(clickNormalPosition).wishSku.hasAddToCart = true
                wishAdapter.notifyItemChanged(clickNormalPosition)
                SubChange.get().updateUserInfoMsg = false
            }
        }
        mViewModel.addGameCartErrorResult.observe(this) {
            hideLoading(1.0)
            // Messages containing 本体 are shown as the server sent them; any other error gets the
            // generic toast.
            if (it.contains("本体").not()) {
                ToastUtil.showToast(this, "加入购物车失败，稍后重试")
            } else {
                ToastUtil.showToast(this, it)
            }
        }

        mViewModel.deleteHeartBeanSuccess.observe(this) {
            if (it) {
                ToastUtil.showToast(this, "删除成功")
                // Removes the first selectIds entry equal to ids[0], so a deleted item that was
                // also checked stops being sent in batch deletes.
                if (ids.isNotEmpty()) {
                    val size = selectIds.size
                    for (i in 0 until size) {
                        if (selectIds[i] == ids[0]) {
                            selectIds.remove(selectIds[i])
                            break
                        }
                    }
                }
                // The clicked item is unchecked in the selection map before it leaves the adapter,
                // so the delete count drops with it.
                if (clickNormalPosition != -1) {
                    if (wishAdapter.getItem(clickNormalPosition).wishSku.isChecked) {
                        mViewModel.putGameSelectState(
                            wishAdapter.getItem(clickNormalPosition).wishSku.skuId,
                            false
                        )
                        setBottomState()
                    }
                    wishAdapter.remove(wishAdapter.getItem(clickNormalPosition))
                }
                // The track node carrying sku_id and site is set before postTrack sends
                // my_wishlistDelete.
                Tracker.setTrackNode(
                    this@WishActivity, TrackNode(
                        Pair("page_name", "my_wishlist_page"),
                        Pair("sku_id", skuId),
                        Pair("sku_site", realmName)
                    )
                )
                Tracker.postTrack(
                    this@WishActivity,
                    "my_wishlistDelete"
                )
                isNoData()
            } else ToastUtil.showToast(this, "删除失败，请稍后重试")
            hideLoading(1.0)
        }
        mViewModel.errorResponse.observe(this) {
            hideLoading(1.0)
            mBinding.refreshLayout.finishRefresh()
            // Only a first-page error replaces the list with a retry view and hides the manage
            // button; its retry reloads without resetting isRefresh.
            if (mViewModel.page == 1) {
                mBinding.titleBar.setRightTextVisible(false)
                wishAdapter.setEmptyView(mBinding.wishList.getNetErrorView {
                    showLoadingDialog()
                    mViewModel.getWishList(false, wishUserId) { false }
                })
            }
        }
        mViewModel.deleteAllHeartBeanSuccess.observe(this) {
            if (it) {
                // A successful batch delete reloads from page 1, and the list observer hides the
                // loading dialog; on failure it is hidden here.
                refreshList()
                ToastUtil.showToast(this, "删除成功")

            } else {
                ToastUtil.showToast(this, "删除失败，请稍后重试")
                hideLoading(1.0)
            }
        }
    }
}
